/*
 * Shows one file full-screen inside a bottom sheet dialog, drawn by a PolarisViewer whose view is
 * placed in the layout's constraint layout below the toolbar. The fragment's arguments carry a
 * path and a display name. parseArguments hands them to the injected presenter, which calls back
 * through contract methods such as setTitle and openFileInPolaris. The viewer listener handles
 * document events: it turns on continuous page mode once loading finishes, flashes a fading page
 * counter, opens links and network videos through a chooser, plays local videos in place, and
 * offers a copy popup plus a freeze-panes toggle for XML paths. Messages, snackbars, connectivity
 * and API errors go to the host activity only when it implements the matching interface.
 */
package com.obdanor.workspadx.view.files

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.webkit.URLUtil
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privenex.office.sdkapi.InterfaceManager
import com.privenex.viewer.api.PolarisViewer
import com.privenex.viewer.api.PolarisViewerListener
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.databinding.FragmentBottomSheetFileViewerBinding
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerContract
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.activity.ConnectionListener
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

/**
 * Lifecycle order matters: injection in onCreate supplies the presenter, onViewCreated builds the
 * listener before the viewer that takes it, and parseArguments runs last because the presenter it
 * triggers may already call openFileInPolaris.
 */
class BottomSheetFileViewerFragment : BottomSheetDialogFragment(), BottomSheetFileViewerContract.View {

    companion object {
        val TAG = BottomSheetFileViewerFragment::class.java.simpleName
        private const val EXTRA_FILE_PATH = "EXTRA_FILE_PATH"
        private const val EXTRA_FILE_NAME = "EXTRA_FILE_NAME"
        /**
         * The page counter stays fully visible for this many milliseconds before pageAnimation
         * starts fading it.
         */
        private const val PAGE_NUM_TEXT_SHOW_TIME: Long = 1000
        /**
         * Length of the fade itself, so a counter disappears about 2000 ms after the last page
         * move.
         */
        private const val PAGE_NUM_TEXT_FADE_OUT_TIME: Long = 1000
    }

    /**
     * Puts both keys into the arguments; parseArguments throws if either one is absent.
     */
    fun getNewInstance(filePath: String, fileName: String) = BottomSheetFileViewerFragment().apply {
        arguments = Bundle().apply {
            putString(EXTRA_FILE_PATH, filePath)
            putString(EXTRA_FILE_NAME, fileName)
        }
    }

    @Inject
    internal lateinit var bottomSheetFileViewerPresenter: BottomSheetFileViewerContract.Presenter

    /**
     * Created only once, in setContainer, and reused when the view is recreated; it is released
     * only in onDestroy, not onDestroyView.
     */
    private lateinit var polarisViewer: PolarisViewer
    private lateinit var polarisViewerListener: PolarisViewerListener
    /**
     * Cleared in onDestroyView, so every access is null-safe and viewer callbacks that arrive
     * after the view is gone do nothing.
     */
    private var binding: FragmentBottomSheetFileViewerBinding? = null

    /**
     * Set from FileUtils.isXml on the path; true hides the page counter and adds the freeze-panes
     * button to the selection popup.
     */
    private var isXml: Boolean = false
    /**
     * Current freeze-panes state, starting false; the popup button flips it and pushes the new
     * value to the viewer.
     */
    private var freezePanes: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the presenter is ready for every later lifecycle
        // callback.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or the theme would
        // not apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The design_bottom_sheet container is looked up inside the show listener, once the dialog
        // is showing; its height is then stretched to the full screen.
        dialog.setOnShowListener {
            val layout: FrameLayout =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            setupFullHeight(layout)

            // Immediately set collapsed state to STATE_EXPANDED
            val behavior = BottomSheetBehavior.from<FrameLayout>(layout)
            // Skipping the collapsed state and disabling dragging keeps the sheet fully expanded;
            // it closes only through dismiss.
            behavior.skipCollapsed = true
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed for onCreateOptionsMenu to be called; the menu lands on the toolbar installed as
        // the support action bar in onViewCreated.
        setHasOptionsMenu(true)
        binding = FragmentBottomSheetFileViewerBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)
        // The listener has to exist first, because setContainer passes it to PolarisViewer.create.
        setPolarisViewerListener()
        setContainer()
        parseArguments()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The viewer outlives view recreation, so the document is closed and the viewer destroyed
        // only when the fragment itself goes away.
        polarisViewer.closeDocument()
        polarisViewer.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.bottom_sheet_file_viewer_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close item only notifies the presenter, which decides whether closeFragment is
        // called.
        return if (item.itemId == R.id.close) {
            bottomSheetFileViewerPresenter.onClickClose()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Loading-indicator requests from the presenter are accepted but have no visible effect.
     */
    override fun setLoadingIndicator(active: Boolean) {
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.setTitle(title)
    }

    override fun closeFragment() {
        dismiss()
    }

    override fun openFileInPolaris(path: String) {
        // If openDocument returns false, the document is closed again right away.
        if (!polarisViewer.openDocument(path, null)) {
            polarisViewer.closeDocument()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    /**
     * This method and the snackbar and no-internet methods below forward to the host activity; if
     * it is not a BaseView, the call is silently dropped.
     */
    override fun showNormalSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showNormalSnackbar(messageId, durationMsec)
    }

    override fun showHighlightSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showHighlightSnackbar(messageId, durationMsec)
    }

    override fun showWarningSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showWarningSnackbar(messageId, durationMsec)
    }

    override fun showErrorSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showErrorSnackbar(messageId, durationMsec)
    }

    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    override fun hideSnackbar() {
        (activity as? BaseView)?.hideSnackbar()
    }

    /**
     * Connectivity registration is left to the host activity and is dropped when it does not
     * implement ConnectionListener.
     */
    override fun registerConnectionReceiver() {
        (activity as? ConnectionListener)?.registerConnectionReceiver()
    }

    override fun unregisterConnectionReceiver() {
        (activity as? ConnectionListener)?.unregisterConnectionReceiver()
    }

    /**
     * EmwApiErrorHandler handles the error code with the activity as its listener; nothing happens
     * when the activity is not an ApiErrorListener.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleEmwItemNotFound(
                emwItemNotFoundThrowable.code,
                it,
                emwItemNotFoundThrowable.messageId
            )
        }
    }

    /**
     * Always shows a chooser. When no app can handle the intent, the presenter is told instead of
     * letting the exception escape. Both the hyperlink and the network-video handlers use this.
     */
    fun openIn(intent: Intent) {
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.open_in)))
        } catch (e: ActivityNotFoundException) {
            bottomSheetFileViewerPresenter.onActivityNotFoundException()
        }
    }

    private fun setContainer() {
        // On a second onViewCreated the existing viewer and its open document are reused rather
        // than created again.
        if (!this::polarisViewer.isInitialized) {
            polarisViewer = PolarisViewer.create(requireContext(), polarisViewerListener, null)
        }

        // polarisViewer view의 parent가 이미 있는 경우 remove 해줌
        if (polarisViewer.view.parent != null) {
            (polarisViewer.view.parent as ViewGroup).removeView(polarisViewer.view)
        }

        // A new ConstraintSet is cloned from the current layout so that applyTo keeps the other
        // children's constraints. It then pins the viewer view to the parent's start, end and
        // bottom and to the toolbar's bottom, filling the area under the toolbar.
        binding?.let {
            val constraintSet = ConstraintSet().apply { clone(it.constraintLayout) }
            it.constraintLayout.addView(polarisViewer.view)
            val polarisViewerViewId = polarisViewer.view.id
            constraintSet.apply {
                connect(polarisViewerViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                connect(polarisViewerViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                connect(polarisViewerViewId, ConstraintSet.TOP, it.toolbar.id, ConstraintSet.BOTTOM, 0)
                connect(polarisViewerViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                applyTo(it.constraintLayout)
            }
        }
    }

    private fun setPolarisViewerListener() {
        // Most callbacks are deliberately empty; only load, close, paging, link, video and
        // text-selection events have effects.
        polarisViewerListener = object : PolarisViewerListener {
            override fun onLoadComplete() {
            }

            override fun onTotalLoadComplete() {
                // Continuous page mode is turned on only after the whole document has finished
                // loading.
                polarisViewer.setContinuousPageMode(true)
            }

            override fun onNeedPassword(type: Int) {
            }

            override fun onTerminate() {
            }

            override fun onNeedOpenConfirmation(reason: Int) {
            }

            override fun onNeedTxtCodePage(): Int {
                return -1
            }

            override fun onLoadFail(error: Int) {
                // The error code is not shown. The dialog can only be left through OK, which
                // closes the document.
                val alertDialog = AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.warning)
                    setMessage(R.string.error_open_fail_normal)
                    setCancelable(false)
                    setPositiveButton(R.string.text_ok) { _, _ ->
                        polarisViewer.closeDocument()
                    }
                }
                alertDialog.show()
            }

            override fun onCloseDocument() {
                // Closing the document also destroys the viewer.
                polarisViewer.destroy()
            }

            override fun onSaveDocumentComplete(result: Int, buffer: ByteArray?) {
            }

            override fun onPageMove(currentPage: Int, totalPage: Int) {
                // The counter appears only for non-XML documents with more than one page; for
                // example, moving to page 3 of 10 shows the formatted label with 3 and 10, and it
                // then fades out.
                if (!isXml && totalPage > 1) {
                    showPageNumber(currentPage, totalPage)
                }
            }

            override fun onUiButtonTouched(view: View, code: Int): Boolean {
                return false
            }

            override fun onSheetAutoFilterTouched(items: MutableList<String>, selectedItems: MutableList<Boolean>) {
            }

            override fun onMoreMenuSelected(index: Int) {
            }

            override fun onSearchResult(result: Int) {
            }

            override fun onHyperLinkTouched(hyperlink: String) {
                val outCase: String = hyperlink.lowercase(Locale.getDefault())

                if (outCase.startsWith("http")) {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        this.addCategory(Intent.CATEGORY_BROWSABLE)
                        data = Uri.parse(hyperlink)
                    }
                    openIn(intent)
                } else if (outCase.startsWith("mailto")) {
                    val intent = Intent().apply {
                        action = Intent.ACTION_SENDTO
                        data = Uri.parse(hyperlink)
                    }
                    openIn(intent)
                }
            }

            override fun onVideoClipTouched(videoPath: String, videoRect: Rect) {
                // Clips with no path or a zero-area rectangle are ignored.
                if (TextUtils.isEmpty(videoPath) || videoRect.isEmpty)
                    return

                if (URLUtil.isNetworkUrl(videoPath)) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(Uri.parse(videoPath), "video/*")
                    }
                    openIn(intent)
                } else if (InterfaceManager.getInstance().isISecureFile) {
                    Toast.makeText(requireContext(), R.string.video_not_supported, Toast.LENGTH_SHORT).show()
                } else {
                    val videoView = VideoView(requireContext())
                    val params = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The clip rectangle becomes margins and size; for example, a rect of (100,
                    // 200, 500, 425) gives margins 100 and 200 and a 400 by 225 view.
                    params.leftMargin = videoRect.left
                    params.topMargin = videoRect.top
                    params.width = videoRect.right - videoRect.left
                    params.height = videoRect.bottom - videoRect.top
                    videoView.layoutParams = params
                    // Places the video's surface above other media surfaces in the window, so it
                    // is not hidden behind them.
                    videoView.setZOrderMediaOverlay(true)
                    videoView.visibility = View.VISIBLE
                    videoView.setVideoPath(videoPath)
                    // A tap on a playing clip only stops it and leaves it on screen; a tap on a
                    // stopped clip removes it. Removal is posted so the view is not detached while
                    // its own touch event is being dispatched. Returning true consumes every
                    // touch.
                    videoView.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            val videoPlayer = v as? VideoView
                            if (videoPlayer != null) {
                                if (videoPlayer.isPlaying) {
                                    videoPlayer.stopPlayback()
                                } else {
                                    Handler().post {
                                        (view as ViewGroup).removeView(videoPlayer)
                                    }
                                }
                            }
                        }
                        true
                    }
                    // At the end of the clip, playback is stopped and the view removed in a posted
                    // step, the same way the second tap removes it.
                    videoView.setOnCompletionListener { mpr ->
                        if (mpr.isLooping) {
                            mpr.stop()
                        }
                        if (videoView.isPlaying) {
                            videoView.stopPlayback()
                        }
                        Handler().post {
                            (view as ViewGroup).removeView(videoView)
                        }
                    }
                    // The video is added to the fragment's root view, above the document, and
                    // starts playing immediately.
                    val layout: ViewGroup = view as ViewGroup
                    layout.addView(videoView)
                    videoView.start()
                }
            }

            override fun onMemoTouched(author: String, content: String, date: String) {
            }

            override fun onTextSelected(text: String, rect: Rect) {
                // A new popup is built for each selection and holds a copy button plus, for XML
                // files only, a freeze-panes button.
                val mLayout = LinearLayout(requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                val mPopupWindow = PopupWindow(
                    mLayout,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // The click handler captures the selected text, so later selections do not change
                // what this popup copies.
                val selectedText = text
                val copy = Button(requireContext()).apply {
                    this.text = getString(R.string.copy)
                    layoutParams = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setOnClickListener {
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, selectedText))
                        mPopupWindow.dismiss()
                    }
                }
                // Measuring with zero specs (unspecified) gives a measured height before the popup
                // is shown; that height is used to place the popup above the selection.
                copy.measure(0, 0)
                mLayout.addView(copy)

                if (isXml) {
                    val freezePanes = Button(requireContext()).apply {
                        // The label reflects the state when the popup opens; with panes frozen it
                        // offers unfreeze.
                        this.text = if (this@BottomSheetFileViewerFragment.freezePanes) {
                            getString(R.string.unfreeze_panes)
                        } else {
                            getString(R.string.freeze_panes)
                        }

                        layoutParams = FrameLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        setOnClickListener {
                            // Flips the stored state, applies it to the sheet and closes the
                            // popup, so the next popup shows the opposite label.
                            this@BottomSheetFileViewerFragment.freezePanes =
                                !this@BottomSheetFileViewerFragment.freezePanes
                            polarisViewer.setSheetFreezePanes(this@BottomSheetFileViewerFragment.freezePanes)
                            mPopupWindow.dismiss()
                        }
                    }
                    freezePanes.measure(0, 0)
                    mLayout.addView(freezePanes)
                }

                //specifying the position of popup window
                mPopupWindow.isFocusable = true
                // Focusable plus outside-touchable lets a tap elsewhere dismiss the popup. It sits
                // at the selection's left edge, with its top set 10 px plus the button height
                // above the selection's top; for example, top 300 with a 120 px button gives y
                // 170.
                mPopupWindow.isOutsideTouchable = true
                mPopupWindow.showAtLocation(
                    polarisViewer.view,
                    Gravity.NO_GRAVITY,
                    rect.left,
                    rect.top - copy.measuredHeight - 10
                )
            }

            override fun onThumbnail(result: Int, bitmap: Bitmap?) {
            }

            override fun onExportPDFComplete(result: Int, buffer: ByteArray?) {
            }

            override fun onDrawingToolsChanged(config: Bundle) {
            }

            override fun onDocumentModified() {
            }

            override fun onLicenseCheckFail(result: Int, detail: Int) {
            }
        }
    }

    /**
     * One shared animation for the counter: fully opaque for PAGE_NUM_TEXT_SHOW_TIME, then an
     * accelerating fade to transparent over PAGE_NUM_TEXT_FADE_OUT_TIME. Each page move restarts
     * it.
     */
    private val pageAnimation = object : AlphaAnimation(1f, 0f) {
        init {
            startOffset = PAGE_NUM_TEXT_SHOW_TIME
            duration = PAGE_NUM_TEXT_FADE_OUT_TIME
            interpolator = AccelerateInterpolator()

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // After the fade, the counter is set to GONE so it no longer takes touches or
                    // space until the next page move.
                    binding?.pageNumber?.visibility = View.GONE
                }
            })
        }

    }

    private fun showPageNumber(currentPage: Int, totalPage: Int) {
        binding?.pageNumber?.apply {
            // The viewer view is added to the layout after inflation, so the counter is brought to
            // the front to stay on top of it.
            bringToFront()
            text = getPageTitle(currentPage, totalPage)
            visibility = View.VISIBLE
            startAnimation(pageAnimation)
        }
    }

    private fun getPageTitle(pageIndex: Int, pageCount: Int): String {
        // The page numbers are formatted exactly as the viewer reported them, with no offset
        // applied.
        return requireContext().getString(R.string.label_index_of_count_format, pageIndex, pageCount)
    }

    private fun parseArguments() {
        requireArguments().apply {
            // Both keys must be present, otherwise an IllegalArgumentException is thrown; a key
            // present with a null value becomes an empty string.
            if (!containsKey(EXTRA_FILE_PATH) || !containsKey(EXTRA_FILE_NAME)) {
                throw IllegalArgumentException("Wrong arguments")
            }

            val path = this.getString(EXTRA_FILE_PATH) ?: ""
            // isXml is set before the presenter is notified, so callbacks from opening the
            // document already see the right value.
            isXml = FileUtils.isXml(path)
            val title = this.getString(EXTRA_FILE_NAME) ?: ""
            bottomSheetFileViewerPresenter.onParsedArguments(path, title)
        }
    }

    private fun setupFullHeight(bottomSheet: FrameLayout) {
        val layoutParams = bottomSheet.layoutParams
        // The display height plus the status bar height; for example, 2000 px plus 63 px gives a
        // 2063 px sheet.
        val windowHeight = getWindowHeight() + getStatusBarHeight()
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        (requireActivity()).windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun getStatusBarHeight(): Int { // 상태바 높이
        var result = 0
        // Looks up the platform's status_bar_height dimension; if the lookup returns no id, 0 is
        // used and the sheet gets only the display height.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}

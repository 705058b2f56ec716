/*
 * Shows one document, either a mail attachment or a stored file, inside an embedded PolarisViewer,
 * and connects the viewer's events to the toolbar, the options menu and on-screen overlays. A
 * factory method packs one of two argument groups into a bundle. onViewCreated builds the
 * listener, creates or reattaches the viewer, and hands the unpacked arguments to the injected
 * presenter, which answers through the FileViewerContract.View overrides. Viewer callbacks build
 * sheet tabs after loading, flash a fading page counter, and turn touches on links, video clips
 * and selected text into chooser intents, inline video or a copy popup. The encoding dialog stores
 * a code value in currentEncoding, which the viewer reads back through onNeedTxtCodePage, and the
 * viewer object itself survives view recreation and is released in onDestroy.
 */
package com.obdanor.workspadx.view.files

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
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privenex.office.sdkapi.InterfaceManager
import com.privenex.viewer.api.PolarisViewer
import com.privenex.viewer.api.PolarisViewerListener
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.FragmentFileViewerBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.FileViewerContract
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.BaseFragment
import java.util.Locale
import javax.inject.Inject

/**
 * Plays the View side of FileViewerContract: the presenter receives the parsed arguments and menu
 * actions, while this class renders results and forwards viewer events. The filePath constructor
 * value is used only for the isXml check; documents are opened through openFileInPolaris.
 */
class FileViewerFragment(val filePath : String) : BaseFragment(), FileViewerContract.View {
    /**
     * Created once in setContainer and kept across view recreation, so a new view reattaches the
     * existing viewer instead of building another.
     */
    private lateinit var polarisViewer : PolarisViewer
    /**
     * Must be assigned by setPolarisViewerListener before setContainer runs, because
     * PolarisViewer.create receives it.
     */
    private lateinit var polarisViewerListener : PolarisViewerListener

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so viewer
     * callbacks arriving after the view is gone change nothing on screen.
     */
    private var binding: FragmentFileViewerBinding? = null
    /**
     * Freeze-panes state as last sent to the viewer; it picks the popup button label and is
     * flipped on each press.
     */
    private var freezePanes = false
    /**
     * False until the presenter calls showEncodingMenu; read each time the options menu is built.
     */
    private var showEncodingMenu = false
    /**
     * Tab views in sheet order, rebuilt by setupTabs; each tab's click handler walks this list so
     * that only the tapped tab stays selected.
     */
    private val tabs = ArrayList<View>()

    /**
     * The framework recreates fragments through a no-argument constructor, which leaves filePath
     * empty, so path checks must fall back to the arguments bundle.
     */
    constructor() : this("")

    /**
     * Derived once from the constructor path, or from the path argument when the fragment is
     * recreated. It switches between sheet tabs and the page-number
     * overlay and enables the freeze-panes button.
     */
    private val isXml by lazy { FileUtils.isXml(filePath.ifEmpty { arguments?.getString(EXTRA_FILE_PATH) ?: arguments?.getString(EXTRA_ATTACHMENT_PATH) ?: "" }) }

    /**
     * Supplied by dependency injection; getPresenter hands it to BaseFragment.
     */
    @Inject
    internal lateinit var fileViewerPresenter : FileViewerContract.Presenter

    /**
     * The bundle keys form two groups, one per factory method; onViewCreated tells them apart by
     * requiring every key of a group to be present.
     */
    companion object {
        private const val EXTRA_MESSAGE_LOCAL_ID = "extra_message_local_id"
        private const val EXTRA_ATTACHMENT_ID = "extra_attachment_id"
        private const val EXTRA_ATTACHMENT_NAME = "extra_attachment_name"
        private const val EXTRA_ATTACHMENT_TYPE = "extra_attachment_type"
        private const val EXTRA_ATTACHMENT_PATH = "extra_attachment_path"
        private const val EXTRA_MAIL_FOLDER = "extra_mail_folder"
        private const val EXTRA_MAIL_SUBJECT = "extra_mail_subject"

        private const val EXTRA_FILE_LOCAL_ID = "extra_file_local_id"
        private const val EXTRA_FILE_NAME = "extra_file_name"
        private const val EXTRA_FILE_TYPE = "extra_file_type"
        private const val EXTRA_FILE_PATH = "extra_file_path"
        private const val EXTRA_FILE_DATE = "extra_file_date"
        private const val EXTRA_FILE_FOLDER_NAME = "extra_file_folder_name"
        private const val EXTRA_FILE_SHOW_SAVE_IN_LOCALBOX = "extra_file_show_save_in_localbox"

        /**
         * Milliseconds the page counter stays fully visible before it starts to fade.
         */
        private const val PAGE_NUM_TEXT_SHOW_TIME: Long = 1000L
        /**
         * Length of the fade that follows; together with the offset the counter disappears about
         * two seconds after a page move.
         */
        private const val PAGE_NUM_TEXT_FADE_OUT_TIME: Long = 1000L
        val TAG : String = FileViewerFragment::class.java.simpleName

        /**
         * Builds the viewer for a mail attachment. The path goes into both the constructor and the
         * bundle, so isXml still works after recreation through the no-argument constructor.
         */
        fun getNewInstance(messageLocalId: Int, attachmentId : String, attachmentName : String, attachmentType : String, attachmentPath : String, mailFolder : String, mailSubject : String) : FileViewerFragment {
            val args = Bundle().apply {
                putInt(EXTRA_MESSAGE_LOCAL_ID, messageLocalId)
                putString(EXTRA_ATTACHMENT_ID, attachmentId)
                putString(EXTRA_ATTACHMENT_NAME, attachmentName)
                putString(EXTRA_ATTACHMENT_TYPE, attachmentType)
                putString(EXTRA_ATTACHMENT_PATH, attachmentPath)
                putString(EXTRA_MAIL_FOLDER, mailFolder)
                putString(EXTRA_MAIL_SUBJECT, mailSubject)
            }
            val fragment = FileViewerFragment(attachmentPath)
            fragment.arguments = args
            return fragment
        }


        /**
         * Builds the viewer for a stored file; showSaveInLocalBox later decides whether
         * save_to_localbox or open_in appears in the menu.
         */
        fun getNewInstance(localId : Int, name: String, type: String, path: String, date : Long, folderName:String, showSaveInLocalBox:Boolean) : FileViewerFragment {
            val args = Bundle().apply {
                putInt(EXTRA_FILE_LOCAL_ID, localId)
                putString(EXTRA_FILE_NAME, name)
                putString(EXTRA_FILE_TYPE, type)
                putString(EXTRA_FILE_PATH, path)
                putLong(EXTRA_FILE_DATE, date)
                putString(EXTRA_FILE_FOLDER_NAME, folderName)
                putBoolean(EXTRA_FILE_SHOW_SAVE_IN_LOCALBOX, showSaveInLocalBox)
            }
            val fragment = FileViewerFragment(path)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * BaseFragment reaches the presenter only through this accessor.
     */
    override fun getPresenter(): BasePresenterInterface {
        return fileViewerPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)

        binding = FragmentFileViewerBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the listener field is lateinit and setContainer passes it to
        // PolarisViewer.create, so swapping these calls would throw
        // UninitializedPropertyAccessException when the viewer is first created.
        setPolarisViewerListener()
        setContainer()

        // At most one branch runs, and only when all seven keys of its group are present. An
        // attachment sets showAttachmentsMenu to true, while a file copies the bundle flag. If
        // neither group is complete, the presenter gets no arguments and showAttachmentsMenu keeps
        // its default of true.
        arguments?.let {
            if(it.containsKey(EXTRA_MESSAGE_LOCAL_ID) && it.containsKey(EXTRA_ATTACHMENT_ID) && it.containsKey(EXTRA_ATTACHMENT_NAME) && it.containsKey(EXTRA_ATTACHMENT_TYPE) && it.containsKey(EXTRA_ATTACHMENT_PATH) && it.containsKey(EXTRA_MAIL_FOLDER) && it.containsKey(EXTRA_MAIL_SUBJECT)){
                fileViewerPresenter.onGetAttachmentArguments(it.getInt(EXTRA_MESSAGE_LOCAL_ID), it.getString(EXTRA_ATTACHMENT_ID, ""), it.getString(EXTRA_ATTACHMENT_NAME, ""), it.getString(EXTRA_ATTACHMENT_TYPE, ""), it.getString(EXTRA_ATTACHMENT_PATH, ""), it.getString(EXTRA_MAIL_FOLDER, ""), it.getString(EXTRA_MAIL_SUBJECT, ""))
                showAttachmentsMenu = true

            }else if(it.containsKey(EXTRA_FILE_LOCAL_ID) && it.containsKey(EXTRA_FILE_NAME) && it.containsKey(EXTRA_FILE_TYPE) && it.containsKey(EXTRA_FILE_PATH) && it.containsKey(EXTRA_FILE_DATE) && it.containsKey(EXTRA_FILE_FOLDER_NAME) && it.containsKey(EXTRA_FILE_SHOW_SAVE_IN_LOCALBOX)) {
                fileViewerPresenter.onGetFileArgument(it.getInt(EXTRA_FILE_LOCAL_ID),it.getString(EXTRA_FILE_NAME, ""), it.getString(EXTRA_FILE_TYPE, ""), it.getString(EXTRA_FILE_PATH, ""), it.getLong(EXTRA_FILE_DATE), it.getString(EXTRA_FILE_FOLDER_NAME, ""))
                showAttachmentsMenu = it.getBoolean(EXTRA_FILE_SHOW_SAVE_IN_LOCALBOX, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so after view recreation the new toolbar again gets the back
        // arrow, routes it to the activity's back handling and becomes the support action bar.
        binding?.toolbar?.run {
            setNavigationIcon(R.drawable.ic_action_back)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so destroyed views are not held; the viewer object is kept for the
        // next view.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs when the fragment itself ends, closing the document before destroying the viewer.
        polarisViewer.closeDocument()
        polarisViewer.destroy()
    }

    /**
     * With showAttachmentsMenu true, save_to_localbox is shown and open_in hidden; with false it
     * is the other way round. The encoding item stays hidden until showEncodingMenu has set the
     * flag.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.attachment_menu, menu)

        if(showAttachmentsMenu){
            menu.findItem(R.id.save_to_localbox)?.setVisible(true)
            menu.findItem(R.id.open_in)?.setVisible(false)
        }else{
            menu.findItem(R.id.save_to_localbox)?.setVisible(false)
            menu.findItem(R.id.open_in)?.setVisible(true)
        }
        menu.findItem(R.id.encoding)?.setVisible(showEncodingMenu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each handled item is forwarded to the presenter and consumed with true; other items go to
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val result: Boolean = when (item.itemId) {
            R.id.encoding -> {
                fileViewerPresenter.onClickEncoding()
                true
            }
            R.id.open_in -> {
                fileViewerPresenter.onClickOpenIn(requireContext())
                true
            }
            R.id.save_to_localbox -> {
                 fileViewerPresenter.onClickSaveToLocalBox()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        return result
    }

    /**
     * invalidateOptionsMenu makes the activity rebuild the menu, so onCreateOptionsMenu runs again
     * and reads the new flag.
     */
    override fun showEncodingMenu() {
        showEncodingMenu = true
        activity?.invalidateOptionsMenu()
    }

    /**
     * When openDocument reports failure, the document is closed right away.
     */
    override fun openFileInPolaris(path: String) {
        if (!polarisViewer.openDocument(path,null)) {
            polarisViewer.closeDocument()
        }
    }

    /**
     * Code value picked in the encoding dialog; -1 is both the start value and the Autodetect row.
     * The viewer reads it through onNeedTxtCodePage.
     */
    private var currentEncoding = -1
    /**
     * Lists the names, preselects the current choice and, on a tap, turns the row index back into
     * a code value, notifies the presenter and closes the dialog.
     */
    override fun showSelectEncodingDialog(isTestUser: Boolean) {

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.select_encoding)

        // Base entries offered to every user, shown as rows 0 to 3 in this order.
        val encodingList = mapOf(
            -1 to "Autodetect",
            65001 to "UTF8",
            1251 to "WINDOWS_1251",
            20866 to "KOI8_R")
        // Extra entries added only when isTestUser is true.
        val testEncodingList = mapOf(
            932 to "CODE_PAGE_SHIFT_JIS",
            936 to "CODE_PAGE_WINDOWS_936",
            949 to "CODE_PAGE_KSC_5601",
            949 to "CODE_PAGE_KSC_5601",
            950 to "CODE_PAGE_BIG5",
            1200 to "CODE_PAGE_UTF16LE",
            1201 to "CODE_PAGE_UTF16BE",
            1250 to "CODE_PAGE_WINDOWS_1250",
            1252 to "CODE_PAGE_WINDOWS_1252",
            1253 to "CODE_PAGE_WINDOWS_1253",
            1254 to "CODE_PAGE_WINDOWS_1254",
            1255 to "CODE_PAGE_WINDOWS_1255",
            1256 to "CODE_PAGE_WINDOWS_1256",
            20420 to "CODE_PAGE_IBM420",
            20424 to "CODE_PAGE_IBM424",
            20866 to "CODE_PAGE_KOI8_R",
            28591 to "CODE_PAGE_ISO_8859_1",
            28592 to "CODE_PAGE_ISO_8859_2",
            28593 to "CODE_PAGE_ISO_8859_3",
            28594 to "CODE_PAGE_ISO_8859_4",
            28595 to "CODE_PAGE_ISO_8859_5",
            28596 to "CODE_PAGE_ISO_8859_6",
            28597 to "CODE_PAGE_ISO_8859_7",
            28598 to "CODE_PAGE_ISO_8859_8",
            28599 to "CODE_PAGE_ISO_8859_9",
            38598 to "CODE_PAGE_ISO_8859_8_I",
            50220 to "CODE_PAGE_ISO_2022_JP",
            50225 to "CODE_PAGE_ISO_2022_KR",
            50229 to "CODE_PAGE_ISO_2022_CN",
            51932 to "CODE_PAGE_EUC_JP",
            51949 to "CODE_PAGE_EUC_KR",
            54936 to "CODE_PAGE_GB18030",
            12000 to "CODE_PAGE_UTF32LE",
            12001 to "CODE_PAGE_UTF32BE",
            65001 to "CODE_PAGE_UTF8")

        // LinkedHashMap keeps insertion order, so rows follow the order of the maps. When putAll
        // meets a key that is already present, as 20866 and 65001 are, it replaces the name but
        // keeps the earlier row.
        val list = LinkedHashMap<Int, String>()
        list.putAll(encodingList)
        if (isTestUser)
        {
            list.putAll(testEncodingList)
        }

        // The row texts are the map's values, in that same order.
        val encodingNames = list.values.toTypedArray()
        // The preselected row is searched among the base keys only. For example, currentEncoding
        // 1251 gives row 2; a value missing from that list gives -1, which leaves no row checked.
        val codeList: Collection<Int> = encodingList.keys
        val selected = codeList.indexOf(currentEncoding)
        builder.setSingleChoiceItems(encodingNames, selected)
        { di, which ->
            currentEncoding = if (!isTestUser)
            {
                // Without test entries, a row maps straight back to a base code; for example,
                // tapping row 3 stores 20866.
                when (which) {
                    0 -> -1
                    1 -> 65001
                    2 -> 1251
                    3 -> 20866
                    else -> -1
                }
            } else {
                // Test users: rows 0 to 3 match the base list, rows 4 to 35 map to codes in the
                // order written here, and any other row falls back to -1.
                when (which) {
                    0 -> -1
                    1 -> 65001
                    2 -> 1251
                    3 -> 20866
                    4 -> 932
                    5 -> 936
                    6 -> 949
                    7 -> 950
                    8 -> 1200
                    9 -> 1201
                    10 -> 1250
                    11 -> 1252
                    12 -> 1253
                    13 -> 1254
                    14 -> 1255
                    15 -> 1256
                    16 -> 20420
                    17 -> 20424
                    18 -> 28591
                    19 -> 28592
                    20 -> 28593
                    21 -> 28594
                    22 -> 28595
                    23 -> 28596
                    24 -> 28597
                    25 -> 28598
                    26 -> 28599
                    27 -> 38598
                    28 -> 50220
                    29 -> 50225
                    30 -> 50229
                    31 -> 51932
                    32 -> 51949
                    33 -> 54936
                    34 -> 12000
                    35 -> 12001
                    else -> -1
                }
            }
            // The presenter is notified only after currentEncoding has changed, so by then
            // onNeedTxtCodePage already returns the new value.
            fileViewerPresenter.onEncodingSelected()
            di.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Called from onTotalLoadComplete. Old tabs are cleared first so repeated loads do not stack
     * them; tabs are built only for isXml documents with more than one sheet, and otherwise the
     * bar stays empty.
     */
    private fun setupTabs()
    {
        binding?.tabBar?.removeAllViews()
        tabs.clear()
        if (isXml)
        {
            polarisViewer.getSheetNames()?.let {
                if (it.size > 1) {
                    // Tabs use 1-based page numbers for movePage. For example, sheets A, B and C
                    // give three tabs; tapping B calls movePage(2) and leaves only B selected.
                    for (i in 1..it.size) {
                        val tab: View = View.inflate(context, R.layout.layout_tab, null)
                        val title = tab.findViewById<View>(R.id.tabTitle) as TextView
                        title.setText(it[i - 1])
                        binding?.tabBar?.addView(tab)
                        tabs.add(tab)
                        tab.setOnClickListener { view ->
                            polarisViewer.movePage(i)
                            for (tab in tabs) {
                                if (tab === view)
                                {
                                    tab.setSelected(true)
                                }
                                else
                                {
                                    tab.setSelected(false)
                                }
                            }
                        }
                    }
                    // The first sheet's tab starts out selected; the list cannot be empty here
                    // because the size check passed.
                    tabs[0].isSelected = true
                }
            }
        }
    }

    /**
     * One shared animation for the page counter: it keeps the label opaque for
     * PAGE_NUM_TEXT_SHOW_TIME, fades it over PAGE_NUM_TEXT_FADE_OUT_TIME, then hides it. Starting
     * it again on the next page move restarts this timing.
     */
    private val pageAnimation = object : AlphaAnimation(1f, 0f) {
        init {
            startOffset = PAGE_NUM_TEXT_SHOW_TIME
            duration = PAGE_NUM_TEXT_FADE_OUT_TIME
            interpolator = AccelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Hides the counter once the fade ends; does nothing if the view is already
                    // gone.
                    binding?.pageNumber?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }

    /**
     * Wraps every outgoing intent in a chooser; when no activity can handle it, the presenter
     * decides how to respond.
     */
    override fun openIn(intent: Intent) {
        try {

            startActivity(Intent.createChooser(intent, getString(R.string.open_in)))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            fileViewerPresenter.onActivityNotFoundException()
        }
    }

    /**
     * Sets the toolbar title; does nothing once the view has been destroyed.
     */
    override fun setTitle(title : String) {
        binding?.toolbar?.setTitle(title)
    }


    /**
     * Uses GONE rather than INVISIBLE, so a hidden container takes no layout space.
     */
    override fun setBottomContainerVisibility(isVisible : Boolean) {
        binding?.apply {
            bottomContainer.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Showing text always makes the container visible first.
     */
    override fun setBottomContainerText(topText: String, bottomText: String) {
        setBottomContainerVisibility(true)
        binding?.topTextView?.text = topText
        binding?.bottomTextView?.text = bottomText
    }

    /**
     * Creates the viewer only once per fragment instance. After view recreation its view may still
     * sit in the old container, and an Android View can have only one parent, so it is detached
     * before being added to the new viewerContainer.
     */
    private fun setContainer() {

        if(!this::polarisViewer.isInitialized) {
            polarisViewer = PolarisViewer.create(context, polarisViewerListener, null)
        }

        if (polarisViewer.view.parent != null) {
            val parent = polarisViewer.view.parent as ViewGroup
            parent.removeView(polarisViewer.view)
        }

        binding?.viewerContainer?.addView(polarisViewer.view)
    }

    /**
     * Formats with label_index_of_count_format, passing the index first and then the total.
     */
    private fun getPageTitle(index: Int, totalCount: Int): String {
        return requireContext().getString(R.string.label_index_of_count_format, index, totalCount)
    }

    /**
     * bringToFront draws the counter above its siblings; restarting the shared animation resets
     * the two-second fade.
     */
    private fun showPageNumber(index: Int, totalCount: Int) {
        binding?.pageNumber?.apply {
            bringToFront()
            text = getPageTitle(index, totalCount)
            visibility = View.VISIBLE
            startAnimation(pageAnimation)
        }
    }

    /**
     * Decides whether save_to_localbox or open_in is shown; set in onViewCreated from whichever
     * argument group matched.
     */
    private var showAttachmentsMenu = true

    /**
     * Builds the one listener the viewer reports to; callbacks with empty bodies ignore those
     * events.
     */
    private fun setPolarisViewerListener() {
        polarisViewerListener = object : PolarisViewerListener {
            override fun onLoadComplete() {

            }

            override fun onTotalLoadComplete() {
                // Runs once the whole document has loaded: it switches on continuous page mode and
                // builds sheet tabs, which need the loaded sheet names.
                polarisViewer.setContinuousPageMode(true)
                setupTabs()
            }

            override fun onLoadFail(error: Int) {
                // The dialog cannot be cancelled, so the user must press OK, which closes the
                // document.
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.warning)
                    setMessage(R.string.error_open_fail_normal)
                    setCancelable(false)
                    setPositiveButton(R.string.text_ok) { _, _ -> polarisViewer.closeDocument()
                    }
                }.show()
            }

            override fun onLicenseCheckFail(result: Int, detail: Int) {
            }

            override fun onCloseDocument() {
                // Destroys the viewer as soon as it reports the document closed.
                polarisViewer.destroy()
            }

            override fun onPageMove(curPage: Int, totalPage: Int) {
                // Spreadsheets use sheet tabs instead, and a single page needs no counter. For
                // example, moving to page 3 of 10 shows a label built from 3 and 10 for about two
                // seconds.
                if (!isXml && totalPage > 1) {
                    showPageNumber(curPage, totalPage)
                }
            }

            // Returns false for every button and code.
            override fun onUiButtonTouched(view: View, code: Int): Boolean {
                return false
            }

            override fun onVideoClipTouched(videoPath: String, videoRect: Rect) {
                // Ignores touches that have no path or an empty rectangle.
                if (!TextUtils.isEmpty(videoPath) && !videoRect.isEmpty) {
                    // Network URLs are sent to other apps through the chooser in openIn.
                    if (URLUtil.isNetworkUrl(videoPath)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(videoPath), "video/*")
                        openIn(intent);
                    } else {
                        // For a local clip, if InterfaceManager reports isISecureFile, only a
                        // toast is shown.
                        if (InterfaceManager.getInstance().isISecureFile()) {
                            Toast.makeText(context, R.string.video_not_supported, Toast.LENGTH_SHORT).show()
                        } else {
                            // Otherwise a VideoView is laid over the fragment's root view at the
                            // clip's rectangle, sized from its edges; for example, left 100 and
                            // right 400 give a width of 300.
                            val videoView = VideoView(context)
                            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.leftMargin = videoRect.left
                            params.topMargin = videoRect.top
                            params.width = videoRect.right - videoRect.left
                            params.height = videoRect.bottom - videoRect.top
                            videoView.layoutParams = params
                            videoView.setZOrderMediaOverlay(true)
                            videoView.visibility = View.VISIBLE
                            videoView.setVideoPath(videoPath)
                            // Consumes every touch. A press while the clip is playing stops
                            // playback; a press on a stopped clip removes it, posted to a Handler
                            // so the view is not removed while its own touch event is still being
                            // dispatched.
                            videoView.setOnTouchListener { v, event ->
                                if (event.action == MotionEvent.ACTION_DOWN) {
                                    if (v is VideoView) {
                                        if (v.isPlaying()) {
                                            v.stopPlayback()
                                        } else {
                                            Handler().post { (view as ViewGroup).removeView(v) }
                                        }
                                    }
                                }
                                true
                            }
                            // On completion, playback is stopped if it is still running and the
                            // overlay is removed through a posted call, the same way as a second
                            // press.
                            videoView.setOnCompletionListener { mp ->
                                if (mp.isLooping) {
                                    mp.stop()
                                }
                                if (videoView.isPlaying) {
                                    videoView.stopPlayback()
                                }
                                Handler().post({ (view as ViewGroup).removeView(videoView) })
                            }
                            (view as ViewGroup).addView(videoView)
                            videoView.start()
                        }
                    }
                }
            }

            override fun onDrawingToolsChanged(config: Bundle) {
            }

            override fun onHyperLinkTouched(hyperlink: String) {
                // Only links starting with http (which also covers https) or mailto are handled,
                // compared in lower case; any other link is ignored.
                val uri = Uri.parse(hyperlink)
                when {
                    hyperlink.lowercase(Locale.getDefault()).startsWith("http") -> {
                        // ACTION_VIEW with CATEGORY_BROWSABLE offers the link to apps that accept
                        // links opened from a browser.
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = uri
                        openIn(intent);
                    }
                    hyperlink.lowercase(Locale.getDefault()).startsWith("mailto") -> {
                        val intent = Intent()
                        // ACTION_SENDTO with the mailto URI lets mail apps start a message to that
                        // address.
                        intent.action = Intent.ACTION_SENDTO
                        intent.data = uri
                        openIn(intent);
                    }
                }
            }

            override fun onNeedPassword(type: Int) {
            }

            override fun onNeedOpenConfirmation(p0: Int) {
            }

            // Hands the viewer the code picked in the encoding dialog, or -1 if none was picked.
            override fun onNeedTxtCodePage(): Int {
                return currentEncoding
            }

            override fun onMemoTouched(author: String, content: String, date: String) {
            }

            override fun onSaveDocumentComplete(result: Int, buffer: ByteArray?) {

            }

            override fun onSearchResult(result: Int) {
            }

            // Each selection builds a new popup near the text: a copy button and, for
            // spreadsheets, a freeze-panes toggle.
            override fun onTextSelected(text: String, rect: Rect) {
                val ll = LinearLayout(context)
                ll.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val popupWindow = PopupWindow(
                    ll,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val button = Button(context)
                button.text = getString(R.string.copy)
                button.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                button.setOnClickListener {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the selected text as plain text with a null label, then closes the
                    // popup.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                    popupWindow.dismiss()
                }
                // measure(0, 0) passes unspecified size specs, giving the button's natural height,
                // which later places the popup.
                button.measure(0, 0)
                ll.addView(button)

                if (isXml)
                {
                    val freezePanesButton = Button(context)
                    // The label follows the current state: unfreeze_panes while panes are frozen,
                    // freeze_panes otherwise.
                    if (freezePanes)
                    {
                        freezePanesButton.text = getString(R.string.unfreeze_panes)
                    }
                    else
                    {
                        freezePanesButton.text = getString(R.string.freeze_panes)
                    }
                    freezePanesButton.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    freezePanesButton.setOnClickListener {
                        // Flips the state and sends it to the viewer, so the next popup shows the
                        // other label.
                        freezePanes = !freezePanes
                        polarisViewer.setSheetFreezePanes(freezePanes)
                        popupWindow.dismiss()
                    }
                    freezePanesButton.measure(0, 0)
                    ll.addView(freezePanesButton)
                }
                // Focusable together with outside-touchable lets a touch outside the popup close
                // it.
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true
                // Shows the popup at the selection's left edge, one button height plus 10 px above
                // its top; for example, top 500 with a 120 px button puts it at y 370.
                popupWindow.showAtLocation(
                    polarisViewer.view,
                    Gravity.NO_GRAVITY,
                    rect.left,
                    rect.top - button.measuredHeight - 10
                )
            }

            override fun onSheetAutoFilterTouched(items: MutableList<String>, selectedItems: MutableList<Boolean>) {
            }

            override fun onDocumentModified() {
            }

            override fun onThumbnail(result: Int, bitmap: Bitmap?) {
            }

            override fun onExportPDFComplete(result: Int, buffer: ByteArray?) {
            }

            override fun onMoreMenuSelected(index: Int) {
            }

            override fun onTerminate() {
            }
        }
    }
}

/*
 * Shows one mail message and sends user actions to the injected presenter, which calls back
 * through the View contract methods to fill or update the screen. onCreate registers the
 * folder-move result listener. onCreateView inflates the binding. onViewCreated passes the folder
 * name from the arguments to the presenter and wires the clicks and web view touch handling. The
 * presenter then drives showMailMessage, the attachment notifications, the flag setters, the popup
 * menu and the fragment results. The binding is cleared in onDestroyView, so view access goes
 * through binding?. and does nothing while no view exists.
 */
package com.obdanor.workspadx.view.mail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.databinding.FragmentMailMessageCardBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract
import com.obdanor.workspadx.presenters.mail.MailMessageContract
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.DateUtils
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.mail.adapters.attachments.AttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import com.obdanor.workspadx.widget.AvatarViewGradient
import com.obdanor.workspadx.widget.OnClickLinkListener
import com.obdanor.workspadx.widget.mailmessagechipgroup.ChipClickListener
import com.obdanor.workspadx.widget.spannableedittext.calculateLeadingMargin
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MailMessageFragment : BaseFragment(), MailMessageContract.View, BackButtonListener, ChipClickListener {

    companion object {
        private const val EXTRA_MESSAGE_ID = "extra_message_id"
        private const val EXTRA_FOLDER_NAME = "extra_folder_name"
        /**
         * Milliseconds showModalSheet waits after collapsing an open sheet, before it refills the
         * sheet and expands it again.
         */
        private const val SHOW_MODAL_DELAY = 500L
        val TAG: String = MailMessageFragment::class.java.simpleName

        /**
         * The folder name is stored in the arguments Bundle so it survives fragment recreation;
         * onViewCreated reads it back with an empty-string default.
         */
        fun getNewInstance(folderName: String): MailMessageFragment {
            val fragment = MailMessageFragment()
            val args = Bundle()
            args.putString(EXTRA_FOLDER_NAME, folderName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Declared lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException; it is first used from onViewCreated and from the
     * result-listener callback.
     */
    @Inject
    internal lateinit var mailMessagePresenter: MailMessageContract.Presenter
    /**
     * Updated on every scroll of the attachments list and applied to the new layout manager that
     * showMailMessage builds, so re-rendering the message keeps the horizontal scroll position.
     */
    private var attachmentsListSavedScrollState: Parcelable? = null
    /**
     * Changed only by toggleFab; it picks the button icon, the menu item visibility and whether
     * the shadow view takes clicks.
     */
    private var isFabOpened = false
    private var binding: FragmentMailMessageCardBinding? = null
    /**
     * Stays null if the modal sheet view is absent; every use is null-safe.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<CoordinatorLayout>? = null

    /**
     * Assigned in onCreateView, so toggleFab must not run before the view is created.
     */
    private lateinit var closeDrawable: Drawable
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later
     * showModalSheet launches still run; the Main dispatcher is needed because the coroutines
     * change views.
     */
    private val mainCoroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    private val mainCoroutineScope = CoroutineScope(mainCoroutineContext)

    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * on each showMailMessage; taps and load failures go straight to the presenter.
     */
    private val attachmentsAdapter = AttachmentsAdapter(
        object : AttachmentsAdapter.OnClickAttachmentListener {
            override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
                mailMessagePresenter.onClickAttachment(attachment)
            }
        },
        object : AttachmentsAdapter.OnLoadAttachmentListener {
            override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
                mailMessagePresenter.onLoadAttachmentFailed(attachment)
            }
        }
    )

    override fun getPresenter(): BasePresenterInterface = mailMessagePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate puts the listener in place before the folder selection screen
        // can deliver a move result.
        setupResultListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container.
        binding = FragmentMailMessageCardBinding.inflate(layoutInflater, container, false)
        closeDrawable = resources.getDrawable(R.drawable.ic_action_close_white, null)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // BottomSheetBehavior.from throws IllegalArgumentException if the view has no behavior or
        // is not a child of a CoordinatorLayout.
        binding?.modalBottomSheet?.bottomSheet?.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
        }
        // A missing argument becomes an empty string, so the presenter always receives a non-null
        // name.
        val folderName = arguments?.getString(EXTRA_FOLDER_NAME, "") ?: ""
        mailMessagePresenter.onFolderNameExtracted(folderName)

        // The main button opens or closes the menu through the presenter, and the four items map
        // to add, forward, reply and reply all.
        binding?.fabLayout?.let {
            it.floatingButton.setOnClickListener {
                mailMessagePresenter.onClickFloatingButton()
            }
            it.menu1.setOnClickListener {
                mailMessagePresenter.onClickAdd()
            }
            it.menu2.setOnClickListener {
                mailMessagePresenter.onClickForward()
            }
            it.menu3.setOnClickListener {
                mailMessagePresenter.onClickReply()
            }
            it.menu4.setOnClickListener {
                mailMessagePresenter.onClickReplyAll()
            }
        }
        binding?.mailMenu?.setOnClickListener { mailMessagePresenter.onClickMailMenu(it) }

        binding?.btnMeetingAccept?.setOnClickListener { mailMessagePresenter.onClickMeetingResponse(ResponseType.ACCEPT) }
        binding?.btnMeetingTentative?.setOnClickListener { mailMessagePresenter.onClickMeetingResponse(ResponseType.TENTATIVE) }
        binding?.btnMeetingDecline?.setOnClickListener { mailMessagePresenter.onClickMeetingResponse(ResponseType.DECLINE) }
        binding?.shadowView?.setOnClickListener { mailMessagePresenter.onClickShadowView() }
        // Starts non-clickable so the invisible shadow does not swallow touches until toggleFab
        // opens the menu.
        binding?.shadowView?.isClickable = false

        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.setDisplayZoomControls(false)
        binding?.webView?.settings?.setSupportZoom(true)
        // Shares touch handling between the web view and the enclosing scroll view. A move gesture
        // collapses an expanded contact sheet. With two fingers (a pinch), or when the web view
        // can still scroll up, the scroll view is told not to intercept, so the web view keeps the
        // gesture. A cancel hands interception back. Returning false lets the web view process
        // every event normally.
        binding?.webView?.setOnTouchListener { _, event ->
            val action = event.action

            when(action){
                MotionEvent.ACTION_CANCEL->{
                    binding?.scrollView?.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_MOVE->{
                    bottomSheetBehavior?.let { behaviour ->
                        if(behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    if (event.pointerCount >= 2 || binding?.webView?.canScrollVertically(-1) == true) {
                        binding?.scrollView?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            false
        }

        // The layout manager state is saved after each scroll step, not only at teardown, so the
        // stored value always matches the latest position.
        binding?.attachmentsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                attachmentsListSavedScrollState = recyclerView.layoutManager?.onSaveInstanceState()
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        mailMessagePresenter.onResume()
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_action_back)
        binding?.toolbar?.setNavigationOnClickListener {
            mailMessagePresenter.onClickNavigation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the view hierarchy;
        // the binding?. calls after this do nothing.
        binding = null
    }

    /**
     * Replaces the layout background with the card colour and removes the scroll view padding.
     */
    override fun addLiteBackground() {
        binding?.constraintLayout?.background = ColorDrawable(UIUtils.getCardColor(requireContext()))
        binding?.scrollView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Always consumes the back press; the presenter decides where to navigate.
     */
    override fun onBackPressed(): Boolean {
        mailMessagePresenter.onBackPressed()
        return true
    }

    /**
     * Clearing both groups first keeps repeated showMailMessage calls from stacking duplicate
     * chips.
     */
    private fun resetEmails() {
        binding?.toChipGroup?.clear()
        binding?.ccChipGroup?.clear()
    }

    /**
     * When the To list is empty but Cc is not, the Cc addresses fill the To group and its label
     * switches to Cc, and the Cc group stays empty. Otherwise the To group also receives the
     * combined count as its second argument, for example 3 To and 2 Cc addresses pass 5.
     */
    private fun setEmailList(
        emailToList: List<MailMessageViewItem.Email>,
        emailCcList: List<MailMessageViewItem.Email>
    ) {
        binding?.toChipGroup?.setTextViewMinimumWidth(calculateLeadingMargin(requireContext()))
        binding?.ccChipGroup?.setTextViewMinimumWidth(calculateLeadingMargin(requireContext()))
        if (emailToList.isEmpty() && emailCcList.isNotEmpty()) {
            binding?.toChipGroup?.createChipsFromEmailList(emailCcList, emailCcList.size)
            binding?.toTextView?.text = resources.getString(R.string.label_field_mail_cc)
        } else {
            binding?.toChipGroup?.createChipsFromEmailList(emailToList, emailToList.size + emailCcList.size)
            binding?.ccChipGroup?.createChipsFromEmailList(emailCcList)
        }
    }

    override fun showMailMessage(
        mailMessage: MailMessageWithBodyViewItem,
        normalAttachments: List<MailMessageViewItem.Attachment>,
        loadingPairs: List<Pair<Int, String>>
    ) {
        binding?.let { b ->
            val mailMessageViewItem = mailMessage.mailMessageViewItem

            // Vertically centre the subject text within its minimum height
            val fontMetrics = b.mailSubjectText.paint.fontMetricsInt
            // Pads the top and bottom equally so the line of text sits in the middle of the
            // minimum height. For example, minHeight 120 with font top -30 and bottom 8 gives (120
            // - 8 - 30) / 2 = 41 pixels per side.
            val offset = (b.mailSubjectText.minHeight - fontMetrics.bottom + fontMetrics.top) / 2
            b.mailSubjectText.setPadding(0, offset, 0, offset)

            // An empty subject shows a placeholder string; unread messages are drawn in bold.
            b.mailSubjectText.text =
                if (mailMessageViewItem.subject.isEmpty()) getString(R.string.no_subject) else mailMessageViewItem.subject
            b.mailSubjectText.typeface = if (mailMessageViewItem.isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD

            val fromText = mailMessageViewItem.fromName
            // The avatar initials and gradient colours are both derived from the sender name, so
            // the same name always yields the same avatar.
            val initials: String = StringUtils.toInitials(fromText)
            val colors = ColorGenerator.getGradientColors(fromText)
            val gradient = AvatarViewGradient(initials, colors)
            b.contactLetter.background = gradient

            b.mailFromText.text = fromText
            b.mailFromText.typeface = if (mailMessageViewItem.isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            b.mailDateText.text = DateTimeUtils.getFormattedDateDetail(mailMessageViewItem.receivedDate)

            val htmlBodyString = mailMessage.htmlBodyString
            // An empty body leaves the web view showing whatever it already held.
            if (htmlBodyString.isNotEmpty()) {
                b.webView.loadHtml(htmlBodyString)
                b.webView.onClickLinkListener = object : OnClickLinkListener {
                    override fun onClickLink(uri: Uri) {
                        mailMessagePresenter.onClickLink(uri)
                    }
                }
            }
            // Sender name taps take the same presenter path as chip taps, which can lead to
            // showModalSheet.
            b.mailFromText.setOnClickListener { mailMessagePresenter.onClickName(fromText, mailMessageViewItem.fromAddress) }

            // INVISIBLE rather than GONE keeps the stripe's space, so the layout does not shift
            // when the read state changes.
            b.stripeView.visibility = if (mailMessageViewItem.isRead) View.INVISIBLE else View.VISIBLE

            // Only the To group is hidden when both recipient lists are empty.
            if (mailMessageViewItem.emailTo.isEmpty() && mailMessageViewItem.emailCc.isEmpty()) {
                b.toChipGroup.visibility = View.GONE
            } else {
                resetEmails()
                setEmailList(mailMessageViewItem.emailTo, mailMessageViewItem.emailCc)
            }
            // Registers this fragment as the ChipClickListener, so chip taps reach
            // onChipClickListener.
            b.toChipGroup.attach(this)
            b.ccChipGroup.attach(this)

            if (normalAttachments.isNotEmpty()) {
                b.attachmentsRecyclerView.setHasFixedSize(true)

                val linearLayoutManager = LinearLayoutManager(
                    b.attachmentsRecyclerView.context,
                    LinearLayoutManager.HORIZONTAL, false
                )
                // Restores the saved scroll state before the manager is attached; before any
                // scroll the saved state is null.
                linearLayoutManager.onRestoreInstanceState(attachmentsListSavedScrollState)
                b.attachmentsRecyclerView.layoutManager = linearLayoutManager
                b.attachmentsRecyclerView.visibility = View.VISIBLE
                b.attachmentsRecyclerView.adapter = attachmentsAdapter
                // Only the second element of each loading pair is passed, as the list of items the
                // adapter should mark as loading.
                attachmentsAdapter.swapData(
                    mailMessageViewItem.localId,
                    normalAttachments,
                    loadingPairs.map { it.second })
            } else {
                b.attachmentsRecyclerView.visibility = View.GONE
            }

            // Maps true to VISIBLE and false to GONE, for the optional header elements below.
            val visibilityFunction: (Boolean, View) -> Unit = { isVisible, view ->
                view.visibility = if (isVisible) View.VISIBLE else View.GONE
            }

            //Meeting
            mailMessageViewItem.meetingRequestViewItem.let {
                // The meeting group shows only when a request exists, and its details are filled
                // only while the fragment has a context.
                visibilityFunction(it != null, b.meetingGroup)
                if (it != null && context != null) {
                    // With an empty location, the visibility of meetingWhere is not changed here.
                    if (it.location.isNotEmpty()) {
                        b.meetingWhere.visibility = View.VISIBLE
                        b.meetingWhere.text =
                            HtmlCompat.fromHtml(
                                context?.getString(R.string.meeting_location, it.location) ?: "",
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                    }
                    // Start and end are in seconds and Date needs milliseconds, so a value of 90
                    // becomes 90000.
                    val startDate = Date(it.start * 1000)
                    val endDate = Date(it.end * 1000)
                    b.meetingWhen.visibility = View.VISIBLE
                    // All-day events take priority, then a range within one calendar day, and any
                    // other range gets the full start-to-end text.
                    b.meetingWhen.text = when {
                        it.allDayEvent -> DateUtils.getAllDayText(context!!, startDate)
                        DateUtils.isSameDay(startDate, endDate) -> DateUtils.getSameDayFormatter(
                            context!!,
                            startDate,
                            endDate
                        )
                        else -> DateUtils.getCompleteDateText(context!!, startDate, endDate)
                    }
                }
            }

            // The importance marker shows only when importance equals 2.
            visibilityFunction(mailMessageViewItem.importance == 2, b.importanceView)
            visibilityFunction(mailMessageViewItem.hasFollowUpFlag, b.flagView)
            visibilityFunction(mailMessageViewItem.isReply, b.replyView)
            visibilityFunction(mailMessageViewItem.isForward, b.forwardView)
        }
    }

    /**
     * These notifications pass the presenter's attachment loading states straight to the adapter,
     * which owns the per-item display.
     */
    override fun notifyAttachmentLoaded(attachmentId: String, path: String) {
        attachmentsAdapter.notifyAttachmentLoaded(attachmentId, path)
    }

    override fun notifyAttachmentStopLoading(attachmentId: String) {
        attachmentsAdapter.notifyAttachmentStopLoading(attachmentId)
    }

    override fun notifyAttachmentStartLoading(attachmentId: String) {
        attachmentsAdapter.notifyAttachmentStartLoading(attachmentId)
    }

    override fun notifyAttachmentErrorLoading(attachmentsIds: String) {
        attachmentsAdapter.notifyAttachmentErrorLoading(attachmentsIds)
    }

    /**
     * Menu titles follow the current view state: a visible unread stripe offers mark as read,
     * otherwise mark as unread; a visible flag offers clear flag, otherwise flag.
     */
    @SuppressLint("NonConstantResourceId")
    override fun showMessageActionsMenu(view: View) {
        binding?.let {
            val popup = PopupMenu(context, view)
            popup.inflate(R.menu.mail_message_menu)
            popup.menu.findItem(R.id.mark_message_read).title =
                if (it.stripeView.visibility == View.VISIBLE) getString(R.string.mark_message_read) else getString(R.string.mark_message_unread)
            popup.menu.findItem(R.id.mark_message).title =
                if (it.flagView.visibility == View.VISIBLE) getString(R.string.clear_flag) else getString(R.string.flag_item)

            // Unknown item ids return false, so the click is not consumed; known ids reach the
            // presenter and return true.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.mark_message -> mailMessagePresenter.onClickMarkMail()
                    R.id.move_message -> mailMessagePresenter.onClickMoveMessage()
                    R.id.delete_message -> mailMessagePresenter.onClickDeleteMessage()
                    R.id.archive_message -> mailMessagePresenter.onClickArchiveMessage()
                    R.id.mark_message_undesirable -> mailMessagePresenter.onClickMoveToSpam()
                    R.id.mark_message_read -> mailMessagePresenter.onClickMarkMessageRead()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            popup.show()
        }
    }

    /**
     * Applies the same read rules as showMailMessage, so later updates match the first render.
     */
    override fun setReadFlag(isRead: Boolean) {
        binding?.stripeView?.visibility = if (isRead) View.INVISIBLE else View.VISIBLE
        binding?.mailFromText?.typeface = if (isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        binding?.mailSubjectText?.typeface = if (isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }

    override fun setFollowUpFlag(hasFollowUpFlag: Boolean) {
        binding?.flagView?.visibility = if (hasFollowUpFlag) View.VISIBLE else View.GONE
    }

    /**
     * Flips the open state, then shows the close icon or the reply icon, sets the four menu items
     * visible or gone, and fades them and the shadow to alpha 1 or 0 over 200 ms. The shadow takes
     * clicks only while the menu is open, so tapping it reaches onClickShadowView.
     */
    override fun toggleFab() {
        binding?.let {
            isFabOpened = !isFabOpened
            it.fabLayout.floatingButton.setImageDrawable(
                if (isFabOpened) {
                    closeDrawable
                } else {
                    resources.getDrawable(R.drawable.reply_layer_list, null)
                }
            )
            val views = arrayOf(it.fabLayout.menu1, it.fabLayout.menu2, it.fabLayout.menu3, it.fabLayout.menu4)
            for (view in views) {
                view.visibility = if (isFabOpened) View.VISIBLE else View.GONE
                view.animate().alpha(if (isFabOpened) 1f else 0f).setDuration(200L)
            }
            it.shadowView.animate().alpha(if (isFabOpened) 1f else 0f).setDuration(200L)
            it.shadowView.isClickable = isFabOpened
        }
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    /**
     * The activity is started only while the fragment is attached to a context.
     */
    override fun openWebsite(uri: Uri) {
        val webIntent = Intent(Intent.ACTION_VIEW, uri)
        context?.run {
            startActivity(webIntent)
        }
    }

    /**
     * ACTION_SENDTO with the given URI, shown through a chooser with an empty title.
     */
    override fun openMailUri(uri: Uri) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = uri
        context?.run {
            startActivity(Intent.createChooser(emailIntent, ""))
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    override fun openPhoneUri(uri: Uri) {
        val dialIntent =
            Intent(Intent.ACTION_DIAL, uri)
        context?.startActivity(dialIntent)
    }

    /**
     * Passes the inline content id and its local file path to the web view once the presenter has
     * loaded the image.
     */
    override fun onImageLoaded(contentId: String, path: String) {
        binding?.webView?.loadInlineAttachment(contentId, path)
    }

    /**
     * The Fragment Result API delivers the bundle to a listener registered for this key on the
     * same FragmentManager; the add and change results below work the same way.
     */
    override fun sendMailRemoveResult(mailId: String) {
        val bundle = Bundle()
        bundle.putString(MailMessageContract.MAIL_ID_KEY, mailId)
        setFragmentResult(MailMessageContract.MAIL_REMOVE_REQUEST_KEY, bundle)
    }

    override fun sendMailAddResult(mailId: String) {
        val bundle = Bundle()
        bundle.putString(MailMessageContract.MAIL_ID_KEY, mailId)
        setFragmentResult(MailMessageContract.MAIL_ADD_REQUEST_KEY, bundle)
    }

    /**
     * MailChangeResult is passed as a Parcelable, so it travels whole in the bundle.
     */
    override fun sendMailOpenChangeResult(mailChangeResult: MailChangeResult) {
        val bundle = Bundle()

        bundle.putParcelable(MailMessageContract.MAIL_CHANGE_RESULT_KEY, mailChangeResult)
        setFragmentResult(MailMessageContract.MAIL_OPEN_CHANGE_REQUEST_KEY, bundle)
    }

    /**
     * Runs on the main scope so the wait does not block the UI. A collapsed sheet is filled and
     * expanded at once. In any other state, including a null behaviour, the sheet is collapsed,
     * then after 500 ms it is refilled and expanded, so the old contact is never seen changing in
     * place.
     */
    override fun showModalSheet(name: String, email: String) {
        mainCoroutineScope.launch {
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                fillBottomModalSheet(name, email)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                // Collapse the sheet first and give it time to settle before showing the new contact
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                delay(SHOW_MODAL_DELAY)
                fillBottomModalSheet(name, email)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Chip taps take the same presenter path as a tap on the sender name.
     */
    override fun onChipClickListener(name: String, email: String) {
        mailMessagePresenter.onClickName(name, email)
    }

    override fun switchCopyEnabled(enabled: Boolean) {
        binding?.webView?.setCopyPasteMode(enabled)
    }

    private fun fillBottomModalSheet(name: String, email: String) {
        val initials: String = StringUtils.toInitials(name)
        val colors = ColorGenerator.getGradientColors(name)
        val gradient = AvatarViewGradient(initials, colors)
        binding?.modalBottomSheet?.userAvatarView?.background = gradient
        binding?.modalBottomSheet?.bottomSheetUserName?.text = name
        binding?.modalBottomSheet?.bottomSheetUserEmail?.text = email
    }

    /**
     * A result without a folder id reaches the presenter as an empty string.
     */
    private fun setupResultListeners() {
        setFragmentResultListener(MailFolderSelectionContract.MAIL_MOVE_REQUEST_KEY) { _, bundle ->
            val folderId = bundle.getString(MailFolderSelectionContract.FOLDER_ID_KEY, "")
            mailMessagePresenter.onGetMoveMessageFolderId(folderId)
        }
    }
}

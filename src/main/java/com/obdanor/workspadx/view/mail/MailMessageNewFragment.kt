/*
 * Builds the compose screen for new mail, replies, reply-all, forwards, drafts, and messages
 * started from files, a contact attachment or explicit recipient, subject and body lists, acting
 * as the passive view of an injected MailMessageNewContract presenter. Companion factory methods
 * pack a Bundle. parseArguments runs at the end of onViewCreated, reads that Bundle back and tells
 * the presenter what kind of message this is. User actions on the chips, subject, web-view body,
 * attachment strip, floating attach menu and toolbar go to the presenter, which calls back into
 * the View methods to fill fields, load HTML, manage attachments and enable sending. Reading the
 * body is asynchronous through the content web view, so send, draft save and field collection run
 * inside its callbacks.
 */
package com.obdanor.workspadx.view.mail

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.ContactCardWithSpans
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.MailData
import com.obdanor.workspadx.databinding.FragmentMailMessageNewCardBinding
import com.obdanor.workspadx.databinding.LayoutToolbarNewMessageBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.mail.MailMessageNewContract
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.utils.showKeyboard
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.files.DialogsHelper
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment
import com.obdanor.workspadx.view.mail.adapters.attachments.NewMessageAttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import com.obdanor.workspadx.widget.OnAddInlineImageClickListener
import com.obdanor.workspadx.widget.OnLoadingProgressListener
import com.obdanor.workspadx.widget.spannableedittext.OnContactsRequestListener
import com.obdanor.workspadx.widget.spannableedittext.OnSendButtonEnabledListener
import com.obdanor.workspadx.widget.spannableedittext.moveCursorToTheEnd
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

/**
 * Casts the list itself rather than copying it. The receiver must therefore already be a
 * java.util.ArrayList, as lists from arrayListOf or filter are; any other List implementation
 * makes the cast throw ClassCastException.
 */
fun <E> List<E?>.parcelableArrayList(): java.util.ArrayList<out Parcelable?> {
    return this as java.util.ArrayList<out Parcelable?>
}

/**
 * Builds a new list that keeps only Parcelable items, in first-seen order, and skips nulls,
 * non-Parcelable items and duplicates by equals. For example, [a, null, a, b] becomes [a, b].
 */
fun <E> List<E?>.parcelableDistinctArrayList(): ArrayList<out Parcelable?> {
    val list = ArrayList<Parcelable>()
    for (item in this) {
        if (item is Parcelable && !list.contains(item)) {
            list.add(item)
        }
    }
    return list
}

/**
 * The fragment holds only view state and per-message ids. Sending, saving, attachment loading and
 * contact lookup are all delegated to mailNewMessagePresenter.
 */
class MailMessageNewFragment : BaseFragment(), MailMessageNewContract.View, BackButtonListener,
    ShadowToggleCallback, MailMessageNewMarker {
    /**
     * A body position waiting for an inline image. The web view's add-inline-image click sets it,
     * and inlineImageActivityResultLauncher consumes it and resets it to -1. While it is -1, a
     * picked image is ignored.
     */
    private var positionForInlineImage: Int = -1

    /**
     * Inflated into the toolbar in onResume. setOwner reads it, so setOwner must not be called
     * before the first onResume.
     */
    private lateinit var toolbarBinding: LayoutToolbarNewMessageBinding
    /**
     * Prepared by the camera menu button before the presenter is told about the click. startCamera
     * passes it as EXTRA_OUTPUT, and the camera result handler hands it to the presenter and then
     * clears it.
     */
    private var imageFromCameraUri: Uri? = null

    @Inject
    lateinit var mailNewMessagePresenter: MailMessageNewContract.Presenter

    @Inject
    lateinit var pushManager: PushManager

    private var binding: FragmentMailMessageNewCardBinding? = null
    /**
     * Server id and local id of the source or draft message. They are filled from REPLY_ID and
     * REPLY_LOCAL_ID, or by showDraftMail and setLocalId, and are passed along on every send and
     * draft save. The defaults "" and 0 are used when no source message exists.
     */
    private var mailMessageId: String = ""
    private var mailLocalId: Int = 0
    /**
     * The three flags below decide whether Send is enabled; see onCreateOptionsMenu.
     */
    private var isReplyType = false
    private var isAllAttachmentsLoaded = true
    /**
     * Inline attachments of the source message, read from the arguments. They are handed to the
     * presenter with the send type and again once the quoted HTML is loaded, in
     * loadMessageBodyToWebView.
     */
    private var inlineAttachments: List<MailMessageViewItem.Attachment> = mutableListOf()
    private var isSendButtonActive = false
    /**
     * Mirrors the last toggleFab call. It is passed back to the presenter on the next FAB or
     * shadow click so the presenter can decide whether to open or close the menu.
     */
    private var isFabOpened = false
    private var attachDrawable: Drawable? = null
    private var closeDrawable: Drawable? = null

    override fun getPresenter(): BasePresenterInterface {
        return mailNewMessagePresenter as BasePresenterInterface
    }

    /**
     * The files-tree result listener is registered once per fragment instance. A result that
     * arrives while the fragment is not started is held by the fragment-result API until it is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked and
        // there is no Send action.
        setHasOptionsMenu(true)

        binding = FragmentMailMessageNewCardBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter is notified before any listener is attached and before parseArguments
        // runs.
        mailNewMessagePresenter.onViewCreated()

        // mutate gives this drawable its own state, so changes made to it do not reach other
        // drawables loaded from the same resource. Both drawables are reused by toggleFab.
        attachDrawable =
            resources.getDrawable(R.drawable.ic_action_attach_file_white).mutate()
        closeDrawable =
            resources.getDrawable(R.drawable.ic_action_close_white)

        binding?.fabLayout?.floatingButton?.setImageDrawable(attachDrawable)

        binding?.ccEditText?.attachShadowCallback(this)
        binding?.toEditText?.attachShadowCallback(this)
        binding?.bccEditText?.attachShadowCallback(this)
        binding?.shadowView?.setOnClickListener {
            mailNewMessagePresenter.onClickShadowView(isFabOpened)
        }

        // The shadow starts inert; toggleFab makes it clickable only while the attach menu is
        // open.
        binding?.shadowView?.isClickable = false

        binding?.fabLayout?.menu1?.setOnClickListener {
            mailNewMessagePresenter.onClickSmallFabFileFromWorkspadStorage()
        }

        binding?.fabLayout?.menu2?.setOnClickListener {
            mailNewMessagePresenter.onClickSmallFabFile()
        }

        // Only a content URI is created here, from a timestamp-named path in the external cache
        // dir; no file is written. The URI must exist before the presenter reacts, because
        // startCamera reads it.
        binding?.fabLayout?.menu3?.setOnClickListener {
            val file =
                File(requireActivity().externalCacheDir, System.currentTimeMillis().toString() + ".jpg")
            imageFromCameraUri = FileProvider.getUriForFile(
                requireContext(),
                "com.obdanor.workspadx.fileprovider",
                file
            )
            mailNewMessagePresenter.onClickSmallFabCamera()
        }

        binding?.fabLayout?.menu4?.setOnClickListener {
            mailNewMessagePresenter.onClickSmallFabGallery()
        }

        // The keyboard is hidden first, and the presenter call is posted to the main looper, so it
        // runs as a later message after this click handler has returned.
        binding?.fabLayout?.floatingButton?.setOnClickListener {
            activity?.hideKeyboard()
            Handler(Looper.getMainLooper()).post {
                mailNewMessagePresenter.onClickFab(isFabOpened)
            }
        }

        binding?.optionsButton?.setOnClickListener {
            mailNewMessagePresenter.onClickOptionsButton()
        }

        // When the subject or body gains focus, any highlighted recipient chip in all three groups
        // loses its highlight.
        val focusChangeListener: View.OnFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding?.let {
                        it.toChipGroup.removeHighlightFromChips()
                        it.ccChipGroup.removeHighlightFromChips()
                        it.bccChipGroup.removeHighlightFromChips()
                    }
                }
            }

        binding?.mailSubject?.onFocusChangeListener = focusChangeListener
        binding?.contentWebView?.onFocusChangeListener = focusChangeListener

        // These run after all the direct listeners are attached. parseArguments runs last, so the
        // adapter, web view and chip listeners are already in place when the presenter reacts to
        // the arguments.
        setAttachmentsRecyclerView()
        setWebViewListeners()
        setChipGroupListeners()
        setContactRequestListeners()
        parseArguments()
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Set to true on every resume and back to false in onStop, so pushManager treats the
            // compose screen as showing only while it is visible.
            pushManager.setIsNewMessageFragment(true)

            (activity as? AppCompatActivity)?.setSupportActionBar(it.toolbar)

            // Inflates the custom toolbar content only when none exists yet, or when the existing
            // one belongs to an older toolbar view after the view was recreated. This avoids
            // stacking a second copy into the same toolbar on every resume.
            if (!::toolbarBinding.isInitialized || toolbarBinding.root.parent !== it.toolbar) {
                toolbarBinding =
                    LayoutToolbarNewMessageBinding.inflate(layoutInflater, it.toolbar, true)
            }

            // Up navigation follows the same path as onBackPressed. The current fields are
            // recorded as END_MAIL_STATE, and the presenter then decides, using whether the HTML
            // changed, whether to ask about the draft.
            it.toolbar.setNavigationOnClickListener {
                binding?.contentWebView?.requestIsHtmlChanged { isHtmlChanged ->
                    saveMailStateWithOutBody(END_MAIL_STATE)
                    mailNewMessagePresenter.onClickBack(isHtmlChanged)
                }
            }
            mailNewMessagePresenter.onResume(it.toChipGroup.childCount > 2)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainScreenActivity)?.enableMovingViewsWithKeyboard()
    }

    /**
     * Undoes onStart and onResume in reverse: keyboard-driven view movement is turned off, the
     * keyboard is hidden, and pushManager is told the compose screen is gone before super.onStop.
     */
    override fun onStop() {
        (activity as? MainScreenActivity)?.disableMovingViewsWithKeyboard()
        activity?.hideKeyboard()
        pushManager.setIsNewMessageFragment(false)
        super.onStop()
    }

    /**
     * Same sequence as back navigation, except the presenter's saveDraftMessage gets the caller's
     * state string instead of onClickBack.
     */
    override fun saveDraftMessageOnStop(state: String) {
        binding?.contentWebView?.requestIsHtmlChanged { isHtmlChanged ->
            saveMailStateWithOutBody(END_MAIL_STATE)
            mailNewMessagePresenter.saveDraftMessage(isHtmlChanged, state)
        }
    }

    /**
     * Subject, recipients and attachments are read inside the HTML callback, so they reflect the
     * fields when the body arrives. Recipients are passed as raw chip emails and not as view
     * items, together with the inline content-id/path pairs, the delivery-report flag, the message
     * ids and the caller's state tag.
     */
    override fun saveDraftMessage(state: String) {
        binding?.let { bind ->
            bind.contentWebView.requestHtmlWithInline { mailMessageWithBody ->
                with(bind) {
                    val subject = mailSubject.text.toString()
                    val to = toChipGroup.getEmails()
                    val cc = ccChipGroup.getEmails()
                    val bcc = bccChipGroup.getEmails()
                    val inline = mailMessageWithBody.inlineCidAndPaths
                    val attachments = attachmentsAdapter.getItems()

                    mailNewMessagePresenter.onClickSaveDraft(
                        mailMessageWithBody.html,
                        subject,
                        to,
                        cc,
                        bcc,
                        deliveryReportFlag,
                        attachments,
                        inline,
                        mailMessageId,
                        mailLocalId,
                        state
                    )
                }
            }
        }
    }

    /**
     * Unlike saveDraftMessage, the other fields are read before the asynchronous HTML request, and
     * recipients are converted to view items. After the presenter stores them, the same HTML is
     * reloaded into the web view as editable content.
     */
    override fun collectFieldsData() {
        binding?.let {
            val subject = it.mailSubject.text.toString()
            val to = it.toChipGroup.getEmails().toViewItems()
            val cc = it.ccChipGroup.getEmails().toViewItems()
            val bcc = it.bccChipGroup.getEmails().toViewItems()
            val attachments = attachmentsAdapter.getItems()

            it.contentWebView.requestHtmlWithInline { html ->
                mailNewMessagePresenter.saveViewData(
                    html.html,
                    subject,
                    to,
                    cc,
                    bcc,
                    attachments
                )
                it.contentWebView.loadEditableHtml(html.html)
            }
        }
    }

    /**
     * Each chip group is rebuilt only when its current addresses differ from the stored list, so
     * unchanged recipients keep their chips. The subject and body are always reset.
     */
    override fun loadEditableData(mailData: MailData) {
        binding?.let {
            val emailsTo = it.toChipGroup.getEmails().toViewItems()

            if (emailsTo != mailData.to) {
                it.toChipGroup.clear()
                it.toChipGroup.createChipsFromEmailList(mailData.to)
            }

            val emailsCc = it.ccChipGroup.getEmails().toViewItems()
            if (emailsCc != mailData.cc) {
                it.ccChipGroup.clear()
                it.ccChipGroup.createChipsFromEmailList(mailData.cc)
            }

            val emailsBcc = it.bccChipGroup.getEmails().toViewItems()
            if (emailsBcc != mailData.bcc) {
                it.bccChipGroup.clear()
                it.bccChipGroup.createChipsFromEmailList(mailData.bcc)
            }
            it.mailSubject.setText(mailData.subject)
            it.contentWebView.loadEditableHtml(mailData.html)
        }
    }

    override fun setBody(body: String) {
        binding?.let {
            it.contentWebView.loadEditableHtml(body)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.new_message_menu, menu)

        menu.findItem(R.id.send_mail)?.let {
            // Send is enabled when recipients allow sending and either all attachments are loaded
            // or this is a reply. For example, active=true, loaded=false and reply=false disables
            // it, while the same values with reply=true enable it. The setters at the end of the
            // class call invalidateOptionsMenu so this runs again.
            it.isEnabled = isSendButtonActive && (isAllAttachmentsLoaded || isReplyType)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true at once. The actual send happens later, inside the HTML callback, with the
     * field values read at that moment and the same arguments a draft save uses, minus the state
     * tag.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.send_mail) {
            binding?.let { bind ->
                bind.contentWebView.requestHtmlWithInline { mailMessageWithBody ->
                    with(bind) {
                        val subject = mailSubject.text.toString()
                        val to = toChipGroup.getEmails()
                        val cc = ccChipGroup.getEmails()
                        val bcc = bccChipGroup.getEmails()
                        val inline = mailMessageWithBody.inlineCidAndPaths
                        val attachments = attachmentsAdapter.getItems()

                        mailNewMessagePresenter.onClickSendMessage(
                            mailMessageWithBody.html,
                            subject,
                            to,
                            cc,
                            bcc,
                            deliveryReportFlag,
                            attachments,
                            inline,
                            mailMessageId,
                            mailLocalId
                        )
                    }
                }
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Always consumes the back press; whether the screen actually closes is left to the
     * presenter's onClickBack.
     */
    override fun onBackPressed(): Boolean {
        binding?.contentWebView?.requestIsHtmlChanged { isHtmlChanged ->
            saveMailStateWithOutBody(END_MAIL_STATE)
            mailNewMessagePresenter.onClickBack(isHtmlChanged)
        }
        return true
    }

    /**
     * Removes the scroll view padding and paints the layout with the card color from UIUtils.
     */
    override fun addLiteBackground() {
        binding?.let {
            it.scrollView.setPadding(0, 0, 0, 0)
            it.constraintLayout.background =
                ColorDrawable(UIUtils.getCardColor(requireContext()))
        }
    }

    /**
     * The delivery-report item only flips a local flag that is sent with the next send or draft
     * save. The priority item hands control to the presenter.
     */
    override fun showPopupMenu(importance: Int) {
        val popupMenu = PopupMenu(requireContext(), binding?.optionsButton)
        popupMenu.menuInflater.inflate(R.menu.mail_new_message_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            return@setOnMenuItemClickListener when (menuItem.itemId) {
                R.id.received_status -> {
                    deliveryReportFlag = !deliveryReportFlag
                    if (deliveryReportFlag) {
                        showMessage(R.string.delivery_report_enabled)
                    } else {
                        showMessage(R.string.delivery_report_disabled)
                    }
                    true
                }

                R.id.set_priority -> {
                    mailNewMessagePresenter.onClickPriority()
                    true
                }

                else -> false
            }
        }

        // The item offers the priority the message can be switched to
        popupMenu.menu.findItem(R.id.set_priority)
            .setTitle(
                when (importance) {
                    // Importance 2 titles the item with normal_priority. Importance 1, and any
                    // other value, titles it with high_priority.
                    1 -> getString(R.string.high_priority)
                    2 -> getString(R.string.normal_priority)
                    else -> getString(R.string.high_priority)
                }
            )

        popupMenu.show()
    }

    override fun showPriorityFlag() {
        binding?.priorityFlag?.visibility = View.VISIBLE
    }

    override fun hidePriorityFlag() {
        binding?.priorityFlag?.visibility = View.GONE
    }

    override fun switchCopyEnabled(enabled: Boolean) {
        binding?.contentWebView?.setCopyPasteMode(enabled)
    }

    /**
     * Absent id arrays become empty arrays, so the presenter always receives both lists, even when
     * the picker returned only one kind of file.
     */
    private fun setupResultListener() {
        setFragmentResultListener(FilesTreeSelectFragment.PICK_WPX_FILES_REQUEST) { _, bundle ->
            val localBoxFileIds = bundle.getIntArray(FilesTreeSelectFragment.LOCAL_BOX_FILES_LOCAL_IDS_KEY) ?: intArrayOf()
            val serverFileIds = bundle.getIntArray(FilesTreeSelectFragment.SERVER_FILES_LOCAL_IDS_KEY) ?: intArrayOf()
            mailNewMessagePresenter.onGetResultFromFilesTree(localBoxFileIds, serverFileIds)
        }
    }

    /**
     * Toggled only from the popup menu and included in every send and draft save; it starts false
     * for every new fragment instance.
     */
    private var deliveryReportFlag = false
    /**
     * Created with the fragment rather than the view, so attachments survive view recreation.
     * Remove and open clicks and load failures are all forwarded to the presenter.
     */
    private val attachmentsAdapter: NewMessageAttachmentsAdapter =
        NewMessageAttachmentsAdapter(
            object : NewMessageAttachmentsAdapter.OnClickAttachmentListener {
                override fun onClickRemoveAttachment(attachment: MailMessageViewItem.Attachment) {
                    mailNewMessagePresenter.onClickRemoveAttachment(attachment)
                }

                override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
                    mailNewMessagePresenter.onClickAttachment(attachment)
                }
            },
            object : NewMessageAttachmentsAdapter.OnLoadAttachmentListener {
                // Unlike AttachmentLoadFailureListener, a failed load here is reported to the
                // presenter through onLoadAttachment.
                override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
                    mailNewMessagePresenter.onLoadAttachment(attachment)
                }
            }
        )

    /**
     * Reattaches the long-lived adapter as a horizontal strip to the newly inflated RecyclerView
     * on every onViewCreated.
     */
    private fun setAttachmentsRecyclerView() {
        binding?.let {
            with(it.attachmentsRecyclerView) {
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = attachmentsAdapter
            }
        }
        attachmentsAdapter.swapData(0, listOf())
    }

    /**
     * Shows the progress bar while the web view loads content, wires body inline-image requests to
     * the presenter, and keeps the focused body on screen as its height changes.
     */
    private fun setWebViewListeners() {
        binding?.contentWebView?.onLoadingProgressListener =
            object : OnLoadingProgressListener {
                override fun onLoadingStarted() {
                    binding?.contentProgressBar?.visibility = View.VISIBLE
                }

                override fun onLoadingFinished() {
                    binding?.contentProgressBar?.visibility = View.GONE
                }
            }

        // The position is remembered here, because the image arrives later through pickInlineImage
        // and its result launcher.
        binding?.contentWebView?.onAddInlineImageClickListener = OnAddInlineImageClickListener { position ->
            positionForInlineImage = position
            mailNewMessagePresenter.onClickInlinePhoto()
        }

        // Keep the edited content in view while the web view grows or shrinks
        binding?.let { mailBinding ->
            mailBinding.contentWebView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
                val y = bottom - oldBottom
                // y is the change in the bottom edge. For example, a bottom that moves from 800 to
                // 850 scrolls down by 50 and one from 850 to 800 scrolls up by 50. The scroll
                // happens only while the body has focus, so layout changes during editing
                // elsewhere leave the scroll position alone.
                if (y != 0) {
                    if (mailBinding.contentWebView.isFocused) {
                        mailBinding.scrollView.scrollBy(0, y)
                    }
                }
            }
        }
    }

    /**
     * One listener serves all three chip groups, so the presenter gets every change of the
     * send-enabled state without knowing which field caused it.
     */
    private fun setChipGroupListeners() {
        val sendButtonEnabledListener = object : OnSendButtonEnabledListener {
            override fun onSendButtonStateChange(enabled: Boolean) {
                mailNewMessagePresenter.onSendButtonStateChange(enabled)
            }
        }

        binding?.let {
            it.toChipGroup.onSendButtonEnabledListener = sendButtonEnabledListener
            it.ccChipGroup.onSendButtonEnabledListener = sendButtonEnabledListener
            it.bccChipGroup.onSendButtonEnabledListener = sendButtonEnabledListener
            // Tapping a chip group, outside a chip's own handling, moves focus to that group's
            // edit text, puts the cursor after the typed text and opens the keyboard.
            it.toChipGroup.setOnClickListener {
                binding?.toEditText?.let { editText ->
                    editText.requestFocus()
                    editText.moveCursorToTheEnd()
                    showKeyboard()
                }
            }
            it.ccChipGroup.setOnClickListener {
                binding?.ccEditText?.let { editText ->
                    editText.requestFocus()
                    editText.moveCursorToTheEnd()
                    showKeyboard()
                }
            }
            it.bccChipGroup.setOnClickListener {
                binding?.bccEditText?.let { editText ->
                    editText.requestFocus()
                    editText.moveCursorToTheEnd()
                    showKeyboard()
                }
            }
        }
    }

    /**
     * Each field queries the presenter through its own method, so the matching suggestions come
     * back through setToHint, setCCHint or setBCCHint to the same field.
     */
    private fun setContactRequestListeners() {
        binding?.toEditText?.setOnContactsRequestListener(object : OnContactsRequestListener {
            override fun request(request: String, alreadyUsedEmails: List<String>) {
                mailNewMessagePresenter.onRequestContactsForTo(request, alreadyUsedEmails)
            }
        })
        binding?.ccEditText?.setOnContactsRequestListener(object : OnContactsRequestListener {
            override fun request(request: String, alreadyUsedEmails: List<String>) {
                mailNewMessagePresenter.onRequestContactsForCC(request, alreadyUsedEmails)
            }
        })
        binding?.bccEditText?.setOnContactsRequestListener(object : OnContactsRequestListener {
            override fun request(request: String, alreadyUsedEmails: List<String>) {
                mailNewMessagePresenter.onRequestContactsForBCC(request, alreadyUsedEmails)
            }
        })
    }

    private fun showKeyboard() {
        requireContext().showKeyboard()
    }

    /**
     * Reads the Bundle built by one of the companion factories. Absent arguments do nothing, and
     * the first matching case wins.
     */
    private fun parseArguments() {

        // A NEW send type returns at once, so none of the file, draft or reply keys are read for a
        // plain new message. Other send types fall through to the when below and end in its else
        // branch.
        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_SEND_TYPE)) {
                val sendType = bundle.getString(EXTRA_SEND_TYPE)!!
                if (NavigateType.valueOf(sendType) == NavigateType.NEW) {
                    mailNewMessagePresenter.onNewMessageArgumentsParsed()
                    return
                }
            }

            when {
                // The single-id and list-id file cases, the server-files case, the draft case, the
                // contact case and the explicit-lists case each match only the key their factory
                // writes. They are checked in this order.
                bundle.containsKey(EXTRA_LOCALBOX_LOCAL_ID) -> {
                    val localBoxId = bundle.getInt(EXTRA_LOCALBOX_LOCAL_ID)
                    mailNewMessagePresenter.onGetLocalBoxArguments(listOf(localBoxId))
                }

                bundle.containsKey(EXTRA_LOCALBOX_LOCAL_IDS) -> {
                    val localBoxIds = bundle.getIntegerArrayList(EXTRA_LOCALBOX_LOCAL_IDS)
                    mailNewMessagePresenter.onGetLocalBoxArguments(localBoxIds!!.toList())
                }

                bundle.containsKey(EXTRA_SERVER_FILES_LOCAL_IDS) -> {
                    val serverFilesIds =
                        bundle.getIntegerArrayList(EXTRA_SERVER_FILES_LOCAL_IDS)
                    mailNewMessagePresenter.onGetServerFilesArguments(serverFilesIds!!.toList())
                }

                // A draft reuses REPLY_LOCAL_ID for the draft's own local id; its contents later
                // arrive through showDraftMail.
                bundle.containsKey(IS_DRAFT) -> {
                    val localId = requireArguments().getInt(REPLY_LOCAL_ID)
                    mailNewMessagePresenter.onGetDraftArguments(localId)
                }

                bundle.containsKey(CONTACT_ATTACHMENT) -> {
                    val contactAttachment =
                        bundle.getParcelable<MailMessageViewItem.ContactAttachment>(
                            CONTACT_ATTACHMENT
                        )
                    mailNewMessagePresenter.onGetContactAttachment(contactAttachment)
                }

                // All five keys must be present. The matching factory always writes them all, and
                // a missing array inside still falls back to an empty list.
                bundle.containsKey(EXTRA_TO_LIST) &&
                        bundle.containsKey(EXTRA_CC_LIST) &&
                        bundle.containsKey(EXTRA_BCC_LIST) &&
                        bundle.containsKey(EXTRA_SUBJECT) &&
                        bundle.containsKey(EXTRA_BODY) -> {

                    val extraTo = bundle.getStringArray(EXTRA_TO_LIST)?.toList() ?: listOf()
                    val extraCc = bundle.getStringArray(EXTRA_CC_LIST)?.toList() ?: listOf()
                    val extraBcc = bundle.getStringArray(EXTRA_BCC_LIST)?.toList() ?: listOf()
                    val extraSubject = bundle.getString(EXTRA_SUBJECT, "")
                    val extraBody = bundle.getString(EXTRA_BODY, "")

                    mailNewMessagePresenter.onGetMailToArguments(
                        extraTo,
                        extraCc,
                        extraBcc,
                        extraSubject,
                        extraBody
                    )
                }

                else -> {
                    // Reply, reply-all and forward, plus the single-address factories. For
                    // example, getNewInstance(emailTo) supplies only ADDRESS_TO, so here the
                    // subject is "", Cc and Bcc are empty, the importance is 1, mailMessageId is
                    // "", mailLocalId is 0, and onGetSendType is skipped because there is no send
                    // type.
                    val subject = bundle.getString(REPLY_SUBJECT)

                    binding?.mailSubject?.setText(subject ?: "")

                    val emailFromList =
                        bundle.getParcelableArrayList<MailMessageViewItem.Email>(
                            ADDRESS_TO
                        ) ?: listOf()

                    val emailCcList =
                        bundle.getParcelableArrayList<MailMessageViewItem.Email>(
                            ADDRESS_CC
                        ) ?: listOf()

                    val emailBCcList =
                        bundle.getParcelableArrayList<MailMessageViewItem.Email>(
                            ADDRESS_BCC
                        ) ?: listOf()

                    mailNewMessagePresenter.onGetEmails(emailFromList, emailCcList, emailBCcList)

                    // Only FORWARD arguments carry an importance; every other case reaches the
                    // presenter as 1.
                    val importance = bundle.getInt(EXTRA_IMPORTANCE, 1)
                    mailNewMessagePresenter.onGetArgumentImportance(importance)

                    mailMessageId = bundle.getString(REPLY_ID) ?: ""
                    mailLocalId = bundle.getInt(REPLY_LOCAL_ID)
                    mailNewMessagePresenter.onGetMailLocalId(mailLocalId)

                    // Stored in the field because loadMessageBodyToWebView hands it to the
                    // presenter again once the quoted HTML is in place.
                    inlineAttachments = bundle.getParcelableArrayList(INLINE_ATTACHMENTS)
                        ?: mutableListOf()
                    mailNewMessagePresenter.onArgumentsParsedFromBundle(mailLocalId)

                    // The non-inline list may be null when the source message had none, because
                    // the factory writes the key only for a non-empty list.
                    if (bundle.containsKey(EXTRA_SEND_TYPE)) {
                        val attachments =
                            bundle.getParcelableArrayList<MailMessageViewItem.Attachment>(
                                NON_INLINE_ATTACHMENTS
                            )

                        val sendType = bundle.getString(EXTRA_SEND_TYPE)!!
                        mailNewMessagePresenter.onGetSendType(
                            NavigateType.valueOf(sendType),
                            attachments,
                            inlineAttachments
                        )
                    }
                }
            }
        }
    }

    override fun setSubject(subject: String) {
        binding?.mailSubject?.setText(subject)
    }

    override fun setEmails(
        emailsTo: List<MailMessageViewItem.Email>,
        emailsCc: List<MailMessageViewItem.Email>,
        emailsBcc: List<MailMessageViewItem.Email>,
    ) {
        binding?.toChipGroup?.createChipsFromEmailList(emailsTo)
        binding?.ccChipGroup?.createChipsFromEmailList(emailsCc)
        binding?.bccChipGroup?.createChipsFromEmailList(emailsBcc)
    }

    /**
     * The guard lets only one limit dialog show at a time. The flag is cleared when that dialog is
     * dismissed, so a later call can show it again.
     */
    override fun showLimitIsExceedDialog(stringResource: Int) {
        if (!isDialogShown) {
            isDialogShown = true
            DialogsHelper.showLimitIsExceedDialog(requireContext(), stringResource)
                .setOnDismissListener { isDialogShown = false }
        }
    }

    /**
     * The dialog is kept in a field so onDestroyView can dismiss it with the view. Each button
     * reports a different choice to the presenter.
     */
    override fun showIncludeAttachmentsDialog() {
        includeAttachmentsDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.include_attachments_from_source_message)
            .setNegativeButton(R.string.do_not_include) { _, _ ->
                mailNewMessagePresenter.onClickDoNotIncludeAttachments()
            }
            .setPositiveButton(R.string.include) { _, _ ->
                mailNewMessagePresenter.onClickIncludeAttachments()
            }
            .setNeutralButton(R.string.cancel) { _, _ ->
                mailNewMessagePresenter.onClickCancel()
            }
            .create()

        includeAttachmentsDialog?.show()
    }

    override fun clearAttachments() {
        attachmentsAdapter.clear()
        hideAttachmentsRecyclerView()
    }

    /**
     * The adapter returns the count left after removal; the strip is hidden once that count
     * reaches 0.
     */
    override fun removeAttachment(attachment: MailMessageViewItem.Attachment) {
        val size = attachmentsAdapter.removeAttachment(attachment)
        if (size == 0) {
            hideAttachmentsRecyclerView()
        }
    }

    /**
     * Taking the draft's ids makes later sends and saves target this draft instead of creating a
     * new message.
     */
    override fun showDraftMail(mailMessageWithBodyViewItem: MailMessageWithBodyViewItem) {
        val mailMessageViewItem = mailMessageWithBodyViewItem.mailMessageViewItem
        binding?.mailSubject?.setText(mailMessageViewItem.subject)
        binding?.toChipGroup?.createChipsFromEmailList(mailMessageViewItem.emailTo)
        binding?.ccChipGroup?.createChipsFromEmailList(mailMessageViewItem.emailCc)
        binding?.bccChipGroup?.createChipsFromEmailList(mailMessageViewItem.emailBcc)

        mailMessageId = mailMessageViewItem.id
        mailLocalId = mailMessageViewItem.localId

        binding?.contentWebView?.loadDraftHtml(mailMessageWithBodyViewItem.htmlBodyString)
    }

    override fun loadMessageBodyToWebView(mailMessageWithBodyViewItem: MailMessageWithBodyViewItem) {

        val mailHtmlString = mailMessageWithBodyViewItem.htmlBodyString
        val mailMessageViewItem = mailMessageWithBodyViewItem.mailMessageViewItem

        val mailHeader = mailMessageViewItem.getMailHeader(resources)
        // Three cases. If there is a body, header plus body is loaded and the presenter is asked
        // to fill in the inline images. If there is only a header, it is loaded and made editable.
        // With neither, the default HTML is loaded.
        if (mailHtmlString.isNotEmpty()) {
            binding?.contentWebView?.loadHtml(mailHeader + mailHtmlString)
            mailNewMessagePresenter.onHtmlLoaded(inlineAttachments, mailLocalId)
        } else if (mailHeader.isNotEmpty()) {
            binding?.contentWebView?.loadHtml(mailHeader)
            makeWebViewContentEditable(true)
        } else {
            binding?.contentWebView?.loadDefaultHtml()
        }
    }

    override fun loadInlineAttachment(contentId: String, path: String) {
        binding?.contentWebView?.loadInlineAttachment(contentId, path)
    }

    override fun makeWebViewContentEditable(editable: Boolean) {
        binding?.contentWebView?.makeContentEditable(editable)
    }

    override fun makeWebViewAsEditText() {
        binding?.contentWebView?.loadDefaultHtml()
    }

    override fun loadDefaultHtml() {
        binding?.contentWebView?.loadDefaultHtml()
    }

    /**
     * Records the subject, recipients and attachment ids under the given state tag without reading
     * the body. The back and stop paths pair it with requestIsHtmlChanged, which supplies only a
     * changed flag for the body.
     */
    override fun saveMailStateWithOutBody(state: String) {
        binding?.let {
            val subject = it.mailSubject.text.toString()
            val toItems = it.toChipGroup.getEmails().toViewItems()
            val ccItems = it.ccChipGroup.getEmails().toViewItems()
            val bccItems = it.bccChipGroup.getEmails().toViewItems()

            val attachmentIds = mutableListOf<String>()

            for (item in attachmentsAdapter.getItems()) {
                attachmentIds.add(item.id)
            }

            mailNewMessagePresenter.saveMailDataForState(
                subject,
                toItems,
                ccItems,
                bccItems,
                attachmentIds,
                state
            )
        }
    }

    override fun addAddress(address: String) {
        binding?.toEditText?.setText(address)
    }

    override fun onDestroyView() {
        // The include-attachments dialog is dismissed with the view, so it does not stay on screen
        // after its fragment's view is gone.
        includeAttachmentsDialog?.dismiss()
        includeAttachmentsDialog = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Not cancelable, so one of the three buttons must be used. Save goes through saveDraftMessage
     * with SAVE_DRAFT_MESSAGE_ON_CLICK_DIALOG, don't-save goes to the presenter, and Cancel only
     * closes the dialog.
     */
    override fun showDraftDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.draft_not_save)
            .setCancelable(false)
            .setPositiveButton(R.string.save_draft_mail) { _: DialogInterface, _: Int ->
                saveDraftMessage(SAVE_DRAFT_MESSAGE_ON_CLICK_DIALOG)
            }
            .setNegativeButton(R.string.dont_save_changes) { _: DialogInterface, _: Int ->
                mailNewMessagePresenter.onClickDontSaveDraft()
            }
            .setNeutralButton(R.string.cancel) { _: DialogInterface, _: Int ->
            }
            .create()
            .show()
    }

    /**
     * Accesses the lateinit toolbarBinding, which onResume creates, so this call must come after
     * the first onResume.
     */
    override fun setOwner(userName: String) {
        toolbarBinding.address.text = userName
    }

    /**
     * This and the two setters below store one input of the Send-enabled rule and call
     * invalidateOptionsMenu, so onCreateOptionsMenu runs again with the new value.
     */
    override fun setIsAllAttachmentsLoaded(isAllAttachmentsLoaded: Boolean) {
        this.isAllAttachmentsLoaded = isAllAttachmentsLoaded
        activity?.invalidateOptionsMenu()
    }

    override fun updateSendButton(enabled: Boolean) {
        isSendButtonActive = enabled
        activity?.invalidateOptionsMenu()
    }

    override fun setIsReplyType(isReplyType: Boolean) {
        this.isReplyType = isReplyType
        activity?.invalidateOptionsMenu()
    }

    /**
     * Swaps the main icon between attach and close, shows or hides the four small buttons, fades
     * them and the shadow over 200 ms, and makes the shadow clickable only while the menu is open.
     */
    override fun toggleFab(isOpen: Boolean) {
        binding?.let {
            val drawable = if (isOpen) closeDrawable else attachDrawable
            it.fabLayout.floatingButton.setImageDrawable(drawable)
            val views = arrayOf(
                it.fabLayout.menu1, it.fabLayout.menu2,
                it.fabLayout.menu3, it.fabLayout.menu4
            )

            for (view in views) {
                view.visibility = if (isOpen) View.VISIBLE else View.GONE
                view.animate()
                    .alpha(if (isOpen) 1.0f else 0.0f)
                    .setDuration(200)
            }
            toggleShadow(isOpen)
            it.shadowView.isClickable = isOpen

            // Recorded last, for the next FAB or shadow click to pass to the presenter.
            isFabOpened = isOpen
        }
    }

    override fun setToHint(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>,
    ) {
        binding?.toEditText?.setHint(searchRequest, recentEmails, contacts)
    }

    override fun setCCHint(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>,
    ) {
        binding?.ccEditText?.setHint(searchRequest, recentEmails, contacts)
    }

    override fun setBCCHint(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>,
    ) {
        binding?.bccEditText?.setHint(searchRequest, recentEmails, contacts)
    }

    /**
     * This and the other launchers are property initializers, so registration happens during
     * construction, which the Activity Result API requires to be before the fragment is created.
     */
    private val galleryActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                // A multi-select result carries its URIs in clipData and a single pick carries it
                // in data, so clipData is checked first. Clip items with a null URI are skipped,
                // and cancelled results are ignored.
                it.data?.let { data ->
                    if (data.clipData != null) {
                        for (i in 0 until data.clipData!!.itemCount) {
                            val clipData = data.clipData!!.getItemAt(i)
                            if (clipData.uri != null) {
                                mailNewMessagePresenter.onImageFromGalleryLoaded(clipData.uri)
                            }
                        }
                    } else if (data.data != null) {
                        mailNewMessagePresenter.onImageFromGalleryLoaded(data.data!!)
                    }
                }
            }
        }

    /**
     * EXTRA_ALLOW_MULTIPLE lets the picker return several images, which arrive through clipData in
     * the launcher above. The attach menu is closed as soon as the picker is launched.
     */
    override fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        galleryActivityResultLauncher.launch(intent)
        this.toggleFab(false)
    }

    private val cameraActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The prepared URI is forwarded only on RESULT_OK and then cleared, so the same
                // URI is never reported twice. A cancelled capture leaves it set.
                if (imageFromCameraUri != null) {
                    mailNewMessagePresenter.onImageFromCameraLoaded(imageFromCameraUri!!)
                    imageFromCameraUri = null
                }
            }
        }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Each granted or denied permission is handled independently. return@forEach moves on
            // to the next entry.
            it.entries.forEach { permission ->

                when (permission.key) {
                    CAMERA_PERMISSION -> {
                        if (permission.value) {
                            startCamera()
                        } else {
                            showHighlightSnackbar(R.string.permissions_grant_in_device)
                        }
                        return@forEach
                    }

                    // Marked as asked whether or not the user granted it, so
                    // requestContactPermissions never launches the request again.
                    CONTACTS_PERMISSION -> {
                        contactPermissionWasShowed = true
                        return@forEach
                    }
                }
            }
        }

    /**
     * If the permission is already granted, the camera starts at once. If a rationale is due, only
     * a snackbar is shown and no request is made. Otherwise the system prompt is launched, and its
     * result reaches startCamera through requestPermissionLauncher.
     */
    override fun takeImageFromCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                CAMERA_PERMISSION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else if (shouldShowRequestPermissionRationale(CAMERA_PERMISSION)) {
            showHighlightSnackbar(R.string.permissions_grant_in_device)
        } else {
            requestPermissionLauncher.launch(arrayOf(CAMERA_PERMISSION))
        }
    }

    /**
     * EXTRA_OUTPUT points the camera at the URI prepared by the camera menu button, and the
     * launcher reads the image back from that same URI.
     */
    private fun startCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFromCameraUri)
        cameraActivityResultLauncher.launch(intent)
        toggleFab(false)
    }

    override fun toggleShadow(isShow: Boolean) {
        binding?.shadowView?.animate()?.alpha(if (isShow) 1.0f else 0.0f)?.setDuration(200)
    }

    /**
     * Opens the document picker for any MIME type with multi-select; results come back in the same
     * clipData-or-data form as the gallery.
     */
    override fun pickImageFromLocalStore() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        imageFromLocalStoreActivityResultLauncher.launch(intent)
        toggleFab(false)
    }

    private val imageFromLocalStoreActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    if (data.clipData != null) {
                        for (i in 0 until data.clipData!!.itemCount) {
                            val clipData = data.clipData!!.getItemAt(i)
                            if (clipData.uri != null) {
                                mailNewMessagePresenter.onFileFromLocalStorageLoaded(clipData.uri)
                            }
                        }
                    } else if (data.data != null) {
                        mailNewMessagePresenter.onFileFromLocalStorageLoaded(data.data!!)
                    }
                }
            }
        }

    override fun pickInlineImage() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        inlineImageActivityResultLauncher.launch(intent)
        toggleFab(false)
    }

    private val inlineImageActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.let { data ->
                if (data.data != null && positionForInlineImage != -1) {
                    mailNewMessagePresenter.onInlineImageLoaded(positionForInlineImage, data.data!!)
                    positionForInlineImage = -1
                }
            }
        }

    /**
     * Publishes the outcome under MAIL_SEND_RESULT_REQUEST_KEY, so whichever fragment registered a
     * listener for that key receives the MailSendResult.
     */
    override fun sendMailResult(sendResult: MailSendResult) {

        val result = Bundle()
        result.putParcelable(MailMessageNewContract.MAIL_SEND_RESULT_KEY, sendResult)
        setFragmentResult(MailMessageNewContract.MAIL_SEND_RESULT_REQUEST_KEY, result)
    }

    /**
     * The flag lives in the companion, so once any instance has received a contacts answer, no
     * later instance in the same process asks again.
     */
    override fun requestContactPermissions() {
        if (contactPermissionWasShowed.not()) {
            requestPermissionLauncher.launch(arrayOf(CONTACTS_PERMISSION))
        }
    }

    override fun addInlineImage(position: Int, cid: String, path: String) {
        binding?.contentWebView?.addInlineImage(position, cid, path)
    }

    /**
     * This and addAttachments make the strip visible before adding, since it is hidden when empty.
     */
    override fun addAttachment(attachment: MailMessageViewItem.Attachment) {
        showAttachmentsRecyclerView()
        attachmentsAdapter.addItem(attachment)
    }

    override fun addAttachments(attachments: List<MailMessageViewItem.Attachment>) {
        showAttachmentsRecyclerView()
        attachmentsAdapter.addItems(attachments)
    }

    override fun notifyStartLoading(attachmentLocalId: Int) {
        attachmentsAdapter.notifyAttachmentStartLoading(attachmentLocalId)
    }

    override fun notifyLoaded(attachmentLocalId: Int, attachmentPath: String) {
        attachmentsAdapter.notifyAttachmentLoaded(attachmentLocalId, attachmentPath)
    }

    override fun notifyStopLoading(attachmentLocalId: Int) {
        attachmentsAdapter.notifyAttachmentStopLoading(attachmentLocalId)
    }

    override fun notifyLoadingError(attachmentLocalId: Int) {
        attachmentsAdapter.notifyAttachmentErrorLoading(attachmentLocalId)
    }

    private fun showAttachmentsRecyclerView() {
        binding?.attachmentsRecyclerView?.visibility = View.VISIBLE
    }

    private fun hideAttachmentsRecyclerView() {
        binding?.attachmentsRecyclerView?.visibility = View.GONE
    }

    override fun setLocalId(localId: Int) {
        mailLocalId = localId
    }

    /**
     * A null address becomes "" and the name is passed through as is.
     */
    private fun List<Email>.toViewItems() =
        map { MailMessageViewItem.Email(it.address.orEmpty(), it.name) }

    /**
     * Argument keys shared by the factories and parseArguments, plus the state tags used when
     * saving drafts and mail state.
     */
    companion object {
        val TAG: String = MailMessageNewFragment::class.java.simpleName
        private const val EXTRA_SEND_TYPE = "EXTRA_SEND_TYPE"
        private const val EXTRA_TO_LIST = "EXTRA_TO_LIST"
        private const val EXTRA_CC_LIST = "EXTRA_CC_LIST"
        private const val EXTRA_BCC_LIST = "EXTRA_BCC_LIST"
        private const val EXTRA_SUBJECT = "EXTRA_SUBJECT"
        private const val EXTRA_BODY = "EXTRA_BODY"
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        private const val CONTACTS_PERMISSION = Manifest.permission.READ_CONTACTS

        private const val REPLY_LOCAL_ID = "reply_local_id"
        private const val REPLY_ID = "reply_id"
        private const val REPLY_SUBJECT = "reply_subject"
        private const val ADDRESS_TO = "address_to"

        private const val ADDRESS_CC = "address_cc"
        private const val ADDRESS_BCC = "address_bcc"
        private const val IS_DRAFT = "IS_DRAFT"
        private const val NON_INLINE_ATTACHMENTS = "non-inline_attachments"
        private const val INLINE_ATTACHMENTS = "inline_attachments"

        private const val EXTRA_IMPORTANCE = "EXTRA_IMPORTANCE"
        private const val EXTRA_LOCALBOX_LOCAL_IDS = "EXTRA_LOCALBOX_LOCAL_IDS"

        private const val EXTRA_LOCALBOX_LOCAL_ID = "EXTRA_LOCALBOX_LOCAL_ID"
        private const val EXTRA_SERVER_FILES_LOCAL_IDS = "EXTRA_SERVER_FILES_LOCAL_IDS"
        private const val CONTACT_ATTACHMENT = "contact_attachment"

        /**
         * Companion state is shared by every instance in the process, so the dialog guard and the
         * contacts-permission flag carry over between compose screens.
         */
        private var includeAttachmentsDialog: Dialog? = null
        private var isDialogShown: Boolean = false
        private var contactPermissionWasShowed: Boolean = false

        /**
         * Always stores the send type, then per type adds the subject and the source ids. REPLY
         * addresses only the sender, REPLY_ALL copies To and Cc, FORWARD copies the importance and
         * no recipients, and NEW adds nothing.
         */
        fun getNewInstance(type: NavigateType, message: MailMessageViewItem?): MailMessageNewFragment {
            val result = MailMessageNewFragment()

            val arg = Bundle()
            arg.putString(EXTRA_SEND_TYPE, type.name)

            when (type) {
                // getEmailFromAsList is deduplicated like the other recipient lists before being
                // stored as the To field.
                NavigateType.REPLY -> {
                    if (message != null) {
                        arg.putString(REPLY_SUBJECT, message.reSubject)
                        arg.putParcelableArrayList(
                            ADDRESS_TO,
                            message.getEmailFromAsList().parcelableDistinctArrayList()
                        )
                        arg.putString(REPLY_ID, message.id)
                        arg.putInt(REPLY_LOCAL_ID, message.localId)
                    }
                }

                NavigateType.REPLY_ALL -> {
                    if (message != null) {
                        arg.putString(REPLY_SUBJECT, message.reSubject)
                        arg.putParcelableArrayList(
                            ADDRESS_TO,
                            message.emailTo.parcelableDistinctArrayList()
                        )
                        arg.putParcelableArrayList(
                            ADDRESS_CC,
                            message.emailCc.parcelableDistinctArrayList()
                        )
                        arg.putString(REPLY_ID, message.id)
                        arg.putInt(REPLY_LOCAL_ID, message.localId)
                    }
                }

                NavigateType.FORWARD -> {
                    if (message != null) {
                        arg.putString(REPLY_SUBJECT, message.fwSubject)
                        arg.putInt(EXTRA_IMPORTANCE, message.importance)
                        arg.putString(REPLY_ID, message.id)
                        arg.putInt(REPLY_LOCAL_ID, message.localId)
                    }
                }

                else -> {}
            }

            // Attachments are split by their inline flag, and each list is stored only when it is
            // non-empty. A forward with three regular files and no inline images therefore writes
            // only NON_INLINE_ATTACHMENTS.
            if (message != null) {
                val inlineAttachments = message.attachments.filter { it.inline }
                inlineAttachments.takeIf { it.isNotEmpty() }?.let {
                    arg.putParcelableArrayList(
                        INLINE_ATTACHMENTS,
                        it.parcelableArrayList()
                    )
                }

                val nonInlineAttachments = message.attachments.filter { it.inline.not() }
                nonInlineAttachments.takeIf { it.isNotEmpty() }?.let {
                    arg.putParcelableArrayList(
                        NON_INLINE_ATTACHMENTS,
                        it.parcelableArrayList()
                    )
                }
            }

            result.arguments = arg

            return result
        }

        /**
         * Uses the address as both address and display name, and writes no send type, so parsing
         * takes the plain else branch.
         */
        fun getNewInstance(emailTo: String): MailMessageNewFragment {
            val result = MailMessageNewFragment()
            val args = Bundle()
            val email = MailMessageViewItem.Email(emailTo, emailTo)
            args.putParcelableArrayList(
                ADDRESS_TO,
                arrayListOf(email).parcelableArrayList()
            )
            result.arguments = args
            return result
        }

        /**
         * Writes all five keys, even for empty lists, so parseArguments always recognizes this
         * case.
         */
        fun getNewInstance(
            toList: List<String>,
            ccList: List<String>,
            bccList: List<String>,
            subject: String,
            body: String,
        ): MailMessageNewFragment {
            val args = Bundle()

            args.putStringArray(EXTRA_TO_LIST, toList.toTypedArray())
            args.putStringArray(EXTRA_CC_LIST, ccList.toTypedArray())
            args.putStringArray(EXTRA_BCC_LIST, bccList.toTypedArray())
            args.putString(EXTRA_SUBJECT, subject)
            args.putString(EXTRA_BODY, body)

            val result = MailMessageNewFragment()
            result.arguments = args
            return result
        }

        fun getNewInstance(
            email: MailMessageViewItem.Email,
        ): MailMessageNewFragment {
            val mailMessageNewFragment = MailMessageNewFragment()
            val arg = Bundle()
            arg.putParcelableArrayList(ADDRESS_TO, arrayListOf(email).parcelableArrayList())
            mailMessageNewFragment.arguments = arg

            return mailMessageNewFragment
        }

        fun getNewInstance(
            contactAttachment: MailMessageViewItem.ContactAttachment,
        ): MailMessageNewFragment {
            val mailMessageNewFragment = MailMessageNewFragment()
            val arg = Bundle()
            arg.putParcelable(CONTACT_ATTACHMENT, contactAttachment)
            mailMessageNewFragment.arguments = arg

            return mailMessageNewFragment
        }

        /**
         * IS_DRAFT selects the draft branch in parseArguments, which loads the draft by this local
         * id.
         */
        fun getNewDraftInstance(messageLocalId: Int): MailMessageNewFragment {
            val mailMessageNewFragment = MailMessageNewFragment()
            val arg = Bundle()
            arg.putBoolean(IS_DRAFT, true)
            arg.putInt(REPLY_LOCAL_ID, messageLocalId)
            mailMessageNewFragment.arguments = arg

            return mailMessageNewFragment
        }

        /**
         * The single-id and list-id variants use separate keys, and parseArguments checks the
         * single-id key first.
         */
        fun getNewInstance(localBoxLocalId: Int): Fragment {
            val args = Bundle()
            args.putInt(EXTRA_LOCALBOX_LOCAL_ID, localBoxLocalId)
            val result = MailMessageNewFragment()
            result.arguments = args
            return result
        }

        fun getNewInstance(localBoxLocalIds: ArrayList<Int>): Fragment {
            val args = Bundle()
            args.putIntegerArrayList(EXTRA_LOCALBOX_LOCAL_IDS, localBoxLocalIds)
            val result = MailMessageNewFragment()
            result.arguments = args
            return result
        }

        fun getNewInstanceServerFiles(serverFilesLocalIds: ArrayList<Int>): Fragment {
            val args = Bundle()
            args.putIntegerArrayList(EXTRA_SERVER_FILES_LOCAL_IDS, serverFilesLocalIds)
            val result = MailMessageNewFragment()
            result.arguments = args
            return result
        }

        /**
         * State tags passed to the presenter to say why a draft or mail state is being saved.
         */
        const val SAVE_DRAFT_MESSAGE_ON_CLICK_DIALOG = "save_draft_message_on_click_dialog"
        const val SAVE_DRAFT_MESSAGE_ON_STOP = "save_draft_message_on_stop"
        const val END_MAIL_STATE = "end_mail_state"
        const val INITIAL_MAIL_STATE = "initial_mail_state"
    }
}

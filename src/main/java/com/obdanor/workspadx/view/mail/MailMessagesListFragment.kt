/*
 * Shows a folder's mail messages in a RecyclerView and forwards user actions to the injected
 * presenter. Those actions are taps, swipes, popup menu entries, reply buttons, attachment taps,
 * pull-to-refresh and load-more. The presenter answers through the View contract methods, which
 * update the list, toolbar, progress views and the side calendar. The adapter is one of two
 * injected instances, picked in prepareAdapter by the compact flag, and every call to
 * prepareAdapter rebinds its listeners and data observer. Scrolling runs both ways with the
 * activity-owned MailSideCalendar: list scrolls pass through dispatchScrollingAction before the
 * presenter hears of them, and calendar date changes go to the presenter as calls. Lifecycle order
 * matters: the push receiver lives from onResume to onPause, and the keyboard layout listener
 * lives from onStart to onStop.
 */
package com.obdanor.workspadx.view.mail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.databinding.FragmentMailMessagesListBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract
import com.obdanor.workspadx.presenters.mail.MailMessageContract
import com.obdanor.workspadx.presenters.mail.MailMessageListContract
import com.obdanor.workspadx.presenters.mail.MailMessageNewContract
import com.obdanor.workspadx.push.PushFirebaseService
import com.obdanor.workspadx.utils.getCurrentPositionInRecyclerView
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.DividerItemDecorationWithLastLine
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.mail.adapters.EndlessScrollListener
import com.obdanor.workspadx.view.mail.adapters.mail.MailAdapter
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter
import com.obdanor.workspadx.view.mail.adapters.mail.OnClickMessageListener
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrollStopped
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrolledByUser
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrolledProgrammatically
import com.obdanor.workspadx.widget.mailsidecalendar.MailSideCalendar
import com.obdanor.workspadx.widget.mailsidecalendar.MailSideCalendarChangeListener
import com.obdanor.workspadx.widget.mailsidecalendar.ScrollToPositionCallback
import com.obdanor.workspadx.widget.mailsidecalendar.SideCalendarDispatcher
import com.obdanor.workspadx.widget.mailsidecalendar.SmoothLinearLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import javax.inject.Inject

/**
 * Besides being the presenter's View, the fragment receives the compact-style choice from
 * ListStyleDialogFragment and handles back presses itself.
 */
class MailMessagesListFragment : BaseFragment(), MailMessageListContract.View,
    ListStyleDialogFragment.OnCompactStyleSelectedListener, BackButtonListener {

    @Inject
    lateinit var mailMessageListPresenter: MailMessageListContract.Presenter

    /**
     * Consulted only by the adapter data observer, to learn whether the list was reopened from a
     * push message and to clear that flag once the list has scrolled back.
     */
    @Inject
    lateinit var pushManager: PushManager
    /**
     * Both adapters are injected once, and prepareAdapter only chooses between them, so switching
     * style reuses these same instances instead of building new ones.
     */
    @Inject
    lateinit var mailDetailAdapter: MailDetailAdapter
    @Inject
    lateinit var mailCompactAdapter: MailCompactAdapter

    /**
     * The adapter attached to the list, or null before the first prepareAdapter call; every
     * notify, lookup and load-more path below does nothing while it is null.
     */
    internal var mailsAdapter: MailAdapter<*>? = null
    private lateinit var pushReceiver: BroadcastReceiver
    /**
     * Local id of the message to scroll back to after a push; the observer reads it right after
     * asking the presenter via setScrollStateLocalId, so it holds whatever
     * setScrollStateMessageLocalId stored by then.
     */
    private var scrollPositionLocalId = 0
    /**
     * Non-null only between onCreateView and onDestroyView; presenter callbacks and posted work
     * can arrive outside that window, so every access goes through a null check.
     */
    internal var binding: FragmentMailMessagesListBinding? = null
    /**
     * Part of the activity layout, not this fragment's binding, so it is found through
     * requireActivity; onResume looks it up again and rewires it.
     */
    private lateinit var mailSideCalendar: MailSideCalendar

    /**
     * Assigned in onViewCreated; scroll callbacks, onResume, onPause and scrollToPosition all read
     * it, and reading it before that assignment throws.
     */
    private lateinit var layoutManager: SmoothLinearLayoutManager
    /**
     * Built only once per fragment instance and re-added to each new RecyclerView, so its paging
     * state outlives view recreation until resetScrollListener clears it.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * The observer and the adapter it was registered on are kept as a pair, so the next
     * prepareAdapter can unregister it from that adapter even after a style switch.
     */
    private var pushScrollObserver: RecyclerView.AdapterDataObserver? = null
    private var observedAdapter: MailAdapter<*>? = null
    /**
     * Held so prepareAdapter can remove the previous sticky-header listener before adding a new
     * one.
     */
    private var stickyHeaderScrollListener: RecyclerView.OnScrollListener? = null

    // Hides the FAB while the soft keyboard takes up the screen
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout pass while registered; after onDestroyView the fragment view
        // is null and the check is skipped.
        view?.let { view ->
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val height = view.rootView.height
            // Root height minus visible frame height: a 2000 px root with a visible frame from 0
            // to 1200 gives 800, above the 500 px threshold, so the FAB is hidden. The threshold
            // is in raw pixels, not dp.
            val keypadHeight = height - (rect.bottom - rect.top)
            binding?.fab?.fab?.visibility = if (keypadHeight > 500) View.GONE else View.VISIBLE
        }
    }

    /**
     * Unchecked cast: the injected presenter must also implement BasePresenterInterface, or this
     * throws ClassCastException when BaseFragment asks for it.
     */
    override fun getPresenter(): BasePresenterInterface =
        mailMessageListPresenter as BasePresenterInterface

    /**
     * Threshold handed to the side calendar's scroll call: 10 for the detail adapter and 15
     * otherwise, including while no adapter is set yet.
     */
    private fun getScrollingMinDifference() =
        if (mailsAdapter is MailDetailAdapter) 10 else 15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No view exists yet, and mailSideCalendar and layoutManager are still unassigned; View
        // methods that touch them, such as setCurrentDay or scrollToPosition, would throw if the
        // presenter called them this early.
        mailMessageListPresenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater rather than the inflater parameter;
        // attachToParent is false because the fragment manager adds the root view itself.
        binding = FragmentMailMessagesListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every view creation; registering a listener again for the same request key
        // replaces the earlier one, so results are never delivered twice.
        setupResultListeners()
        layoutManager = SmoothLinearLayoutManager(requireContext())
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.setHasFixedSize(true)
        mailSideCalendar = requireActivity().findViewById(R.id.mailSideCalendar)
        // Starts the fresh list with no scroll listeners, before the endless listener below is
        // attached.
        binding?.recyclerView?.clearOnScrollListeners()
        // Called only after the layout manager and side calendar are assigned, which
        // scrollToPosition and the calendar setters rely on.
        mailMessageListPresenter.onViewCreated()

        // The anonymous listener captures the fragment and reads binding and mailsAdapter at call
        // time, so one instance keeps working with each recreated view.
        if (endlessScrollListener == null) {
            endlessScrollListener = object : EndlessScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // A scroll counts only if the state matches and the side calendar accepts the
                    // action. Because && short-circuits, the calendar hears of a user scroll only
                    // while dragging, and of a programmatic scroll only while settling.
                    val scrollingByTouch =
                        view.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                                && mailSideCalendar.dispatchScrollingAction(
                            ActionMailsListScrolledByUser
                        )
                    val scrollingProgrammatically =
                        view.scrollState == RecyclerView.SCROLL_STATE_SETTLING
                                && mailSideCalendar.dispatchScrollingAction(
                            ActionMailsListScrolledProgrammatically
                        )

                    // Scrolls done in the idle state, such as scrollToPosition jumps, fail both
                    // checks and are not reported to the presenter from here.
                    if (scrollingByTouch || scrollingProgrammatically) {
                        mailMessageListPresenter.onScrolled(
                            layoutManager.getCurrentPositionInRecyclerView()
                        )
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only when scrolling stops and the calendar accepts the stop action: the
                    // feed-scroll flag is cleared and a final position is reported.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mailSideCalendar.dispatchScrollingAction(
                            ActionMailsListScrollStopped
                        )
                    ) {
                        mailSideCalendar.setScrollFromFeed(false)
                        // The let only checks that a layout manager is attached; the body itself
                        // uses the fragment's layoutManager field.
                        recyclerView.layoutManager?.let {
                            // When the last item is visible, the last index is reported instead of
                            // the current position: with 40 items and item 39 on screen,
                            // onScrollStopped gets 39 even if the current position is lower.
                            if (layoutManager.findLastVisibleItemPosition() == layoutManager
                                    .itemCount - 1
                            ) {
                                mailMessageListPresenter.onScrollStopped(layoutManager.itemCount - 1)
                            } else {
                                mailMessageListPresenter.onScrollStopped(
                                    layoutManager.getCurrentPositionInRecyclerView()
                                )
                            }
                        }
                    }
                }

                override fun onLoadMore(
                    page: Int,
                    totalItemsCount: Int,
                    view: RecyclerView
                ) {
                    // The loading-row check stops repeated triggers from requesting another page
                    // while one is shown. The row is added in a post so the insert happens after
                    // this scroll callback, where RecyclerView rejects adapter changes.
                    mailsAdapter?.let {
                        if (!it.isLoadingItemShown()) {
                            binding?.recyclerView?.post { mailsAdapter?.showLoadingItem() }
                            mailMessageListPresenter.onLoadMore()
                        }
                    }
                }
            }
        }
        // Re-attached to each new RecyclerView, because the listener object outlives the view it
        // was first added to.
        endlessScrollListener?.let { binding?.recyclerView?.addOnScrollListener(it) }
        // Hides the keyboard each time a row's view holder is recycled, which happens as rows
        // scroll out of the list.
        binding?.recyclerView?.setRecyclerListener {
            activity?.hideKeyboard()
        }
        (binding?.recyclerView?.itemAnimator as? SimpleItemAnimator)?.apply {
            // With change animations off, notifyItemChanged rebinds rows in place without a
            // cross-fade.
            supportsChangeAnimations = false
        }
        binding?.swipeRefreshLayout?.apply {
            setOnRefreshListener {
                // Pull-to-refresh only notifies the presenter; the presenter ends the spinner
                // through hideSwipeRefresh.
                mailMessageListPresenter.onSwipeRefreshNew()
            }
        }
        binding?.fab?.fab?.setOnClickListener {
            mailMessageListPresenter.onClickNewMessageButton()
        }
    }

    /**
     * Swaps the adapter only when none is set or the requested style differs from the current one.
     * Otherwise it reattaches the existing adapter if the RecyclerView has none, as after
     * onDestroyView cleared it. In every case the flags, observer and listeners are assigned
     * again, so repeated calls replace rather than add.
     */
    override fun prepareAdapter(isCompact: Boolean, isLite: Boolean, copyEnabled: Boolean) {
        // For example, isCompact true with MailDetailAdapter current switches to
        // mailCompactAdapter, while isCompact true with MailCompactAdapter current keeps it.
        if (mailsAdapter == null || (isCompact && mailsAdapter is MailDetailAdapter)
            || (!isCompact && mailsAdapter is MailCompactAdapter)
        ) {
            mailsAdapter = if (isCompact) mailCompactAdapter else mailDetailAdapter
            binding?.recyclerView?.adapter = mailsAdapter
        } else {
            binding?.recyclerView?.apply {
                // A recreated RecyclerView starts with no adapter while mailsAdapter still holds
                // the chosen one, so it is set again here.
                if (mailsAdapter != null && adapter == null) adapter = mailsAdapter
            }
        }
        mailsAdapter?.apply {
            this.isLite = isLite
            isCopyEnabled = copyEnabled
            // Unregisters the old observer from the adapter it was attached to, not the current
            // one, so a style switch does not leave it on the previous adapter.
            pushScrollObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
            pushScrollObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Reacts to any insert, but scrolls only on the first insert after returning
                    // from a push, because the push flag is cleared right after the scroll.
                    if (pushManager.isBackFromPushMessage()) {
                        mailMessageListPresenter.setScrollStateLocalId()
                        // The stored local id is turned into a position at insert time, so the
                        // position takes the just-inserted items into account.
                        val scrollPosition = getAdapterPosition(scrollPositionLocalId)
                        binding?.recyclerView
                            ?.scrollToPosition(scrollPosition)
                        pushManager.setIsBackFromPushMessage(false)
                    }
                }
            }
            observedAdapter = this
            registerAdapterDataObserver(pushScrollObserver!!)

            // Row taps pass only the local id; the draft and normal cases go to separate presenter
            // calls.
            onClickMessageListener = object : OnClickMessageListener {
                override fun onClickDraftMessage(messageLocalId: Int) {
                    mailMessageListPresenter.onClickDraftMessage(messageLocalId)
                }

                override fun onClickMessage(messageLocalId: Int) {
                    mailMessageListPresenter.onClickMessage(messageLocalId)
                }
            }
        }

        // Detail-only wiring follows: sticky headers, scroll correction on text expand and
        // collapse, popup menu, action panel, attachments and meeting responses. The compact
        // adapter gets none of it.
        if (mailsAdapter is MailDetailAdapter) {
            (mailsAdapter as MailDetailAdapter).run {
                // The lite flag sets both the stripe start margin and the new sticky-header
                // listener.
                enableStripeStartMargin = isLite
                val onScrollListener = StickyHeaderScrollListener(isLite)
                // Removes the listener added by the previous call before adding this one, so
                // repeated prepareAdapter calls keep only one sticky-header listener.
                stickyHeaderScrollListener?.let { binding?.recyclerView?.removeOnScrollListener(it) }
                stickyHeaderScrollListener = onScrollListener
                binding?.recyclerView?.addOnScrollListener(onScrollListener)
                onTextExpandListener = object : MailDetailAdapter.OnTextExpandListener {
                    override fun onTextExpand(position: Int) {
                        binding?.recyclerView?.apply {
                            val viewHolder = findViewHolderForAdapterPosition(position)
                            viewHolder?.let { viewHolderNotNull ->
                                viewHolderNotNull.itemView?.let { view ->
                                    val offset = Point()
                                    // getChildVisibleRect puts the row's offset into the Point; a
                                    // negative y means the row starts above the top edge, and the
                                    // list scrolls back by that much. For example, y = -120 gives
                                    // scrollBy(0, -120).
                                    getChildVisibleRect(view, Rect(), offset)
                                    if (offset.y < 0) {
                                        scrollBy(0, offset.y)
                                    }
                                }
                            }
                        }
                    }

                    override fun onStartTextCollapse(position: Int) {
                        val viewHolder =
                            binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        if (viewHolder is MailDetailAdapter.MailDetailViewHolder) {
                            // Correction applies only to the first visible row; a row that is off
                            // screen has no view holder and fails the type check.
                            if (position == layoutManager
                                    .findFirstVisibleItemPosition()
                            ) {
                                binding?.recyclerView?.apply {
                                    val offset = Point()
                                    getChildVisibleRect(viewHolder.itemView, Rect(), offset)
                                    // If the top is more than 300 px above, the list jumps most of
                                    // the way and animates only the last 300 px: y = -800 gives
                                    // scrollBy(0, -500) and then smoothScrollBy(0, -300). For y
                                    // between -300 and 0 the whole distance is animated.
                                    if (offset.y < -300) {
                                        scrollBy(0, offset.y + 300)
                                        smoothScrollBy(0, -300)
                                    } else if (offset.y < 0) {
                                        smoothScrollBy(0, offset.y)
                                    }
                                }
                            }
                        }
                    }

                    override fun onEndTextCollapse(position: Int) {
                        val viewHolder =
                            binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        if (viewHolder is MailDetailAdapter.MailDetailViewHolder) {
                            // Once collapse ends, the row's sticky header is hidden, if the row is
                            // still bound.
                            viewHolder.hideStickyHeader()
                        }
                    }
                }
                // Each popup entry maps to one presenter call with the same arguments; move passes
                // only the local id, and archive passes only the server id.
                onClickPopupMenuMailListener = object :
                    MailDetailAdapter.OnClickPopupMenuMailListener {
                    override fun onClickReadMessage(
                        id: String,
                        localId: Int,
                        isRead: Boolean
                    ) {
                        mailMessageListPresenter
                            .onClickReadMessage(id, localId, isRead)
                    }

                    override fun onClickDeleteMessage(id: String, localId: Int, folderId: String) {
                        mailMessageListPresenter
                            .onClickDeleteMessage(id, localId, folderId)
                    }

                    override fun onClickMarkMessage(
                        id: String,
                        localId: Int,
                        hasFollowUpFlag: Boolean
                    ) {
                        mailMessageListPresenter
                            .onClickMarkMessage(id, localId, hasFollowUpFlag)
                    }

                    override fun onClickMoveMessage(localId: Int) {
                        mailMessageListPresenter.onClickMoveMessage(localId)
                    }

                    override fun onClickMoveToSpamMessage(
                        id: String,
                        localId: Int,
                        oldFolderId: String
                    ) {
                        mailMessageListPresenter
                            .onClickMoveToSpamMessage(id, localId, oldFolderId)
                    }

                    override fun onClickArchive(id: String) {
                        mailMessageListPresenter.onClickArchive(id)
                    }
                }

                onClickActionPanelListener = object :
                    MailDetailAdapter.OnClickActionPanelListener {
                    // Reply, reply-all and forward pass the view item; quick reply passes the raw
                    // MailMessage instead.
                    override fun onClickReply(mailMessageViewItem: MailMessageViewItem) {
                        mailMessageListPresenter.onClickReply(mailMessageViewItem)
                    }

                    override fun onClickQuickReply(mailMessage: MailMessage) {
                        mailMessageListPresenter.onClickQuickReply(mailMessage)
                    }

                    override fun onClickReplyAll(mailMessageViewItem: MailMessageViewItem) {
                        mailMessageListPresenter.onClickReplyAll(mailMessageViewItem)
                    }

                    override fun onClickForward(mailMessageViewItem: MailMessageViewItem) {
                        mailMessageListPresenter.onClickForward(mailMessageViewItem)
                    }
                }

                onClickAttachmentListener = object :
                    MailDetailAdapter.OnClickAttachmentListener {
                    override fun onClickAttachment(
                        attachment: MailMessageViewItem.Attachment,
                        mailMessageViewItem: MailMessageViewItem
                    ) {
                        // Attachment taps carry both the attachment and its message item so the
                        // presenter knows which message it belongs to.
                        mailMessageListPresenter.onClickAttachment(attachment, mailMessageViewItem)
                    }
                }
                onLoadAttachmentListener = object :
                    MailDetailAdapter.OnLoadAttachmentListener {
                    override fun onLoadAttachmentFailed(
                        attachment: MailMessageViewItem.Attachment,
                        mailMessageViewItem: MailMessageViewItem
                    ) {
                        mailMessageListPresenter.onLoadAttachmentFailed(
                            attachment,
                            mailMessageViewItem
                        )
                    }
                }
                onMeetingResponseListener = object :
                    MailDetailAdapter.OnMeetingResponseListener {
                    override fun onMeetingResponse(
                        id: String,
                        responseType: ResponseType
                    ) {
                        // Meeting responses carry only the server id and the chosen ResponseType.
                        mailMessageListPresenter
                            .onClickMeetingResponse(id, responseType)
                    }
                }
            }
        }
    }

    /**
     * Only the detail adapter stores the user email; with the compact adapter, or none, the call
     * is ignored.
     */
    override fun setUserEmailToAdapter(email: String) {
        (mailsAdapter as? MailDetailAdapter)?.userEmail = email
    }

    override fun addDivider() {
        binding?.let { bind ->
            val dividerItemDecoration = DividerItemDecorationWithLastLine(
                bind.recyclerView.context,
                DividerItemDecoration.VERTICAL,
                false
            )
            // getDrawable returns null for a missing resource, and !! turns that into an exception
            // here.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_mail_items)!!
            dividerItemDecoration.setDrawable(drawable)
            bind.recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun prepareSwipe(isCompact: Boolean, isLite: Boolean) {
        val swipeCallback =
            MailMessagesSwipeCallback(
                this,
                UIUtils.getAccentColor(requireContext()),
                resources.getColor(R.color.thumbs_up),
                resources.getDimensionPixelSize(R.dimen.swipe_icon_size),
                SwipeSelectionListener(this)
            )
        // Attaches a new ItemTouchHelper with a callback built from this fragment, the accent
        // colour, the thumbs_up colour and the icon size in pixels.
        binding?.recyclerView?.let { ItemTouchHelper(swipeCallback).attachToRecyclerView(it) }
    }

    override fun deleteFromAdapterById(deletedIds: List<String>) {
        // Removes rows by server id; unlike removeMessageFromAdapter, it does not update the
        // empty-folder text.
        mailsAdapter?.removeMessages(deletedIds)
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop; the listener is a single field instance, so the
        // removal matches this exact object.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume: tapping the toolbar jumps to the top, and the navigation icon opens
        // the drawer.
        binding?.toolbar?.apply {
            setNavigationIcon(R.drawable.ic_action_list)
            setOnClickListener {
                scrollOnTop()
            }
            setNavigationOnClickListener {
                (activity as? DrawerActivity)?.openDrawer()
            }
        }
        // Re-fetched and rewired on each resume, so the calendar gets a fresh dispatcher and
        // change listener every time.
        mailSideCalendar = requireActivity().findViewById(R.id.mailSideCalendar)
        setMailSideCalendarListener()
        // Posted to the main looper so the position is read after work already queued, such as
        // pending layout, has run.
        Handler().post {
            mailMessageListPresenter
                .onScrollStopped(layoutManager.getCurrentPositionInRecyclerView())
        }
        mailMessageListPresenter.onResume()
        // A new receiver is made on each resume and stored, so onPause unregisters this same
        // instance; a sync broadcast only asks the presenter to refresh the inbox list.
        pushReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == PushFirebaseService.SYNC_ACTION) {
                    mailMessageListPresenter.updateInboxFileList()
                }
            }
        }
        context?.registerReceiver(pushReceiver, IntentFilter(PushFirebaseService.SYNC_ACTION))
    }

    override fun onPause() {
        // Saves the local id of the first fully visible row. If no row is fully visible (-1), or
        // the top row is first (0), FIRST_ITEM_LOCAL_ID is sent instead. Position 5 holding local
        // id 812 sends 812.
        val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastId =
            if (firstPosition != OUT_OF_INDEX_POSITION && firstPosition != TOP_POSITION
            ) {
                getItemLocalIdByPosition(firstPosition)
            } else FIRST_ITEM_LOCAL_ID
        mailMessageListPresenter.onPause(lastId)

        // Must pair with registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        context?.unregisterReceiver(pushReceiver)
        super.onPause()
    }

    private fun setMailSideCalendarListener() {
        with(mailSideCalendar) {
            dispatcher = SideCalendarDispatcher()
            mailSideCalendarChangeListener = object : MailSideCalendarChangeListener {
                // Date picks on the calendar go to the presenter with the matching adapter
                // position and scroll direction.
                override fun onDateChanged(
                    day: Int,
                    month: Int,
                    year: Int,
                    positionInAdapter: Int,
                    isScrollUp: Boolean
                ) {
                    mailMessageListPresenter.onMailSideCalendarDateChanged(
                        day,
                        month,
                        year,
                        positionInAdapter,
                        isScrollUp
                    )
                }

                // Same guarded load-more as the endless listener, triggered when the calendar
                // reaches its last element.
                override fun onLastElementReached() {
                    mailsAdapter?.let {
                        if (!it.isLoadingItemShown()) {
                            binding?.recyclerView?.post { mailsAdapter?.showLoadingItem() }
                            mailMessageListPresenter.onLoadMore()
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Detaches the keyboard listener added in onStart, and hides the keyboard as the fragment
        // leaves the screen.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        activity?.hideKeyboard()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The injected adapter outlives the view, so detaching it drops its link to the destroyed
        // RecyclerView; nulling binding then turns later callbacks into no-ops.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun enableOnSwipeRefresh() {
        binding?.swipeRefreshLayout?.isEnabled = true
    }

    override fun disableOnSwipeRefresh() {
        binding?.swipeRefreshLayout?.isEnabled = false
    }

    override fun showProgress(show: Boolean) {
        binding?.progress?.root?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun notifyMessageReadChanged(messageId: String, isRead: Boolean) {
        binding?.recyclerView?.apply {
            // If an item animation is running, isRunning with a listener defers the update until
            // animations finish; otherwise it is applied at once. scrollBy(0, 1) moves the list
            // one pixel, which sends onScrolled to the attached listeners.
            if (binding?.recyclerView?.itemAnimator?.isRunning == true) {
                binding?.recyclerView?.itemAnimator?.isRunning {
                    mailsAdapter?.notifyItemReadChanged(messageId, isRead)
                }
            } else {
                mailsAdapter?.notifyItemReadChanged(messageId, isRead)
            }
            clearBottomLineAfterSwipeForLiteCompactAdapter()
            binding?.recyclerView?.scrollBy(0, 1)
        }
    }

    override fun notifyMessageReadChanged(messageLocalId: Int, isRead: Boolean) {
        // The local-id variant updates at once, without waiting for animations, redrawing lite
        // rows or moving the list.
        mailsAdapter?.notifyItemReadChanged(messageLocalId, isRead)
    }

    override fun notifyMessageFollowUpChanged(messageId: String, hasFollowUpFlag: Boolean) {
        binding?.recyclerView?.apply {
            // Same deferral, lite redraw and one-pixel move as the read-state variant, for the
            // follow-up flag.
            if (binding?.recyclerView?.itemAnimator?.isRunning == true) {
                binding?.recyclerView?.itemAnimator?.isRunning {
                    mailsAdapter?.notifyItemMarkChanged(messageId, hasFollowUpFlag)
                }
            } else {
                mailsAdapter?.notifyItemMarkChanged(messageId, hasFollowUpFlag)
            }
            clearBottomLineAfterSwipeForLiteCompactAdapter()
            binding?.recyclerView?.scrollBy(0, 1)
        }
    }

    override fun notifyMessageAttributesChanged(
        messageId: String,
        isRead: Boolean,
        hasFollowUpFlag: Boolean
    ) {
        // Applies both attributes in one adapter call, with no animation wait and no list
        // movement.
        mailsAdapter?.notifyItemAttributesChanged(messageId, isRead, hasFollowUpFlag)
    }

    override fun notifyMessageReplyChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean) {
        mailsAdapter?.notifyMessageReplyChanged(messageLocalId, enabled, isRead)
    }

    override fun notifyMessageForwardChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean) {
        mailsAdapter?.notifyMessageForwardChanged(messageLocalId, enabled, isRead)
    }

    /**
     * Detail-only: closes that message's quick reply and hides the keyboard; ignored for the
     * compact adapter.
     */
    override fun closeQuickReplyWithReplyFlag(messageLocalId: Int) {
        (mailsAdapter as? MailDetailAdapter)?.apply {
            closeQuickReplyWithReplyFlag(messageLocalId)
            activity?.hideKeyboard()
        }
    }

    override fun resetScrollListener() {
        // Clears the paging state the endless listener keeps across view recreations.
        endlessScrollListener?.resetState()
    }

    override fun showSwipeRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideSwipeRefresh() {
        binding?.swipeRefreshLayout?.apply {
            // Posted so the spinner is cleared after any work already queued on the main thread,
            // including an earlier showSwipeRefresh.
            post {
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

    override fun clearAdapter() {
        mailsAdapter?.clear()
    }

    override fun removeMessageFromAdapter(messageId: String) {
        binding?.recyclerView?.apply {
            // While the list computes layout, removal is deferred with post. The early return
            // skips the check below, because the posted block does its own empty-folder check
            // after removing.
            if (isComputingLayout) {
                post {
                    mailsAdapter?.removeMessage(messageId)
                    if (mailsAdapter?.getItemCount() == 0) showEmptyFolderText() else hideEmptyFolderText()
                }
                return@apply
            } else {
                mailsAdapter?.removeMessage(messageId)
            }
            if (mailsAdapter?.getItemCount() == 0) {
                showEmptyFolderText()
            } else {
                hideEmptyFolderText()
            }
        }
    }

    override fun setLoadingIndicator(active: Boolean) {
        // Always removes the load-more row, whether the busy frame is being shown or hidden.
        binding?.busyFrame?.visibility = if (active) View.VISIBLE else View.GONE
        mailsAdapter?.hideLoadingItem()
    }

    override fun showLoadedMessages(data: Set<MailMessageViewItem>) {
        // Items are handed over as a list in the set's iteration order; an empty set leaves the
        // empty-folder text as it was instead of showing it.
        mailsAdapter?.setItems(data.toList())
        if (data.isNotEmpty()) {
            hideEmptyFolderText()
        }
    }

    override fun setIsSentFolder(isSentFolder: Boolean) {
        mailsAdapter?.isSentFolder = isSentFolder
    }

    override fun setLoadingAttachmentsPairs(loadingAttachmentsPairs: List<Pair<Int, String>>) {
        (mailsAdapter as? MailDetailAdapter)?.setLoadingAttachmentsPairs(loadingAttachmentsPairs)
    }

    override fun showLoadingMessagesError() {
        Toast.makeText(context, "Error loading", Toast.LENGTH_SHORT).show()
    }

    override fun showThemeSelectDialog() {
        // The tag lookup stops a second dialog from opening while one is already attached, for
        // example one restored after rotation.
        if (childFragmentManager
                .findFragmentByTag(ListStyleDialogFragment.TAG) == null
        ) {
            ListStyleDialogFragment()
                .show(childFragmentManager, ListStyleDialogFragment.TAG)
        }
    }

    override fun showEmptyFolderText() {
        // Empty-folder text and calendar touch handling are toggled together: an empty folder
        // turns off calendar touches, and hideEmptyFolderText turns them back on.
        binding?.folderIsEmptyTextView?.visibility = View.VISIBLE
        setMailSideCalendarVisibility(false)
    }

    override fun hideEmptyFolderText() {
        binding?.folderIsEmptyTextView?.visibility = View.GONE
        setMailSideCalendarVisibility(true)
    }

    override fun onCompactStyleSelected() {
        mailMessageListPresenter.onCompactThemeSelected()
    }

    /**
     * Updates the adapter's stored state first, so later binds show the path, then pushes the
     * change to the row's attachments adapter if the row is bound. Off-screen rows have no view
     * holder and rely on the stored state.
     */
    override fun notifyAttachmentLoaded(
        messageLocalId: Int,
        attachmentId: String,
        path: String
    ) {
        (mailsAdapter as? MailDetailAdapter)?.apply {
            removeLoadingAttachmentPair(Pair(messageLocalId, attachmentId))
            addPathToItem(messageLocalId, attachmentId, path)
            val position = getAdapterPosition(messageLocalId)
            if (position > OUT_OF_INDEX_POSITION) {
                (binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        as? MailDetailAdapter.MailDetailViewHolder)?.attachmentsAdapter
                    ?.notifyAttachmentLoaded(attachmentId, path)
            }
        }
    }

    /**
     * Records the pair as loading in the adapter, then marks the attachment as loading in the
     * row's attachments adapter, only while that row is bound.
     */
    override fun notifyAttachmentStartLoading(messageLocalId: Int, attachmentId: String) {
        (mailsAdapter as? MailDetailAdapter)?.apply {
            addLoadingAttachmentPair(Pair(messageLocalId, attachmentId))
            val position = getAdapterPosition(messageLocalId)
            if (position > OUT_OF_INDEX_POSITION) {
                (binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        as? MailDetailAdapter.MailDetailViewHolder)?.attachmentsAdapter
                    ?.notifyAttachmentStartLoading(attachmentId)
            }
        }
    }

    /**
     * Drops the loading pair, then shows the error only on a bound row; no path is stored, unlike
     * notifyAttachmentLoaded.
     */
    override fun notifyAttachmentErrorLoading(messageLocalId: Int, attachmentId: String) {
        (mailsAdapter as? MailDetailAdapter)?.apply {
            removeLoadingAttachmentPair(Pair(messageLocalId, attachmentId))
            val position = getAdapterPosition(messageLocalId)
            if (position > OUT_OF_INDEX_POSITION) {
                (binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        as? MailDetailAdapter.MailDetailViewHolder)?.attachmentsAdapter
                    ?.notifyAttachmentErrorLoading(attachmentId)
            }
        }
    }

    /**
     * Drops the loading pair and tells a bound row that loading stopped, without storing a path or
     * showing an error.
     */
    override fun notifyAttachmentStopLoading(messageLocalId: Int, attachmentId: String) {
        (mailsAdapter as? MailDetailAdapter)?.apply {
            removeLoadingAttachmentPair(Pair(messageLocalId, attachmentId))
            val position = getAdapterPosition(messageLocalId)
            if (position > OUT_OF_INDEX_POSITION) {
                (binding?.recyclerView?.findViewHolderForAdapterPosition(position)
                        as? MailDetailAdapter.MailDetailViewHolder)?.attachmentsAdapter
                    ?.notifyAttachmentStopLoading(attachmentId)
            }
        }
    }

    /**
     * Hands the target, adapter position, offset, current position and threshold to the side
     * calendar. The callback offers it both a jump and a smooth scroll to move the list.
     */
    override fun scrollToPosition(
        position: Int,
        positionInAdapter: Int,
        offset: Int
    ) {
        mailSideCalendar.scrollLayoutAndSideCalendarToPosition(
            position,
            positionInAdapter,
            offset,
            layoutManager.getCurrentPositionInRecyclerView(),
            getScrollingMinDifference(),
            object : ScrollToPositionCallback {
                override fun onScrollToPosition(position: Int) {
                    layoutManager.scrollToPosition(position)
                }

                override fun onSmoothScrollToPosition(position: Int) {
                    binding?.recyclerView?.let {
                        // Passes a new RecyclerView.State rather than the list's own state to the
                        // layout manager's smooth scroll.
                        layoutManager.smoothScrollToPosition(
                            it,
                            RecyclerView.State(), position
                        )
                    }
                }
            })
    }

    override fun setMinAndMaxDay(minAndMaxTime: Pair<Long, Long>) {
        mailSideCalendar.apply {
            // first is taken as the minimum and second as the maximum timestamp.
            setMinDate(minAndMaxTime.first)
            setMaxDate(minAndMaxTime.second)
        }
    }

    override fun setCurrentDay(time: Long) {
        mailSideCalendar.setCurrentDay(time)
    }

    override fun setCurrentDayWithoutSelect(time: Long) {
        mailSideCalendar.setCurrentDayWithoutSelect(time)
    }

    override fun setMailSideCalendarVisibility(isVisible: Boolean) {
        // Only the calendar's touch handling is toggled; the calendar view itself stays visible.
        mailSideCalendar.setTouchListenerEnabled(isVisible)
    }

    /**
     * Always consumes back and opens the drawer, so back never pops this fragment.
     */
    override fun onBackPressed(): Boolean {
        (activity as? DrawerActivity)?.openDrawer()
        return true
    }

    override fun setScrollStateMessageLocalId(scrollPositionLocalId: Int) {
        this.scrollPositionLocalId = scrollPositionLocalId
    }

    override fun currentRecyclerViewPosition() {
        mailMessageListPresenter.currentRecyclerViewPosition(layoutManager.getCurrentPositionInRecyclerView())
    }

    override fun scrollOnTop() {
        // A non-smooth jump runs onScrolled in the idle state, which the endless listener does not
        // report, so position 0 is sent to the presenter directly.
        binding?.recyclerView?.scrollToPosition(TOP_POSITION)
        mailMessageListPresenter.onScrollStopped(TOP_POSITION)
    }

    /**
     * An out-of-range position or a missing adapter both yield local id 0.
     */
    private fun getItemLocalIdByPosition(positionOfRecyclerView: Int): Int {
        return mailsAdapter?.items?.getOrNull(positionOfRecyclerView)?.localId ?: 0
    }

    /**
     * A missing string id is replaced by the given default before it reaches the presenter, while
     * a missing parcelable result skips the presenter call entirely.
     */
    private fun setupResultListeners() {
        setFragmentResultListener(MailFolderSelectionContract.MAIL_MOVE_REQUEST_KEY) { _, bundle ->
            val folderId =
                bundle.getString(MailFolderSelectionContract.FOLDER_ID_KEY, "")
            mailMessageListPresenter.onGetMoveMessageFolderId(folderId)
        }

        setFragmentResultListener(MailMessageContract.MAIL_REMOVE_REQUEST_KEY) { _, bundle ->
            val mailId = bundle.getString(MailMessageContract.MAIL_ID_KEY, "")
            mailMessageListPresenter.onGetRemoveMailId(mailId)
        }

        setFragmentResultListener(MailMessageContract.MAIL_OPEN_CHANGE_REQUEST_KEY) { _, bundle ->
            val result = bundle.getParcelable<MailChangeResult>(MailMessageContract.MAIL_CHANGE_RESULT_KEY)
            result?.let { mailMessageListPresenter.onGetMailChangeResult(it) }
        }

        setFragmentResultListener(MailMessageNewContract.MAIL_SEND_RESULT_REQUEST_KEY) { _, bundle ->
            val result = bundle.getParcelable<MailSendResult>(MailMessageNewContract.MAIL_SEND_RESULT_KEY)
            result?.let { mailMessageListPresenter.onGetMailSendResult(it) }
        }

        setFragmentResultListener(MailMessageContract.MAIL_ADD_REQUEST_KEY) { _, bundle ->
            val mailId = bundle.getString(MailMessageContract.MAIL_ID_KEY, "")
            mailMessageListPresenter.onGetAddMailId(mailId)
        }
    }

    /**
     * Only for the lite compact adapter: a full notifyDataSetChanged runs 300 ms after a
     * swipe-driven change, redrawing every row.
     */
    private fun clearBottomLineAfterSwipeForLiteCompactAdapter() {
        mailsAdapter?.let {
            if (it is MailCompactAdapter && it.isLite) {
                Handler().postDelayed({
                    mailsAdapter?.notifyDataSetChanged()
                }, 300L)
            }
        }
    }

    companion object {
        val TAG: String = MailMessagesListFragment::class.java.simpleName
        const val SCROLL_STATE_CHANGED = "scroll_state_changed"
        const val SCROLL_STATE_MESSAGE_LOCAL_ID = "scroll_mails_state"

        /**
         * Sentinels: -1 is what findFirstCompletelyVisibleItemPosition returns when no row is
         * fully visible, 0 is the top row, and 0 is the local id sent when no row id is saved.
         */
        const val OUT_OF_INDEX_POSITION = -1
        const val TOP_POSITION = 0
        const val FIRST_ITEM_LOCAL_ID = 0
    }
}

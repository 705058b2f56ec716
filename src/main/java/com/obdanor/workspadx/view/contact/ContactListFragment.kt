/*
 * Shows a device contact list, either favorites only or all contacts, depending on a boolean
 * argument passed to newInstance. onCreate reads that flag and picks one of two lazily injected
 * presenters. From then on the presenter drives the screen through the ContactListContract.View
 * callbacks. setViewSettings builds the adapter, swipe handling and initial load; showContacts
 * fills the adapter; initSidePanel connects the alphabet panel to the list's scrolling. The
 * binding, adapter and layout manager are shared state. They exist only between view creation and
 * onDestroyView (the adapter only after setViewSettings), so most members reach them through safe
 * calls. Contact permissions are checked before loading, and the permission result either
 * refreshes the list or disables the side panel.
 */
package com.obdanor.workspadx.view.contact

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.RestoredManager
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.databinding.FragmentContactListBinding
import com.obdanor.workspadx.databinding.ItemContactCallDialogBinding
import com.obdanor.workspadx.di.contact.ContactListModule
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter
import com.obdanor.workspadx.presenters.contact.ContactListContract
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter
import com.obdanor.workspadx.utils.ContactUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.getCurrentPositionInRecyclerView
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.LeftRightSwipeCallback
import com.obdanor.workspadx.view.activity.ContentSubscriber
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrollStopped
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrolledByUser
import com.obdanor.workspadx.widget.mailsidecalendar.ActionMailsListScrolledProgrammatically
import com.obdanor.workspadx.widget.mailsidecalendar.ScrollToPositionCallback
import com.obdanor.workspadx.widget.mailsidecalendar.SideCalendarDispatcher
import com.obdanor.workspadx.widget.mailsidecalendar.SmoothLinearLayoutManager
import com.obdanor.workspadx.widget.mailsidecalendar.SymbolSideCalendarChangeListener
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class ContactListFragment : BaseFragment(), ContactListContract.View, BackButtonListener {

    companion object {
        val TAG: String = ContactListFragment::class.java.simpleName

        /**
         * Argument key for the favorites flag; newInstance writes it and onCreate reads it.
         */
        private const val IS_FAVORITE = "is_favorite"

        /**
         * Manifest permission strings. checkContactsPermissions and the permission result callback
         * both require these two.
         */
        private const val READ_CONTACTS = "android.permission.READ_CONTACTS"

        private const val WRITE_CONTACTS = "android.permission.WRITE_CONTACTS"

        /**
         * The flag is stored in the fragment arguments rather than a field, so the framework keeps
         * it when it recreates the fragment.
         */
        fun newInstance(favorite: Boolean): ContactListFragment {
            val fragment = ContactListFragment()

            val bundle = Bundle()

            bundle.putBoolean(IS_FAVORITE, favorite)
            fragment.arguments = bundle

            return fragment
        }

        const val READ_WRITE_CONTACT_PERMISSION_REQUEST = 50

        /**
         * Both permissions are requested in one launch. The result callback treats the request as
         * successful only if every entry is granted.
         */
        private val permissions = arrayOf(
            READ_CONTACTS,
            WRITE_CONTACTS
        )

    }

    /**
     * Wrapped in Lazy so that only the presenter matching the favorite flag is ever built, through
     * get() in onCreate.
     */
    @Inject
    lateinit var allContactListPresenter: Lazy<AllContactsListPresenter>

    @Inject
    lateinit var favContactListPresenter: Lazy<FavoriteContactListPresenter>

    /**
     * Assigned once in onCreate. Every view callback and click listener goes through it, so
     * nothing may call into it before onCreate runs.
     */
    lateinit var contactListPresenter: ContactListContract.Presenter

    private var favorite: Boolean = false

    /**
     * Created in onViewCreated. scrollToInsertedContact, scrollToPosition and scrollPanelToLetter
     * read it, so they must run after the view exists.
     */
    private lateinit var layoutManager: SmoothLinearLayoutManager

    /**
     * Null before onCreateView and after onDestroyView. Every access uses safe calls, so callbacks
     * that arrive without a view do nothing.
     */
    private var binding: FragmentContactListBinding? = null

    /**
     * Null until setViewSettings runs. Each call to setViewSettings replaces it with a new
     * adapter.
     */
    private var contactAdapter: ContactAdapter<*>? = null

    override fun getPresenter(): BasePresenterInterface {
        return contactListPresenter
    }

    override fun inject() {
        // If initContactListComponent returns null, the safe call skips injection entirely.
        Workspad.diHelper.initContactListComponent(ContactListModule(this))?.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing bundle or key gives false, which selects the all-contacts presenter.
        favorite = arguments?.getBoolean(IS_FAVORITE)?: false

        // The presenter is chosen before super.onCreate and before presenter.onCreate, so both
        // already see the right instance.
        contactListPresenter = if(favorite){
            favContactListPresenter.get()
        } else {
            allContactListPresenter.get()
        }

        super.onCreate(savedInstanceState)
        contactListPresenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContactListBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DrawerActivity)?.let { act ->
            binding?.toolbar?.setNavigationOnClickListener {
                act.openDrawer()
            }

            act.closeDrawer()
            act.setDrawerEnabled(true)
        }

        layoutManager = SmoothLinearLayoutManager(view.context)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.setHasFixedSize(true)

        // In favorites mode the FAB is hidden and the selected star is shown with its tint
        // removed, so the drawable keeps its own colors. The all-contacts list shows the
        // unselected star and uses the FAB to create a contact.
        if(favorite){
            binding?.fab?.fab?.hide()
            binding?.favoriteBtn?.imageTintList = null
            binding?.favoriteBtn?.setImageResource(R.drawable.ic_action_star_selected)
        } else {
            binding?.favoriteBtn?.setImageResource(R.drawable.ic_action_star_unselected)
            binding?.fab?.fab?.setOnClickListener {
                contactListPresenter.onNewContactClicked()
            }
        }

        binding?.favoriteBtn?.setOnClickListener {
            // Permission state is read at click time, so the presenter decides with current grants
            // rather than those from view creation.
            val hasPermissions: Boolean = checkContactsPermissions()
            contactListPresenter.onFavoriteButtonClicked(hasPermissions)
        }

        binding?.settingsButton?.setOnClickListener { openSettings() }

        // No adapter exists yet at this point; it is created in setViewSettings.
        contactListPresenter.onGetPreferences()



    }

    override fun onStart() {
        super.onStart()
        contactListPresenter.onStart()
        // The refresh listener is set again on each start with the same lambda, which replaces the
        // previous one.
        binding?.swipeRefreshLayout?.setOnRefreshListener { contactListPresenter.reloadContactsWithPermission() }
    }

    /**
     * isCompact chooses the compact or the detail adapter, and both receive the favorite and lite
     * flags. Listeners, swipe handling, the SIM flag and attachment follow, and onViewLoaded is
     * called last so the presenter starts loading with the adapter in place.
     */
    override fun setViewSettings(isLite: Boolean, isCompact: Boolean) {

        contactAdapter = if(isCompact){
            ContactCompactAdapter(favorite, isLite)
        } else {
            ContactDetailAdapter(favorite,isLite)
        }

        contactAdapter?.let {
            it.onClickContactListener = object : OnClickContactListener{
                override fun onClickContact(contact: ContactCard) {
                    contactListPresenter.onContactItemClicked(contact)
                }
            }
            it.onClickContactActionListener = object : ContactDetailAdapter.OnClickContactActionListener{
                override fun onStarContact(currentContact: ContactCard) {
                    contactListPresenter.onStarContactClicked(currentContact)
                }

                override fun copyContact(contact: ContactCard) {
                    // Copying runs only while the fragment has a context. The text comes from
                    // ContactUtils.getClipboardString and is stored under the label "contact".
                    context?.let { context ->
                        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("contact", ContactUtils.getClipboardString(context, contact)))
                        val message: String = getString(R.string.contact_copied)
                        showMessage(message)
                    }

                }

                override fun onCallToContact(fields: List<ContactField>, name: String) {
                    // The integer passed on is a mode code: 2 for call, 1 for mail.
                    // showConnectDialog treats 1 as mail and every other value as call.
                    contactListPresenter.onConnectToContact(fields, 2, name)
                }

                override fun onMailToContact(fields: List<ContactField>, name: String) {
                    contactListPresenter.onConnectToContact(fields, 1, name)
                }

                override fun onShareContact(currentContact: ContactCard) {
                   contactListPresenter.onShareContactClicked(currentContact)
                }

                override fun onEventWithContact(contact: ContactCard) {
                    contactListPresenter.onEventClicked(contact)
                }
            }
        }

        //init recyclerview swipes
        prepareSwipe()

        (activity as MainScreenActivity).apply {
            // The adapter takes its SIM flag from the host activity's checkSim result.
            contactAdapter?.sim = this.checkSim()
        }

        binding?.recyclerView?.adapter = contactAdapter

        // Whether the app is in a restored state comes from the application object and is passed
        // along with the permission status.
        val restored = (requireActivity().application as RestoredManager).isRestored()
        contactListPresenter.onViewLoaded(checkContactsPermissions(), restored)
    }

    /**
     * Minimum scroll distance passed to the side panel: 10 for the detail adapter, 15 for the
     * compact one.
     */
    private val scrollingMinDifference: Int
        get() = if (contactAdapter is ContactDetailAdapter) 10 else 15

    private fun prepareSwipe() {
        val onSelectedListener: LeftRightSwipeCallback.OnSelectedListener =
            object : LeftRightSwipeCallback.OnSelectedListener {
                override fun onSelected(swiping: Boolean) {
                    // Pull-to-refresh is turned off while a row is being swiped, so a vertical
                    // drift during the swipe cannot start a refresh.
                    binding?.swipeRefreshLayout?.isEnabled = !swiping
                }
            }

        val swipeCallback = object : ContactListSwipeCallback(
            UIUtils.getAccentColor(requireContext()),
            UIUtils.getRedColor(requireContext()),
            resources.getDimensionPixelSize(R.dimen.swipe_icon_size),
            onSelectedListener,
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position can be -1 when the row was already removed from the adapter, and
                // the guard below skips that case.
                val position: Int = viewHolder.adapterPosition

                contactAdapter?.let {

                    if (position > -1 && it.itemCount > 0) {
                        try {
                            // A position that went stale between the swipe and this call throws
                            // here. It is caught and logged instead of crashing.
                            val contact = it.getItemByAdapterPos(position)

                            // 32 and 16 are the end and start swipe directions
                            when (direction) {
                                // An end swipe passes the contact's emails and a start swipe
                                // passes its phones, each with the name and row position. Any
                                // other direction is ignored.
                                32 -> contactListPresenter.onSwipedRight(
                                    contact.emails, contact.displayName, position
                                )
                                16 -> contactListPresenter.onSwipedLeft(
                                    contact.phones, contact.displayName, position
                                )
                            }

                        } catch (e: IndexOutOfBoundsException) {
                            Timber.e(e, "onSwiped: ")
                        }
                    }
                }

            }
        }

        val touchHelper = ItemTouchHelper(swipeCallback)
        // The helper is attached each time prepareSwipe runs, that is, on every setViewSettings
        // call.
        touchHelper.attachToRecyclerView(binding?.recyclerView)
    }

    override fun notifyItemChanged(position: Int) {
        contactAdapter?.notifyItemChanged(position)
    }

    override fun showImage(position: Int, imageUri: String) {
        contactAdapter?.showImage(position, imageUri)
    }

    override fun scrollToInsertedContact(position: Int) {
        // The presenter position is shifted by getPreviousIndexCount to get the adapter row. For
        // example, position 5 with a count of 2 scrolls to row 7, placed at the top with offset 0.
        val myPos = position + (contactAdapter?.getPreviousIndexCount(position)?:0)
        layoutManager.scrollToPositionWithOffset(myPos, 0)
        // The panel letter is updated in a posted runnable, after the scroll has been laid out and
        // the top row is the new one.
        binding?.recyclerView?.post { scrollPanelToLetter() }
    }

    override fun setSidePanelVisibility(isVisible: Boolean) {
        // Only the panel's touch handling is switched; its visibility is left unchanged.
        binding?.alphabetPanel?.setTouchListenerEnabled(isVisible)
    }

    override fun checkContactsPermissions(): Boolean {
        // Both checks must pass: with READ granted and WRITE denied the result is false.
        return ContextCompat.checkSelfPermission(requireContext(), READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    override fun notifyContactItemChanged(position: Int) {
        contactAdapter?.notifyContactItemChanged(position)
    }

    override fun refreshAdapter() {
        contactAdapter?.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    override fun call(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
    }

    override fun showConnectDialog(fields: List<ContactField>, viewType: Int, name: String) {

        // This list only gives the adapter its row count. Each row is drawn from fields at the
        // same index.
        val phones = fields.map { it.content }

        val stringArrayAdapter = object : ArrayAdapter<String>(requireContext(), R.layout.item_contact_call_dialog, phones){
            // A new row binding is inflated for every position and convertView is not reused. Each
            // row shows the field type in lower case above its content.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val itemLayoutInflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rootViewBinding = ItemContactCallDialogBinding.inflate(itemLayoutInflater)
                rootViewBinding.typeTextView.text = fields[position].type.lowercase(Locale.getDefault())
                rootViewBinding.contentTextView.text = fields[position].content
                return rootViewBinding.root
            }
        }

        //title
        val dialogTitle = when (viewType){
            1 -> R.string.write
            else -> R.string.call
        }

        val pickerDialog = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(dialogTitle)
            .setAdapter(stringArrayAdapter) { dialog, which ->
                dialog.dismiss()
                // The chosen field's content is passed on: as both arguments of the mail callback,
                // or as the number for a call.
                if(viewType == 1){
                    contactListPresenter.onMailToContactClicked(fields[which].content, fields[which].content)
                } else {
                    contactListPresenter.onCallToContactClicked(fields[which].content)
                }
            }
        pickerDialog.create().show()
    }

    override fun showContacts(list: List<ContactCard>, imageMap: HashMap<Int, String>) {
        // The image map is cleared and refilled, so entries from an earlier list do not remain.
        // The presenter is told the list was shown only after the next layout pass. With no
        // adapter, nothing happens, and the presenter is not notified either.
        contactAdapter?.let {
            it.setItems(list)

            it.imageMap.clear()
            it.imageMap.putAll(imageMap)

            binding?.recyclerView?.post { contactListPresenter.onContactListShowed() }
        }
    }

    override fun initSidePanel() {
        binding?.let {
            val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The panel follows the list only when its dispatcher accepts the action for
                    // the current state: dragging counts as a user scroll, settling as a
                    // programmatic one. A true result also marks the scroll as coming from the
                    // feed.
                    if ((recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && it.alphabetPanel.dispatchScrollingAction(
                            ActionMailsListScrolledByUser
                        ))
                        || (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING && it.alphabetPanel.dispatchScrollingAction(
                            ActionMailsListScrolledProgrammatically
                        ))
                    ) {
                        it.alphabetPanel.setScrollFromFeed(true)
                        scrollPanelToLetter()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    if (newState == RecyclerView.SCROLL_STATE_IDLE && it.alphabetPanel.dispatchScrollingAction(
                            ActionMailsListScrollStopped
                        )
                    ) {
                        //check if scroll under bottom
                        if (!recyclerView.canScrollVertically(1)) {
                            it.alphabetPanel.setLastSymbol()
                        } else {
                            scrollPanelToLetter()
                        }

                        // The feed-scroll mark is cleared only after the final symbol has been
                        // chosen.
                        it.alphabetPanel.setScrollFromFeed(false)
                    }
                }
            }

            binding?.alphabetPanel?.apply {
                // Each initSidePanel call gives the panel a new dispatcher.
                dispatcher = SideCalendarDispatcher()
                symbolSideCalendarChangeListener = object : SymbolSideCalendarChangeListener {
                    override fun onSymbolChanged(symbol: String, positionInAdapter: Int) {
                        // When there is no adapter, the symbol maps to -1.
                        val position: Int = contactAdapter?.getPositionOfSymbol(symbol) ?: -1
                        scrollToPosition(position, positionInAdapter)
                    }
                }
            }

            // Each call adds one more scroll listener to the list.
            binding?.recyclerView?.addOnScrollListener(onScrollListener)

            val letters = contactAdapter?.getLetters()?: emptyList()
            // Letters come from the adapter; an empty list is used when no adapter exists yet.
            it.alphabetPanel.init(letters)

            scrollPanelToLetter()
        }
    }

    /**
     * The panel compares the target with the current top row and the minimum difference, then asks
     * the callback to jump or to scroll smoothly.
     */
    private fun scrollToPosition(position: Int, positionInAdapter: Int){
        binding?.let {
            it.alphabetPanel.scrollLayoutAndSideCalendarToPosition(position, positionInAdapter, 0,
                layoutManager.getCurrentPositionInRecyclerView(), scrollingMinDifference,
                object : ScrollToPositionCallback {
                    override fun onScrollToPosition(position: Int) {
                        layoutManager.scrollToPosition(position)
                    }

                    override fun onSmoothScrollToPosition(toPosition: Int) {
                        // A new RecyclerView.State is passed because the layout manager call needs
                        // one and none is available outside a layout pass.
                        layoutManager.smoothScrollToPosition(
                            it.recyclerView,
                            RecyclerView.State(),
                            toPosition
                        )
                    }
                })
        }
    }

    fun scrollPanelToLetter() {
        val currentPosition = layoutManager.getCurrentPositionInRecyclerView()
        // -1 means the layout manager reports no current row, and the panel is then left as it is.
        // With no adapter, an empty letter is sent.
        if (currentPosition != -1) {
            val letter = contactAdapter?.getSymbolByPosition(currentPosition)?: ""
            binding?.alphabetPanel?.setCurrentSymbol(letter)
        }
    }

    /**
     * Content state: the list is shown and both the no-access and no-contacts views are hidden.
     */
    override fun contactsNotEmpty() {
        binding?.let {
            it.noAccessLayout.visibility = View.GONE
            it.recyclerView.visibility = View.VISIBLE
            it.swipeRefreshLayout.visibility = View.VISIBLE
            it.fab.fab.visibility = View.VISIBLE
            it.alphabetPanel.visibility = View.VISIBLE
            it.noCont.visibility = View.GONE
        }

    }

    /**
     * No-permission state. The list view and the no-contacts view keep their current visibility,
     * but the refresh layout that holds the list is hidden.
     */
    override fun showNoAccess() {
        binding?.let {
            it.noAccessLayout.visibility = View.VISIBLE
            it.swipeRefreshLayout.visibility = View.GONE
            it.fab.fab.visibility = View.GONE
            it.alphabetPanel.visibility = View.GONE
        }

    }

    /**
     * Empty state: any refresh spinner is stopped, the refresh layout stays available for a retry,
     * and the list itself is hidden.
     */
    override fun showNoContacts() {
        binding?.let {
            it.noAccessLayout.visibility = View.GONE
            it.swipeRefreshLayout.isRefreshing = false
            it.noCont.visibility = View.VISIBLE
            it.swipeRefreshLayout.visibility = View.VISIBLE
            it.fab.fab.visibility = View.VISIBLE
            it.alphabetPanel.visibility = View.VISIBLE
            it.recyclerView.visibility = View.GONE
        }
    }

    override fun setRefreshing(b: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = b
    }

    /**
     * Opens this app's system details page, where the user can grant contact permissions that were
     * refused.
     */
    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", requireContext().packageName, null)
        startActivity(intent)
    }

    /**
     * Observer registration is handed to the host activity. Hosts that are not a ContentSubscriber
     * ignore it.
     */
    override fun setObserver(contactProviderObserver: ContentObserver) {
        val subscriber = activity as? ContentSubscriber
        subscriber?.setObserver(contactProviderObserver)
    }

    override fun removeObserver(contactProviderObserver: ContentObserver) {
        val subscriber = activity as? ContentSubscriber
        subscriber?.removeObserver(contactProviderObserver)
    }

    /**
     * The panel letters are rebuilt after removal, because the removed contact may have been the
     * last one under its letter.
     */
    override fun removeFromAdapter(id: Int) {
        contactAdapter?.remove(id)
        binding?.alphabetPanel?.init(contactAdapter?.getLetters()?: emptyList())
        scrollPanelToLetter()
    }

    override fun insertInAdapter(position: Int, newCard: ContactCard) {
        // Only the adapter is updated; the panel letters are not rebuilt here.
        contactAdapter?.insert(position, newCard)
    }

    override fun requestContactPermissions() {
        requestContactsPermissions.launch(permissions)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the list stops holding the
        // adapter once the view is destroyed.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The presenter pauses before the fragment's own pause handling runs.
        contactListPresenter.onPause()
        super.onPause()
    }

    /**
     * Back is always consumed here: it opens the drawer when the host has one, and otherwise does
     * nothing.
     */
    override fun onBackPressed(): Boolean {
        (activity as? DrawerActivity)?.openDrawer()
        return true
    }

    override fun reloadContactsWithCheckPermissions() {
        // Without both permissions this does nothing and no request is made.
        if(checkContactsPermissions()) contactListPresenter.onRefresh()
    }

    /**
     * Registered as a property initializer, so the launcher exists from construction, well before
     * the fragment is started.
     */
    private val requestContactsPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allPermissionsGranted  = permissions.all { it.value }

        if(allPermissionsGranted) {
            contactListPresenter.onRefresh()
        } else {
            // On refusal the refresh spinner is stopped and the alphabet panel stops reacting to
            // touch.
            binding?.apply {
                swipeRefreshLayout.isRefreshing = false
                setSidePanelVisibility(false)
            }

            // A log entry is written for each refused permission; other keys are ignored.
            permissions.forEach {
                when(it.key){
                    READ_CONTACTS -> {
                        if(!it.value) Timber.e(getString(R.string.permissions_read_contacts_not_granted_by_the_user))
                    }
                    WRITE_CONTACTS -> {
                        if(!it.value) Timber.e(getString(R.string.permissions_write_contacts_not_granted_by_the_user))
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

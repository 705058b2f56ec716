/*
 * Shows one contact card and passes user actions to an injected presenter; the presenter drives
 * the screen back through the ContactContract.View overrides below. onCreateView inflates the
 * binding, and onViewCreated gives the presenter the source name and id from the arguments before
 * calling its onViewCreated. The binding is null outside the view's lifetime, so view updates go
 * through binding? and do nothing then. The starred field mirrors the contact's starred flag and
 * picks the popup menu label. Contact permissions are checked directly or requested through an
 * Activity Result launcher, whose callback also reports to the presenter.
 */
package com.obdanor.workspadx.view.contact

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.databinding.FragmentContactCardBinding
import com.obdanor.workspadx.di.contact.ContactScreenModule
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.contact.ContactContract
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.ContactUtils
import com.obdanor.workspadx.utils.GlideApp
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.contact.ContactViewFactory.Companion.loadContact
import com.obdanor.workspadx.widget.AvatarViewGradient
import javax.inject.Inject
import timber.log.Timber

class ContactFragment : BaseFragment(), ContactContract.View, BackButtonListener, View.OnClickListener {

    /**
     * Backing field: null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentContactCardBinding? = null
    /**
     * Nullable accessor. Only onCreateView uses !!, right after assigning the field.
     */
    private val binding get() = _binding

    /**
     * lateinit: reading it before inject() has set it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var contactPresenter: ContactContract.Presenter
    /**
     * Set from the contact in showContact and flipped by toggleStarred. It decides both the popup
     * label and the badge visibility.
     */
    private var starred = false

    override fun getPresenter(): BasePresenterInterface = contactPresenter

    override fun inject() {
        // If the component call returns null, injection is skipped and contactPresenter stays
        // uninitialized.
        Workspad.diHelper.initContactScreenComponent(ContactScreenModule(this))?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Without this, onCreateOptionsMenu is not called and the edit item never appears.
        setHasOptionsMenu(true)

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentContactCardBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)

        // With no arguments, the presenter gets neither pair. A missing source name falls back to
        // the R.string.device_cont text.
        arguments?.let {
            contactPresenter.setBundleData(
                Pair(
                    CONTACT_SOURCE_NAME,
                    it.getString(CONTACT_SOURCE_NAME, getString(R.string.device_cont))
                )
            )
            // getInt returns 0 when the key is absent.
            contactPresenter.setBundleData(Pair(ID, it.getInt(ID)))
        }

        // Called after both pairs are set, so the presenter already holds the source name and id.
        contactPresenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, replacing the previous listener.
        binding?.toolbar?.setNavigationOnClickListener { contactPresenter.onClickNavigation() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it after the view is
        // destroyed.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.contact_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                contactPresenter.onEditContactClicked()
                // Returning true consumes the edit item; any other item goes to super.
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Gives the four blocks the same card colour as a flat background and removes the scroll
     * view's padding.
     */
    override fun addLiteBackground() {
        binding?.let {
            it.header.background = ColorDrawable(UIUtils.getCardColor(requireContext()))
            it.contacts.background = ColorDrawable(UIUtils.getCardColor(requireContext()))
            it.linearLayout.background = ColorDrawable(UIUtils.getCardColor(requireContext()))
            it.contactNotesBlock.background = ColorDrawable(UIUtils.getCardColor(requireContext()))

            it.scrollView.setPadding(0,0,0,0)
        }
    }

    /**
     * Each optional block is made visible only when its field is non-empty. This method also
     * registers the menu button listener that onClick relies on.
     */
    override fun showContact(contact: ContactCard) {
        binding?.contactMenu?.setOnClickListener(this)

        starred = contact.starred
        // Family name comes first. For example, familyName "Smith" and an empty givenName give
        // "Smith " and trim to "Smith".
        if (contact.familyName.isNotEmpty() || contact.givenName.isNotEmpty()) {
            binding?.contactName?.visibility = View.VISIBLE
            binding?.contactName?.text =
                "${contact.familyName} ${contact.givenName}".trim()
        }
        if (contact.middleName.isNotEmpty()) {
            binding?.contactMiddleName?.visibility = View.VISIBLE
            binding?.contactMiddleName?.text = contact.middleName
        }
        if (contact.company.isNotEmpty()) {
            binding?.contactCompany?.visibility = View.VISIBLE
            binding?.contactCompany?.text = contact.company
        }
        if (contact.position.isNotEmpty()) {
            binding?.contactPosition?.visibility = View.VISIBLE
            binding?.contactPosition?.text = contact.position
        }
        if (contact.notes.isNotEmpty()) {
            binding?.contactNotesBlock?.visibility = View.VISIBLE
            binding?.contactNotes?.setText(contact.notes)
        }
        if (contact.starred)
            binding?.starBadge?.visibility = View.VISIBLE

        // Initials and gradient colours both come from displayName and form the placeholder
        // avatar.
        val name = StringUtils.toInitials(contact.displayName)

        val drawable: Drawable =
            AvatarViewGradient(name, ColorGenerator.getGradientColors(contact.displayName))
        // Disk and memory caching are both off, so the image is fetched fresh on every call. The
        // placeholder shows while it loads.
        binding?.let { it ->
            GlideApp.with(requireContext())
                .load(contact.image)
                .diskCacheStrategy(
                    DiskCacheStrategy.NONE
                )
                .skipMemoryCache(true)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(drawable)
                .into(it.avatar)
        }

        // Passed to every row built by loadContact, so a row tap comes back here.
        val contactClickListener = object : ContactViewFactory.Companion.ContactViewCallBack {
            override fun callTo(phone: String) {
                // The cast throws ClassCastException if another activity hosts this fragment.
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                if ((activity as MainScreenActivity).checkSim()) {
                    val uri = Uri.fromParts("tel", phone, null)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(intent)
                } else showMessage(getString(R.string.no_sim))
            }

            override fun mailTo(mail: String) {
                contactPresenter.mailTo(mail)
            }
        }

        // Rows are cleared first so a repeated showContact does not add duplicate rows.
        binding?.let { vb ->
            vb.contacts.removeAllViews()

            if (!contact.hasEmail() && !contact.hasPhone())
                vb.contacts.visibility = View.GONE
            else {
                vb.contacts.visibility = View.VISIBLE

                if (contact.hasEmail())
                    // Email rows are added before phone rows in the same container.
                    loadContact(vb.contacts, contact.emails, requireContext(), 1, contactClickListener)

                if (contact.hasPhone())
                    loadContact(vb.contacts, contact.phones, requireContext(), 2, contactClickListener)

            }
        }
    }

    /**
     * Always reports the back press as handled and lets the presenter decide what to do.
     */
    override fun onBackPressed(): Boolean {
        contactPresenter.onBackPressed()
        return true
    }

    /**
     * The popup is rebuilt on every click, so the star label matches the current starred value.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.contactMenu)
            binding?.let { vb ->
                val menu = PopupMenu(requireContext(), vb.contactMenu)
                menu.inflate(R.menu.contact_menu)
                val toggleStarContact = if (!starred) {
                    R.string.star_contact
                } else {
                    R.string.unstar_contact
                }
                // The star item is added in code rather than in R.menu.contact_menu because its
                // label depends on state. Group 1, order 4 sets where it sits among the inflated
                // items.
                menu.menu.add(1, R.id.star_unstar, 4, toggleStarContact)
                // Each known item forwards to the presenter and returns true. Unknown ids return
                // false.
                menu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.del_cont -> {
                            contactPresenter.removeContactClicked()
                            true
                        }

                        R.id.send_contact -> {
                            contactPresenter.shareContact()
                            true
                        }

                        R.id.copy_contact -> {
                            contactPresenter.onCopyContactClicked()
                            true
                        }

                        R.id.star_unstar -> {
                            contactPresenter.onStarContact()
                            true
                        }

                        else -> {
                            false
                        }
                    }
                }

                menu.show()
            }
    }

    /**
     * Flips the local flag without re-reading the contact. The badge follows the new value.
     */
    override fun toggleStarred() {
        starred = !starred
        binding?.starBadge?.visibility = if (starred) View.VISIBLE else View.GONE
    }

    /**
     * The positive button calls the presenter and then closes the dialog. The neutral button only
     * closes it.
     */
    override fun showRemoveDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val dialog = builder.setTitle(R.string.remove_contact)
            .setMessage(getString(R.string.this_contact_will_be_deleted))
            .setCancelable(true)
            .setPositiveButton(R.string.del_contact) { dialog, _ ->
                contactPresenter.onRemoveDialogButtonClicked()
                dialog.cancel()
            }
            .setNeutralButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .create()
        dialog.show()

        // getButton returns the buttons only once the dialog is shown, so the colours are set
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_red_light))
        val btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        btnNeutral.setTextColor(UIUtils.getAccentColor(requireContext()))
    }

    /**
     * The clip label is "contact", and the text is built by ContactUtils from the given card.
     */
    override fun copyToClipboard(curCont: ContactCard) {
        val clipboard =
            requireContext().getSystemService(AppCompatActivity.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "contact",
                ContactUtils.getClipboardString(requireContext(), curCont)
            )
        )

        showMessage(getString(R.string.contact_copied))
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires. An empty result, as when the request is cancelled, does not
     * call readWriteContactPermissionSucceed.
     */
    private val requestContactsPermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val allPermissionsGranted = permissions.isNotEmpty() && permissions.all { it.value }
            // The presenter hears from this callback only when every requested permission is
            // granted. Otherwise each denied one is only logged.
            if (allPermissionsGranted) {
                contactPresenter.readWriteContactPermissionSucceed()
            } else {
                // Only the READ_CONTACTS and WRITE_CONTACTS keys are checked. Any other key is
                // ignored.
                permissions.forEach {
                    when (it.key) {
                        READ_CONTACTS -> {
                            if (!it.value) {
                                Timber.e(getString(R.string.permissions_read_contacts_not_granted_by_the_user))
                            }
                        }

                        WRITE_CONTACTS -> {
                            if (!it.value) {
                                Timber.e(getString(R.string.permissions_write_contacts_not_granted_by_the_user))
                            }
                        }
                    }
                }
            }
        }

    /**
     * Both permissions must already be granted for the immediate success call.
     */
    override fun checkContactsPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                requireContext(),
                WRITE_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            contactPresenter.readWriteContactPermissionSucceed()
        } else {
            // The launch is asynchronous, and its result arrives later in
            // requestContactsPermissions.
            requestContactsPermissions.launch(
                permissions
            )
            // Runs right after the launch without waiting for the user's answer. If the user then
            // grants both permissions, the presenter gets this denied call and later a success
            // call.
            contactPresenter.readWriteContactsPermissionDenied()
        }
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun onStop() {
        // The presenter is told before super.onStop runs.
        contactPresenter.onStop()

        super.onStop()
    }

    companion object {
        /**
         * The stored key string differs from the constant's name, so callers must use the constant
         * rather than a literal.
         */
        const val CONTACT_SOURCE_NAME = "extra_folder_name"
        const val ID = "id"
        val TAG = ContactFragment::class.java.simpleName
        /**
         * Only the id is stored here, so the source name falls back to the default text in
         * onViewCreated.
         */
        fun getNewInstance(data: Int): ContactFragment {
            val fragment = ContactFragment()
            val bundle = Bundle()
            bundle.putInt(ID, data)
            fragment.arguments = bundle
            return fragment
        }
        private const val READ_CONTACTS = Manifest.permission.READ_CONTACTS
        private const val WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS
        /**
         * The permissions requested together when checkContactsPermissions launches the request.
         */
        private val permissions = arrayOf(READ_CONTACTS, WRITE_CONTACTS)
    }
}

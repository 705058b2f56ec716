/*
 * Drives the screen for creating or editing one contact as the passive view of a presenter. The
 * argument bundle, every text edit, email and phone list change, menu tap and dialog choice go to
 * contactNewPresenter, which answers through ContactNewContract.View methods such as loadContact,
 * loadImage, setButtonActive and the dialog and permission methods. Picking a photo runs as a
 * chain: a dialog choice checks a runtime permission, requests it through an
 * ActivityResultLauncher if missing, then opens the camera or file chooser, and the returned URI
 * reaches the presenter before coming back through loadImage. The isActive flag is shared by
 * setButtonActive, onCreateOptionsMenu, loadContact and onStop, so the Done button's state
 * survives a stop and reload. All launchers are registered in property initializers, during
 * construction and before the fragment is created, as registerForActivityResult requires.
 */
package com.obdanor.workspadx.view.contact

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.databinding.FragmentContactNewBinding
import com.obdanor.workspadx.di.contact.ContactNewModule
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.contact.ContactNewContract
import com.obdanor.workspadx.utils.GlideApp
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class ContactNewFragment : BaseFragment(), ContactNewContract.View, BackButtonListener {

    /**
     * Non-null only between onCreateView and onDestroyView; later accesses use safe calls, so
     * presenter callbacks that arrive after the view is gone change nothing.
     */
    private var binding: FragmentContactNewBinding? = null

    /**
     * onCreate already reads this, so injection has to happen before onCreate runs.
     */
    @Inject
    lateinit var contactNewPresenter: ContactNewContract.Presenter
    /**
     * Both factories are created in loadContact, emails with view type 1 and phones with 2; until
     * then they are null and showInvalidFields does nothing.
     */
    private var emailFactory: EditViewFactory? = null
    private var phoneFactory: EditViewFactory? = null
    /**
     * Content URI of the file the camera writes into; openCamera sets it before launching, and the
     * camera callback and clearCacheFile read it.
     */
    private var imageFromCameraUri: Uri? = null
    /**
     * Enabled state of the Done menu item; read whenever the menu is rebuilt and saved in onStop
     * through EditViewState.
     */
    private var isActive = false

    // Launcher for taking a photo from the camera activity
    private val cameraActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The result intent is not read; the photo sits at the URI that openCamera passed
                // as EXTRA_OUTPUT.
                imageFromCameraUri?.let { contactNewPresenter.loadImage(it) }
            }
        }

    // Launcher for accessing the file chooser
    private val fileChooserResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled or empty pick carries no URI and is skipped.
                result.data?.data?.let { imageUri ->
                    contactNewPresenter.loadImage(imageUri)
                }
            }
        }

    // Launcher for requesting multiple contact permissions
    private val requestContactsPermissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val isGranted = permissions.all { (_, isPermit) -> isPermit }
            // The done action is retried only when every permission in the returned map is
            // granted.
            if (isGranted) {
                contactNewPresenter.onClickDone()
            } else {
                // On refusal each denied contacts permission is only logged; the user is shown
                // nothing here.
                permissions.forEach { (permission, status) ->
                    when (permission) {
                        READ_CONTACTS -> if (!status) Timber.e(getString(R.string.permissions_read_contacts_not_granted_by_the_user))
                        WRITE_CONTACTS -> if (!status) Timber.e(getString(R.string.permissions_write_contacts_not_granted_by_the_user))
                    }
                }
            }
        }

    // Launcher for requesting permission to read external storage
    private val requestReadExternalStoragePermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermit ->
            if (isPermit) openFileChooser()
            else showHighlightSnackbar(R.string.permissions_grant_in_device)
        }

    // Launcher for requesting camera permission
    private val requestCameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermit ->
            if (isPermit) {
                // The old cache file is handed over first, because openCamera then replaces
                // imageFromCameraUri with a new file; the other order would give the presenter the
                // new URI.
                clearCacheFile()
                openCamera()
            } else {
                showHighlightSnackbar(R.string.permissions_grant_in_device)
            }
        }

    companion object {
        private val TAG = ContactNewFragment::class.java.simpleName
        /**
         * Bundle key written by getNewInstance and read back in onCreate.
         */
        private const val ALL_TYPES_LIST = "all_types_list"
        private const val READ_CONTACTS = Manifest.permission.READ_CONTACTS
        private const val WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS
        private val permissionsContact = arrayOf(READ_CONTACTS, WRITE_CONTACTS)
        private val permissionReadStorage = Manifest.permission.READ_EXTERNAL_STORAGE
        private val permissionCamera = Manifest.permission.CAMERA
        /**
         * The list is read back with getParcelable, so it travels in the arguments as a
         * Parcelable.
         */
        fun getNewInstance(allTypesList: AllTypesList) = ContactNewFragment().apply {
            arguments = bundleOf(ALL_TYPES_LIST to allTypesList)
        }
    }

    override fun inject() {
        // Builds the contact-new component around this view and injects the fields; the call
        // returns a nullable component, hence the safe call.
        Workspad.diHelper.initContactNewComponent(ContactNewModule(this))
            ?.inject(this)
    }

    override fun getPresenter(): BasePresenterInterface {
        return contactNewPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the types list to the presenter before any view exists; with no arguments the
        // presenter is not told.
        arguments?.let { contactNewPresenter.setBundleData(it.getParcelable(ALL_TYPES_LIST)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Needed so onCreateOptionsMenu is called and the Done item appears.
        setHasOptionsMenu(true)
        binding = FragmentContactNewBinding.inflate(layoutInflater, container, false)
        // binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Called last, once the binding exists, because presenter callbacks such as loadContact
        // write into it.
        contactNewPresenter.onViewCreated()
    }

    override fun addLiteBackground() {
        binding?.scrollView?.setPadding(0,0,0,0)
        binding?.layout?.background = ColorDrawable(UIUtils.getCardColor(requireContext()))
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.contact_edit_fragment_menu, menu)
        val menuItem = menu.findItem(R.id.doneBtn)
        // The menu is rebuilt on each invalidateOptionsMenu, so this follows isActive at the
        // moment of rebuilding.
        menuItem?.isEnabled = isActive
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.doneBtn) {
            contactNewPresenter.onClickDone()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; later presenter calls find null and do nothing.
        binding = null
    }

    /**
     * Fills the form from the card, builds the email and phone editors, attaches listeners, then
     * restores state. Example: with state isActive true and focusedId of the given-name field, the
     * Done item is enabled and that field takes focus.
     */
    override fun loadContact(contact: ContactCard, allTypesList: AllTypesList, state: EditViewState?, newContactCreating: Boolean) {
        context?.let {
            binding?.apply {
                familyName.setText(contact.familyName)
                givenName.setText(contact.givenName)
                middleName.setText(contact.middleName)
                companyEdit.setText(contact.company)
                positionEdit.setText(contact.position)
                notesEdit.setText(contact.notes)
                // loadImage shows the placeholder when the parsed URI's text is empty.
                loadImage(Uri.parse(contact.image))
                // The remove button appears only when editing an existing contact, and passes its
                // id to the presenter.
                if (!newContactCreating) {
                    removeContact.visibility = View.VISIBLE
                    removeContact.setOnClickListener { contactNewPresenter.onClickRemove(contact.id) }
                }
                val callback = object : EditViewFactory.EditContactActionCallback {
                    // A changed email or phone list is sent together with a fresh snapshot of all
                    // six text fields, so the presenter receives the list and the current text at
                    // once.
                    override fun setNewList(viewType: Int, fields: List<ContactField>) {
                        contactNewPresenter.onFieldsListChanged(viewType, fields)
                        val family = binding?.familyName?.text.toString()
                        val given = binding?.givenName?.text.toString()
                        val middle = binding?.middleName?.text.toString()
                        val company = binding?.companyEdit?.text.toString()
                        val position = binding?.positionEdit?.text.toString()
                        val note = binding?.notesEdit?.text.toString()
                        contactNewPresenter.onViewTextChanged(family, given, middle, company, position, note)
                    }
                }
                // The view type numbers are the only way setNewList tells emails from phones, as
                // both factories share one callback.
                emailFactory = EditViewFactory(1, requireContext(), allTypesList.emailTypes, emailContainer, callback)
                phoneFactory = EditViewFactory(2, requireContext(), allTypesList.phoneTypes, phonesContainer, callback)
                // Existing values are loaded only if present; otherwise the container stays empty
                // until a plus tap.
                if (contact.hasEmail()) emailFactory?.loadTextView(contact.emails)
                if (contact.hasPhone()) phoneFactory?.loadTextView(contact.phones)
                plusEmail.setOnClickListener { emailFactory?.addEmptyTextView() }
                plusPhone.setOnClickListener { phoneFactory?.addEmptyTextView() }

                // Listener for text changes in the fields
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(editable: Editable?) {
                        binding?.apply {
                            contactNewPresenter.onViewTextChanged(
                                familyName.text.toString(),
                                givenName.text.toString(),
                                middleName.text.toString(),
                                companyEdit.text.toString(),
                                positionEdit.text.toString(),
                                notesEdit.text.toString()
                            )
                        }
                    }
                }
                // Watchers are attached after the setText calls above, so filling the form does
                // not report changes to the presenter.
                binding?.apply {
                    familyName.addTextChangedListener(textWatcher)
                    givenName.addTextChangedListener(textWatcher)
                    middleName.addTextChangedListener(textWatcher)
                    companyEdit.addTextChangedListener(textWatcher)
                    positionEdit.addTextChangedListener(textWatcher)
                    notesEdit.addTextChangedListener(textWatcher)
                }
            }
        }
        // Set outside the context check, so the avatar responds even when the form was not filled.
        binding?.avatar?.setOnClickListener { contactNewPresenter.onAvatarClicked() }
        state?.let {
            isActive = it.isActive
            // onStop stores -1 when nothing had focus; findViewById returns null for that id, so
            // no focus is requested.
            activity?.findViewById<View>(it.focusedId)?.requestFocus()
        }
        // Applies the restored or current flag to the Done item and clears the title.
        setButtonActive(isActive)
    }

    override fun showInvalidFields(invalidEmails: List<Int>) {
        // Indices of invalid emails go to the email factory; phones only have their blank rows
        // removed.
        emailFactory?.clearFields(invalidEmails)
        phoneFactory?.removeBlankFields()
    }

    /**
     * Always reports the press as handled, leaving exit or confirmation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        contactNewPresenter.onBackPressed()
        return true
    }

    override fun openPhotoDialog(isImageEmpty: Boolean) {
        // Item indices map by position: 0 camera, 1 gallery, 2 remove; index 2 exists only when a
        // photo is present.
        val items = if (!isImageEmpty) {
            arrayOf(getString(R.string.take_photo), getString(R.string.select_photo), getString(R.string.remove_photo))
        } else {
            arrayOf(getString(R.string.take_photo), getString(R.string.select_photo))
        }
        // Show a dialog to choose photo source
        AlertDialog.Builder(requireContext()).run {
            setCancelable(true)
            setTitle(R.string.contact_photo)
            setItems(items) { dialog, item ->
                when (item) {
                    0 -> openCameraClicked()
                    1 -> openGalleryClicked()
                    2 -> contactNewPresenter.onImageRemoved()
                }
                dialog.dismiss()
            }
            create().show()
        }
    }

    override fun openFileChooser() {
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            fileChooserResultLauncher.launch(this)
        }
    }

    override fun openCamera() {
        // Each capture gets a fresh file in the external cache, named by the current time in
        // milliseconds.
        val imagesFolder = File(requireActivity().externalCacheDir, "${System.currentTimeMillis()}.jpg")
        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        imageFromCameraUri = FileProvider.getUriForFile(requireContext(),"com.obdanor.workspadx.fileprovider", imagesFolder)
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, imageFromCameraUri)
            cameraActivityResultLauncher.launch(this)
        }
    }

    override fun loadImage(imageUri: Uri?) {
        binding?.apply {
            // Null or empty URIs show the placeholder; otherwise Glide draws a circle crop with
            // both caches skipped, so each load reads the source again instead of a cached copy.
            if (imageUri != null && imageUri.toString().isNotEmpty()) {
                emptyPhoto.visibility = View.GONE
                contactPhoto.visibility = View.VISIBLE
                GlideApp.with(requireContext())
                    .load(imageUri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.circleCropTransform())
                    .into(contactPhoto)
            } else {
                emptyPhoto.visibility = View.VISIBLE
                contactPhoto.visibility = View.GONE
            }
        }
    }

    override fun requestReadStoragePermission() {
        // The outcome lands in the matching launcher callback declared above.
        requestReadExternalStoragePermission.launch(permissionReadStorage)
    }

    override fun requestContactsPermissions() {
        requestContactsPermissions.launch(permissionsContact)
    }

    override fun requestCameraPermission() {
        requestCameraPermission.launch(permissionCamera)
    }

    /**
     * When already granted, the presenter decides the next step; a grant from the request instead
     * opens the chooser directly.
     */
    override fun openGalleryClicked() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            contactNewPresenter.onOpenGalleryClicked()
        } else requestReadStoragePermission()
    }

    /**
     * When already granted the presenter is asked; a grant from the request clears the cache file
     * and opens the camera directly, a denial shows a snackbar.
     */
    override fun openCameraClicked() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            contactNewPresenter.onOpenCameraClicked()
        } else requestCameraPermission()
    }

    override fun hideKeyboard() {
        activity?.let {
            it.hideKeyboard()
        }
    }

    /**
     * Passes the current camera file URI, which is null before any capture.
     */
    override fun clearCacheFile() {
        contactNewPresenter.onCacheReadyToClear(imageFromCameraUri)
    }

    /**
     * Delete confirms through the presenter; the neutral button only closes.
     */
    override fun showRemoveDialog() {
        context?.apply {
            AlertDialog.Builder(this).run {
                setTitle(R.string.remove_contact)
                setMessage(getString(R.string.this_contact_will_be_deleted))
                setCancelable(true)
                setPositiveButton(R.string.del_contact) { dialog, _ ->
                    contactNewPresenter.onRemoveDialogButtonClicked()
                    dialog.cancel()
                }
                setNeutralButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
                val alert = create()
                alert.show()
                // Buttons exist only after show(), so colors are set afterwards; getButton would
                // return null before.
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@apply, android.R.color.holo_red_light))
                alert.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(UIUtils.getAccentColor(this@apply))
            }
        }
    }

    /**
     * Discard calls onExitClicked; Save runs onClickDone, the same path as the Done menu item.
     */
    override fun showCancelDialog() {
        context?.apply {
            AlertDialog.Builder(this).run {
                setMessage(getString(R.string.change_will_be_deleted))
                setCancelable(true)
                setPositiveButton(
                    getString(R.string.remove_changes)
                ) { dialog, _ ->
                    contactNewPresenter.onExitClicked()
                    dialog.cancel()
                }
                setNeutralButton(
                    getString(R.string.save_changes)
                ) { dialog, _ ->
                    contactNewPresenter.onClickDone()
                    dialog.cancel()
                }
                val alert = create()
                alert.show()
                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this@apply, android.R.color.holo_red_light))
                alert.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setTextColor(UIUtils.getAccentColor(this@apply))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattached on each resume; routes the toolbar navigation tap to the presenter.
        binding?.toolbar?.setNavigationOnClickListener { contactNewPresenter.onClickNavigation() }
    }

    /**
     * Stores the flag, then invalidateOptionsMenu makes onCreateOptionsMenu read it again; the
     * title is cleared on every call.
     */
    override fun setButtonActive(isActive: Boolean) {
        this.isActive = isActive
        activity?.invalidateOptionsMenu()
        setTitle("")
    }

    override fun onStop() {
        // Snapshot of the Done state and focused view id, or -1 with no focus, taken before
        // super.onStop; loadContact restores both.
        contactNewPresenter.onStop(
            EditViewState(isActive,activity?.window?.currentFocus?.id ?: -1)
        )
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reports whether the stop comes from a configuration change, true on rotation, and false
        // when no activity is attached.
        contactNewPresenter.onSaveState(activity?.isChangingConfigurations ?: false)
    }
}

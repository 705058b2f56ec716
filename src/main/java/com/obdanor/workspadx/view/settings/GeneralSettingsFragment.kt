/*
 * Settings screen that loads its preferences from an XML resource and sends user actions on them
 * to GeneralSettingsFragmentPresenter. The presenter answers through the View contract methods:
 * the init, show and set methods write switch states, visibility and summaries back into the
 * preference widgets, and most of them also copy switch values into SharedPreferences. Password
 * dialogs run as one child fragment under a single tag. They report back through
 * OnPasswordChangeListener, which forwards again to the presenter. The presenter is injected
 * before super.onCreate, and the preferences are inflated before presenter.onCreate so lookups by
 * key can find them. A separate log-sharing path copies a cached log file, exposes it through
 * FileProvider and opens a send chooser that carries a device description.
 */
package com.obdanor.workspadx.view.settings

import android.content.Intent
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.core.content.FileProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.presenters.MainScreenContract
import com.obdanor.workspadx.presenters.settings.GeneralSettingsContract
import com.obdanor.workspadx.presenters.settings.GeneralSettingsFragmentPresenter
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract.OnPasswordChangeListener
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract.Type
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.activity.MainScreenActivity
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

/**
 * Serves as both the presenter's view and the password dialog listener. Most methods that touch
 * preferences first check isAdded, so calls that arrive while the fragment is not attached do
 * nothing.
 */
@Suppress("ComplexMethod")
class GeneralSettingsFragment : BasePreferenceFragment(), GeneralSettingsContract.View, OnPasswordChangeListener {

    /**
     * Set by AndroidSupportInjection.inject in onCreate, so no member may touch it before that
     * call.
     */
    @Inject
    lateinit var presenter: GeneralSettingsFragmentPresenter

    /**
     * Created in onCreate. initLocalPasswordButtons reads it, so that method must not run before
     * onCreate.
     */
    private lateinit var biometricManager: BiometricManager

    /**
     * Keeps the list view built by the base class and paints its background with the card colour.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        view?.setBackgroundColor(UIUtils.getCardColor(requireContext()))
        return view
    }

    /**
     * Left empty because the preferences are inflated in onCreate with addPreferencesFromResource
     * instead.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter exists before any lifecycle work
        // that could reach it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Every findPreference below depends on this inflation having happened first.
        addPreferencesFromResource(R.xml.preferences)
        biometricManager = BiometricManager.from(requireContext())

        presenter.onCreate()
        // Walks the whole preference tree so each ListPreference shows its current entry as its
        // summary.
        initSummaries(preferenceScreen)

        // Lookups that use ?. skip missing entries without error. The information, legal notice,
        // themes and item style lookups use !! instead and throw if their key is missing from the
        // XML.
        findPreference<Preference>(resources.getString(R.string.logs_key))
            ?.setOnPreferenceClickListener {
                sendLogcatMail()
                true
            }
        findPreference<Preference>(getString(R.string.show_logs_key))
            ?.setOnPreferenceClickListener {
                showLogcat()
                true
            }
        findPreference<Preference>(resources.getString(R.string.clear_cache_key))
            ?.setOnPreferenceClickListener {
                presenter.onClearCacheButtonClicked()
                true
            }
        // The sign-out entry starts hidden. If the context is gone, the presenter receives an
        // empty package name.
        findPreference<Preference>(resources.getString(R.string.sign_out_key))
            ?.apply {
                isVisible = false
                setOnPreferenceClickListener {
                    presenter.onSignOutButtonClicked(context?.packageName ?: "")
                    true
                }
            }
        findPreference<Preference>(getString(R.string.set_local_password_key))
            ?.setOnPreferenceClickListener {
                presenter.onSetLocalPasswordClick()
                true
            }
        findPreference<Preference>(getString(R.string.change_local_password_key))
            ?.setOnPreferenceClickListener {
                presenter.onClickChangeLocalPassword()
                true
            }
        findPreference<Preference>(getString(R.string.remove_local_password_key))
            ?.setOnPreferenceClickListener {
                presenter.onClickRemoveLocalPassword()
                true
            }
        findPreference<Preference>(getString(R.string.information_key))!!
            .setOnPreferenceClickListener {
                presenter.onInformationButtonClicked()
                true
            }
        findPreference<Preference>(getString(R.string.legal_notice_key))!!
            .setOnPreferenceClickListener {
                presenter.onClickLegalNoticeButton()
                true
            }
        // The new theme value is parsed with toInt, so a non-numeric value throws. Only a
        // MainScreenActivity host is told about the change, and the change is always accepted.
        findPreference<Preference>(getString(R.string.themes_key))!!.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                if (newValue is String) {
                    when (activity) {
                        is MainScreenActivity -> {
                            (activity as MainScreenActivity).onThemeChanged(newValue.toInt())
                        }
                    }
                }
                return@OnPreferenceChangeListener true
            }

        // setSummary runs before the new value is stored, so at first it shows the old entry.
        // After setValueIndex, setListPreferenceByKey refreshes the summary to the new entry.
        findPreference<Preference>(getString(R.string.list_item_style_key))!!.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                setSummary(preference)

                // newValue is used as an index into the entries. For example, "2" selects the
                // third entry and is also passed to onItemStyleChanged as 2.
                if (newValue is String) {
                    (preference as ListPreference).setValueIndex(newValue.toInt())

                    when (activity) {
                        is MainScreenActivity -> {
                            (activity as MainScreenActivity).onItemStyleChanged(newValue.toInt())
                        }
                    }

                    setListPreferenceByKey(getString(R.string.list_item_style_key))
                }
                return@OnPreferenceChangeListener true
            }
    }

    /**
     * Writes into a TextView owned by the host activity. Nothing happens if that view is not in
     * the activity layout.
     */
    override fun setTitle(title: String) {
        if (isAdded) {
            requireActivity().findViewById<TextView>(R.id.userTitle)?.text = title
        }
    }

    /**
     * Before showing a dialog, this checks whether a dialog already exists under the shared tag.
     * Repeated clicks therefore cannot stack dialogs, and only one password dialog of any type can
     * be open at a time.
     */
    override fun showSetLocalPasswordDialog(localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean) {
        if (childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) == null) {
            PasswordDialogFragment
                .getInstance(Type.SET_PASSWORD, localPasswordMinLength, isSimpleLocalPasswordEnabled)
                .show(childFragmentManager, PasswordDialogFragment.TAG)
        }
    }

    /**
     * Passes the current password so the dialog can check it before accepting a new one, together
     * with the length and simplicity rules.
     */
    override fun showChangeLocalPasswordDialog(
        localPassword: String,
        localPasswordMinLength: Int,
        isSimpleLocalPasswordEnabled: Boolean
    ) {
        if (childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) == null) {
            PasswordDialogFragment
                .getInstance(Type.CHANGE_PASSWORD, localPassword, localPasswordMinLength, isSimpleLocalPasswordEnabled)
                .show(childFragmentManager, PasswordDialogFragment.TAG)
        }
    }

    /**
     * Needs only the current password. No length rules apply when removing it.
     */
    override fun showRemoveLocalPasswordDialog(localPassword: String) {
        if (childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) == null) {
            PasswordDialogFragment
                .getInstance(Type.REMOVE_PASSWORD, localPassword)
                .show(childFragmentManager, PasswordDialogFragment.TAG)
        }
    }

    /**
     * Same as removal but uses the REMOVE_WITH_CONFIRM type, which reports back through
     * onPasswordRemovedWithConfirm instead of onPasswordRemoved.
     */
    override fun showConfirmLocalPasswordDialog(localPassword: String) {
        if (childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG) == null) {
            PasswordDialogFragment
                .getInstance(Type.REMOVE_WITH_CONFIRM, localPassword)
                .show(childFragmentManager, PasswordDialogFragment.TAG)
        }
    }

    /**
     * Callbacks from PasswordDialogFragment pass straight to the presenter without any checks
     * here.
     */
    override fun onPasswordSet(newPassword: String) {
        presenter.onSetNewLocalPassword(newPassword)
    }

    override fun onPasswordRemoved() {
        presenter.onPasswordRemoved()
    }

    override fun onPasswordRemovedWithConfirm() {
        presenter.onPasswordRemovedWithConfirm()
    }

    /**
     * Each step runs only if its cast succeeds: first the application marks the session as
     * started, then the host activity rebuilds its navigation fragment.
     */
    override fun restartNavigationFragment() {
        (requireActivity().application as? SessionManager)?.setSessionStarted()
        (requireActivity() as? MainScreenContract.View)?.restartNavigationFragment()
    }

    /**
     * The four feature switches share handleSwitchPreference and differ only in the key and in
     * which presenter method receives the new value.
     */
    override fun initMessagingSwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            handleSwitchPreference(R.string.messaging_enabled_key, serviceEnabled, switchEnabled) {
                presenter.onMessagingEnabledChanged(it)
            }
        }
    }

    override fun initCopySwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            handleSwitchPreference(R.string.copy_paste_key, serviceEnabled, switchEnabled) {
                presenter.onClickCopyEnabledPreference(it)
            }
        }
    }

    override fun initNetworkFilesSwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            handleSwitchPreference(R.string.network_files_enabled_key, serviceEnabled, switchEnabled) {
                presenter.onNetworkFilesEnabledChanged(it)
            }
        }
    }

    override fun initAssistantSwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            handleSwitchPreference(R.string.assistant_enabled_key, serviceEnabled, switchEnabled) {
                presenter.onAssistantEnabledChanged(it)
            }
        }
    }

    /**
     * Unlike the other switches, this one reacts to clicks rather than value changes. The listener
     * reads isChecked, inverts it, and passes the value read before the inversion to the
     * presenter. The presenter can then set the final state through setPasswordRequestSwitchState.
     */
    override fun initRequestPasswordSwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            findPreference<Preference>(resources.getString(R.string.request_a_password_at_start_key))?.apply {
                if (this is SwitchPreferenceCompat) {
                    isChecked = serviceEnabled
                    isEnabled = switchEnabled
                    setOnPreferenceClickListener {
                        val currentValue = isChecked
                        isChecked = !currentValue

                        presenter.onClickPasswordEnabledPreference(currentValue)
                        true
                    }
                }
                // The stored value follows serviceEnabled even when the preference is not a
                // SwitchPreferenceCompat.
                sharedPreferences?.edit()?.putBoolean(key, serviceEnabled)?.apply()
            }
        }
    }

    override fun initFingerprintSwitch(serviceEnabled: Boolean, switchEnabled: Boolean) {
        if (isAdded) {
            handleSwitchPreference(R.string.fingerprint_enabled_key, serviceEnabled, switchEnabled) {
                presenter.onClickFingerprintEnabledPreference(it)
            }
        }
    }

    /**
     * Used by the presenter to settle the switch after its click handler has run. The new state is
     * also written to SharedPreferences under the same key.
     */
    override fun setPasswordRequestSwitchState(isChecked: Boolean) {
        if (isAdded) {
            findPreference<Preference>(resources.getString(R.string.request_a_password_at_start_key))?.apply {
                if (this is SwitchPreferenceCompat) {
                    this.isChecked = isChecked
                }
                sharedPreferences?.edit()?.putBoolean(key, isChecked)?.apply()
            }
        }
    }

    /**
     * The set button and the change/remove buttons are mutually exclusive. A password made only of
     * whitespace counts as absent because of isBlank. For example, buttonEnabled true with ""
     * shows only set, while buttonEnabled false hides all three.
     */
    override fun initLocalPasswordButtons(buttonEnabled: Boolean, localPassword: String, fingerprintEnabled: Boolean) {
        if (isAdded) {
            findPreference<Preference>(getString(R.string.set_local_password_key))
                ?.isVisible = buttonEnabled && localPassword.isBlank()
            findPreference<Preference>(getString(R.string.change_local_password_key))
                ?.isVisible = buttonEnabled && !localPassword.isBlank()
            findPreference<Preference>(getString(R.string.remove_local_password_key))
                ?.isVisible = buttonEnabled && !localPassword.isBlank()

            // Only weak biometrics count, as the login prompt accepts nothing else. The switch
            // depends only on this and on a password existing, not on buttonEnabled.
            val isFingerprintAvailable =
                biometricManager.canAuthenticate(Authenticators.BIOMETRIC_WEAK) ==
                    BIOMETRIC_SUCCESS

            findPreference<Preference>(getString(R.string.fingerprint_enabled_key))
                ?.isVisible = isFingerprintAvailable && !localPassword.isBlank()
        }
    }

    /**
     * Unlike handleSwitchPreference, this writes nothing to SharedPreferences and never changes
     * isEnabled. It only sets the checked state and forwards Boolean changes.
     */
    override fun initScreenshotSwitch(enabled: Boolean) {
        if (isAdded) {
            findPreference<Preference>(getString(R.string.screenshots_enabled_key))?.apply {
                if (this is SwitchPreferenceCompat) {
                    isChecked = enabled
                }
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    if (newValue is Boolean) {
                        presenter.onClickScreenshotEnabledPreference(newValue)
                    }
                    true
                }
            }
        }
    }

    /**
     * Only a DrawerActivity host can apply the setting. Any other host ignores it.
     */
    override fun setScreenshotsEnabled(enabled: Boolean) {
        (activity as? DrawerActivity)?.setScreenshotsEnabled(enabled)
    }

    /**
     * The !! means the exception entry must exist in the XML even when it is about to be removed.
     */
    override fun showExceptionButton(showButton: Boolean) {
        if (isAdded) {
            val exceptionButton = findPreference<Preference>(resources.getString(R.string.exception_key))!!
            if (showButton) {
                // Clicking logs an IllegalArgumentException stamped with the current time, then
                // throws it out of the click handler.
                exceptionButton.setOnPreferenceClickListener {
                    val exception = IllegalArgumentException(
                        "yeah i catch it ${DateTimeUtils.getDateFormatter().format(Date())}"
                    )
                    Timber.e(exception)
                    throw exception
                }
            } else {
                preferenceScreen.removePreference(exceptionButton)
            }
        }
    }

    /**
     * Only makes these three switches visible. Nothing here hides them again.
     */
    override fun setSwitchesVisible() {
        if (isAdded) {
            findPreference<Preference>(resources.getString(R.string.messaging_enabled_key))?.isVisible = true
        }
        if (isAdded) {
            findPreference<Preference>(resources.getString(R.string.network_files_enabled_key))?.isVisible = true
        }
        if (isAdded) {
            findPreference<Preference>(resources.getString(R.string.assistant_enabled_key))?.isVisible = true
        }
    }

    /**
     * The error is handled only when the host activity implements ApiErrorListener. Otherwise it
     * is dropped.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleEmwItemNotFound(emwItemNotFoundThrowable.code, it, emwItemNotFoundThrowable.messageId)
        }
    }

    /**
     * Both no-internet methods delegate to the host activity and do nothing if it is not a
     * BaseView.
     */
    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    /**
     * The type check also acts as the null check for a missing key.
     */
    override fun setListPreferenceByKey(key: String) {
        val pref = findPreference<Preference>(key)

        if (pref is Preference) {
            setSummary(pref)
        }
    }

    /**
     * Only ListPreference summaries change. The summary becomes the display entry of the current
     * value, and it is null when no value is set.
     */
    private fun setSummary(pref: Preference) {
        if (pref is ListPreference) {
            pref.summary = pref.entry;
        }
    }

    /**
     * Nested groups are searched recursively, and leaves go to setSummary. An empty group gives
     * the range 0..-1, so the loop does not run.
     */
    private fun initSummaries(pg: PreferenceGroup?) {
        pg?.let {
            var p: Preference;
            val count = it.preferenceCount - 1;
            for (i in 0..count) {
                p = it.getPreference(i);
                if (p is PreferenceGroup)
                    initSummaries(p);
                else
                    setSummary(p);
            }
        }
    }

    /**
     * Sets checked and enabled state only on SwitchPreferenceCompat. It always mirrors
     * serviceEnabled into SharedPreferences under the preference's own key. The listener forwards
     * only Boolean values and returns true, so every change is stored.
     */
    private fun handleSwitchPreference(
        keyId: Int,
        serviceEnabled: Boolean,
        switchEnabled: Boolean,
        listener: (Boolean) -> Unit
    ) {
        findPreference<Preference>(resources.getString(keyId))?.apply {
            if (this is SwitchPreferenceCompat) {
                isChecked = serviceEnabled
                isEnabled = switchEnabled
            }
            sharedPreferences?.edit()?.putBoolean(key, serviceEnabled)?.apply()
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                if (newValue is Boolean) {
                    listener.invoke(newValue)
                }
                true
            }
        }
    }

    /**
     * Any failure, such as a missing cache directory or log file or a FileProvider error, lands in
     * the catch. It is logged and no chooser opens.
     */
    private fun sendLogcatMail() {
        try {
            // delete previously sent log copies
            requireContext().externalCacheDir?.let {
                val dir = File(it.path)
                if (dir.isDirectory) {
                    val listFile = dir.listFiles()
                    listFile?.forEach { file ->
                        if (file.name.startsWith("log_") && file.name.endsWith(".txt")) {
                            file.delete()
                        }
                    }
                }
            }

            // copy the current log under the name used for sending
            val origin = File(requireContext().externalCacheDir, "log.txt")
            // If externalCacheDir is null, these files resolve as relative paths and the copy
            // below is expected to fail into the catch.
            val destination = File(requireContext().externalCacheDir, FileUtils.getLogFileNameWhenItSend())

            // Overwrite is true, so an existing destination is replaced. A missing origin throws.
            origin.copyTo(destination, true)

            // prepare the mail with the log attached
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.obdanor.workspadx.fileprovider",
                destination
            )

            // The subject carries the local time in a fixed year/month/day pattern. The body is
            // the string built by getUserAgent.
            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                type = "vnd.android.cursor.dir/email"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(
                    Intent.EXTRA_SUBJECT, "Log android ${
                    SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss",
                        Locale.getDefault()
                    ).format(Date())
                    }"
                )
                putExtra(Intent.EXTRA_TEXT, getUserAgent())
            }

            // The chooser title comes from resources. If no activity can handle the intent, the
            // resulting exception is caught below.
            startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.send_logs)))
        } catch (throwable: Throwable) {
            Timber.e(throwable, "sendLogcatMail: ")
        }
    }

    private fun showLogcat() {
        presenter.onLogDetailsButtonClicked()
    }

    /**
     * The result looks like "<label> <version> (Android/<release> SDK/<sdk> <brand> <model>) build
     * = <version summary>". The version summary combines versionName, versionCode and
     * Workspad.buildDate.
     */
    private fun getUserAgent(): String {
        // A NameNotFoundException is not caught here, so it reaches the catch in sendLogcatMail.
        val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)

        var versionString = getString(
            R.string.version_summary_beta,
            version.versionName,
            version.versionCode.toString(),
            Workspad.buildDate
        )

        versionString = String.format(versionString)

        val userAgent = String.format("%s (Android/%s SDK/%s %s %s) build = %s", getAppName(), Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT, Build.BRAND, Build.MODEL, versionString)

        return userAgent
    }

    /**
     * Returns the application label followed by getAppVersion, or "unknown" if package info cannot
     * be read.
     */
    private fun getAppName(): String {
        var pi: PackageInfo? = null
        try {
            pi = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "getAppName: $e")
        }

        return if (pi != null) {
            val label = pi.applicationInfo.labelRes
            String.format("%s %s", requireContext().resources.getString(label), getAppVersion())
        } else {
            "unknown"
        }
    }

    /**
     * Appends "_dev" to versionName when the app is debuggable. For example, "3.1" becomes
     * "3.1_dev".
     */
    private fun getAppVersion(): String {
        return try {
            val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            if (isSandBox()) {
                packageInfo.versionName + "_dev"
            } else {
                packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "getAppVersion: $e")
            "unknown"
        }
    }

    private fun isSandBox(): Boolean {
        return try {
            val applicationInfo = requireContext().packageManager.getApplicationInfo(requireContext().packageName, 0)
            // The infix and binds tighter than >, so the flag bit is masked first and then tested.
            // A set bit yields FLAG_DEBUGGABLE, which is positive.
            applicationInfo.flags and FLAG_DEBUGGABLE > 0
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "isSandBox: $e")
            false
        }
    }

    companion object {

        /**
         * Simple class name exposed for callers that refer to this fragment by tag.
         */
        val TAG: String = GeneralSettingsFragment::class.java.simpleName
    }
}

/*
 * Hosts the main screen: a drawer layout with a fragment container, a bottom sheet used as the
 * no-internet banner, and snackbars. It acts as the view for an injected presenter and forwards
 * lifecycle, theme, auth and error events to it. Injection runs first in onCreate, before any
 * injected field is read. Navigation commands reach the container only between onResumeFragments
 * and onPause, while the navigator is attached to the holder. Contact observers and the back stack
 * listener are switched between onStart and onStop, and push intents from onCreate and onNewIntent
 * are decoded into mail and folder ids saved to shared preferences.
 */
package com.obdanor.workspadx.view.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.CertPathValidatorExceptionCallback
import com.obdanor.workspadx.data.CertificateExpiredExceptionCallback
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.RestoredManager
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.data.dto.PushMessage
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.ThemeRepository.ThemeType
import com.obdanor.workspadx.databinding.LayoutDrawerBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.MainScreenContract
import com.obdanor.workspadx.push.PushFirebaseService
import com.obdanor.workspadx.security.WebCertsProvider
import com.obdanor.workspadx.utils.NetworkMonitor
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.login.AuthDataSuccessLoadingListener
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.login.Office365AuthFragment
import com.obdanor.workspadx.view.mail.MailFoldersListFragment
import com.obdanor.workspadx.view.mail.MailMessageNewMarker
import com.obdanor.workspadx.view.navigation.NavigationFragment
import com.obdanor.workspadx.view.navigation.NavigationFragmentMarker
import com.obdanor.workspadx.widget.LockableBottomSheetBehavior

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.security.cert.X509Certificate

import javax.inject.Inject

import timber.log.Timber

/**
 * Most interface methods here are either UI operations the presenter calls or callbacks handed
 * straight on to the presenter; the activity keeps drawer, snackbar, bottom sheet, observer,
 * receiver, theme and keyboard-mode state itself.
 */
class MainScreenActivity : BaseActivity(), HasAndroidInjector, MainScreenContract.View,
    DrawerActivity, ApiErrorListener, ContentSubscriber {

    @Inject
    lateinit var mainScreenPresenter: MainScreenContract.Presenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var themeInteractor: ThemeInteractor

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var pushManager: PushManager

    @Inject
    lateinit var webCertsProvider: WebCertsProvider

    /**
     * Returns the injected presenter, so it must not be reached before AndroidInjection.inject
     * runs in onCreate.
     */
    override fun getPresenter(): BasePresenterInterface {
        return mainScreenPresenter
    }

    /**
     * Gives fragments attached to this activity the dispatching injector to be injected through.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Built at construction with this activity and the container id; it only receives commands
     * while set on navigatorHolder, from onResumeFragments to onPause.
     */
    private val navigator = AppNavigator(this, R.id.container)

    /**
     * Nullable so onDestroy can drop it; methods that may run later go through binding?. and do
     * nothing once it is null.
     */
    private var binding: LayoutDrawerBinding? = null

    /**
     * Set in onCreate; hideNoInternetView or showNoInternetView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private lateinit var drawerToggle: ActionBarDrawerToggle

    /**
     * Last snackbar built by showSnackbar, kept so hideSnackbar can dismiss it; a null result from
     * makeSnackbar replaces it with null.
     */
    private var snackbar: Snackbar? = null

    /**
     * Starts as adjust-pan and is switched by enableMovingViewsWithKeyboard and
     * disableMovingViewsWithKeyboard.
     */
    private var currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

    /**
     * Theme style id read from ThemeInteractor in onCreate and passed to setTheme.
     */
    var currentTheme = 0

    /**
     * Contact observers handed in through setObserver; a list rather than a set, so setObserver
     * checks for duplicates itself.
     */
    private val observers: MutableList<ContentObserver> = mutableListOf()

    companion object {
        // Runs once, when the class is first initialised and before any instance exists; if one of
        // these four native libraries is missing, UnsatisfiedLinkError is thrown and the activity
        // cannot start.
        init {
            System.loadLibrary("EX_Engine8")
            System.loadLibrary("crypto")
            System.loadLibrary("polarisofficeSDK")
            System.loadLibrary("polarisoffice8")
        }

        val TAG: String = MainScreenActivity::class.java.simpleName

        // Width in pixels of each strip at the container's left and right edges that
        // gestureNavigationFix excludes from system gestures.
        const val DISABLE_SWIPE_WIDTH = 100
        // Kept in the companion so it outlives this instance: onStop records whether the last
        // fragment was a LoginFragment, and the next onStart passes that to the presenter along
        // with the new-session check.
        var isLoginFragmentLastVisible: Boolean = false
    }

    /**
     * Null while no receiver is registered; the register and unregister methods check it so
     * neither acts twice.
     */
    private var connectionReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before themeInteractor and the presenter are
        // read below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated, so the views are built with its
        // attributes.
        currentTheme = themeInteractor.getTheme()
        setTheme(currentTheme)
        binding = LayoutDrawerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val isTablet = resources.getBoolean(R.bool.isTablet)
        // Phones are locked to portrait; on tablets, where R.bool.isTablet is true, the
        // orientation is left free.
        if (!isTablet) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        drawerToggle = ActionBarDrawerToggle(
            this,
            binding!!.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close,
        )
        with(binding!!.drawerLayout) {
            addDrawerListener(drawerToggle)
            // Brings the toggle icon in line with whether the drawer is open right now.
            drawerToggle.syncState()
        }
        // Any back stack entry means a pushed screen, so the drawer is locked closed and the up
        // arrow shown; at zero entries the drawer unlocks and the arrow hides. Example: one entry
        // gives 1 > 0, so setDrawerEnabled(false) and the arrow is on.
        onBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
            val isLaunchedFromSavedInstanceState =
                supportFragmentManager.backStackEntryCount > 0
            setDrawerEnabled(!isLaunchedFromSavedInstanceState)
            supportActionBar?.setDisplayHomeAsUpEnabled(isLaunchedFromSavedInstanceState)
        }
        // The presence of a saved bundle is stored on the application and read straight back; if
        // the application is not a RestoredManager, isRestored gives false and the scroll state is
        // cleared on every create.
        setRestored(savedInstanceState != null)
        val appRestored = isRestored()
        if (!appRestored) {
            clearScrollState()
        }
        mainScreenPresenter.onCreate(appRestored)
        gestureNavigationFix()
        setOnCertificateExpiredExceptionListener()
        setOnCertPathValidatorExceptionListener()
        // Handles a push intent that started the activity; later ones arrive through onNewIntent.
        checkPushIntent(intent)

        // The sheet starts hidden; showNoInternetView expands it and hideNoInternetView hides it
        // again.
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.bottomSheet).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Each time the sheet settles expanded or hidden, it is locked if its behavior
                    // is a LockableBottomSheetBehavior; any other behavior is left as it is.
                    val state: Array<Int> = arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)
                    if (newState in state) {
                        (this@MainScreenActivity.bottomSheetBehavior as? LockableBottomSheetBehavior)?.setLocked(true)
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, every method that goes through binding?. does nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Passes true when the application reports a new session, or is not a SessionManager, or
        // when a login screen was on top at the last stop.
        mainScreenPresenter.onStart(isNewSession() || isLoginFragmentLastVisible)
        // Collected observers watch only while the screen is stopped; onStop registers them again.
        observers.forEach { contentResolver.unregisterContentObserver(it) }
        // Paired with the removal in onStop, so the listener only acts while the activity is
        // started.
        supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
        // Stopped again in onStop, so network changes are watched only while started.
        networkMonitor.startNetworkCallback()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Set after the fragments have resumed; Cicerone holds commands sent while no navigator is
        // set and runs them once it is set here.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onResume() {
        super.onResume()
        mainScreenPresenter.onResume()
    }

    override fun onPause() {
        // Detached before super.onPause so no navigation transaction runs once the activity starts
        // pausing.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onStop() {
        // Each collected observer is registered on the contacts URI, with descendants included,
        // only if READ_CONTACTS is granted; without it, none is registered for this stop.
        for (observer in observers) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                contentResolver.registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI,
                    true,
                    observer
                )
            }
        }
        supportFragmentManager.removeOnBackStackChangedListener(onBackStackChangedListener)
        // The last fragment in the manager's list is taken as the visible screen: a new-message
        // screen has its draft saved, and a login screen is recorded in
        // isLoginFragmentLastVisible. With no fragments, the flag keeps its old value.
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        if (currentFragment != null) {
            if (currentFragment is MailMessageNewMarker) {
                mainScreenPresenter.saveDraftMessage()
            }
            isLoginFragmentLastVisible = currentFragment is LoginFragment
        }
        networkMonitor.stopNetworkCallback()
        super.onStop()
    }

    /**
     * An open drawer is closed first; otherwise the container's fragment may consume the press by
     * returning true from its BackButtonListener, and only then does the default back run. With
     * binding null the press is ignored.
     */
    override fun onBackPressed() {
        binding?.let {
            when {
                it.drawerLayout.isDrawerOpen(GravityCompat.START) -> it.drawerLayout.closeDrawer(GravityCompat.START)
                else -> {
                    val fragment = supportFragmentManager.findFragmentById(R.id.container)
                    if (fragment != null && fragment is BackButtonListener && (fragment).onBackPressed()) return
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Queues a pop of one back stack entry and always reports the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home first pops the back stack at once; with nothing to pop the drawer toggle
            // handles it, and if neither does, false is returned without calling super.
            android.R.id.home -> if (supportFragmentManager.popBackStackImmediate() || drawerToggle.onOptionsItemSelected(
                    item
                )
            ) return true else false
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun disableDrawer() {
        setDrawerEnabled(false)
    }

    override fun enableDrawer() {
        setDrawerEnabled(true)
    }

    override fun restartNavigationFragment() {
        // Nothing happens when no NavigationFragment is attached.
        val navigationFragment =
            supportFragmentManager.fragments.find { it is NavigationFragment }
        if (navigationFragment != null) {
            // Detaching and re-attaching destroys and recreates the fragment's view while keeping
            // the instance. Two transactions: within one, the fragment ends in its old state and
            // keeps its view.
            with(supportFragmentManager.beginTransaction()) {
                detach(navigationFragment)
                commitNow()
            }
            with(supportFragmentManager.beginTransaction()) {
                attach(navigationFragment)
                commitNow()
            }
        }
    }

    /**
     * Each attached fragment that implements AuthDataSuccessLoadingListener reloads its data;
     * other fragments are skipped.
     */
    override fun sendOnAuthSuccess() {
        supportFragmentManager.fragments.forEach {
            if (it is AuthDataSuccessLoadingListener) {
                it.loadDataAfterSuccessAuth()
            }
        }
    }

    /**
     * Secondary-color text on the primary background; showHighlightSnackbar swaps the two colors.
     */
    override fun showNormalSnackbar(messageId: Int, durationMsec: Int) {
        binding?.let {
            showSnackbar(
                getRootViewForSnackbar(it),
                messageId,
                UIUtils.getBottomStatusSecondaryColor(this),
                UIUtils.getBottomStatusPrimaryColor(this),
                durationMsec
            )
        }
    }

    override fun showHighlightSnackbar(messageId: Int, durationMsec: Int) {
        binding?.let {
            showSnackbar(
                getRootViewForSnackbar(it),
                messageId,
                UIUtils.getBottomStatusPrimaryColor(this),
                UIUtils.getBottomStatusSecondaryColor(this),
                durationMsec
            )
        }
    }

    /**
     * Red text on the primary background, while showErrorSnackbar uses white text on red.
     */
    override fun showWarningSnackbar(messageId: Int, durationMsec: Int) {
        binding?.let {
            showSnackbar(
                getRootViewForSnackbar(it),
                messageId,
                UIUtils.getRedColor(this),
                UIUtils.getBottomStatusPrimaryColor(this),
                durationMsec
            )
        }
    }

    override fun showErrorSnackbar(messageId: Int, durationMsec: Int) {
        binding?.let {
            showSnackbar(
                getRootViewForSnackbar(it), messageId,
                Color.WHITE,
                UIUtils.getRedColor(this),
                durationMsec
            )
        }
    }

    /**
     * Dismisses only a snackbar still shown; one already gone stays referenced until the next show
     * replaces it.
     */
    override fun hideSnackbar() {
        if (snackbar != null) {
            if (snackbar!!.isShown) snackbar!!.dismiss()
        }
    }

    /**
     * Text overload; the overload below takes a string resource. Both store the new snackbar
     * before showing it, so hideSnackbar always targets the latest.
     */
    private fun showSnackbar(
        layout: ViewGroup,
        text: String,
        textColor: Int,
        backgroundColor: Int,
        durationMsec: Int
    ) {
        val sb = UiHelper.makeSnackbar(
            layout, text,
            textColor, backgroundColor, durationMsec
        )
        snackbar = sb
        if (sb != null) {
            sb.show()
        }
    }

    private fun showSnackbar(
        layout: ViewGroup,
        @StringRes resId: Int,
        textColor: Int,
        backgroundColor: Int,
        durationMsec: Int
    ) {
        val sb = UiHelper.makeSnackbar(
            layout, resources.getText(resId),
            textColor, backgroundColor, durationMsec
        )
        snackbar = sb
        if (sb != null) snackbar!!.show()
    }

    /**
     * Uses the view with id coordinatorLayout if the current view tree has one, else the drawer
     * layout.
     */
    private fun getRootViewForSnackbar(bind: LayoutDrawerBinding): ViewGroup {
        var viewGroup: ViewGroup = bind.drawerLayout
        findViewById<CoordinatorLayout?>(R.id.coordinatorLayout)?.let {
            viewGroup = it
        }
        return viewGroup
    }

    /**
     * If a coordinatorLayout is present, the sheet is moved into it, taken out of its parent first
     * since a view can have only one parent and addView would throw otherwise; without one, the
     * sheet is expanded where it is.
     */
    override fun showNoInternetView() {
        binding?.let {
            findViewById<CoordinatorLayout?>(R.id.coordinatorLayout)?.let {layout ->
                (it.bottomSheet.parent as ViewGroup).run {
                    removeView(it.bottomSheet)
                }
                layout.addView(it.bottomSheet)
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Hiding the sheet fires onStateChanged, which locks a lockable behavior.
     */
    override fun hideNoInternetView() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The keyboard is hidden before the drawer held in pagerContainer opens.
     */
    override fun openDrawer() {
        hideKeyboard()
        binding?.apply {
            drawerLayout.openDrawer(pagerContainer)
        }
    }

    /**
     * Handler() takes the calling thread's looper, so this must be called on a thread that has
     * one; the close runs 25 ms later.
     */
    override fun closeDrawer() {
        binding?.let {
            Handler().postDelayed({
                it.drawerLayout.closeDrawer(it.pagerContainer)
            }, 25)
        }
    }

    /**
     * Locked closed both shuts an open drawer and blocks opening it by swipe.
     */
    override fun setDrawerEnabled(enabled: Boolean) {
        val lockMode =
            if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        binding?.drawerLayout?.setDrawerLockMode(lockMode)
    }

    /**
     * Set in onCreate and added or removed in onStart and onStop; those run after onCreate, so it
     * is initialised by then.
     */
    private lateinit var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window; enabling screenshots
     * clears it.
     */
    override fun setScreenshotsEnabled(enabled: Boolean) {
        if (enabled) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE) else window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Each fragment marked NavigationFragmentMarker is cast to NavigationFragment, so the marker
     * must only be on NavigationFragment or the cast throws ClassCastException.
     */
    override fun setSelectedDrawerButton() {
        supportFragmentManager.fragments.forEach {
            if (it is NavigationFragmentMarker) {
                (it as NavigationFragment).apply {
                    selectMailsButton()
                    loadNavigationFragment(MailFoldersListFragment(), MailFoldersListFragment.TAG)
                }
            }
        }
    }

    override fun onItemStyleChanged(newValue: Int) {
        mainScreenPresenter.onListItemStyleChanged(newValue)
    }

    /**
     * The presenter hears of the change first; a value matching a ThemeType picks DarkAppTheme for
     * DARK and BaseAppTheme for any other, and recreate rebuilds the activity. A value matching
     * none is only passed to the presenter.
     */
    override fun onThemeChanged(newValue: Int) {
        mainScreenPresenter.onThemeChanged(newValue)
        var newTheme = ThemeType.values().find { it.value == newValue }
        if (newTheme != null) {
            setTheme(
                when (newTheme.value) {
                    ThemeType.DARK.value -> R.style.DarkAppTheme
                    else -> R.style.BaseAppTheme
                }
            )
            recreate()
        }
    }

    /**
     * Before Android O only the default SIM state can be read; from O, slots 0 and 1 are asked and
     * any not absent counts. Example: slot 0 absent and slot 1 ready gives true; an unknown state
     * also counts, since only ABSENT is excluded.
     */
    fun checkSim(): Boolean {
        val tm: TelephonyManager =
            getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            tm.simState != TelephonyManager.SIM_STATE_ABSENT
        } else {
            // Check the first two SIM slots
            val maxPhones = 2
            (0 until maxPhones).any { tm.getSimState(it) !=  TelephonyManager.SIM_STATE_ABSENT }
        }
    }

    /**
     * Passes true only when no Office365AuthFragment is attached.
     */
    override fun onUnauthorizedInExternalService() {
        val isOffice365AuthScreen = supportFragmentManager.fragments.any {
            it is Office365AuthFragment
        }
        mainScreenPresenter.onUnauthorizedInExternalService(isOffice365AuthScreen.not())
    }

    /**
     * Passes true only when no LoginFragment is attached.
     */
    override fun onUnauthorizedInWorkspadService() {
        val isLoginScreen = supportFragmentManager.fragments.any {
            it is LoginFragment
        }
        mainScreenPresenter.onUnauthorizedInWorkspadService(isLoginScreen.not())
    }

    override fun onSynchronizationStateDataIsCorrupted() {
        mainScreenPresenter.onSynchronizationStateDataIsCorrupted()
    }

    override fun onWipeDataException() {
        mainScreenPresenter.onWipeDataException()
    }

    override fun onItemWasNotFound(messageId: String) {
        mainScreenPresenter.onItemWasNotFound(messageId)
    }

    override fun setObserver(contactProviderObserver: ContentObserver) {
        // An observer already collected is kept once, so each stop registers it once.
        if (!observers.contains(contactProviderObserver)) observers.add(contactProviderObserver)
    }

    /**
     * The observer is unregistered and dropped, so later stops no longer register it; one not in
     * the list is ignored.
     */
    override fun removeObserver(contactProviderObserver: ContentObserver) {
        if (observers.contains(contactProviderObserver)) {
            contentResolver.unregisterContentObserver(observers[observers.indexOf(contactProviderObserver)])
            observers.remove(contactProviderObserver)
        }
    }

    /**
     * At most one receiver is registered, for the connectivity-change broadcast, and each
     * broadcast is passed to the presenter.
     */
    override fun registerConnectionReceiver() {
        if (connectionReceiver != null) return
        connectionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                getPresenter().onReceiveConnectionBroadcast()
            }
        }
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(connectionReceiver, filter)
    }

    override fun unregisterConnectionReceiver() {
        connectionReceiver?.let {
            unregisterReceiver(it)
            this.connectionReceiver = null
        }
    }

    /**
     * Replaces any callback set earlier on the application, so the most recently created instance
     * receives it; if the application is not a Workspad, nothing is installed. The callback may
     * come on any thread, so runOnUiThread moves the dialog to the main thread.
     */
    private fun setOnCertificateExpiredExceptionListener() {
        (application as? Workspad)?.certificateExpiredExceptionCallback =
            object: CertificateExpiredExceptionCallback {
                override fun onCertificateExpiredException() {
                    runOnUiThread {
                        AlertDialog.Builder(this@MainScreenActivity)
                            .setTitle(R.string.dialog_title_untrusted_certificate)
                            .setPositiveButton(R.string.text_ok) { _, _ ->
                                // Ignored
                            }
                            .show()
                    }
                }
            }
    }

    private fun setOnCertPathValidatorExceptionListener() {
        (application as? Workspad)?.certPathValidatorExceptionCallback =
            object: CertPathValidatorExceptionCallback {
                // A null exception shows no dialog.
                override fun onCertPathValidatorException(ex: UntrustedCertificateException?) {
                    runOnUiThread {
                        ex?.let { showUntrustedCertDialog(it) }
                    }
                }
            }
    }

    /**
     * An X509 certificate gets its issuer and subject names in the text, any other certificate the
     * plain message. The dialog cannot be cancelled, so the user must pick: OK adds the
     * certificate to webCertsProvider, Cancel adds nothing.
     */
    private fun showUntrustedCertDialog(untrustedCertificateException: UntrustedCertificateException) {
        val cert = untrustedCertificateException.cert
        val infoString = if (cert is X509Certificate) {
            String.format(
                getString(R.string.dialog_text_untrusted_certificate_format),
                cert.issuerDN.name,
                cert.subjectDN.name,
            )
        } else {
            getString(R.string.dialog_text_untrusted_certificate)
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_untrusted_certificate)
            .setMessage(infoString)
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                webCertsProvider.addCert(cert)
                dialog.cancel()
            }
            .setNegativeButton(R.string.text_cancel) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkPushIntent(intent)
    }

    /**
     * Acts only on intents with OPEN_ACTION; the mail id extra holds Base64 text of a JSON
     * PushMessage, decoded as UTF-8 and parsed with Gson for the mail and folder ids.
     */
    private fun checkPushIntent(intent: Intent?) {
        var mailId: String? = null
        var folderId: String? = null
        if (intent?.action == PushFirebaseService.OPEN_ACTION) {
            val encodedMailId = intent.extras?.getString(PushFirebaseService.EXTRA_MAIL_ID, "")?:""
            val decodedByteArray = Base64.decode(encodedMailId, Base64.DEFAULT)
            val decodedJsonMessage = String(decodedByteArray, Charsets.UTF_8)
            val message = Gson().fromJson(decodedJsonMessage, PushMessage::class.java)
            mailId = message.content?.mailMessageEvent?.id
            folderId = message.content?.mailMessageEvent?.folderId
            Timber.tag(PushFirebaseService.PUSH_TAG).d("received message id in activity $mailId")
            // Overwrites the ids from any earlier push; putString with null removes the key, and
            // apply writes in the background.
            with(sharedPreferences.edit()) {
                putString("MAIL_ID", mailId)
                putString("FOLDER_ID", folderId)
                apply()
            }
            // The click flag is set only when a mail id was found.
            mailId?.let {
                pushManager.setIsClickPushMessage(true)
            }
        }
    }

    private fun isNewSession(): Boolean {
        // Treated as a new session when the application is not a SessionManager.
        return (application as? SessionManager)?.isNewSession() ?: true
    }

    private fun isRestored(): Boolean {
        // Treated as not restored when the application is not a RestoredManager.
        return (application as? RestoredManager)?.isRestored() ?: false
    }

    private fun setRestored(isRestored: Boolean) {
        (application as? RestoredManager)?.setRestored(isRestored)
    }

    private fun clearScrollState() {
        mainScreenPresenter.clearScrollState()
    }

    /**
     * Resize shrinks the window above the keyboard, where pan only shifts it.
     */
    fun enableMovingViewsWithKeyboard() {
        currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window?.setSoftInputMode(currentSoftInputMode)
    }

    fun disableMovingViewsWithKeyboard() {
        currentSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        window?.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * From Android Q, strips DISABLE_SWIPE_WIDTH pixels wide at the container's edges are kept
     * from system edge gestures. Example: a container spanning 0 to 1080 gives a left rect from 0
     * to 100 and a right rect from 980 to 1080.
     */
    private fun gestureNavigationFix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding?.apply {
                // Bounds are only valid once laid out with no layout pending; called from
                // onCreate, the listener path below is the usual one.
                if (container.isLaidOut && !container.isLayoutRequested) {
                    val exclusionRects = listOf(
                        // Left-side edge gesture
                        Rect(
                            container.left,
                            container.top,
                            DISABLE_SWIPE_WIDTH,
                            container.bottom
                        ),
                        // Right-side edge gesture
                        Rect(
                            container.right - DISABLE_SWIPE_WIDTH,
                            container.top,
                            container.right,
                            container.bottom
                        )
                    )
                    container.systemGestureExclusionRects = exclusionRects
                } else {
                    // Not laid out yet: apply the exclusion rects once, on the next layout pass.
                    container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so the rects are set only on the
                            // first layout pass.
                            view.removeOnLayoutChangeListener(this)
                            val exclusionRects = listOf(
                                // Left-side edge gesture
                                Rect(
                                    container.left,
                                    container.top,
                                    DISABLE_SWIPE_WIDTH,
                                    container.bottom
                                ),
                                // Right-side edge gesture
                                Rect(
                                    container.right - DISABLE_SWIPE_WIDTH,
                                    container.top,
                                    container.right,
                                    container.bottom
                                )
                            )
                            container.systemGestureExclusionRects = exclusionRects
                        }
                    })
                }
            }
        }
    }
}

/*
 * Application object that builds the Dagger graph, injects its own fields and publishes a
 * ComponentHelper in the companion for code outside injection. On creation it also installs
 * logging, backs SecureToken's key with private SharedPreferences, fills the about-dialog strings,
 * starts warming the default folder's cache and registers itself for activity lifecycle events. It
 * also serves as the shared in-memory store behind several interfaces: plain boolean flags that
 * other code sets and reads, plus two certificate-error callbacks that are passed on at most once
 * per process. Each flag lives only in memory, so it returns to its initial value only when the
 * process restarts.
 */
package com.obdanor.workspadx

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import android.text.format.DateFormat
import com.obdanor.workspadx.data.CertPathValidatorExceptionCallback
import com.obdanor.workspadx.data.CertificateExpiredExceptionCallback
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.RestoredManager
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager
import com.obdanor.workspadx.di.AppComponent
import com.obdanor.workspadx.di.ComponentHelper
import com.obdanor.workspadx.di.DaggerAppComponent
import com.obdanor.workspadx.security.SecureToken
import com.obdanor.workspadx.utils.ReleaseTimberTree
import com.obdanor.workspadx.view.activity.MainScreenActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

open class Workspad : Application(), HasAndroidInjector, Application.ActivityLifecycleCallbacks,
    SessionManager, CertificateExpiredExceptionCallback, CertPathValidatorExceptionCallback,
    RestoredManager, PushManager, SaveDraftMessageManager {

    /**
     * Returned from androidInjector() so that Android components can be injected from the same
     * graph.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Filled by component.injectApplication in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var foldersInteractor: FoldersInteractor

    @Inject
    lateinit var mailsRepository: MailsRepository

    /**
     * Starts true and is cleared by setSessionStarted or when MainScreenActivity stops; nothing
     * sets it back to true.
     */
    private var isNewSession = true
    private var isMessageFoldersUpdated = false

    /**
     * Guards that keep each certificate callback from being passed on more than once; neither is
     * ever reset.
     */
    private var isCertificateExpiredExceptionDialogShown = false
    private var isCertPathValidatorExceptionDialogShown = false

    /**
     * Listeners to which the certificate events are passed on. If one is still null when its first
     * event arrives, the guard is set anyway, so later events are not passed on even after a
     * listener is attached.
     */
    var certificateExpiredExceptionCallback: CertificateExpiredExceptionCallback? = null
    var certPathValidatorExceptionCallback: CertPathValidatorExceptionCallback? = null

    /**
     * Plain flags behind the RestoredManager, PushManager and SaveDraftMessageManager accessors
     * below; each getter returns what its setter last stored.
     */
    private var isRestored = false
    private var isPushReceived = false
    private var isMessagesSync = false
    private var isNewMessageFragment = false
    private var isClickPushMessage = false
    private var isBackFromNewMessageFragment = false
    private var isNeedSaveDraftMessage = false
    private var isBackFromPush = false

    override fun onCreate() {
        super.onCreate()
        // Order matters: the component must exist before injection fills the lateinit fields, and
        // diHelper wraps that same component.
        this.run {
            if (!isInUnitTests()) {
                setupLeakCanary()
            }
            component = DaggerAppComponent.builder().application(this).build()
            component.injectApplication(this)
            diHelper = ComponentHelper(component)
        }

        setLogger()

        // Persists the token key under SECRET_KEY in private preferences named after this class;
        // the preferences are opened lazily on the first save or load.
        SecureToken.getInstance().setKeyStorage(object : SecureToken.KeyStorage {
            private val preferences by lazy { getSharedPreferences(Workspad::class.java.name, Context.MODE_PRIVATE) }

            override fun saveKey(key: String) {
                preferences.edit().putString(SECRET_KEY, key).apply()
            }

            // Yields null when no key has been saved yet.
            override fun loadKey() = preferences.getString(SECRET_KEY, null)
        })

        makeVersionStrings(this)

        // Runs the cache preparation on the io scheduler and only logs failures; the subscription
        // is never disposed.
        val defaultFolderId = foldersInteractor.getDefaultFolderId()
        mailsRepository.prepareFolderCache(defaultFolderId)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it, "onCreate: ") }
            .subscribe()
        // Registered last, so lifecycle tracking starts only after setup is complete.
        this.registerActivityLifecycleCallbacks(this)
    }

    private fun setLogger() {
        Timber.plant(ReleaseTimberTree(this))
        // Routes RxJava errors that have no subscriber to handle them into the log instead of the
        // default handling, which passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { Timber.e(it, "RxErrorHandler:") }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Visibility becomes true on resume and false only on stop, so it stays true while the
     * activity is paused but not yet stopped.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is MainScreenActivity) isMainActivityVisible = true
    }

    /**
     * Leaving the main screen also ends the new session, with the same effect as
     * setSessionStarted.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity is MainScreenActivity) {
            isMainActivityVisible = false
            isNewSession = false
        }
    }

    override fun isMessageFoldersUpdated() = isMessageFoldersUpdated


    override fun setMessageFoldersUpdated() {
        isMessageFoldersUpdated = true
    }

    override fun isNewSession() = isNewSession

    override fun setSessionStarted() {
        isNewSession = false
    }

    override fun isRestored(): Boolean {
        return isRestored
    }

    override fun setRestored(restored: Boolean) {
        isRestored = restored
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * The first call passes the event on and sets the guard; later calls do nothing.
     */
    override fun onCertificateExpiredException() {
        if (!isCertificateExpiredExceptionDialogShown) {
            certificateExpiredExceptionCallback?.onCertificateExpiredException()
            isCertificateExpiredExceptionDialogShown = true
        }
    }

    /**
     * Same once-only rule as the expired-certificate callback, with the exception passed on
     * unchanged.
     */
    override fun onCertPathValidatorException(ex: UntrustedCertificateException?) {
        if (!isCertPathValidatorExceptionDialogShown) {
            certPathValidatorExceptionCallback?.onCertPathValidatorException(ex)
            isCertPathValidatorExceptionDialogShown = true
        }
    }

    override fun isPushReceived(): Boolean {
        return isPushReceived
    }

    override fun setIsPushReceived(isReceived: Boolean) {
        isPushReceived = isReceived
    }

    override fun isMessageSync(): Boolean {
        return isMessagesSync
    }

    override fun setIsMessageSync(isSync: Boolean) {
        isMessagesSync = isSync
    }

    override fun isNewMessageFragment(): Boolean {
        return isNewMessageFragment
    }

    override fun setIsNewMessageFragment(isNew: Boolean) {
        isNewMessageFragment = isNew
    }

    override fun isClickPushMessage(): Boolean {
        return isClickPushMessage
    }

    override fun setIsClickPushMessage(isClick: Boolean) {
        isClickPushMessage = isClick
    }

    override fun isBackFromNewMessageFragment(): Boolean {
        return isBackFromNewMessageFragment
    }

    override fun setIsBackFromNewMessageFragment(isBack: Boolean) {
        isBackFromNewMessageFragment = isBack
    }

    override fun isBackFromPushMessage(): Boolean {
        return isBackFromPush
    }

    override fun setIsBackFromPushMessage(isBack: Boolean) {
        isBackFromPush = isBack
    }

    override fun isNeedSaveDraftMessage(): Boolean {
        return isNeedSaveDraftMessage
    }

    override fun setIsNeedSaveDraftMessage(isSave: Boolean) {
        isNeedSaveDraftMessage = isSave
    }

    private fun setupLeakCanary() {
        //nothing
    }

    /**
     * A subclass may override this to return true, which skips setupLeakCanary during onCreate.
     */
    protected open fun isInUnitTests(): Boolean {
        return false
    }

    companion object {

        private const val TAG = "Workspad"
        private const val SECRET_KEY = "secret_key"

        /**
         * Companion strings stay null until makeVersionStrings runs in onCreate.
         */
        var name: String? = null
            private set

        var version: String? = null
            private set

        var website: String? = null
            private set

        var copyright: String? = null
            private set

        var fullVersion: String? = null
            private set

        var fullName: String? = null
            private set

        var buildDate: String? = null
            private set

        /**
         * Only the lifecycle callbacks above change this value.
         */
        var isMainActivityVisible = false
            private set

        /**
         * Set by makeVersionStrings to the package's first-install time, or 0 when package info is
         * unavailable; it is writable from anywhere.
         */
        var firstInstallTime: Long = 0L

        /**
         * Assigned in onCreate; accessing it before then throws.
         */
        lateinit var diHelper: ComponentHelper

        private lateinit var component: AppComponent

        private fun makeVersionStrings(context: Context) {
            name = context.getString(R.string.dialog_text_about_name)
            website = context.getString(R.string.dialog_text_about_website)

            val aPackageInfo: PackageInfo?
            val aManager = context.packageManager

            // If the package lookup fails, aPackageInfo is null, version falls back to the unknown
            // string and firstInstallTime to 0.
            aPackageInfo = try {
                aManager.getPackageInfo(context.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val aDate = Date(1634915294000L)
            val anUnknown = context.getString(R.string.unknown)
            // Picks a 24-hour pattern or a 12-hour pattern with an AM/PM marker, following the
            // device setting.
            buildDate = DateFormat.format(
                if (DateFormat.is24HourFormat(context)) "dd.MM.yy kk:mm" else
                    "dd.MM.yy hh:mma",
                aDate
            )
                .toString()
            version = if (aPackageInfo != null) aPackageInfo.versionName else anUnknown
            // Formats the version and buildDate into the about-dialog template.
            fullVersion = context.getString(R.string.dialog_text_about_version_format, version, buildDate)
            copyright = context.getString(R.string.dialog_text_about_copyright_format, SimpleDateFormat("yyyy").format(aDate))
            // Name and full version, each followed by a newline.
            fullName = "$name\n$fullVersion\n"

            firstInstallTime = (if (aPackageInfo == null) 0 else aPackageInfo.firstInstallTime)
        }

        private fun enabledStrictMode() {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            )

            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .penaltyLog()
                    .penaltyDeath()
                    .build()
            )
        }
    }
}

package com.obdanor.workspadx

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.login.LoginFragment
import device.ContactsProviderStandIn
import gateway.Gateway
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import java.nio.file.Paths
import java.time.Duration
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * The host's part for the job tests: the gateway stand-in (seeded, one per test), the device's
 * contacts provider, and the real app (TestWorkspad, MainScreenActivity) driven through its screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWorkspad::class, instrumentedPackages = ["com.obdanor.workspadx.view.activity"])
abstract class AppHost {

    lateinit var gateway: Gateway
    lateinit var controller: ActivityController<MainScreenActivity>
    val app: TestWorkspad get() = ApplicationProvider.getApplicationContext()
    val activity: MainScreenActivity get() = controller.get()

    @Before
    fun startHost() {
        if (System.getProperty("host.log") != null) {
            ShadowLog.stream = System.out
            if (Timber.forest().none { it is Timber.DebugTree }) Timber.plant(Timber.DebugTree())
        }
        gateway = Gateway.start(0, Paths.get("stubs/gateway/seed.xml"))
        ContactsProviderStandIn.install()
        // The device trusts the gateway for plain connections (the reachability ping); the app's
        // own client trusts it only through its certificate store.
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null); setCertificateEntry("gateway", gateway.certificate()) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier { host, _ -> host == "localhost" }
    }

    @After
    fun stopHost() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        gateway.stop()
    }

    fun launch(): MainScreenActivity {
        controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        return activity
    }

    /** Runs the main looper, its clock following the real one, until the condition holds (background work runs on real threads). */
    fun <T> waitFor(what: String, timeoutMs: Long = 30000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val v = try { value() } catch (e: RuntimeException) { null }
            if (v != null && v != false) return v
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what on ${screen()}: ${visibleTexts()}")
            Thread.sleep(20)
        }
    }

    /** The texts a person sees: every shown TextView of the activity's window and of open dialogs. */
    fun visibleTexts(): List<String> {
        val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach { walk(it) }
        return texts
    }

    fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    inline fun <reified F : Fragment> waitForScreen(): F = waitFor(F::class.java.simpleName) { screen() as? F }

    /** Types the credentials on the login screen and presses the login button. */
    fun typeLogin(user: String, password: String, server: String = gateway.uri()) {
        val login = waitForScreen<LoginFragment>().requireView()
        login.findViewById<EditText>(R.id.loginUserNameEdit).setText(user)
        login.findViewById<EditText>(R.id.loginPasswordEdit).setText(password)
        login.findViewById<EditText>(R.id.loginServerUriEdit).setText(server)
        login.findViewById<Button>(R.id.loginOnlineButton).performClick()
    }

    /** A tap on the shown text (the view that takes the click), scrolling a list on the screen if the text is further down. */
    fun clickText(text: String) {
        val found = waitFor(text) {
            findShown(activity.window.decorView) { it is TextView && it.text.toString() == text }
                ?: null.also { (findShown(activity.window.decorView) { it is RecyclerView } as? RecyclerView)?.let { it.scrollBy(0, it.height / 2) } }
        }
        var v: View = found
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    fun findShown(v: View, test: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findShown(v.getChildAt(i), test)?.let { return it }
        return null
    }

    fun dialogButton(which: Int): Button? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(which)

    /** Launches the app and logs in, trusting the gateway's certificate in the app's dialog; returns once the login screen is gone. */
    fun loginAs(user: String = "alice", password: String = "$user-pw", server: String = gateway.uri()): MainScreenActivity {
        launch()
        typeLogin(user, password, server)
        waitFor("certificate dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        waitFor("login done") { screen()?.takeIf { it !is LoginFragment } }
        return activity
    }
}

/*
 * Runs the compromised-device flow. The seeded compromise action is changed, the build tags are
 * set, and the app launches to the login. A lifecycle callback then counts login screens created
 * from that point on. After the login and the certificate confirmation, the test waits for the
 * rooted notice and a new login screen. It then checks that no stored account keeps a password and
 * that the POLICY_X preference is gone.
 */
package com.obdanor.workspadx.view.activity

import android.accounts.AccountManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.login.LoginFragment
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowBuild

/**
 * J10: on a rooted device the login tells the user so, and a policy of "wipe data" signs out and
 * removes the stored credentials and settings, then opens the server login.
 */
class J10CompromisedDeviceTest : ShellHost() {

    @Test
    fun wipePolicyWipesARootedDevice() {
        reseed("compromisedaction=\"0\"" to "compromisedaction=\"3\"")
        // Build tags containing test-keys make the device read as rooted.
        ShadowBuild.setTags("release-keys,test-keys")
        launch()
        waitForScreen<LoginFragment>()
        val loginsOpened = AtomicInteger()
        // Registered after the first login screen exists, so only logins opened later are counted.
        // The false argument leaves out child fragment managers.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f is LoginFragment) loginsOpened.incrementAndGet()
            }
        }, false)
        typeLogin("alice", "alice-pw")
        waitFor("certificate dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        waitFor("rooted device notice") { app.getString(R.string.device_is_rooted) in visibleTexts() }
        waitFor("server login after the wipe") { loginsOpened.get() > 0 }
        val accounts = AccountManager.get(app)
        assertTrue(accounts.getAccountsByType(app.getString(R.string.accountType)).all { accounts.getPassword(it) == null })
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("POLICY_X", null))
    }
}

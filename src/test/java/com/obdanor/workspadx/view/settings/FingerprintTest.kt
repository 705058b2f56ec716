/*
 * Makes the shadowed biometric manager report weak biometrics or a device credential as usable. It
 * then seeds a policy allowing a local password and fingerprint, sets a password in settings and
 * checks the fingerprint switch. After the switch is turned off and on, the next start's login
 * screen must show the fingerprint button and raise a prompt. A successful authentication on that
 * prompt leads to the mail list without any password being typed.
 */
package com.obdanor.workspadx.view.settings

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK
import android.hardware.biometrics.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import android.view.View
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import androidx.preference.SwitchPreferenceCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The fingerprint switch: offered with a local password on a device with biometrics (on when the policy allows it); a fingerprint then unlocks the next start. */
class FingerprintTest : SettingsHost() {

    @Test
    fun fingerprintUnlocksTheNextStart() {
        // Configured before the app does anything else, so every later check of biometrics sees
        // them as available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE) as BiometricManager).apply {
            setAuthenticatorType(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            setCanAuthenticate(true)
        }
        // Both flags are on: the switch appears only once a local password exists, and the
        // fingerprint flag turns it on by default.
        seedAlice("localpassword" to "true", "fingerprint" to "true")
        loginAs("alice")
        val settings = openSettings()
        settings.tap(R.string.set_local_password_key)
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        // on by the policy once a local password is set; turned off and on again
        val fingerprint = settings.pref(R.string.fingerprint_enabled_key) as SwitchPreferenceCompat
        waitFor("fingerprint offered in the settings") { fingerprint.isVisible && fingerprint.isChecked }
        settings.tap(R.string.fingerprint_enabled_key)
        // Each tap flips the switch at once, with no confirmation dialog in between.
        assertFalse(fingerprint.isChecked)
        settings.tap(R.string.fingerprint_enabled_key)
        assertTrue(fingerprint.isChecked)

        // The switch is left on across the restart; the login screen's fingerprint button shows
        // that the setting took effect.
        nextStart()
        val login = waitForScreen<LoginFragment>().requireView()
        waitFor("fingerprint offered") { login.findViewById<View>(R.id.fingerprintButton).visibility == View.VISIBLE }
        // The prompt can appear after the button, so it is polled on its own before it is
        // answered.
        waitFor("prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitForScreen<MailMessagesListFragment>()
    }
}

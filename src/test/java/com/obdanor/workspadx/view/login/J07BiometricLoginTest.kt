package com.obdanor.workspadx.view.login

import android.hardware.biometrics.BiometricManager
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** J07: with fingerprint allowed and a local password stored, the local login prompts for biometrics; success logs in. */
class J07BiometricLoginTest : ShellHost() {

    @Test
    fun biometricSuccessLogsIn() {
        reseed("localpassword=\"false\"" to "localpassword=\"true\"", "fingerprint=\"false\"" to "fingerprint=\"true\"")
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        authInteractor().changeLocalPassword("2468").blockingAwait()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
        }
        restart()
        waitFor("biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        // the device's sensor accepts the finger
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitForScreen<MailMessagesListFragment>()
    }
}

/*
 * Each test seeds a policy that allows a local password, logs in and opens the set-password dialog
 * through one helper. The tests check that a common or weak password is refused unless the
 * simple-password policy is on. They also check that removing or changing the password needs the
 * stored one. Finally, turning off the start request asks for the password and then removes it.
 * Which settings entry is visible, set or change, tells whether a password is stored.
 */
package com.obdanor.workspadx.view.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.SwitchPreferenceCompat
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The local password's rules: strength and the common-password list, the simple-password policy, removal. */
class LocalPasswordRulesTest : SettingsHost() {

    /**
     * simple reaches the seed as the text "true" or "false"; the set dialog is already open when
     * this returns.
     */
    private fun settingsWithLocalPassword(simple: Boolean = false): GeneralSettingsFragment {
        seedAlice("localpassword" to "true", "simplelocalpassword" to "$simple")
        loginAs("alice")
        return openSettings().apply { tap(R.string.set_local_password_key) }
    }

    @Test
    fun weakOrCommonPasswordIsRefused() {
        val settings = settingsWithLocalPassword()
        // "password" is both on the common list and too weak, so both warnings show, one on each
        // view.
        val dialog = settings.passwordDialog("password", "password")
        assertEquals(app.getString(R.string.password_is_often_used), dialog.findViewById<TextView>(R.id.oftenUsedPasswordTextView).text.toString())
        assertEquals(app.getString(R.string.not_strong_enough_password), dialog.findViewById<EditText>(R.id.repeatPasswordEditText).error)
        // The refused dialog stays open, so the repetitive second try is typed into it and its
        // error is read again.
        settings.passwordDialog("abcdabcd", "abcdabcd")
        assertEquals(app.getString(R.string.not_strong_enough_password), dialog.findViewById<EditText>(R.id.repeatPasswordEditText).error)
        // Neither try closed the dialog or stored a password, since the change entry is still
        // hidden.
        assertTrue(dialog.isAttachedToWindow)
        assertFalse(settings.pref(R.string.change_local_password_key).isVisible)
    }

    @Test
    fun simplePasswordPolicyTakesAWeakOne() {
        val settings = settingsWithLocalPassword(simple = true)
        // With the simple policy a four-letter password is accepted.
        settings.passwordDialog("abcd", "abcd")
        waitFor("password set") { settings.pref(R.string.change_local_password_key).isVisible }
    }

    @Test
    fun removalNeedsTheStoredPassword() {
        val settings = settingsWithLocalPassword()
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        settings.tap(R.string.remove_local_password_key)
        // One character short of the stored password; ok = false leaves OK unpressed so its state
        // can be checked.
        val dialog = settings.passwordDialog("Lantern-Quartz-8", ok = false)
        assertFalse(dialog.findViewById<Button>(R.id.okButton).isEnabled)
        waitFor("wrong password marked") { dialog.findViewById<EditText>(R.id.passwordEditText).error == app.getString(R.string.password_is_incorrect) }
        settings.passwordDialog("Lantern-Quartz-82")
        waitFor("password removed") { settings.pref(R.string.set_local_password_key).isVisible }
        // The removal dialog hides the repeat field, which the set dialog uses.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.repeatPasswordEditText).visibility)
    }

    @Test
    fun changeNeedsTheOldPassword() {
        val settings = settingsWithLocalPassword()
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        settings.tap(R.string.change_local_password_key)
        // The new password goes in first and the old one after, so OK can be seen following the
        // old-password field alone.
        val dialog = settings.passwordDialog("Harbor-Violet-57", "Harbor-Violet-57", ok = false)
        val old = dialog.findViewById<EditText>(R.id.oldPasswordEditText)
        old.setText("Lantern-Quartz-8")
        // A wrong old password keeps OK disabled; the right one enables it.
        assertFalse(dialog.findViewById<Button>(R.id.okButton).isEnabled)
        old.setText("Lantern-Quartz-82")
        dialog.findViewById<Button>(R.id.okButton).performClick()
        // Read from the presenter's interactor by blocking on the stored value.
        waitFor("password changed") { settings.presenter.authInteractor.getLocalPassword().blockingGet() == "Harbor-Violet-57" }
    }

    @Test
    fun requestTurnedOffRemovesThePasswordOnConfirm() {
        val settings = settingsWithLocalPassword()
        settings.passwordDialog("Lantern-Quartz-82", "Lantern-Quartz-82")
        val request = settings.pref(R.string.request_a_password_at_start_key) as SwitchPreferenceCompat
        waitFor("password set") { settings.pref(R.string.change_local_password_key).isVisible && request.isChecked }
        settings.tap(R.string.request_a_password_at_start_key)
        // The tap asks for confirmation first, so the switch still shows as on at this point.
        assertTrue(request.isChecked)
        val dialog = settings.passwordDialog("Lantern-Quartz-82")
        assertEquals(app.getString(R.string.remove_local_password_message), dialog.findViewById<TextView>(R.id.bodyTextView).text.toString())
        // Only after confirming are both the password gone and the switch off.
        waitFor("password removed") { settings.pref(R.string.set_local_password_key).isVisible && !request.isChecked }
    }
}

package com.obdanor.workspadx.view.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.preference.Preference
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import gateway.Gateway
import org.junit.Assert.assertTrue
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The settings tests' host: the gateway with alice's seed changed where a job needs another policy,
 * the settings screen opened from the drawer, preferences tapped as a person taps them, and a next
 * start of the app (the process's state as a fresh start has it; what is stored stays).
 */
abstract class SettingsHost : AppHost() {

    /** Restarts the gateway on a copy of the seed with alice's attributes edited (policy or address), e.g. "localpassword" to "true". */
    fun seedAlice(vararg edits: Pair<String, String>) {
        gateway.stop()
        val seed = Files.readString(Paths.get("stubs/gateway/seed.xml"))
        val alice = seed.indexOf("<user name=\"alice\"")
        val edited = seed.substring(0, alice) + edits.fold(seed.substring(alice)) { text, (name, value) -> text.replaceFirst(Regex(" $name=\"[^\"]*\""), " $name=\"$value\"") }
        gateway = Gateway.start(0, Files.createTempFile("seed", ".xml").also { Files.writeString(it, edited) })
    }

    fun openSettings(): GeneralSettingsFragment {
        activity.findViewById<View>(R.id.settingsButton).performClick()
        return waitFor("settings") { activity.supportFragmentManager.findFragmentByTag(GeneralSettingsFragment.TAG) as? GeneralSettingsFragment }
    }

    fun GeneralSettingsFragment.pref(key: Int): Preference = findPreference(getString(key))!!

    /** A tap on a shown preference, once the screen has given it its listener. */
    fun GeneralSettingsFragment.tap(key: Int) {
        val pref = waitFor("preference shown") { pref(key).takeIf { it.isVisible && (it.onPreferenceClickListener ?: it.onPreferenceChangeListener) != null } }
        assertTrue(pref.isEnabled)
        pref.performClick()
    }

    /** The password dialog the settings opened, with the fields typed in (null leaves a field alone) and OK pressed. */
    fun GeneralSettingsFragment.passwordDialog(password: String, repeat: String? = null, ok: Boolean = true): View {
        val dialog = waitFor("password dialog") { childFragmentManager.findFragmentByTag(PasswordDialogFragment.TAG)?.view }
        dialog.findViewById<EditText>(R.id.passwordEditText).setText(password)
        repeat?.let { dialog.findViewById<EditText>(R.id.repeatPasswordEditText).setText(it) }
        if (ok) dialog.findViewById<Button>(R.id.okButton).performClick()
        return dialog
    }

    /** Reads the app's database off the main thread, as Room wants. */
    fun <T> db(read: (WorkspadXDatabase) -> T): T = Executors.newSingleThreadExecutor().run {
        try { submit(Callable { read(WorkspadXDatabase.getInstance(app)) }).get() } finally { shutdown() }
    }

    /** Closes the app and starts it again as a new process would. */
    fun nextStart() {
        controller.pause().stop().destroy()
        Workspad::class.java.getDeclaredField("isNewSession").apply { isAccessible = true }.setBoolean(app, true)
        launch()
    }
}

package com.obdanor.workspadx

import android.widget.Button
import android.widget.EditText
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.interactor.AuthInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.presenters.login.LoginPresenter
import com.obdanor.workspadx.utils.RootUtil
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.login.LoginFragment
import gateway.Gateway
import org.junit.After
import org.junit.Before
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The host for the shell's and the login's jobs: a gateway with an edited seed (policies), a new
 * start of the app's process, and the process-wide state the app keeps in statics set back
 * between tests (Robolectric keeps one class loader for all of them).
 */
abstract class ShellHost : AppHost() {

    @Before
    @After
    fun forgetProcessState() {
        for (name in listOf("userName", "password", "serverUri")) staticField(LoginPresenter::class.java, name).set(null, "")
        staticField(LoginPresenter::class.java, "authType").set(null, AuthType.SERVER)
        staticField(RootUtil::class.java, "isRooted").setBoolean(null, false)
        MainScreenActivity.isLoginFragmentLastVisible = false
    }

    private fun staticField(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    /** Restarts the gateway on the seed with each (text, replacement) pair applied, e.g. a policy attribute. */
    fun reseed(vararg edits: Pair<String, String>) {
        var seed = String(Files.readAllBytes(Paths.get("stubs/gateway/seed.xml")))
        for ((text, replacement) in edits) {
            check(text in seed) { "not in the seed: $text" }
            seed = seed.replace(text, replacement)
        }
        val file = Files.createTempFile("seed", ".xml").also { Files.write(it, seed.toByteArray()) }
        gateway.stop()
        gateway = Gateway.start(0, file)
    }

    /** A new start of the app: the activity is gone and the next one begins a new session. */
    fun restart(): MainScreenActivity {
        controller.pause().stop().destroy()
        Workspad::class.java.getDeclaredField("isNewSession").apply { isAccessible = true }.setBoolean(app, true)
        return launch()
    }

    /** The app's own auth interactor, for what another screen stores (e.g. the local password of the settings). */
    fun authInteractor(): AuthInteractor = (activity.mainScreenPresenter as BasePresenter).authInteractor

    /** Types only the password on the login screen (the local login keeps the stored name and server) and logs in. */
    fun typePassword(password: String) {
        val login = waitForScreen<LoginFragment>().requireView()
        login.findViewById<EditText>(R.id.loginPasswordEdit).setText(password)
        login.findViewById<Button>(R.id.loginOnlineButton).performClick()
    }
}

package com.obdanor.workspadx.view.login

import android.content.Context
import android.net.ConnectivityManager
import com.obdanor.workspadx.ShellHost
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J06: after a login the next start asks for the local password, which unlocks the app with no network. */
class J06OfflineLocalLoginTest : ShellHost() {

    @Test
    fun localPasswordUnlocksOffline() {
        reseed("localpassword=\"false\"" to "localpassword=\"true\"")
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        // what the settings' local password dialog stores (J78)
        authInteractor().changeLocalPassword("2468").blockingAwait()
        restart()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        typePassword("2468")
        waitForScreen<MailMessagesListFragment>()
    }
}

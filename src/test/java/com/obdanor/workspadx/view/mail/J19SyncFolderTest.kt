/*
 * Checks folder syncing in three tests. The first two drive the mail list, one through the
 * presenter's refresh call and one through a stop and restart of the activity. The third builds
 * FoldersRepositoryImpl directly on the app database and a server URL that cannot be reached. It
 * shows that a failed server call with nothing stored is reported as a failure, and that once a
 * folder row is stored, that row is given as the current folder.
 */
package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.data.api.ApiModule
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentialsImpl
import com.obdanor.workspadx.data.dto.CredentialsImpl
import com.obdanor.workspadx.data.repository.FoldersRepositoryImpl
import gateway.GatewayMailbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J19: the folder is synced with the server by a pull on the list and when the list starts again. */
class J19SyncFolderTest : MailListHost() {

    @Test
    fun pullBringsNewMail() {
        openInbox()
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Fresh news", "Carol Client <carol@partner.test>")
        // Calls the presenter's refresh as a pull on the list would, without a gesture.
        list.mailMessageListPresenter.onSwipeRefreshNew()
        waitFor("new mail") { "Fresh news" in subjects() }
        // The new message is the newest, so it heads the list.
        assertEquals("Fresh news", subjects().first())
    }

    @Test
    fun startBringsNewMail() {
        openInbox()
        controller.pause().stop()
        GatewayMailbox.arrive(gateway, "alice", "Inbox", "Fresh news", "Carol Client <carol@partner.test>")
        // No refresh is called here; the new mail has to come from the return to the foreground
        // alone.
        controller.restart().resume()
        waitFor("new mail") { "Fresh news" in subjects() }
        assertEquals(listOf("Fresh news", "Password expires soon", "Quarterly numbers", "Order 4711"), subjects())
    }

    @Test
    fun failedFolderLoadIsNotKeptAsTheCurrentFolder() = runBlocking {
        val dao = WorkspadXDatabase.getInstance(app).foldersDao()
        val repository = FoldersRepositoryImpl(ApiModule(OkHttpClient()).getApiInterface(), dao, app.getSharedPreferences("j19", 0))
        val credentials = CredentialsImpl("alice", "alice-pw", "", "", "")
        val additional = AdditionalCredentialsImpl.getEmptyInstance()
        // The repository gets its own IO scope; SupervisorJob keeps a failed child from cancelling
        // the others in it.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        // No folders stored yet, and the server cannot be reached.
        assertTrue(repository.getCurrentFolderSuspend("https://localhost:1/emw", credentials, additional, scope).isFailure)
        // With an Inbox row stored, the same unreachable server still yields that folder as the
        // current one.
        dao.insertSuspend(listOf(FolderEntity("alice-inbox", 0, "alice-root", "Inbox", FolderEntity.FolderType.INBOX)))
        assertEquals("alice-inbox", repository.getCurrentFolderSuspend("https://localhost:1/emw", credentials, additional, scope).getOrThrow().id)
    }
}

/*
 * Tests the downloader built from real repositories over an in-memory Room database and an OkHttp
 * client. One test calls the private path check through reflection. The other follows one
 * attachment request through its result, its error event, the queue, a repeated request and a
 * second press that stops it. Each test builds its own downloader, and the database is closed
 * after every test.
 */
package com.obdanor.workspadx.utils

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.obdanor.workspadx.data.api.ApiModule
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.repository.AttachmentsRepositoryImpl
import com.obdanor.workspadx.data.repository.AuthRepositoryImpl
import com.obdanor.workspadx.data.repository.ServerFilesRepositoryImpl
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.security.AccountManagerWrapper
import com.obdanor.workspadx.security.CryptoWrapper
import com.obdanor.workspadx.utils.entities.DownloadEvent
import device.AndroidKeyStoreProvider
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The attachment and server file downloader: one request per item, stop of a waiting item, and
 * the check that keeps saved files inside their root folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmwDownloaderRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lets the DAOs be queried from the test's own thread without Room rejecting main-thread
     * access.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, WorkspadXDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun downloader(): EmwDownloaderImpl {
        // Installed before the CryptoWrapper below is created, since that wrapper works with the
        // Android keystore.
        AndroidKeyStoreProvider.install()
        val fileUtils = FileUtils(context)
        val api = ApiModule(OkHttpClient()).getApiInterface()
        val auth = AuthRepositoryImpl(
            api, PreferenceManager.getDefaultSharedPreferences(context), AccountManagerWrapper(context),
            CryptoWrapper(context), XmlHelper()
        )
        return EmwDownloaderImpl(
            fileUtils, auth,
            AttachmentsRepositoryImpl(fileUtils, api, db.attachmentsDao(), XmlHelper(), ExtensionsHelper()),
            ServerFilesRepositoryImpl(api, db.serverSourcesDao(), db.serverFilesDao(), XmlHelper(), fileUtils)
        )
    }

    /**
     * Runs pending main-looper work, then checks the condition, up to 200 times with a 10 ms sleep
     * between tries. A final assert reports the failure if it was never reached.
     */
    private fun awaitTrue(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not reached", condition())
    }

    @Test
    fun savedFilesMustStayInsideTheirRoot() {
        // isInsideRoot is private, so it is reached by reflection and made accessible.
        val check = EmwDownloaderImpl::class.java.getDeclaredMethod(
            "isInsideRoot", String::class.java, String::class.java, String::class.java
        ).apply { isAccessible = true }
        val downloader = downloader()
        val root = File(context.filesDir, "att").path
        fun inside(subPath: String, name: String) = check.invoke(downloader, root, subPath, name) as Boolean

        assertTrue(inside("$root/5", "a.pdf"))
        // Two levels up from root/5 ends above the root, so the name is rejected.
        assertFalse(inside("$root/5", "../../x.pdf"))
        // A sibling folder whose name only starts like the root is outside it.
        assertFalse(inside("${root}x/5", "a.pdf"))
    }

    @Test
    fun aRequestIsQueuedOnceReportedAndCanBeStoppedWhileWaiting() {
        val downloader = downloader()
        // Subscribed before any request, so the first event is recorded.
        val events = downloader.getLoadingEventsSubscription().test()
        // The events are subscribed on the computation scheduler; give it time to attach.
        Thread.sleep(100)

        // Nobody is logged in, so the request waits for credentials that never come.
        val started = downloader.startOrStopAttachmentDownload(7, 70, "att-70", "a.pdf").test()
        // The result and the event arrive from other threads, so the test waits for both.
        awaitTrue { started.values().isNotEmpty() && events.values().isNotEmpty() }
        assertEquals(listOf(true), started.values())
        val error = events.values().single()
        assertEquals(DownloadEvent.Status.ERROR, error.status)
        assertEquals("att-70" to 70, error.attachmentId to error.attachmentLocalId)
        assertTrue(error.throwable is EmptyException)

        // The same request is not queued twice.
        val item = DownloadQueueDto(DownloadQueueDto.Type.ATTACHMENT, 7, 70, "att-70", "a.pdf")
        assertEquals(listOf(item), downloader.getLoadingItems().blockingGet())
        downloader.startAttachmentDownload(7, 70, "att-70", "a.pdf").test()
        // Drains the main looper once so any event from the repeated request would have arrived. A
        // count still at one means it was not queued again.
        awaitTrue { true }
        assertEquals(1, events.values().size)

        // Pressing again stops the waiting request.
        val stopped = downloader.startOrStopAttachmentDownload(7, 70, "att-70", "a.pdf").test()
        // The stop adds a second event after the earlier error, so the count reaches two.
        awaitTrue { stopped.values().isNotEmpty() && events.values().size == 2 }
        assertEquals(listOf(false), stopped.values())
        assertEquals(DownloadEvent.Status.STOPPED, events.values().last().status)
        // Stopping also removes the item from the queue.
        assertTrue(downloader.getLoadingItems().blockingGet().isEmpty())
    }
}

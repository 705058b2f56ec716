package com.obdanor.workspadx.data.queue

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.mail.MailListHost
import com.obdanor.workspadx.view.mail.MailMessageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * J86: a quick reply made with the network gone stays in the stored queue and reaches the sender
 * once when the network comes back with a message open.
 */
class J86OfflineQuickReplyTest : MailListHost() {

    @Test
    fun offlineQuickReplyIsSentOnceWhenTheNetworkIsBack() {
        // The app reaches the gateway through a network the test can cut.
        val network = Network(gateway.uri()).apply { up() }
        openInbox(server = network.uri)

        network.cut()
        row("Quarterly numbers").findViewById<View>(R.id.btn_quick_reply).performClick()
        row("Quarterly numbers").findViewById<EditText>(R.id.et_quick_reply).setText("Thanks, got them.")
        row("Quarterly numbers").findViewById<View>(R.id.btn_send_reply).performClick()
        waitFor("error shown") { activity.getString(R.string.message_send_error) in visibleTexts() }
        assertEquals(1, storedTasks())

        row("Order 4711").findViewById<View>(R.id.header).performClick()
        waitForScreen<MailMessageFragment>()
        // Back: the device's broadcast reaches the receiver the failed send registered.
        network.up()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor("reply delivered") { repliesTo("Quarterly numbers").takeIf { it.isNotEmpty() } }
        waitFor("reply task ended") { storedTasks() == 0 }
        assertEquals(1, repliesTo("Quarterly numbers").size)
    }

    /** The device's network: a relay to the gateway; cut, it drops its connections and refuses new ones. */
    private class Network(gatewayUri: String) {
        private val gatewayPort = URI(gatewayUri).port
        private val port = ServerSocket(0).use { it.localPort }
        val uri = gatewayUri.replace(":$gatewayPort/", ":$port/")
        private val sockets = CopyOnWriteArrayList<Socket>()
        private var listener: ServerSocket? = null

        fun up() {
            val server = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress("127.0.0.1", port)) }
            listener = server
            thread(isDaemon = true) {
                while (true) {
                    val app = runCatching { server.accept() }.getOrNull() ?: break
                    val gateway = Socket("127.0.0.1", gatewayPort)
                    sockets += listOf(app, gateway)
                    pipe(app, gateway)
                    pipe(gateway, app)
                }
            }
        }

        fun cut() {
            listener?.close()
            sockets.forEach { it.close() }
            sockets.clear()
        }

        private fun pipe(from: Socket, to: Socket) =
            thread(isDaemon = true) { runCatching { from.getInputStream().transferTo(to.getOutputStream()) }; to.close() }
    }
}

package com.obdanor.workspadx.view.assistant

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * The assistant tests' host: opens the assistant from the drawer and plays the chat page's part
 * (Robolectric runs no JavaScript): it reads the service URL and token the app filled into the page,
 * asks the assistant service what the page would ask, and answers through the app's JS bridges.
 */
abstract class AssistantHost : AppHost() {

    lateinit var serviceUrl: String
    lateinit var token: String

    fun webView(): WebView = activity.findViewById(R.id.webView)

    /** Logs in, opens the assistant and waits for the page the app loads with its token. */
    fun openAssistant() {
        loginAs("alice")
        activity.findViewById<View>(R.id.assistantButton).performClick()
        waitForScreen<AssistantFragment>()
        val page = waitFor("assistant page") { shadowOf(webView()).lastLoadDataWithBaseURL?.data }
        serviceUrl = Regex("var serviceUrl = \"([^\"]*)\"").find(page)!!.groupValues[1]
        token = Regex("var token = \"([^\"]*)\"").find(page)!!.groupValues[1]
    }

    /** The page's POST to {SERVICE_URL}/v1/action with the token header. */
    fun pageAction(body: JSONObject): String {
        val connection = URL("$serviceUrl/v1/action").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("X-WPA-AuthToken", token)
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /** The page's bridge object of that name, with its method called as the page's script would. */
    fun bridge(name: String, method: String, vararg args: String) {
        val target = shadowOf(webView()).getJavascriptInterface(name)!!
        target.javaClass.methods.first { it.name == method && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(target, *args)
    }

    /** The bot list's row showing that name (a bot or a command), once the list has it. */
    fun row(name: String): View = waitFor("row $name") {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.parent != null && botList() != null }
        (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.nameTextView)?.text == name }
    }

    fun botList(): BotListFragment? = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        .filterIsInstance<BotListFragment>().firstOrNull()

    /** Picks a row as a person does: a tap on its name. */
    fun pick(name: String) = row(name).findViewById<View>(R.id.nameContainer).performClick()

    /** Has the Helpdesk bot hand out its holiday list; returns the bot's answer as the page reads it from the service. */
    fun holidaysOffered(): JSONObject {
        pageLoadsBots()
        row("Helpdesk").performClick()
        pick("Holidays")
        waitFor("file offered") { gateway.chat("alice").takeIf { "Helpdesk: Here is the holiday list." in it } }
        return JSONObject(pageAction(JSONObject().put("action", "get_messages").put("conversation_id", 1)))
            .getJSONArray("messages").getJSONObject(1)
    }

    /** The person taps the file link under the answer; the page hands it to the app under that name. */
    fun tapFile(answer: JSONObject, name: String) {
        val file = answer.getJSONArray("attachments").getJSONObject(0)
        bridge("fileListener", "onDownloadFile", answer.getString("conversation_id"), answer.getJSONObject("sender").getString("bot_id"),
            answer.getString("message_id"), file.getString("content_id"), file.getString("content_type"), name)
    }

    /** The page loads the bots with its token and hands them over as it does on start. */
    fun pageLoadsBots() = bridge("botListener", "onBotsArrived", pageAction(JSONObject().put("action", "get_bots")))
}

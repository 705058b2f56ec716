package com.obdanor.workspadx.view.mail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.obdanor.workspadx.R
import com.obdanor.workspadx.widget.WebViewWithAttachments
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part for the compose tests: the page inside the editor's WebView. Robolectric runs no
 * JavaScript, so this shadow keeps the loaded document, finishes each load like a browser does and
 * answers the editor's scripts (the body's outerHTML, the cid/file replacements) from that document.
 */
@Implements(WebView::class)
class EditorPage : ShadowWebView() {

    @RealObject
    private lateinit var web: WebView

    var document: Document? = null

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        document = Jsoup.parse(data ?: "")
        Handler(Looper.getMainLooper()).post {
            webViewClient?.onPageStarted(web, "about:blank", null)
            webViewClient?.onPageFinished(web, "about:blank")
        }
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        val body = document?.body()
        val answer = when {
            body == null -> "null"
            script!!.contains("body.outerHTML") -> Gson().toJson(body.outerHtml())
            else -> {
                // document.body.innerHTML = document.body.innerHTML.replace(A, B); return innerHTML
                REPLACE.find(script)?.let { m ->
                    val (a, b) = m.destructured.toList().map { Gson().fromJson(it.replace('\'', '"'), String::class.java) }
                    body.html(body.html().replaceFirst(a, b))
                }
                Gson().toJson(body.html())
            }
        }
        Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(answer) }
    }

    /** What a person types into the editable body: the text goes before the footer. */
    fun type(text: String) {
        document!!.body().prependElement("div").text(text)
    }

    companion object {
        private val REPLACE = Regex("""innerHTML\.replace\(((?:"(?:[^"\\]|\\.)*")|(?:'[^']*')), ((?:"(?:[^"\\]|\\.)*")|(?:'[^']*'))\)""")
    }
}

/** Compose helpers over the mail list host: the editor page, the fields, the toolbar's menu, taps on shown texts. */
@Config(shadows = [EditorPage::class])
abstract class ComposeHost : MailListHost() {

    fun compose(): MailMessageNewFragment = waitForScreen()

    fun page(): EditorPage = Shadow.extract(compose().requireView().findViewById<WebViewWithAttachments>(R.id.contentWebView))

    /** Types an address into a recipient field and closes it with a separator, which makes a chip. */
    fun addRecipient(field: Int, address: String) {
        compose().requireView().findViewById<EditText>(field).setText("$address,")
    }

    fun typeSubject(subject: String) {
        compose().requireView().findViewById<EditText>(R.id.mailSubject).setText(subject)
    }

    /** Types into the body once the editor's page has loaded. */
    fun typeBody(text: String) {
        waitFor("editor page") { page().document?.body()?.takeIf { compose().requireView().findViewById<WebView>(R.id.contentWebView).isShown } }
        page().type(text)
    }

    /** Picks an item of the compose toolbar's menu, as a tap on it does; false when it is disabled. */
    fun composeMenu(id: Int): Boolean {
        shadowIdle()
        return compose().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    }

    /** Opens a message and forwards it with its attachments, as chosen in the include dialog. */
    fun forwardWithAttachments(subject: String) {
        val card = openMessage(subject).requireView()
        card.findViewById<View>(R.id.floatingButton).performClick()
        card.findViewById<View>(R.id.menu2).performClick()
        waitFor("include dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
    }

    /** Opens a message of the shown list by its subject. */
    fun openMessage(subject: String): MailMessageFragment {
        waitForScreen<MailMessagesListFragment>()
        clickText(subject)
        return waitForScreen()
    }

    fun shadowIdle() = org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
}

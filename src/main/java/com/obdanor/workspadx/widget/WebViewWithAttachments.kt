package com.obdanor.workspadx.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.ActionMode
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.google.gson.Gson
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.WebViewDataDto
import com.obdanor.workspadx.view.activity.MainScreenActivity
import org.jsoup.Jsoup
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Document
import timber.log.Timber
import java.util.HashMap

/**
 * The view starts invisible and not focusable; the page client makes it visible, and only the
 * editable load paths make it focusable.
 */
class WebViewWithAttachments @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {

  companion object {
    private val TAG = WebViewWithAttachments::class.java.simpleName
  }

  var isCopyPasteEnabled = false
  var onAddInlineImageClickListener: OnAddInlineImageClickListener? = null
  var onClickLinkListener: OnClickLinkListener? = null
  var onLoadingProgressListener: OnLoadingProgressListener? = null

  /**
   * Set by onCreateInputConnection; while it is null, the inline-image action and addInlineImage
   * make no input calls.
   */
  private var inputConnection: InputConnection? = null
  private var webViewDocument: Document? = null
  private var originalHtmlDocument: Document? = null
  /**
   * Maps each content id to its local file path for inline images placed since the last load.
   */
  private var cidToPath: MutableMap<String, String> = HashMap()
  /**
   * True only for a MainScreenActivity context whose currentTheme equals the dark style; any other
   * context gives false.
   */
  private val isDarkTheme = context is MainScreenActivity && context.currentTheme == R.style.DarkAppTheme
  private var defaultHtmlBody: String = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head>" +
      "<body contenteditable=\"true\" style=\"color:black; font-family:'Calibri',sans-serif; margin-left: -0.5px; padding-bottom: 12px;\">" +
      "${context.resources.getString(R.string.message_footer)}</body></html>"
  private var editable = false
  private var isDraft = false

  init {
    val array = context.obtainStyledAttributes(attrs, R.styleable.WebViewWithAttachments)
    // A value of 0, which is also the default when the attribute is absent, makes the view
    // editable.
    editable = array.getInt(0, 0) == 0
    array.recycle()
    isFocusable = false
    isFocusableInTouchMode = false
    settings.apply {
      cacheMode = WebSettings.LOAD_NO_CACHE
      domStorageEnabled = true
      javaScriptEnabled = true
      allowFileAccess = true
    }
    visibility = INVISIBLE
    // Each navigation is cancelled by returning true and only passed to onClickLinkListener, so
    // links never open inside this view.
    webViewClient = object : WebViewClient() {
      @android.annotation.SuppressLint("NewApi")
      override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.let { onClickLinkListener?.onClickLink(it.url) }
        return true
      }

      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { onClickLinkListener?.onClickLink(Uri.parse(it)) }
        return true
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoadingProgressListener?.onLoadingFinished()
        // requestHtmlWithInline treats VISIBLE as the sign that a page has finished loading.
        visibility = VISIBLE
      }

      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoadingProgressListener?.onLoadingStarted()
      }
    }

    if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
      WebViewCompat.startSafeBrowsing(context) {}
    }
  }

  override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
    val actionMode = super.startActionMode(callback, type)
    // The inline menu is added to the framework's menu so that the later findItem for
    // action_insert_inline resolves.
    actionMode?.menuInflater?.inflate(R.menu.context_menu_inlines, actionMode.menu)
    if (!isCopyPasteEnabled) {
      val menu = actionMode.menu
      val size = menu.size()
      if (size > 0) {
        for (i in 0 until size) {
          val item = menu.getItem(i)
          // Items are matched by resource entry name rather than by id, so the Select All item is
          // hidden whichever package defines it.
          if (resources.getResourceEntryName(item.itemId) == "select_action_menu_select_all") {
            item.isVisible = false
          }
        }
      }
    }
    actionMode.menu.findItem(R.id.action_insert_inline).setOnMenuItemClickListener {
      // The length of all text before the cursor becomes the offset: with "Hi there" before the
      // caret, 8 is reported.
      val text = inputConnection?.getTextBeforeCursor(Int.MAX_VALUE, 0)
      text?.let {
        onAddInlineImageClickListener?.onAddInlineImageClick(it.length)
      }
      true
    }
    return actionMode
  }

  override fun startActionMode(callback: ActionMode.Callback?): ActionMode {
    val actionMode = super.startActionMode(callback)
    actionMode?.menuInflater?.inflate(R.menu.context_menu_inlines, actionMode.menu)
    if (!isCopyPasteEnabled) {
      val menu = actionMode.menu
      val size = menu.size()
      if (size > 0) {
        for (i in 0 until size) {
          val item = menu.getItem(i)
          if (resources.getResourceEntryName(item.itemId) == "select_action_menu_select_all") {
            item.isVisible = false
          }
        }
      }
    }
    actionMode.menu.findItem(R.id.action_insert_inline).setOnMenuItemClickListener {
      val text = inputConnection?.getTextBeforeCursor(Int.MAX_VALUE, 0)
      text?.let {
        onAddInlineImageClickListener?.onAddInlineImageClick(it.length)
      }
      true
    }
    return actionMode
  }

  /**
   * Works in two stages: a marker is committed at the cursor, then after 300 ms a script replaces
   * the first marker in the body HTML with an img tag that points at the file.
   */
  fun addInlineImage(position: Int, cid: String, path: String) {
    // set non-printing char at cursor position
    inputConnection?.commitText("\u200f", position + 1)
    inputConnection?.setSelection(position, position)

    Handler().postDelayed({
      // max-width is the view width minus twice its left offset, in CSS pixels: width 1080, left
      // 0, density 3 gives 360. Gson quotes the tag so that it is a valid JavaScript string.
      evaluateJavascript("javascript:( function(){ " +
          "document.body.innerHTML = document.body.innerHTML.replace('\u200f', " +
          "${Gson().toJson("<img src=\"file://$path\"; style=\"max-width:${(width - left * 2) / resources.displayMetrics.density}; height:auto; width:auto;\";>")}); " +
          "return (document.body.innerHTML); })()", ValueCallback<String> {
        // Recorded only once the script has run, so requestHtmlWithInline can map this path back
        // to cid:.
        cidToPath[cid] = path
        inputConnection?.setSelection(position, position)
      })
    }, 300)
  }

  override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
    inputConnection = super.onCreateInputConnection(outAttrs)
    return inputConnection
  }

  /**
   * Long-click stays on in both modes; when copy/paste is off, a listener that consumes the long
   * press stops text selection from starting.
   */
  fun setCopyPasteMode(enabled: Boolean) {
    isCopyPasteEnabled = enabled
    isLongClickable = true
    isHapticFeedbackEnabled = enabled
    if (!enabled) {
      setOnLongClickListener { true }
    } else {
      setOnLongClickListener(null)
    }
  }

  /**
   * The footer is added only when the view is editable and not a draft, and horizontal padding
   * only when it is not editable.
   */
  fun loadHtml(htmlBody: String) {
    webViewDocument = parseBody(htmlBody, editable && !isDraft, !editable)
    originalHtmlDocument = webViewDocument
    loadDataWithBaseURL(null, webViewDocument?.html(), "text/html", "utf-8", null)
    requestFocus()
    // Reset after loading, so loadInlineAttachment calls must come after this.
    cidToPath = HashMap()
  }

  fun loadHtml(htmlBody: String, enableVerticalPadding: Boolean, enableHorizontalPadding: Boolean) {
    webViewDocument = parseBody(htmlBody, editable && !isDraft, enableHorizontalPadding, enableVerticalPadding)
    originalHtmlDocument = webViewDocument
    loadDataWithBaseURL(null, webViewDocument?.html(), "text/html", "utf-8", null)
    requestFocus()
    cidToPath = HashMap()
  }


  /**
   * Skips parseBody, so the starter body keeps its own style and contenteditable=true.
   */
  fun loadDefaultHtml() {
    webViewDocument = Jsoup.parse(defaultHtmlBody)
    if (isDarkTheme) {
      webViewDocument?.body()
          ?.appendElement("script")
          ?.appendChild(DataNode(darkThemeScript))
    }
    originalHtmlDocument = webViewDocument
    isFocusable = true
    isFocusableInTouchMode = true
    loadDataWithBaseURL(null, webViewDocument?.html(), "text/html", "utf-8", null)
    requestFocus()
    cidToPath = HashMap()
  }

  /**
   * parseBody adds no footer or horizontal padding here, and the attribute is then set to
   * editable, which was just made true.
   */
  fun loadEditableHtml(htmlBody: String) {
    editable = true
    isDraft = false
    webViewDocument = parseBody(htmlBody, false, !true)
    webViewDocument?.run {
      body().attr("contenteditable", editable.toString())
    }
    originalHtmlDocument = webViewDocument
    isFocusable = true
    isFocusableInTouchMode = true
    loadDataWithBaseURL(null, webViewDocument?.html(), "text/html", "utf-8", null)
    requestFocus()
    cidToPath = HashMap()
  }

  /**
   * isDraft stays true until loadEditableHtml clears it, so later loadHtml calls also leave out
   * the footer.
   */
  fun loadDraftHtml(htmlBody: String) {
    isDraft = true
    loadHtml(htmlBody)
  }

  /**
   * Reloads the stored document rather than the live page, so text typed since the last load is
   * not carried over.
   */
  fun makeContentEditable(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
    webViewDocument?.run {
      body().attr("contenteditable", editable.toString())
      loadDataWithBaseURL(null, html(), "text/html", "utf-8", null)
    }
  }

  /**
   * Updates the stored document for later reloads and patches the live page by script, since
   * changing webViewDocument does not change what is shown.
   */
  fun loadInlineAttachment(contentId: String, path: String) {
    webViewDocument?.let { document ->
      document.getElementsByAttributeValue("src", "cid:$contentId").firstOrNull()?.attr("src", "file://$path")
      // retry the replacement twice before giving up
      evaluateImageReplaceScript(contentId, path) {
        evaluateImageReplaceScript(contentId, path) {
          evaluateImageReplaceScript(contentId, path) {
            Timber.e("loadInlineAttachment: Error loading image")
          }
        }
      }
      // Recorded at once, before any script reports back.
      cidToPath[contentId] = path
    }
  }

  /**
   * Compares only the body text, so a change to markup alone, such as an added image, reports no
   * change.
   */
  fun requestIsHtmlChanged(onHtmlCheckedChangesListener: OnHtmlCheckedChangesListener) {
    evaluateJavascript("(function(){return window.document.body.outerHTML})();") { html ->
      val webViewDocument = Jsoup.parse(Gson().fromJson(html, String::class.java))
      onHtmlCheckedChangesListener.onHtmlCheckedChanges(originalHtmlDocument?.body()?.text() != webViewDocument.body().text())
    }
  }

  /**
   * JavaScript's replace with a string pattern swaps only the first match. The listener runs only
   * when the result is the text null or an empty quoted string, which starts the next attempt.
   */
  private fun evaluateImageReplaceScript(contentId: String, path: String, badResultListener: (String) -> Unit) {
    val gson = Gson()
    evaluateJavascript(
        "javascript:( function(){ " +
            "document.body.innerHTML = document.body.innerHTML.replace(${gson.toJson("cid:$contentId")}, ${gson.toJson("file://$path")}); " +
            "return (document.body.innerHTML); })()", ValueCallback<String> {
      if (it.equals("null", true) || it.equals("\"\"", true)) {
        badResultListener.invoke(it)
      }
    })
  }

  /**
   * If the view is not visible, an empty DTO is returned at once without running a script.
   */
  fun requestHtmlWithInline(onHtmlParsedListener: OnHtmlParsedListener) {
    if (visibility == VISIBLE) {
      evaluateJavascript("(function(){return window.document.body.outerHTML})();") { html ->
        var webViewContent = Gson().fromJson(html, String::class.java)
        val inlineMapping = mutableMapOf<String, String>()
        cidToPath.forEach {
          if (webViewContent.contains("file://${it.value}", true)) {
            webViewContent = webViewContent.replace("file://${it.value}", "cid:${it.key}", false)
            inlineMapping[it.key] = it.value
          }
        }
        val document = Jsoup.parse(webViewContent)
        // The chained getElementsByTag removes script elements inside the body.
        document.body().removeAttr("contenteditable").removeAttr("class")
            .attr("style", "color:black; font-family:'Calibri',sans-serif;")
            .getElementsByTag("script").remove()
        // Matches only elements whose class attribute equals this string exactly; other class
        // orders or extra classes are left in place.
        document.body().getElementsByAttributeValue("class", "darkmode-background").remove()
        document.body().getElementsByAttributeValue("class", "darkmode-layer darkmode-layer--simple").remove()
        onHtmlParsedListener.onHtmlParsed(WebViewDataDto(document.html(), inlineMapping))
      }
    } else {
      onHtmlParsedListener.onHtmlParsed(WebViewDataDto("", mapOf()))
    }
  }

  private fun parseBody(htmlBody: String, addDefaultFooter: Boolean, enableHorizontalPadding: Boolean = true, enableVerticalPadding: Boolean = true): Document {
    var body = htmlBody
    if (addDefaultFooter) {
      body = "$defaultHtmlBody${resources.getString(R.string.mail_template_two_new_lines)}" +
          "${resources.getString(R.string.mail_template_divider_line)}$body"
    }
    // Every literal "&nbsp;" entity becomes U+202F (narrow no-break space) before parsing. Raw
    // U+00A0 characters already in the text are left as they are.
    val webViewDocument = Jsoup.parse(body.replace("&nbsp;", "&#8239;"))
    removeScriptContent(webViewDocument)
    val density = resources.displayMetrics.density
    // Dimensions are divided by density to give CSS pixels, so a 48 px dimension at density 3
    // writes 16.0.
    val topDownMargin = if (enableVerticalPadding) resources.getDimension(R.dimen.default_card_vertical_padding) / density else 0
    val rightLeftMargin = if (enableHorizontalPadding) resources.getDimension(R.dimen.default_card_horizontal_padding) / density else 0f
    webViewDocument.body()
        .attr("style", "color:black; font-family:'Calibri',sans-serif; " +
            "margin-left: $rightLeftMargin; margin-right: $rightLeftMargin; " +
            "margin-bottom: $topDownMargin; padding:0")

    // Appended after removeScriptContent has run, so it is the only script element left in the
    // document.
    if (isDarkTheme) {
      webViewDocument.body()
          .appendElement("script")
          .appendChild(DataNode(darkThemeScript))
    }

    if (webViewDocument.body().hasAttr("contenteditable")) {
      webViewDocument.body().attr("contenteditable", "false")
    }

    // unwrap keeps each blockquote's children where they are and drops only the tag.
    webViewDocument.select("blockquote").forEach {
      if (it == null) return@forEach
      it.unwrap()
    }
    return webViewDocument
  }

  /**
   * Removes elements that can run code or set the base URL, meta refresh tags, and attributes
   * named on* or whose value with all whitespace removed starts with javascript: or vbscript:. For
   * example, "java script:x" is caught once its space is removed.
   */
  private fun removeScriptContent(document: Document) {
    document.select("script, iframe, frame, frameset, object, embed, applet, base").remove()
    document.select("meta[http-equiv]").forEach {
      if (it.attr("http-equiv").trim().equals("refresh", true)) it.remove()
    }
    document.allElements.forEach { element ->
      element.attributes().asList().map { it.key }.forEach { key ->
        val value = element.attr(key).replace(Regex("\\s"), "")
        if (key.startsWith("on", true) || value.startsWith("javascript:", true) || value.startsWith("vbscript:", true)) {
          element.removeAttr(key)
        }
      }
    }
  }
}

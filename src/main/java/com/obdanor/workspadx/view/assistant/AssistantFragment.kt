/*
 * Hosts the assistant chat as a bundled HTML page inside a WebView and bridges it to the presenter
 * in both directions. onViewCreated configures the WebView before notifying the presenter.
 * loadWebView fills the page template and registers the JavaScript bridges, and selectBot drives
 * the page through javascript: URLs. The page calls back through four named bridge objects for
 * bots, downloads, send clicks and input focus. File picking runs through an activity result
 * launcher with one pending callback, and every link the page follows is routed to the presenter
 * or to other apps instead of loading in place.
 */
package com.obdanor.workspadx.view.assistant

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.data.dto.assistant.BotsResponse
import com.obdanor.workspadx.databinding.FragmentAssistantBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.assistant.AssistantContract
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment

import java.net.URISyntaxException

import javax.inject.Inject

import timber.log.Timber

/**
 * Serves as the View of the assistant contract, and it consumes back presses by opening the drawer
 * instead of leaving the screen.
 */
class AssistantFragment : BaseFragment(),
    AssistantContract.View,
    BackButtonListener {

    @Inject
    internal lateinit var assistantPresenter: AssistantContract.Presenter

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so calls that
     * arrive while no view exists do nothing.
     */
    private var binding: FragmentAssistantBinding? = null
    /**
     * The WebView callback waiting for a file choice; at most one is held, and it is answered with
     * results, answered with null when replaced, or dropped when the launch fails.
     */
    private var arrayUriCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Exposed to the page as "botListener"; the page passes a JSON string that Gson maps onto
     * BotsResponse, and bots!! throws when the JSON has no bots value.
     */
    private val botListener = object {
        @JavascriptInterface
        fun onBotsArrived(json: String) {
            val botsResponse = Gson().fromJson(json, BotsResponse::class.java)
            assistantPresenter.onBotsReceived(botsResponse.bots!!)
        }
    }

    /**
     * Exposed to the page as "fileListener", with two download entry points: one by conversation,
     * bot, message and attachment identifiers, and one by direct URL; both pass their arguments to
     * the presenter unchanged.
     */
    private val fileListener = object {
        @JavascriptInterface
        fun onDownloadFile(
            conversationId: String, botId: String, messageId: String,
            attachmentContentId: String, attachmentContentType: String, attachmentName: String
        ) {
            Timber.d("conversationId = $conversationId, botId = $botId, messageId = $messageId, attachmentContentId = $attachmentContentId, attachmentContentType = $attachmentContentType, attachmentName = $attachmentName")
            assistantPresenter.onDownloadAttachment(
                conversationId, botId, messageId,
                attachmentContentId, attachmentContentType, attachmentName
            )
        }

        @JavascriptInterface
        fun onDownloadAttachment(downloadUrl: String, attachmentName: String) {
            Timber.d("downloadUrl = $downloadUrl, attachmentName = $attachmentName")
            assistantPresenter.onDownloadAttachmentFromUrl(downloadUrl, attachmentName)
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val fileChooserActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (arrayUriCallback == null) {
                return@registerForActivityResult
            }
            // parseResult turns the result code and intent into a Uri array, and the callback is
            // cleared afterwards so the next chooser request starts fresh.
            val results =
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            arrayUriCallback?.onReceiveValue(results)
            arrayUriCallback = null
        }

    override fun getPresenter(): BasePresenterInterface = assistantPresenter

    override fun onResume() {
        super.onResume()
        // Lets the page shrink above the soft keyboard while visible; onPause switches back to pan
        // mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.toolbar?.let { toolbarVal ->
            toolbarVal.setNavigationIcon(R.drawable.ic_action_list)
            // The navigation icon and its drawer action are applied on every resume.
            toolbarVal.setNavigationOnClickListener {
                (activity as? DrawerActivity)?.openDrawer()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAssistantBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(binding?.toolbar)
        // The WebView gets its settings and clients before the presenter is notified, so anything
        // the presenter triggers finds them in place.
        prepareWebView()
        assistantPresenter.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun prepareWebView() {
        binding?.webView?.apply {
            settings?.apply {
                // JavaScript and DOM storage are needed by the page script, and caching is off so
                // every load fetches fresh content.
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                javaScriptEnabled = true
                allowFileAccess = true
                loadsImagesAutomatically = true
                allowFileAccess = true
                allowContentAccess = true
            }
        }
        binding?.webView?.webViewClient = AssistantWebClient()
        binding?.webView?.webChromeClient = AssistantChromeClient()
        // Matches the empty WebView to the card colour of the current theme before the page
        // paints.
        binding?.webView?.setBackgroundColor(UIUtils.getCardColor(requireContext()))
    }

    @SuppressLint("JavascriptInterface")
    override fun loadWebView(serviceUrl: String, token: String, themeResId: Int) {
        // The whole template is read into memory and the stream is closed by use.
        var webPageContent = requireContext().assets.open("AssistantWebPage.html")
            .bufferedReader().use {
                it.readText()
            }
            // String.replace substitutes every occurrence of each placeholder; for example,
            // themeResId equal to R.style.DarkAppTheme turns "{THEME}" into "dark", and any other
            // style gives "light".
            webPageContent = webPageContent.replace(SERVICE_URL, serviceUrl)
            .replace(TOKEN, token)
            .replace(THEME, if (themeResId == R.style.DarkAppTheme) DARK else LIGHT)

        binding?.webView?.apply {
            // No base URL is given, so the page content comes only from the filled template
            // string.
            loadDataWithBaseURL(null, webPageContent, "text/html", "utf-8", null)
            addJavascriptInterface(botListener, "botListener")
            addJavascriptInterface(fileListener, "fileListener")
            addJavascriptInterface(object {
                @JavascriptInterface
                fun onClick() {
                    // Called by the page when send is clicked; clearing the flag arms the next
                    // focus event to hide the keyboard once.
                    focusAfterClickHandled = false
                }
            }, "onClickSendListener")
            addJavascriptInterface(object {
                @JavascriptInterface
                fun onFocus() {
                    // Bridge calls run off the main thread, so the keyboard is hidden via the main
                    // looper. Example: send click sets the flag to false, the input focus event
                    // posts the 50 ms task, the task hides the keyboard and sets the flag to true,
                    // and later focus events leave the keyboard alone.
                    if (!focusAfterClickHandled) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            val mainActivity = requireActivity() as? MainScreenActivity
                            mainActivity?.let {
                                it.hideKeyboard()
                            }
                            focusAfterClickHandled = true
                        }, 50)
                    }
                }
            }, "focusListener")
        }
    }

    override fun navigateToBottomSheetFileViewer(path: String, name: String) {
        BottomSheetFileViewerFragment()
            .getNewInstance(path, name)
            .show(parentFragmentManager, BottomSheetFileViewerFragment.TAG)
    }

    override fun selectBot(bot: Bot) {
        // Shows the bot name in the toolbar, then runs three page functions in order: select the
        // bot by its id, then attach the send and focus listeners that call back into
        // onClickSendListener and focusListener.
        binding?.toolbar?.title = bot.name
        binding?.webView?.apply {
            loadUrl("javascript:selectBot(${bot.id});")
            loadUrl("javascript:setSendListener();")
            loadUrl("javascript:setInputFocusChangedListener();")
        }
    }

    override fun onPause() {
        // Restores pan mode before the fragment pauses, undoing the resize mode set in onResume.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
    }

    /**
     * Routes the page's file input requests to the system chooser.
     */
    inner class AssistantChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // An earlier pending callback is answered with null before it is replaced, so no
            // request is left waiting.
            arrayUriCallback?.onReceiveValue(null)
            arrayUriCallback = filePathCallback
            // Returning true tells the WebView the chooser is handled; when no activity can take
            // the intent, the callback is cleared and false is returned.
            return try {
                fileChooserActivityResultLauncher.launch(fileChooserParams!!.createIntent())
                true
            } catch (e: ActivityNotFoundException) {
                arrayUriCallback = null
                Timber.e(e)
                false
            }
        }
    }

    /**
     * Keeps the WebView from navigating on its own: downloads, external apps and intent: links are
     * all handled here.
     */
    inner class AssistantWebClient : WebViewClient() {

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // The name is guessed only from the URL, with no content disposition or MIME type. GET
            // requests for file URLs, or for URLs whose guessed name does not end in ".bin", go to
            // the presenter as downloads.
            val filename = URLUtil.guessFileName(url, null, null)
            // GET requests pointing at a named file are handed over as downloads
            if (request.method == "GET" && (URLUtil.isFileUrl(url) || !filename.endsWith(".bin"))) {
                assistantPresenter.onDownloadAttachmentFromUrl(url, filename)
                return true
            }
            val uri = request.url
            val packageManager = requireActivity().packageManager
            // Any other URL goes to the first app that can view it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            if (intent.resolveActivity(packageManager) != null) {
                requireActivity().startActivity(intent)
                return true
            }
            try {
                // For intent: URLs, the browsable category is added and the component and selector
                // are cleared, so only browsable activities can match. If none matches, the
                // browser_fallback_url extra is loaded in the WebView, then the store details page
                // for the package is tried, and otherwise the link is simply consumed.
                if (url.startsWith("intent:")) {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    return when {
                        intent.resolveActivity(requireActivity().packageManager) != null -> {
                            requireActivity().startActivity(intent)
                            true
                        }
                        intent.getStringExtra("browser_fallback_url") != null -> {
                            binding?.webView?.loadUrl(intent.getStringExtra("browser_fallback_url")!!)
                            true
                        }
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + intent.getPackage())
                        ).resolveActivity(packageManager) != null -> {
                            requireActivity().startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + intent.getPackage())
                                )
                            )
                            true
                        }
                        else -> {
                            true
                        }
                    }
                }
            } catch (ignored: URISyntaxException) {
            }
            // Reached for unresolvable non-intent URLs and for parse failures; returning true
            // means the WebView never loads them itself.
            return true
        }
    }

    /**
     * Theme changes need no action here; the theme is applied when the template is filled.
     */
    override fun onThemeChanged() {}

    override fun onBackPressed(): Boolean {
        (activity as? DrawerActivity)?.openDrawer()
        // Always consumed, so back never leaves this screen.
        return true
    }

    companion object {
        private const val LIGHT = "light"
        private const val DARK = "dark"
        private const val SERVICE_URL = "{SERVICE_URL}"
        private const val TOKEN = "{TOKEN}"
        private const val THEME = "{THEME}"
        /**
         * Kept in the companion object, so all instances share it. It is volatile because the
         * bridge thread and the main thread both write it.
         */
        @Volatile
        private var focusAfterClickHandled = true
    }
}

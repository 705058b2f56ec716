/*
 * Defines how the assistant screen's presenter and view talk. The presenter takes bot lists and
 * attachment download requests, by message ids or by URL. The view selects a bot, loads the web
 * view and opens downloaded files in a bottom sheet.
 */
package com.obdanor.workspadx.presenters.assistant

import com.obdanor.workspadx.data.dto.assistant.Bot
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import java.io.IOException

interface AssistantContract {
    interface Presenter : BasePresenterInterface {
        /**
         * The list may be null.
         */
        fun onBotsReceived(list: List<Bot>?)

        fun onViewCreated()

        fun onDownloadAttachment(
            conversationId: String,
            botId: String,
            messageId: String,
            attachmentContentId: String,
            contentType: String,
            name: String
        )

        fun onDownloadAttachmentFromUrl(url: String, name: String)
    }

    interface View : BaseView {
        fun selectBot(bot: Bot)

        /**
         * Callers must handle IOException from loading the service URL with the token.
         */
        @Throws(IOException::class)
        fun loadWebView(serviceUrl: String, token: String, themeResId: Int)
        fun navigateToBottomSheetFileViewer(path: String, name: String)
        fun onThemeChanged()

    }
}

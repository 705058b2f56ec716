package com.obdanor.workspadx.view.assistant

import androidx.appcompat.widget.Toolbar
import com.obdanor.workspadx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J75: the assistant screen gets a token from the service and loads the chat page with it; the
 * bots the page loads with that token reach the app, and the bot picked is selected in the page.
 */
class J75AssistantChatTest : AssistantHost() {

    @Test
    fun pageIsLoadedWithAWorkingToken() {
        openAssistant()
        assertTrue(serviceUrl, serviceUrl.endsWith("/assistant"))
        pageLoadsBots()
        pick("Helpdesk")
        waitFor("bot selected in the page") { shadowOf(webView()).lastLoadedUrl?.takeIf { it.contains("setInputFocusChangedListener") } }
        assertEquals("Helpdesk", screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }
}

package com.obdanor.workspadx.view.assistant

import org.junit.Test

/** J76: the bots the page hands over show in the bot list; picking a command sends it to the bot. */
class J76BotCommandTest : AssistantHost() {

    @Test
    fun pickedCommandIsSentToTheBot() {
        openAssistant()
        pageLoadsBots()
        row("Travel")
        row("Helpdesk").performClick() // opens the bot's commands
        pick("My tickets")
        waitFor("command answered") { gateway.chat("alice").takeIf { "user: /tickets" in it && "Helpdesk: You have 2 open tickets: #101 VPN access, #102 New laptop." in it } }
    }
}

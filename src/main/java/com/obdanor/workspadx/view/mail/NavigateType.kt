package com.obdanor.workspadx.view.mail

/** navigate to another views */
enum class NavigateType {
    /**
     * The compose flow to open: reply, reply to all, forward or a new message.
     */
    REPLY, REPLY_ALL, FORWARD, NEW
}

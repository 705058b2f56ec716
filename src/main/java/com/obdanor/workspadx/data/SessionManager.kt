/*
 * Argument-free setters mark events, and the two Boolean getters report session and folder state.
 */
package com.obdanor.workspadx.data

interface SessionManager {
    fun setSessionStarted()
    fun setMessageFoldersUpdated()
    fun isMessageFoldersUpdated(): Boolean
    fun isNewSession(): Boolean
}

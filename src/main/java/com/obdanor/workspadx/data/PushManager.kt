/*
 * Declares six boolean flags about push messages and the new-message screen, each read by an isX
 * getter and written by a matching setX. The interface stores nothing itself, so persistence and
 * initial values depend on the implementation.
 */
package com.obdanor.workspadx.data

interface PushManager {
    fun isPushReceived(): Boolean
    fun setIsPushReceived(isPushReceived: Boolean)
    fun isBackFromPushMessage(): Boolean
    fun setIsBackFromPushMessage(isBackFromPush: Boolean)
    fun isClickPushMessage(): Boolean
    fun setIsClickPushMessage(isClickPushMessage: Boolean)
    fun isMessageSync(): Boolean
    fun setIsMessageSync(isMessageSync: Boolean)
    fun isNewMessageFragment(): Boolean
    fun setIsNewMessageFragment(isNewMessageFragment: Boolean)
    fun isBackFromNewMessageFragment(): Boolean
    fun setIsBackFromNewMessageFragment(isBackFromNewMessageFragment: Boolean)
}

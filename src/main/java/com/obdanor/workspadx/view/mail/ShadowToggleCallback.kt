package com.obdanor.workspadx.view.mail

/** initiate show or hide shadow under toolbar */
interface ShadowToggleCallback {
    /**
     * true shows the shadow under the toolbar, false hides it.
     */
    fun toggleShadow(isShow: Boolean)
}

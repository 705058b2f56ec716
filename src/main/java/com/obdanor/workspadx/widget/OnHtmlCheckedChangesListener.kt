package com.obdanor.workspadx.widget

/**
 * Receives true when the HTML has changed, false otherwise.
 */
interface OnHtmlCheckedChangesListener {
    fun onHtmlCheckedChanges(isHtmlChanged: Boolean)
}

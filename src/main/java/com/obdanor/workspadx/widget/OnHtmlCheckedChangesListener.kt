/*
 * Lambda-friendly callback reporting the isHtmlChanged flag as a Boolean.
 */
package com.obdanor.workspadx.widget

fun interface OnHtmlCheckedChangesListener {
    fun onHtmlCheckedChanges(isHtmlChanged: Boolean)
}

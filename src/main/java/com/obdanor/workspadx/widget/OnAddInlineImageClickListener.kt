/*
 * Callback reporting the position where an inline image should be added.
 */
package com.obdanor.workspadx.widget

fun interface OnAddInlineImageClickListener {
    fun onAddInlineImageClick(positionForInlineImage: Int)
}

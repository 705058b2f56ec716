package com.obdanor.workspadx.widget

/**
 * Receives the position where an inline image should be inserted.
 */
interface OnAddInlineImageClickListener {
    fun onAddInlineImageClick(positionForInlineImage: Int)
}

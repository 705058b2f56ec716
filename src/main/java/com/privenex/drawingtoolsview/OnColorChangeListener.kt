package com.privenex.drawingtoolsview

/**
 * Receives the colour picked in a ColorPanel.
 */
interface OnColorChangeListener {
    fun OnColorChanged(color: Int)
}

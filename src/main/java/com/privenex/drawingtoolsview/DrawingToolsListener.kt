package com.privenex.drawingtoolsview

/**
 * What DrawingToolsView reports to its owner. The Boolean of the colour and width callbacks is true
 * when the value is sent because the pen mode changed, false when the value itself changed.
 */
interface DrawingToolsListener {
    fun OnDrawingPanelShowed()

    fun OnDrawingPanelHided()

    fun OnPenTypeChanged(penType: Int)

    fun OnPenColorChanged(color: Int, isModeChanged: Boolean)

    fun OnPenWidthChanged(width: Int, isModeChanged: Boolean)

    fun OnEraseAllTouched()

    fun OnDrawingPanelPaletteChanged(palette: IntArray)
}

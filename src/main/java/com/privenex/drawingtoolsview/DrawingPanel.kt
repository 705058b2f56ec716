package com.privenex.drawingtoolsview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout

import com.privenex.viewer.api.PolarisViewerDefine
import com.privenex.viewer.api.R

/** Message codes the drawing panel sends to its mHandler. */
const val MESSAGE_PEN_MODE_CHANGED = 1
const val MESSAGE_ERASE_MODE_CHANGED = 2
const val MESSAGE_ERASE_ALL_CLICKED = 3
const val MESSAGE_PEN_COLOR_CHANGED = 4
const val MESSAGE_PEN_WIDTH_CHANGED = 5
const val MESSAGE_PEN_COLOR_PALETTE_CHANGED = 6

/**
 * The pen settings panel of DrawingToolsView. It keeps a colour and a width per pen type, shows the
 * colour palette in its CurrentColorPanel grid and tells mHandler what changed.
 */
class DrawingPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    enum class PEN_TYPE {
        INK,
        HIGHLIGHT,
        ERASE
    }

    var mHandler: Handler? = null

    /** Ordinal of the current PEN_TYPE; it indexes the colour and width arrays. */
    var mPenMode: Int = PEN_TYPE.INK.ordinal

    val mPenColorArray: IntArray = intArrayOf(Color.BLACK, Color.YELLOW, Color.TRANSPARENT)
    val mPenWidthArray: IntArray = intArrayOf(3, 15, 0)

    /**
     * Takes the pen widths, the selected colours and the palette from initValue (keys of
     * PolarisViewerDefine); values it lacks stay as they are. The palette grid is set up on the
     * first call only.
     */
    fun initDrawingPanel(initValue: Bundle, isVertical: Boolean, bIsInflate: Boolean) {
        mPenWidthArray[PEN_TYPE.INK.ordinal] = initValue.getInt(PolarisViewerDefine.DRAWING_PEN_WIDTH_KEY, mPenWidthArray[PEN_TYPE.INK.ordinal])
        mPenWidthArray[PEN_TYPE.HIGHLIGHT.ordinal] = initValue.getInt(PolarisViewerDefine.DRAWING_HIGHLIGHT_WIDTH_KEY, mPenWidthArray[PEN_TYPE.HIGHLIGHT.ordinal])
        mPenColorArray[PEN_TYPE.INK.ordinal] = initValue.getInt(PolarisViewerDefine.DRAWING_PEN_SELECTED_COLOR_KEY, mPenColorArray[PEN_TYPE.INK.ordinal])
        mPenColorArray[PEN_TYPE.HIGHLIGHT.ordinal] = initValue.getInt(PolarisViewerDefine.DRAWING_HIGHLIGHT_SELECTED_COLOR_KEY, mPenColorArray[PEN_TYPE.HIGHLIGHT.ordinal])

        val gridView = findViewById<GridView>(R.id.CurrentColorPanel) ?: return
        val palette = initValue.getIntArray(PolarisViewerDefine.DRAWING_COLOR_PALETTE_KEY)
        if (palette != null)
            gridView.adapter = ColorAdapter(context, palette, isVertical)

        if (!bIsInflate) {
            gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
                // Erase has no colour, so a pick while erasing changes nothing.
                if (mPenMode != PEN_TYPE.ERASE.ordinal) {
                    mPenColorArray[mPenMode] = (parent as GridView).adapter.getItem(position) as Int
                    mHandler?.sendEmptyMessage(MESSAGE_PEN_COLOR_CHANGED)
                }
            }
        }
    }

    fun setDrawingPanelEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        findViewById<GridView>(R.id.CurrentColorPanel)?.isEnabled = isEnabled
    }

    fun SetDrawingPanelVisibility(visibility: Int) {
        this.visibility = visibility
    }
}

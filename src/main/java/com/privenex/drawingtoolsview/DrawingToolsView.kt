/*
 * Hosts the drawing tools: the first call to initDrawingToolsView inflates a vertical or a
 * horizontal layout into this view, and that call wires the arrow button, the finger-drawing mode
 * button and the drawing panel found inside it. Every other public method looks its children up by
 * id, so they need initDrawingToolsView to have run first; before that the lookups return null and
 * member access throws. The panel reports changes by sending message codes to a Handler installed
 * here. That Handler reads the panel's current pen mode and its per-mode color and width arrays
 * and forwards the result to mDrawingToolsListener.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridView
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.privenex.viewer.api.R

class DrawingToolsView : ConstraintLayout {

    /**
     * Becomes true only at the end of the first initDrawingToolsView. Inflating with attachToRoot
     * true appends children, so this flag keeps repeat calls from adding a second copy of the
     * layout and a second handler.
     */
    private var bIsInflate: Boolean = false
    /**
     * May be null; every forward uses a safe call, so events are dropped while no listener is set.
     */
    var mDrawingToolsListener: DrawingToolsListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    /**
     * The handler treats this like a pen mode change, so the listener gets the pen type again and,
     * for ink or highlight, the color and width too. Nothing is sent while the panel has no
     * handler.
     */
    fun refreshDrawingPanelProperties() {
        findViewById<DrawingPanel>(R.id.DrawingPanel).mHandler?.sendEmptyMessage(MESSAGE_PEN_MODE_CHANGED)
    }

    /**
     * Only changes the panel's visibility and the arrow button's flag. Unlike the arrow button
     * callback, this neither shows the finger drawing button nor notifies the listener.
     */
    fun showDrawingPanel() {
        val drawingPanel = findViewById<DrawingPanel>(R.id.DrawingPanel)
        drawingPanel.visibility = View.VISIBLE

        // The arrow button may be absent from the inflated layout, so every use of it is
        // null-checked.
        if (findViewById<ArrowButton>(R.id.ArrowButton) != null)
            findViewById<ArrowButton>(R.id.ArrowButton).mDrawingPanelShow = true
    }

    fun hideDrawingPanel() {
        val drawingPanel = findViewById<DrawingPanel>(R.id.DrawingPanel)
        drawingPanel.visibility = View.INVISIBLE

        if (findViewById<ArrowButton>(R.id.ArrowButton) != null)
            findViewById<ArrowButton>(R.id.ArrowButton).mDrawingPanelShow = false
    }

    /**
     * isVertical picks the layout only on the first call; later calls with another orientation
     * reuse the layout already inflated. A null initValue is replaced by an empty Bundle.
     */
    fun initDrawingToolsView(initValue: Bundle?, isVertical: Boolean) {
        if (!bIsInflate) {
            initDrawingToolsViewComponent(isVertical)
        }

        // In vertical mode the arrow starts in the closed state: its flag is false and its close
        // button is turned by -180 degrees.
        if (isVertical) {
            if (findViewById<ArrowButton>(R.id.ArrowButton) != null) {
                findViewById<ArrowButton>(R.id.ArrowButton).mDrawingPanelShow = false
                findViewById<ArrowButton>(R.id.ArrowButton)
                    .findViewById<ImageButton>(R.id.CloseButton).rotation = -180f
            }
        }

        // bIsInflate is still false during the first call and true afterwards, so the children can
        // tell first setup from reinitialization.
        findViewById<FingerDrawingModeButton>(R.id.FingerDrawingModeButton)
            .initializeFingerDrawingButton(isVertical, bIsInflate)
        if (initValue == null)
            findViewById<DrawingPanel>(R.id.DrawingPanel).initDrawingPanel(
                Bundle(),
                isVertical,
                bIsInflate
            )
        else
            findViewById<DrawingPanel>(R.id.DrawingPanel).initDrawingPanel(
                initValue,
                isVertical,
                bIsInflate
            )

        // Set after the children are initialized so that they see false on the first pass.
        if (!bIsInflate)
            bIsInflate = true
    }

    /**
     * Reports the checked state of the mode change button nested inside the finger drawing mode
     * button.
     */
    fun isFingerDrawingPenMdoe(): Boolean {
        return findViewById<FingerDrawingModeButton>(R.id.FingerDrawingModeButton)
            .findViewById<CheckableImageView>(R.id.ModeChangeButton).isChecked
    }

    fun setDrawingToolsViewEnabled(isEnabled: Boolean) {
        if (findViewById<ArrowButton>(R.id.ArrowButton) != null)
            findViewById<ArrowButton>(R.id.ArrowButton).setArrowButtonEnabled(isEnabled)
        findViewById<FingerDrawingModeButton>(R.id.FingerDrawingModeButton)
            .setFingerDrawingModeButtonEnabled(isEnabled)
        findViewById<DrawingPanel>(R.id.DrawingPanel).setDrawingPanelEnabled(isEnabled)
    }

    /**
     * Also checks the flag itself, so it inflates only once even apart from the caller's check.
     */
    private fun initDrawingToolsViewComponent(isVertical: Boolean) {
        if (!bIsInflate) {
            if (isVertical) {
                LayoutInflater.from(getContext()).inflate(R.layout.drawing_tools_view, this, true)
            } else {
                LayoutInflater.from(getContext())
                    .inflate(R.layout.drawing_tools_view_horizontal, this, true)
            }
        }

        // Only the vertical layout gets the open and close callback. Opening shows the finger
        // button and the panel and then notifies the listener; closing hides both and sends the
        // hide event.
        if (isVertical) {
            if (findViewById<ArrowButton>(R.id.ArrowButton) != null) {
                findViewById<ArrowButton>(R.id.ArrowButton).mOnShowDrawingPanel =
                    { state, isOpening ->
                        if (isOpening) {
                            findViewById<FingerDrawingModeButton>(R.id.FingerDrawingModeButton)
                                .setFingerDrawingModeButtonVisibility(View.VISIBLE)
                            findViewById<DrawingPanel>(R.id.DrawingPanel).SetDrawingPanelVisibility(
                                View.VISIBLE
                            )

                            mDrawingToolsListener?.OnDrawingPanelShowed()
                        } else {
                            findViewById<FingerDrawingModeButton>(R.id.FingerDrawingModeButton)
                                .setFingerDrawingModeButtonVisibility(View.INVISIBLE)
                            findViewById<DrawingPanel>(R.id.DrawingPanel).SetDrawingPanelVisibility(
                                View.INVISIBLE
                            )

                            mDrawingToolsListener?.OnDrawingPanelHided()
                        }
                    }
            }
        }

        // The no-argument Handler binds to the Looper of the thread running this setup, so panel
        // messages are handled on that thread.
        val panel = findViewById<DrawingPanel>(R.id.DrawingPanel)

        // Forwards drawing panel messages to the listener
        panel.mHandler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                val temp = msg?.what

                // The nested checks act as a switch on msg.what. Each level falls through to the
                // next code, and a null message or an unknown code returns without doing anything.
                // Erase mode sends only the pen type, erase all sends its own event, color and
                // width codes send their value with false, and the palette code sends the color
                // set.
                if (temp == null || temp != MESSAGE_PEN_MODE_CHANGED) {
                    if (temp == null || temp != MESSAGE_ERASE_MODE_CHANGED) {
                        if (temp == null || temp != MESSAGE_ERASE_ALL_CLICKED) {
                            if (temp == null || temp != MESSAGE_PEN_COLOR_CHANGED) {
                                if (temp == null || temp != MESSAGE_PEN_WIDTH_CHANGED) {
                                    if (temp == null || temp != MESSAGE_PEN_COLOR_PALETTE_CHANGED)
                                        return

                                    // Calling findViewById on the panel with its own id returns
                                    // the panel itself. The palette is the color set of the
                                    // adapter behind the panel's CurrentColorPanel grid. A null
                                    // set throws instead of being passed on.
                                    if (mDrawingToolsListener != null) {
                                        val gridView =
                                            panel.findViewById<DrawingPanel>(R.id.DrawingPanel)
                                                .findViewById<GridView>(R.id.CurrentColorPanel)
                                        val paletteArray =
                                            (gridView.adapter as ColorAdapter).mColorSet
                                                ?: throw NullPointerException()

                                        mDrawingToolsListener?.OnDrawingPanelPaletteChanged(paletteArray)
                                    }

                                    return
                                }

                                val pDrawingPanel = panel.findViewById<DrawingPanel>(R.id.DrawingPanel)
                                // Sent with false here; the pen mode path sends the same value
                                // with true.
                                mDrawingToolsListener?.OnPenWidthChanged(pDrawingPanel.mPenWidthArray[pDrawingPanel.mPenMode], false)
                                return
                            }

                            val pDrawingPanel = panel.findViewById<DrawingPanel>(R.id.DrawingPanel)
                            mDrawingToolsListener?.OnPenColorChanged(
                                pDrawingPanel.mPenColorArray[pDrawingPanel.mPenMode],
                                false
                            )
                        } else {
                            mDrawingToolsListener?.OnEraseAllTouched()
                        }
                    } else {
                        mDrawingToolsListener?.OnPenTypeChanged(panel.findViewById<DrawingPanel>(R.id.DrawingPanel).mPenMode)
                    }
                } else {
                    mDrawingToolsListener?.OnPenTypeChanged(panel.findViewById<DrawingPanel>(R.id.DrawingPanel).mPenMode)

                    // True when the mode equals the INK or HIGHLIGHT ordinal. For any other mode
                    // only the pen type is reported, with no color or width.
                    val isPenOrHighlight =
                        if (panel.mPenMode != DrawingPanel.PEN_TYPE.INK.ordinal) panel.mPenMode == DrawingPanel.PEN_TYPE.HIGHLIGHT.ordinal else true

                    if (isPenOrHighlight) {
                        val pDrawingPanel =
                            panel.findViewById<DrawingPanel>(R.id.DrawingPanel)
                        mDrawingToolsListener?.OnPenColorChanged(
                            pDrawingPanel.mPenColorArray[pDrawingPanel.mPenMode],
                            true
                        )

                        // Both arrays are indexed by mPenMode, so they need an entry for every
                        // mode value that reaches here; an out-of-range index throws.
                        val pDrawingPanel_ =
                            panel.findViewById<DrawingPanel>(R.id.DrawingPanel)
                        mDrawingToolsListener?.OnPenWidthChanged(
                            pDrawingPanel_.mPenWidthArray[pDrawingPanel_.mPenMode],
                            true
                        )
                    }
                }
            }
        }
    }
}

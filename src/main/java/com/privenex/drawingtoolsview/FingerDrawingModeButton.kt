package com.privenex.drawingtoolsview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.privenex.viewer.api.R

/**
 * Switches between finger drawing and finger scrolling. Its ModeChangeButton child is checked while
 * fingers draw (DrawingToolsView.isFingerDrawingPenMdoe).
 */
class FingerDrawingModeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /** The click handler is installed on the first call only; later calls are re-inits. */
    fun initializeFingerDrawingButton(isVertical: Boolean, bIsInflate: Boolean) {
        if (bIsInflate)
            return
        val modeButton = findViewById<CheckableImageView>(R.id.ModeChangeButton) ?: return
        modeButton.setOnClickListener { modeButton.toggle() }
    }

    fun setFingerDrawingModeButtonEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        findViewById<CheckableImageView>(R.id.ModeChangeButton)?.isEnabled = isEnabled
    }

    fun setFingerDrawingModeButtonVisibility(visibility: Int) {
        this.visibility = visibility
    }
}

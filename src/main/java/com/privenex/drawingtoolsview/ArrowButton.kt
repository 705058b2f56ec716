package com.privenex.drawingtoolsview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import com.privenex.viewer.api.R

/**
 * The arrow that opens and closes the drawing panel of a vertical DrawingToolsView. Its CloseButton
 * child turns with the panel: 0 degrees while the panel is shown, -180 while it is hidden.
 */
class ArrowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var mDrawingPanelShow: Boolean = true

    /**
     * Called on each click with the panel's new visibility (View.VISIBLE or View.INVISIBLE) and
     * whether the panel is opening.
     */
    var mOnShowDrawingPanel: ((state: Int, isOpening: Boolean) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageButton>(R.id.CloseButton)?.setOnClickListener { button ->
            mDrawingPanelShow = !mDrawingPanelShow
            button.rotation = if (mDrawingPanelShow) 0f else -180f
            mOnShowDrawingPanel?.invoke(if (mDrawingPanelShow) View.VISIBLE else View.INVISIBLE, mDrawingPanelShow)
        }
    }

    fun setArrowButtonEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
        findViewById<ImageButton>(R.id.CloseButton)?.isEnabled = isEnabled
    }
}

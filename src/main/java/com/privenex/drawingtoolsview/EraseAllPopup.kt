/*
 * Shows a popup window that holds a single erase-all button and reports a finger lift on it
 * through mListener. The constructor sizes the window to its content, makes it focusable and lets
 * touches outside reach it, over a transparent background. show positions the popup relative to a
 * point: in vertical mode its right edge sits at x and it is centered on y. Otherwise it is
 * centered on x with its top at y.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.PopupWindow

import com.privenex.viewer.api.R

/**
 * Pop-up Window
 * Callback listener를 이용하여 상위부분과 communication
 *
 */
class EraseAllPopup : PopupWindow {

    /**
     * Stays null until the first show inflates the content.
     */
    var eraseAllButton: ImageButton? = null
    var mContext: Context
    /**
     * While this is null, releases on the button do nothing.
     */
    var mListener: EraseAllPopupListener? = null

    interface EraseAllPopupListener {
        fun OnEraseAllButtonClicked()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        setFocusable(true)
        setOutsideTouchable(true)
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own drawing shows.
        setBackgroundDrawable(ColorDrawable(0))
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    fun show(parent: View, x: Int, y: Int, isVertical: Boolean) {
        // The first call inflates, measures and shows the popup. Later calls show it again if it
        // was dismissed, then move it, reusing the first measurement.
        if (contentView == null) {
            contentView =
                LayoutInflater.from(mContext).inflate(R.layout.erase_all_popup, null)
            eraseAllButton = contentView.findViewById(R.id.EraseAllButton) as ImageButton
            eraseAllButton?.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View, event: MotionEvent): Boolean {

                    // Only the lift of the finger counts as a click. Returning true for every
                    // event makes the button take the whole gesture.
                    if (event.action == MotionEvent.ACTION_UP) {
                        mListener?.OnEraseAllButtonClicked()
                    }

                    return true
                }
            })

            // Zero specs mean UNSPECIFIED, so the measured size is the content's natural size. For
            // example, with a width of 120, a height of 60, vertical mode and a point of (500,
            // 300), the popup opens at (380, 270).
            contentView.measure(0, 0)

            if (isVertical) {
                super.showAtLocation(
                    parent,
                    Gravity.NO_GRAVITY,
                    x - contentView.getMeasuredWidth(),
                    y - contentView.getMeasuredHeight() / 2
                )
            } else
                super.showAtLocation(
                    parent,
                    Gravity.NO_GRAVITY,
                    x - contentView.getMeasuredWidth() / 2,
                    y
                )
        } else {
            // A dismissed popup is shown at the origin first, because update only moves a popup
            // that is showing. The -1 arguments keep the current width and height.
            if (!isShowing) {
                super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
            }
            if (isVertical) {
                super.update(
                    x - contentView.getMeasuredWidth(),
                    y - contentView.getMeasuredHeight() / 2,
                    -1,
                    -1
                )
            } else {
                super.update(x - contentView.getMeasuredWidth() / 2, y, -1, -1)
            }
        }
    }
}

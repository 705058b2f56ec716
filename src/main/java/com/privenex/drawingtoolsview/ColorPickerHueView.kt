/*
 * Vertical hue slider: it paints a rainbow gradient with one pixel row per hue, draws a marker
 * bitmap at the current hue, and turns touches into a hue from 0 to 360. onSizeChanged must run
 * before anything is drawn, because it sizes the bar and builds the table of row colours. Until
 * then onDraw draws nothing. Drags report changed hues to the parent ColorPickerPanel, while
 * setHue, called by that panel, only moves the marker and does not report back.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.privenex.viewer.api.R

class ColorPickerHueView : View {

    /**
     * Content area inside the padding; the bar rectangle is set equal to it.
     */
    private var mHueViewRect: Rect = Rect()
    private var mHueBarRect: Rect = Rect()
    /**
     * Marker bitmaps for the pressed and idle states; mHuePoint refers to whichever one onDraw
     * should use.
     */
    private var mPressPoint: Bitmap? = null
    private var mNormalPoint: Bitmap? = null
    private var mHuePoint: Bitmap? = null

    /**
     * One ARGB colour per pixel row of the bar, or null before sizing or for a zero height.
     */
    private var mHueBarColors: IntArray? = null
    /**
     * Current hue in degrees, with 0 at the top of the bar.
     */
    private var mHue: Float = 0.toFloat()
    private var mPaint: Paint = Paint()
    private var mColorPickerPanel: ColorPickerPanel? = null

    constructor(context: Context?) : super(context) {
        mPaint!!.strokeWidth = 1f
        mPressPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mNormalPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mHuePoint = mNormalPoint
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mPaint!!.strokeWidth = 1f
        mPressPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mNormalPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mHuePoint = mNormalPoint
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mPaint!!.strokeWidth = 1f
        mPressPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mNormalPoint = BitmapFactory.decodeResource(this.context.resources, R.drawable.draw_picker_sel02)
        mHuePoint = mNormalPoint
    }

    fun setHue(hue: Float) {
        mHue = hue
        invalidate()
    }

    fun getH(): Float {
        return mHue
    }

    fun setParentView(cp: ColorPickerPanel) {
        mColorPickerPanel = cp
    }

    private fun SetHueBarColors(h: Int) {
        mHueBarColors = null
        if (h == 0) {
            return
        }

        // Rows are split into six ramps of sixth rows each, one per sector from red through
        // yellow, green, cyan, blue and magenta back to red. The residue rows, at most five, get
        // the pure colours between ramps, so exactly h entries are written.
        val source = IntArray(h)
        val sixth = h / 6
        val residue = h % 6
        // The integer division happens before the float conversion: for h = 300, sixth = 50 and
        // divisor = 255 / 49 = 5, so each ramp steps 0, 5, ... 245.
        val divisor = (255 / (sixth - 1)).toFloat()

        var count = 0
        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, 255, (i * divisor).toInt(), 0)
        }

        if (residue > 0)
            source[count++] = Color.argb(255, 255, 255, 0)

        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, 255 - (i * divisor).toInt(), 255, 0)
        }

        if (residue > 1)
            source[count++] = Color.argb(255, 0, 255, 0)

        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, 0, 255, (i * divisor).toInt())
        }

        if (residue > 2)
            source[count++] = Color.argb(255, 0, 255, 255)

        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, 0, 255 - (i * divisor).toInt(), 255)
        }

        if (residue > 3)
            source[count++] = Color.argb(255, 0, 0, 255)

        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, (i * divisor).toInt(), 0, 255)
        }

        if (residue > 4)
            source[count++] = Color.argb(255, 255, 0, 255)

        for (i in 0 until sixth) {
            source[count++] = Color.argb(255, 255, 0, 255 - (i * divisor).toInt())
        }

        mHueBarColors = source

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            mHueViewRect!!.set(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom)
            mHueBarRect!!.set(mHueViewRect)
            // The gradient table is rebuilt for the new height, and only when both sizes are
            // positive.
            SetHueBarColors(mHueBarRect!!.height())
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas?) {
        if (mPaint == null || mHueBarColors == null) {
            return
        }

        var i = 0
        // Row i of the table is drawn as a one-pixel horizontal line at top + i across the bar's
        // width.
        while (i < mHueBarColors!!.size) {
            mPaint!!.color = mHueBarColors!![i]
            canvas?.drawLine( mHueBarRect!!.left.toFloat(), (mHueBarRect!!.top + i).toFloat(), mHueBarRect!!.right.toFloat(), (mHueBarRect!!.top + i).toFloat(), mPaint!!)
            i++
        }

        // Draw the hue
        val y = mHueBarRect!!.top + (mHue / 360f * mHueBarRect!!.height()).toInt()
        // The marker is centred horizontally in the view and vertically on the row for mHue: with
        // top 0, height 300 and hue 180, y = 150.
        canvas?.drawBitmap(mHuePoint!!, ((width - mHuePoint!!.width) / 2).toFloat(), (y - mHuePoint!!.height / 2).toFloat(), null)
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val oldHue = mHue
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The touch y is clamped to the bar's rows before scaling, so touches above the
                // bar give 0 and touches below it give just under 360. With top 0 and height 300,
                // y = 150 gives 180, and y = 400 is clamped to 299, giving 358.8.
                mHue = 360f * (Math.min(Math.max(event!!.y.toInt(), mHueBarRect!!.top), mHueBarRect!!.bottom - 1) - mHueBarRect!!.top) / mHueBarRect!!.height()
                mHuePoint = mPressPoint
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mHuePoint = mNormalPoint
                mHue = 360f * (Math.min(Math.max(event!!.y.toInt(), mHueBarRect!!.top), mHueBarRect!!.bottom - 1) - mHueBarRect!!.top) / mHueBarRect!!.height()
                mHuePoint = mNormalPoint
            }
            else -> mHuePoint = mNormalPoint
        }

        // Only changes larger than 0.1 degree reach the panel, so touches that leave the hue
        // unchanged do not recompute its colour.
        if (Math.abs(oldHue - mHue) > 0.1) {
            if( mColorPickerPanel != null ) {
                mColorPickerPanel!!.onChangeHue(mHue)
            }
        }
        invalidate()

        // Returning true for every event, ACTION_DOWN included, keeps the later move and up events
        // of the gesture coming to this view.
        return true
    }

}

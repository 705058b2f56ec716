/*
 * Draws a round avatar: the GradientDrawable base fills an oval with a top-to-bottom gradient of
 * grad's first two colors, and draw paints either an icon or centered white uppercase text over
 * it. Both public constructors pass through the private one, so grad must hold at least two
 * colors.
 */
package com.obdanor.workspadx.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape

class AvatarViewGradient : GradientDrawable {
    private val borderPaint: Paint
    private val borderThickness: Int
    private var shape: RectShape? = null
    // drawable
    private var icon: Drawable? = null

    // text
    private var text: String? = null

    // text paint
    private var textPaint: Paint? = null
    /**
     * -1 means unsized: draw falls back to the bounds, and the intrinsic size getters report -1,
     * which Drawable reads as having no intrinsic size.
     */
    private val width: Int
    private val height: Int

    constructor(
        stringValue: String,
        grad: Array<Int>

    ) : this(grad) {
        this.text = stringValue
            .toUpperCase()
        this.fontSize = -1

        // text paint settings
        this.textPaint = Paint()
       textPaint?.color = Color.WHITE
       textPaint?.isAntiAlias = true
       textPaint?.isFakeBoldText = false
       textPaint?.style = Paint.Style.FILL
        textPaint?.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        textPaint?.textAlign = Paint.Align.CENTER
        textPaint?.strokeWidth = 0.toFloat()
    }
    private constructor(grad: Array<Int>) : super(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(grad[0], grad[1])
    ) {
        setShape(GradientDrawable.OVAL)
        width = -1
        height = -1
        borderThickness = 0
        borderPaint = Paint()
        borderPaint.color = getDarkerShade(grad[1])
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 0f.toFloat()
    }

    constructor(icon: Drawable, grad: Array<Int>) : this(grad) {
        this.icon = icon
    }

    /**
     * Each RGB channel is scaled by SHADE_FACTOR and truncated, so rgb(200, 100, 50) becomes
     * rgb(180, 90, 45); the input's alpha is dropped because Color.rgb is opaque.
     */
    private fun getDarkerShade(color: Int): Int {
        return Color.rgb(
            (SHADE_FACTOR * Color.red(color)).toInt(),
            (SHADE_FACTOR * Color.green(color)).toInt(),
            (SHADE_FACTOR * Color.blue(color)).toInt()
        )
    }

    /**
     * Order matters: gradient first, then outline, then content on top; the translate makes the
     * icon rect and text centre relative to the bounds, and restoreToCount undoes it.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = bounds

        if (borderThickness > 0) {
            drawBorder(canvas)
        }

        val count = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        val width = if (this.width < 0) bounds.width() else this.width
        val height = if (this.height < 0) bounds.height() else this.height

        if (icon != null) {
            val ratio = 5
            val sww = bounds.width()
            // Padding is a fifth of the bounds width, so 100x100 bounds give icon bounds (20, 20,
            // 80, 100).
            val padding = sww / ratio
            val dsww = width - padding

            // the icon is padded on top and sides but reaches the bottom edge
            val rect = Rect(padding, padding, dsww, height)
            icon?.bounds = rect
            icon?.draw(canvas)
        } else {
            var fontSize = -1
            // The size follows the smaller side: a 100x120 area gives 100 / 2.2 = 45.45, truncated
            // to 45 px.
            if (this.fontSize < 0) {
                val size = Math.min(width, height)
                fontSize = (size / 2.2).toInt()
            } else {
                fontSize = this.fontSize
            }


            if (textPaint != null) {
                textPaint!!.textSize = fontSize.toFloat()
                val areaCenterX = (width / 2).toFloat()

                val areaCenterY = (height / 2).toFloat()

                var textBaseline = areaCenterY
                // ascent is negative, so subtracting the average of ascent and descent moves the
                // baseline down until the glyphs centre on areaCenterY; ascent -42 and descent 11
                // shift it down by 15.5.
                textBaseline -= (textPaint!!.descent() + textPaint!!.ascent()) / 2
                canvas.drawText(this.text.toString(), areaCenterX, textBaseline, textPaint!!)
            }
        }

        canvas.restoreToCount(count)
    }

    private fun drawBorder(canvas: Canvas) {
        val rect = RectF(bounds)
        // A stroke straddles its path, so insetting by half the thickness keeps the whole outline
        // inside the bounds.
        rect.inset((borderThickness / 2).toFloat(), (borderThickness / 2).toFloat())
        if (shape is OvalShape) {
            canvas.drawOval(rect, borderPaint)
        } else {
            canvas.drawRect(rect, borderPaint)
        }
    }

    /**
     * Only the text paint changes here; the gradient fill and any icon keep their own alpha and
     * color filter.
     */
    override fun setAlpha(alpha: Int) {
        textPaint?.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        textPaint?.colorFilter = cf
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    private var fontSize: Int = -1

    companion object {

        private val SHADE_FACTOR = 0.9f

    }
}

/*
 * Hosts a saturation/value picker and a hue slider, and keeps the combined colour in mColor. Each
 * child is given this panel in init so it can report changes. Hue changes rebuild mColor and push
 * the new hue into the saturation/value view, while saturation/value changes only rebuild mColor.
 * invalidateColorViews goes the other way, splitting mColor into HSV and setting both children, so
 * a caller that assigns mColor must call it to show the colour.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.privenex.viewer.api.R

class ColorPickerPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Current ARGB colour; it stays red until a child reports a change or a caller sets it.
     */
    var mColor: Int = Color.RED

    init {
        LayoutInflater.from(context).inflate(R.layout.color_picker_panel, this, true)

        findViewById<ColorPickerView>(R.id.ColorPickerView).setParentView(this)
        findViewById<ColorPickerHueView>(R.id.ColorPickerHueView).setParentView(this)
    }

    fun invalidateColorViews() {
        val hsv = FloatArray(3)
        // RGBToHSV fills in the hue in degrees from 0 to 360, and the saturation and value from 0
        // to 1; alpha is dropped.
        Color.RGBToHSV(Color.red(mColor), Color.green(mColor), Color.blue(mColor), hsv)

        findViewById<ColorPickerHueView>(R.id.ColorPickerHueView).setHue(hsv[0])
        findViewById<ColorPickerView>(R.id.ColorPickerView).setHSV(hsv[0], hsv[1], hsv[2])
    }

    fun onChangeHue(h: Float) {
        var hsv = FloatArray(3)
        hsv[0] = h
        hsv[1] = findViewById<ColorPickerView>(R.id.ColorPickerView).getS()
        hsv[2] = findViewById<ColorPickerView>(R.id.ColorPickerView).getV()
        // HSVToColor returns an opaque colour, so any alpha in the previous mColor is lost.
        mColor = Color.HSVToColor(hsv)

        findViewById<ColorPickerView>(R.id.ColorPickerView).setHSV(h, hsv[1], hsv[2])
    }

    fun onChangeSV(s: Float, v: Float) {
        var hsv = FloatArray(3)
        hsv[0] = findViewById<ColorPickerHueView>(R.id.ColorPickerHueView).getH()
        hsv[1] = s
        hsv[2] = v
        mColor = Color.HSVToColor(hsv)
    }
}

/*
 * Supplies one swatch view per entry of an int colour array to a grid. It inflates a vertical or
 * horizontal swatch layout and paints each swatch's background with its colour, or with a fixed
 * grey while the grid is disabled. The array is held by reference, and every lookup asserts it is
 * non-null.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.privenex.viewer.api.R

internal class ColorAdapter(private val mContext: Context, var mColorSet: IntArray?, private val mIsVertical: Boolean) : BaseAdapter() {
    /**
     * Grey that replaces every swatch's colour while the parent grid is disabled.
     */
    private val DISABLE_COLOR = Color.parseColor("#E5E5E6")

    override fun getItemId(position: Int): Long {
        // Every item reports id 0, so positions, not ids, identify swatches.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = if (mIsVertical) {
                LayoutInflater.from(mContext).inflate(R.layout.color_button, parent, false)
            } else {
                LayoutInflater.from(mContext).inflate(R.layout.color_button_horizontal, parent, false)
            }
        }

        // Enabled state is read from the parent on each bind, so a grid disabled later turns grey
        // only as its views are bound again.
        if (parent!!.isEnabled) {
            convertView!!.setBackgroundColor(mColorSet!![position])
        } else {
            convertView!!.setBackgroundColor(DISABLE_COLOR)
        }

        val imageView = convertView.findViewById<ImageView>(R.id.ColorButton)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return convertView
    }

    override fun getItem(position: Int): Any {
        // Returns the colour as a boxed Int, which ColorPanel casts back when a swatch is clicked.
        return mColorSet!![position]
    }

    override fun getCount(): Int {
        return mColorSet!!.size
    }

    fun changeColorSet(position: Int, color: Int) {
        // Writes into the shared array in place, and the swatch shows the new colour once getView
        // binds it again.
        mColorSet!![position] = color
    }
}

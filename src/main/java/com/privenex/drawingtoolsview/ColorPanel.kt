/*
 * Inflates a grid of colour swatches and reports the colour of a tapped swatch to a registered
 * OnColorChangeListener. setAdapter builds a ColorAdapter from the given array and installs both
 * the adapter and the click handler, so taps do nothing before it runs. mIsVertical must be set
 * before that call, because its value is passed to the adapter when the adapter is built.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout

import com.privenex.viewer.api.R

open class ColorPanel  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var mListener: OnColorChangeListener? = null
    private lateinit var mAdapter: ColorAdapter
    var mIsVertical = true

    init {
        LayoutInflater.from(context).inflate(R.layout.color_panel, this, true)
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener) {
        mListener = listener
    }

    fun setAdapter(colorSet: IntArray) {
        mAdapter = ColorAdapter(context, colorSet, mIsVertical)
        // With ?. a layout that lacks the ColorPanel grid simply skips the assignment.
        findViewById<GridView>(R.id.ColorPanel)?.adapter = mAdapter

        findViewById<GridView>(R.id.ColorPanel)?.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
            if (mListener != null) {
                val color = (parent as GridView).adapter.getItem(position) as Int
                mListener!!.OnColorChanged(color)
            }
        }
    }
}

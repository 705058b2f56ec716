/*
 * Image view that keeps a checked flag and exposes it as the checked drawable state, so state-list
 * drawables switch when setChecked or toggle runs. Each change calls refreshDrawableState, which
 * makes the framework rebuild the state through onCreateDrawableState.
 */
package com.privenex.drawingtoolsview

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView

class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr), Checkable {

    private var isChecked = false

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        }
        return state
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        isChecked = !isChecked
        refreshDrawableState()
    }

    override fun setChecked(checked: Boolean) {
        this.isChecked = checked
        refreshDrawableState()
    }
}

package com.obdanor.workspadx.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet behaviour that the user can't drag while it is locked. The state may still be
 * set from code. Named in the layout through app:layout_behavior, so it keeps the (Context,
 * AttributeSet) constructor.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setLocked(locked: Boolean) {
        isDraggable = !locked
    }
}

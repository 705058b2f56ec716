/*
 * Lets a user drag an address chip between the to, cc and bcc chip groups. On press, a copy is
 * inserted at the chip's old index and the chip itself is lifted into the surrounding
 * ConstraintLayout. Each move repositions the chip and highlights the group under its centre. On
 * release, a new chip is created in the target group, or in the original group, and
 * semi-transparent chips there are cleared. previousChipLayout on the parent, together with dX, dY
 * and moved, carries state between events.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
// View has a hidden member of the same name that wins over the extension
import com.obdanor.workspadx.widget.spannableedittext.getLocationOnScreen as getLocationOnScreenPair

class ChipOnTouchListener(
        private val parent: ContactChipGroup,
        private val toChipGroup: ChipGroup,
        private val ccChipGroup: ChipGroup,
        private val bccChipGroup: ChipGroup)
    : View.OnTouchListener {

    /**
     * Offsets added to raw screen coordinates during moves; they are set on press.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * True once a move event arrives; until then no target group is reported.
     */
    private var moved = false
    private var TAG: String = ChipOnTouchListener::class.java.simpleName

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) {
            return false
        }
        // Stops ancestor views from taking over the gesture in the middle of a drag.
        view.parent.requestDisallowInterceptTouchEvent(true)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.previousChipLayout = view.parent as ChipGroup
                val chip = view as Chip
                // Leave a copy at the original position and lift the dragged chip into the parent layout
                parent.createChip(
                        chip.text.toString(),
                        chip.tag.toString(),
                        parent.previousChipLayout as ViewGroup,
                        parent.previousChipLayout!!.indexOfChild(view)
                )
                // The chip must be removed before it is added, because a view that already has a
                // parent cannot be added to another.
                parent.previousChipLayout!!.removeView(view)
                (parent.parent as ConstraintLayout).addView(view)
                val chipLocationOnScreen = view.getLocationOnScreenPair()
                val intialY = chip.y
                // Converts the screen position to the overlay's coordinates by subtracting the gap
                // between the chip's screen location and its x; y is converted the same way.
                chip.x = chip.x + event.rawX - event.x - (chipLocationOnScreen.first - chip.x)
                chip.y = chip.y + event.rawY - event.y - (chipLocationOnScreen.second - chip.y)
                dX = chip.x - event.rawX - chipLocationOnScreen.first
                dY = chip.y - event.rawY - intialY
                chip.bringToFront()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                view.animate().x(event.rawX + dX).y(event.rawY + dY).setDuration(0).start()
                // Vertical centre of the chip, used to find the group it is hovering over.
                val chipY = event.rawY + dY + view.height / 2
                parent.changeChipGroupBackgroundColor(getChipGroupUnderView(chipY))
                moved = true
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val chipY = view.y + view.height / 2
                (view.parent as ViewGroup).removeView(view)

                val chip = view as Chip
                parent.createChip(
                        chip.text.toString(),
                        chip.tag.toString(),
                        getChipGroupUnderView(chipY) ?: parent.previousChipLayout as ViewGroup
                )

                if (parent.previousChipLayout != null) {
                    parent.previousChipLayout!!.removeSemiAlphaChips()
                }

                parent.previousChipLayout = null
                moved = false
                parent.changeChipGroupBackgroundColor()
                true
            }
            else -> false
        }
    }

    /**
     * Checks the groups in to, cc, bcc order and skips the source group. Bounds are inclusive, so
     * with y 100 and height 50, any centre from 100 through 150 matches.
     */
    private fun getChipGroupUnderView(viewCenter: Float): ChipGroup? {
        return when {
            !moved -> null
            parent.previousChipLayout != toChipGroup
                    && viewCenter >= toChipGroup.y
                    && viewCenter <= toChipGroup.y + toChipGroup.height -> {
                toChipGroup
            }
            parent.previousChipLayout != ccChipGroup
                    && viewCenter >= ccChipGroup.y
                    && viewCenter <= ccChipGroup.y + ccChipGroup.height -> {
                ccChipGroup
            }
            parent.previousChipLayout != bccChipGroup
                    && viewCenter >= bccChipGroup.y
                    && viewCenter <= bccChipGroup.y + bccChipGroup.height -> {
                bccChipGroup
            }
            else -> null
        }
    }
}

/*
 * Lays out contact fields in a GridLayout parent, three views per field: a star image, a
 * lowercased type label and a one-line value. Fields are ordered by position. setBlankLine appends
 * three empty spacer views of fixed height. The parent must be a GridLayout, because each child's
 * params are cast to GridLayout.LayoutParams after it is added.
 */
package com.obdanor.workspadx.view.contact

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.utils.UIUtils
import java.util.Locale

class TextViewFactory {
    companion object {
        fun loadTextView(parent: ViewGroup, fields: List<ContactField>, context: Context) {

            val sortedList = fields.sortedBy { it.position }

            for (field in sortedList) {
                val description = field.content
                // The star cell is as wide as the avatar size plus two paddings, so the values
                // start past the avatar. For example, 120 + 16 + 8 px gives a cell 144 px wide,
                // and FIT_END pins the icon to its right end.
                val pixelLeftMargin = context.resources.getDimensionPixelSize(R.dimen.default_detail_avatar_size)
                    .plus(context.resources.getDimensionPixelSize(R.dimen.default_card_horizontal_padding))
                    .plus(context.resources.getDimensionPixelSize(R.dimen.green_padding))
                val star = ImageView(context)
                parent.addView(star)
                var dra = DrawableCompat.wrap(
                    context.getDrawable(R.drawable.ic_selected_type)!!
                )
                dra.setTint(UIUtils.getAccentColor(context))
                star.setImageDrawable(dra)
                // INVISIBLE rather than GONE keeps the cell, so an unstarred field still fills its
                // first column.
                if (!field.starred) {
                    star.visibility = View.INVISIBLE
                }
                star.layoutParams.width = pixelLeftMargin
                star.scaleType = ImageView.ScaleType.FIT_END
                star.setPadding(0, 0, 0, 0)
                val starParams = star.layoutParams as GridLayout.LayoutParams
                starParams.setGravity(Gravity.CENTER_VERTICAL)

                val text1 = TextView(context)
                text1.text = field.type.lowercase(Locale.getDefault()) + ": "
                text1.setTextColor(UIUtils.getTextSecondaryColor(context))
                // Matches the star cell's height to one line of the label.
                star.layoutParams.height = text1.lineHeight
                parent.addView(text1)
                val text2 = TextView(context)
                text2.text = description
                text2.setTextColor(UIUtils.getContentTextColor(context))
                text2.maxLines = 1
                text2.ellipsize = TextUtils.TruncateAt.END
                text2.setPadding(5, 0, 0, 0)
                parent.addView(text2)
                var textParams = text1.layoutParams as GridLayout.LayoutParams
                textParams.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
                textParams = text2.layoutParams as GridLayout.LayoutParams
                textParams.setGravity(Gravity.START or Gravity.FILL)
                // A one-pixel width with FILL gravity lets the grid, not the text length, set the
                // value's width, so long values are cut off with an ellipsis.
                textParams.width = 1
            }
        }

        fun setBlankLine(parent: ViewGroup, context:Context){
            // The range 0..2 is inclusive and gives three spacers, one per view that loadTextView
            // adds for each field.
            for (i in 0..2){
                val blankText2 = TextView(context)
                parent.addView(blankText2)
                blankText2.layoutParams.height =
                    context.resources.getDimensionPixelSize(R.dimen.side_card_contact)
            }
        }
    }
}

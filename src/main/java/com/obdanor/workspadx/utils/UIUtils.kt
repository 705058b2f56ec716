/*
 * Reads layout sizes and theme colors for views. One helper measures how many lines a text takes
 * at the base font size within the screen width, less card margins and padding. The color getters
 * each resolve one theme attribute against the context's current theme, so results follow whatever
 * theme that context carries.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import com.obdanor.workspadx.R

object UIUtils {
    /**
     * Builds a throwaway TextView instead of a Paint-based estimate, so wrapping follows the real
     * TextView line-breaking rules. The Paint is used only to read the base font size in pixels.
     */
    fun measureLinesCount(context: Context, text: String, isCard: Boolean): Int {
        val textPaint = Paint().apply {
            textSize = context.resources.getDimension(R.dimen.base_font_size)
        }

        // For example, on a 1080 px screen with a 16 px card margin and 24 px padding, a card
        // gives 1080 - 32 - 48 = 1000 px, and a non-card gives 1032 px.
        var width = context.resources.displayMetrics.widthPixels
        if (isCard) width -= context.resources.getDimensionPixelSize(R.dimen.default_card_margin) * 2
        width -= context.resources.getDimensionPixelSize(R.dimen.default_card_horizontal_padding) * 2

        val measureText = TextView(context).apply {
            setText(text)
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.textSize)
            // AT_MOST bounds the width while UNSPECIFIED leaves the height free, so measuring lays
            // out every line and lineCount below reflects the full text.
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }

        val lines = measureText.lineCount

        return lines
    }

    /**
     * With resolveRefs set to true, references are followed down to the final value, and data then
     * holds the packed ARGB color. The returned boolean is not checked, so an attribute missing
     * from the theme gives data's initial value.
     */
    fun getAccentColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.colorAccent, typedValue, true)
            return typedValue.data
        }
    }
    fun getPrimaryColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.colorPrimary, typedValue, true)
            return typedValue.data
        }
    }
    fun getCardColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.cardColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getCardColorThumbsUp(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.cardColorThumbsUp, typedValue, true)
            return typedValue.data
        }
    }
    fun getCardBorderColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.dividerColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getTextPrimaryColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(android.R.attr.textColorPrimary, typedValue, true)
            return typedValue.data
        }
    }
    fun getTextSecondaryColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(android.R.attr.textColorSecondary, typedValue, true)
            return typedValue.data
        }
    }
    fun getBottomStatusPrimaryColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.statusBgPrimaryColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getBottomStatusSecondaryColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.statusBgSecondaryColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getContentTextColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.contentTextColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getContentTextColorSecondary(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.contentTextColorSecondary, typedValue, true)
            return typedValue.data
        }
    }
    fun getDarkTextColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.darkTextColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getButtonColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.buttonColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getButtonColorDisabled(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.buttonColorDisabled, typedValue, true)
            return typedValue.data
        }
    }
    fun getRedColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.errorColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getDefaultDateColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.defaultDateColor, typedValue, true)
            return typedValue.data
        }
    }
    fun getWeekendDateColor(context: Context): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(R.attr.holidayDateColor, typedValue, true)
            return typedValue.data
        }
    }
    /**
     * These four use the shared private resolver below and behave exactly like the hand-written
     * getters above.
     */
    fun getUnloadedFolderColor(context: Context) = getTypedValueDataForThemeAttribute(context, R.attr.unloadedFolderColor)
    fun getLoadedFolderColor(context: Context) = getTypedValueDataForThemeAttribute(context,R.attr.loadedFolderColor)
    fun getLocalFolderColor(context: Context) = getTypedValueDataForThemeAttribute(context,R.attr.localFolderColor)
    fun getSourcePathColor(context: Context) = getTypedValueDataForThemeAttribute(context,R.attr.sourcePathColor)

    private fun getTypedValueDataForThemeAttribute(context: Context, @AttrRes attrId: Int): Int {
        val typedValue = TypedValue()
        with(context.theme) {
            resolveAttribute(attrId, typedValue, true)
            return typedValue.data
        }
    }
}

/*
 * Shared view helpers in a companion object. One helper turns a mail body into plain text and
 * decides whether it is long enough to collapse, using MailMessageUtils and UIUtils' line
 * measurement. Others map source and location types to icons and theme colors, name touch actions
 * for logging, read display metrics, and style snackbars with a bordered rounded background.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.ServerSourceType

class UiHelper {
    companion object {
        /**
         * The Triple holds the plain text, whether an original quoted message was found, and
         * whether the text exceeds six measured lines.
         */
        fun calculatePlainWithParams(
            context: Context,
            htmlString: String,
            isTextMail: Boolean,
            isCard: Boolean
        ): Triple<String, Boolean, Boolean> {

            // Plain-text mails and HTML mails each go through their own extractor, but both yield
            // the same text-and-flag pair.
            val (mailPlainText, containsOriginalMessage) = if (isTextMail){
                MailMessageUtils.getPlainTextAndOrigMessageFlagFromTextMail(htmlString)
            } else {
                MailMessageUtils.getBodyAsPlainTextWithOriginalMessageFlag(htmlString)
            }

        val mailPlainTextLinesCount = UIUtils.measureLinesCount(context, mailPlainText, isCard)

            // For example, a body measuring 7 lines gives true, and one measuring exactly 6 gives
            // false.
            return Triple(mailPlainText, containsOriginalMessage, mailPlainTextLinesCount > 6)
        }

        /**
         * actionMasked strips the pointer index bits, so a second finger's POINTER_DOWN still maps
         * to its name.
         */
        fun getEventString(event: MotionEvent) = when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
            MotionEvent.ACTION_HOVER_MOVE -> "ACTION_HOVER_MOVE"
            MotionEvent.ACTION_SCROLL -> "ACTION_SCROLL"
            MotionEvent.ACTION_HOVER_ENTER -> "ACTION_HOVER_ENTER"
            MotionEvent.ACTION_HOVER_EXIT -> "ACTION_HOVER_EXIT"
            MotionEvent.ACTION_BUTTON_RELEASE -> "ACTION_BUTTON_RELEASE"
            MotionEvent.ACTION_UP -> "ACTION_UP"
            MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
            MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
            MotionEvent.ACTION_OUTSIDE -> "ACTION_OUTSIDE"
            MotionEvent.ACTION_POINTER_DOWN -> "ACTION_POINTER_DOWN"
            MotionEvent.ACTION_POINTER_UP -> "ACTION_POINTER_UP"
            else -> "ACTION_UNKNOWN"
        }

        fun getDeviceMetrics(context: Context): DisplayMetrics {
            val metrics = DisplayMetrics()
            // The display metrics are filled in place from the default display of the window
            // service.
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics
        }

        fun getSourceFolderIcon(context: Context, type: ServerSourceType): Drawable? =
            when(type) {
                ServerSourceType.SYNC -> context.getDrawable(R.drawable.ic_filebox)
                ServerSourceType.SP -> context.getDrawable(R.drawable.ic_sharepoint)
                ServerSourceType.SHARE -> context.getDrawable(R.drawable.ic_windows)
                ServerSourceType.UNKNOWN -> context.getDrawable(R.drawable.ic_action_folder)
            }

        /**
         * Declared inside the companion object, so callers need UiHelper's companion in scope to
         * use this extension.
         */
        fun FileLocationType.getAssociatedColor(context: Context) = when(this) {
            FileLocationType.DEVICE_ONLY -> UIUtils.getLocalFolderColor(context)
            FileLocationType.SERVER_ONLY -> UIUtils.getUnloadedFolderColor(context)
            FileLocationType.SERVER_COPY -> UIUtils.getLoadedFolderColor(context)
        }

        fun makeSnackbar(layout: ViewGroup,
                         text: CharSequence,
                         @ColorInt textColor: Int,
                         @ColorInt backgroundColor: Int,
                         @BaseTransientBottomBar.Duration durationMsec: Int): Snackbar {
            // The text is set again on the found view so the custom color applies to it.
            val snackbar = Snackbar.make(layout, text, durationMsec)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val snackbarTextView = snackbarLayout.findViewById<AppCompatTextView>(R.id.snackbar_text)
            val snackbarActionView = snackbarLayout.findViewById<AppCompatButton>(R.id.snackbar_action)

            snackbarTextView.text = text
            snackbarTextView.setTextColor(textColor)
            // Replacing the background overrides the default snackbar shape with the bordered
            // drawable from generateBackground.
            snackbarLayout.background = generateBackground(backgroundColor)

            return snackbar
        }

        // Rounded rectangle with a 1px gray border around the filled background
        fun generateBackground(@ColorInt backgroundColor: Int): Drawable {
            val borderDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 6f
                setStroke(1, Color.GRAY)
            }
            val fillDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 6f
                setColor(backgroundColor)
            }
            // Layer 0 is the gray stroke and layer 1 the fill inset by 1 px on every side, so the
            // 1 px border stays visible around the fill; both layers use a 6 px corner radius.
            val layerDrawable = LayerDrawable(arrayOf(borderDrawable, fillDrawable)).apply {
                setLayerInset(0, 0, 0, 0, 0)
                setLayerInset(1, 1, 1, 1, 1)
            }

            return layerDrawable
        }
    }

}

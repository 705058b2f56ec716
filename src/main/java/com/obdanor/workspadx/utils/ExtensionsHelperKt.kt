/*
 * Collects view, keyboard, message-sync and Retrofit helpers. makeGradient turns a file name and
 * MIME type into an extension label on a colored gradient through ExtensionsHelper. The message
 * helpers build MessageIdFlags and filter messages by change type for a SyncAction.
 * emwApiResponseHandlerSuspend turns a Retrofit Response into its body or an exception for
 * coroutine callers.
 */
@file:JvmName("ExtensionsHelperKt")

package com.obdanor.workspadx.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MessageIdFlags
import com.obdanor.workspadx.data.dto.SyncAction

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import retrofit2.Response

fun TextView.makeGradient(resources: Resources, name: String, type: String) {
    val s = ExtensionsHelper.calculateExtension(name, type)

    val startColor = resources.getColor(ExtensionsHelper.getColorResIdForExtension(s))
    // The end color is the start color at alpha 192 of 255, so the gradient fades to about 75%
    // opacity.
    val endColor = ColorUtils.setAlphaComponent(startColor, 192)

    val materialGradient =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
    materialGradient.cornerRadius = resources.getDimension(R.dimen.gradient_corner_radius)

    val borderSize = resources.getDimensionPixelSize(R.dimen.card_border_width)
    materialGradient.setStroke(borderSize, UIUtils.getCardBorderColor(context))

    background = materialGradient
    // UNKNOWN keeps its colored background but shows an empty label, while other extensions show
    // as text.
    text = if (s.equals(ExtensionsHelper.UNKNOWN, true)) "" else s
}

/**
 * Position of the first completely visible item, or of the first visible item if none is completely visible
 */
fun LinearLayoutManager.getCurrentPositionInRecyclerView(): Int =
    when (findFirstCompletelyVisibleItemPosition()) {
        RecyclerView.NO_POSITION -> findFirstVisibleItemPosition()
        else -> findFirstCompletelyVisibleItemPosition()
    }

fun Context.showKeyboard() {
    // toggleSoftInput toggles rather than only shows, so calling this while the keyboard is open
    // may hide it.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun View.hideKeyboard() {
    val imm: InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let { imm ->
        val view = currentFocus
        // Only the focused view's window is targeted, and with no focus the token passed is null.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}

/**
 * Nullable flags default to false, while isRead, isFromMe, isAnswered and isForward pass through
 * unchanged.
 */
fun MailMessageImpl.toMessageIdFlags(syncAction: SyncAction): MessageIdFlags = MessageIdFlags(
    this.messageId,
    syncAction,
    this.isDraft ?: false,
    this.isNew ?: false,
    this.isRead,
    this.isReceiptRequested ?: false,
    this.isDeliveryReceiptRequested ?: false,
    this.isSubmitted ?: false,
    this.isFromMe,
    this.isAnswered,
    this.isForward
)

/**
 * Keeps messages whose changetype equals the action's string, and a null changetype compares as an
 * empty string.
 */
fun List<MailMessageImpl>.actionCondition(action: SyncAction): List<MailMessageImpl> =
    this.filter { it.changetype ?: "" == action.string }

/**
 * Resolves at once: the body on success, otherwise an exception built from EMW error headers when
 * present, or from the HTTP status message.
 */
suspend fun <T> Response<T>.emwApiResponseHandlerSuspend(): T = suspendCoroutine { cont ->
    when {
        // A successful response with a null body makes !! throw a NullPointerException here.
        isSuccessful -> cont.resume(body()!!)
        EmwApiUtils.headersContainsEmwErrorCode(headers()) -> {
            val apiError = EmwApiUtils.getApiError(headers())
            // The thrown error carries the code and details parsed from the headers.
            cont.resumeWithException(EmwApiErrorThrowable(apiError.code, apiError.details))
        }
        else -> cont.resumeWithException(Throwable(message()))
    }
}

/**
 * Call form of the extension above.
 */
@JvmName("emwApiResponseHandlerSuspendOf")
suspend fun <T> emwApiResponseHandlerSuspend(response: Response<T>): T = response.emwApiResponseHandlerSuspend()

/**
 * Wraps the text in html that keeps its whitespace and disables line wrapping
 */
fun String.logsToNoWrapHtml(): String {
    // htmlEncode runs first, so characters such as "<" show literally instead of being read as
    // markup.
    return "<html><body style=\"white-space:pre\">${TextUtils.htmlEncode(this)}</body></html>"
}

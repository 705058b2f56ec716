/*
 * Wraps an InputConnection so that a one-character backward delete from the keyboard arrives as
 * DEL key down and up events. Other deletions pass straight to the wrapped connection.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

internal class HandleInputConnection(target: InputConnection, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {
    override fun deleteSurroundingText(
        beforeLength: Int,
        afterLength: Int
    ): Boolean {
        // A single-character backward delete is sent as a DEL key press instead
        if (beforeLength == 1 && afterLength == 0) {
            // Because of &&, the key-up is sent only if the key-down was accepted, and true comes
            // back only when both were accepted.
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}

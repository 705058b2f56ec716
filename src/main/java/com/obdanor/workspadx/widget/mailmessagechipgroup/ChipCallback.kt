/*
 * Click callback that carries only an email string.
 */
package com.obdanor.workspadx.widget.mailmessagechipgroup

interface ChipCallback {
    fun onClick(email: String)
}

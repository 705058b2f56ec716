/*
 * Callback the Cc chip group calls with a chip's name and email.
 */
package com.obdanor.workspadx.widget.mailmessagechipgroup

interface ChipClickListener {
    fun onChipClickListener(name: String, email: String)
}

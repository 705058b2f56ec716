/*
 * Extension that sets an image button's enabled state and tints it SRC_ATOP.
 */
@file:JvmName("ContactDetailAdapterKt")

package com.obdanor.workspadx.view.contact

import android.graphics.PorterDuff
import android.widget.ImageView

fun ImageView.enableButton(color: Int, value: Boolean) {
    this.isEnabled = value
    setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

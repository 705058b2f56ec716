/*
 * Single-method callback, usable as a lambda, receiving a clicked link's Uri.
 */
package com.obdanor.workspadx.widget

import android.net.Uri

fun interface OnClickLinkListener {
    fun onClickLink(uri: Uri)
}

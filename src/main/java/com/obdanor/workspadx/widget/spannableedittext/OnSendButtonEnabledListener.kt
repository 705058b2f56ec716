/*
 * Callback interface that receives one boolean enabled state.
 */
package com.obdanor.workspadx.widget.spannableedittext

interface OnSendButtonEnabledListener {
    fun onSendButtonStateChange(enabled: Boolean)
}

/*
 * Shows the view when the flag is true and removes it from layout with GONE otherwise.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.view.View

internal object MailDetailVisibilityLambda: ((Boolean, View) -> Unit) {
  override fun invoke(visible: Boolean, view: View) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
  }

}

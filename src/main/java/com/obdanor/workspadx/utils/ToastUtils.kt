/*
 * Shows short toasts, and each helper reads one string resource from the given context.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.widget.Toast
import com.obdanor.workspadx.R

object ToastUtils {
    fun showAtDevelop(context: Context) =
        Toast.makeText(context, context.getString(R.string.in_developing), Toast.LENGTH_SHORT)
            .show()

    fun showNoRights(context: Context) =
        Toast.makeText(context, context.getString(R.string.calendar_list_busy), Toast.LENGTH_SHORT)
            .show()
    fun showServerError(context: Context) =
        Toast.makeText(context, context.getString(R.string.request_error), Toast.LENGTH_SHORT)
            .show()
}

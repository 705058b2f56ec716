/*
 * Declares one callback, onAuthSuccess, for reporting successful authentication.
 */
package com.obdanor.workspadx.view.login

interface OnAuthListener {

    fun onAuthSuccess()
}

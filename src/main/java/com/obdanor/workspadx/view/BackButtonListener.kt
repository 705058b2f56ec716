/*
 * Contract for objects asked to react to a back press, answering with a Boolean.
 */
package com.obdanor.workspadx.view

interface BackButtonListener {
    fun onBackPressed(): Boolean
}

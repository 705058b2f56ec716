/*
 * Plain interface with paired start and finish notifications for loading.
 */
package com.obdanor.workspadx.widget

interface OnLoadingProgressListener {
    fun onLoadingStarted()
    fun onLoadingFinished()
}

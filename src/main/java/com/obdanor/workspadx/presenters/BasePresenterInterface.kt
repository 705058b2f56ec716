package com.obdanor.workspadx.presenters

/**
 * Lifecycle hooks the owning view forwards to its presenter, plus connectivity callbacks.
 */
interface BasePresenterInterface {

    /**
     * Lifecycle method.
     */
    fun onStart()

    /**
     * Lifecycle method.
     */
    fun onStop()

    /**
     * Lifecycle method.
     */
    fun onDestroy()

    /**
     * Use this to inform the presenter to perform network operations
     * if internet connection is available
     */
    fun onReceiveConnectionBroadcast()
}

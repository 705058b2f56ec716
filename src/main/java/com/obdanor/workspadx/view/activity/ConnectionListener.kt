package com.obdanor.workspadx.view.activity

/**
 * A host activity that watches connectivity for its fragments; they ask it through these two calls.
 */
interface ConnectionListener {
    fun registerConnectionReceiver()
    fun unregisterConnectionReceiver()
}

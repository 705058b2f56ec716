/*
 * Holds a process-wide network flag that starts false; its observer does nothing.
 */
package com.obdanor.workspadx.utils

import kotlin.properties.Delegates

object Variables {
    var isNetworkConnected: Boolean by Delegates.observable(false)
    { property, oldValue, newValue ->
    }
}

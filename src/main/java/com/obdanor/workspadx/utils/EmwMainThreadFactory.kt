/*
 * Names each new thread Emw-Main-0, Emw-Main-1 and so on, counting up.
 */
package com.obdanor.workspadx.utils

import java.util.concurrent.ThreadFactory

internal class EmwMainThreadFactory : ThreadFactory {
    private var counter = 0
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "Emw-Main-${counter++}")
}

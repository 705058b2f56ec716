/*
 * Creates threads named "Emw-Upload-" plus a running count starting from zero.
 */
package com.obdanor.workspadx.utils

import java.util.concurrent.ThreadFactory

class EmwUploadThreadFactory : ThreadFactory {
    private var counter = 0
    override fun newThread(r: Runnable): Thread = Thread(r, "Emw-Upload-" + counter++)
}

/*
 * Where a file resides: on the device only, on the server only, or as a server copy.
 */
package com.obdanor.workspadx.data.dto

enum class FileLocationType {
    DEVICE_ONLY, SERVER_ONLY, SERVER_COPY
}

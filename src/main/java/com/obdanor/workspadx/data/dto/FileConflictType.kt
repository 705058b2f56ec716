/*
 * Direction of a file conflict between server and device, or UNKNOWN.
 */
package com.obdanor.workspadx.data.dto

enum class FileConflictType {
    FROM_SERVER_TO_DEVICE,
    FROM_DEVICE_TO_SERVER,
    UNKNOWN
}

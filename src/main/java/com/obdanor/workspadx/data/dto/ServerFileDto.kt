/*
 * Holds one file's id, paths, size and three write timestamps; only the timestamps and location
 * type can change after construction.
 */
package com.obdanor.workspadx.data.dto

data class ServerFileDto(
    val id: Int,
    val name: String,
    val isDirectory: Boolean,
    val size: Long,
    var lastWriteTime: Long,
    var lastWriteTimeServer: Long,
    var lastWriteTimeSync: Long,
    val relativePath: String,
    val devicePath: String,
    var fileLocationType: FileLocationType
)

/*
 * Plain data record for a local file or folder entry, compared by value.
 */
package com.obdanor.workspadx.data.dto

data class LocalBoxFile(
    val localId: Int,
    val parentLocalId: Int,
    val name: String,
    val type: String,
    val path: String,
    val size: Long,
    val date: Long,
    val isFolder: Boolean
)

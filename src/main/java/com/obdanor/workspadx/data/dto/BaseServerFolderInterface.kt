/*
 * Extends a server source with a way to get its source path and a server source type.
 */
package com.obdanor.workspadx.data.dto

interface BaseServerFolderInterface : ServerSourceInterface {
    fun getSourcePath(): String
    val type : ServerSourceType
}

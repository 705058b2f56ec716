/*
 * Folder entry whose constructor values override FilesFolder's members; it also implements
 * LocalSourceInterface.
 */
package com.obdanor.workspadx.data.dto

data class LocalBoxFolder(
    override val name: String,
    override val uid: String,
    override val localId: Int,
    override val parentLocalId: Int,
    override val path: String
) : FilesFolder(), LocalSourceInterface

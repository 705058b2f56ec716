/*
 * File entry whose constructor values override FilesFile's members; it also implements
 * LocalSourceInterface.
 */
package com.obdanor.workspadx.data.dto

data class LocalBoxTreeFile(
    override val localId: Int,
    override val parentLocalId: Int,
    override val path: String,
    override val name: String,
    override val uid: String
) : FilesFile(), LocalSourceInterface

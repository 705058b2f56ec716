/*
 * Describes an attachments folder as a files-tree folder from a local source, with every value
 * supplied at construction.
 */
package com.obdanor.workspadx.data.dto

data class AttachmentsFolder(override val name : String,
                             override val uid: String,
                             override val localId: Int,
                             override val parentLocalId: Int,
                             override val path : String) : FilesFolder(), LocalSourceInterface

/*
 * A file node in a local tree, linked to its parent through parentLocalId and tagged with a server
 * source id.
 */
package com.obdanor.workspadx.data.dto

data class ServerFilesTreeFile(
    override val localId: Int,
    override val parentLocalId: Int,
    override val path: String,
    override val name: String,
    override val uid: String,
    override val sourceId: String,
    override val locationType: FileLocationType
) : FilesFile(), ServerSourceInterface

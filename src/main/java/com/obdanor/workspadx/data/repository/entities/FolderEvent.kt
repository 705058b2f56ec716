/*
 * Folder-tree change events. Create, Update and Delete carry the affected folders and a root uid.
 */
package com.obdanor.workspadx.data.repository.entities

import com.obdanor.workspadx.data.dto.FilesFolder

sealed class FolderEvent {
	data class Create(
		val parentFilesFolder: FilesFolder? = null,
		val childFilesFolders: List<FilesFolder>,
		val rootUid: String
	) : FolderEvent()
	data class Update(
		val filesFolder: FilesFolder,
		val rootUid: String
	) : FolderEvent()
	data class Delete(
		val filesFolder: FilesFolder,
		val rootUid: String
	) : FolderEvent()
	/**
	 * A plain class, not a data class, so two Refresh instances are never equal.
	 */
	class Refresh : FolderEvent()
}

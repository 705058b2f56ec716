/*
 * Room DAO for serverfiles rows, each tied to a source by source_id and found two ways: by the
 * backslash-separated path of its containing folder plus a name, and by a forward-slash
 * device_path. Most members are single queries, many paired with a suspend twin that runs the same
 * SQL. Transactional default methods combine them to delete a folder with everything under it, to
 * rewrite path and devicePath of a moved subtree, and to walk up parent folders, matching each
 * parentDevicePath to a folder's device_path, while changing location types.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.FileLocationType

@Dao
interface ServerFilesDao {

    /**
     * Returns the SQLite row id of the written row; a conflicting row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ServerFileEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(serverFilesEntities: List<ServerFileEntity>): List<Long>

    @Update
    fun update(serverFileEntity: ServerFileEntity)

    @Update
    fun update(serverFilesEntities: List<ServerFileEntity>)

    @Query("select * from serverfiles")
    fun getAll(): List<ServerFileEntity>

    @Query("select * from serverfiles where is_folder = 1 order by name")
    fun getFolders(): List<ServerFileEntity>

    @Query("select * from serverfiles where is_folder = 0 order by name")
    fun getFiles(): List<ServerFileEntity>

    @Query("select * from serverfiles where local_id = :localId")
    fun getFile(localId: Int): ServerFileEntity?

    @Query("select * from serverfiles where device_path = :devicePath and is_folder = 1")
    fun getFileFolderByDevicePath(devicePath: String): ServerFileEntity?

    @Query("select * from serverfiles where local_id in (:localIds)")
    fun getFiles(localIds: List<Int>): List<ServerFileEntity>

    @Query("select * from serverfiles where local_id in (:localIds)")
    suspend fun getFilesSuspend(localIds: List<Int>): List<ServerFileEntity>

    /**
     * Yields null when the id exists but belongs to a file rather than a folder.
     */
    @Query("select * from serverfiles where local_id = :localId and is_folder = 1")
    fun getFolder(localId: Int): ServerFileEntity?


    @Query("select * from serverfiles where source_id = :sourceId and path = :path and name = :name and is_folder = 0")
    fun getFile(sourceId: String, path: String, name: String): ServerFileEntity?

    @Query("select * from serverfiles where source_id = :sourceId and path = :path and name = :name and is_folder = 0")
    suspend fun getFileSuspend(
        sourceId: String,
        path: String,
        name: String
    ): ServerFileEntity?

    @Query("select * from serverfiles where source_id = :sourceId")
    fun getFiles(sourceId: String): List<ServerFileEntity>

    @Query("select * from serverfiles where source_id = :sourceId")
    suspend fun getFilesSuspend(sourceId: String): List<ServerFileEntity>

    /**
     * Returns only the direct entries of the folder, since path holds the containing folder;
     * getFilesWithPath also reaches deeper levels.
     */
    @Query("select * from serverfiles where source_id = :sourceId and path = :path")
    fun getFiles(sourceId: String, path: String): List<ServerFileEntity>

    @Query("select * from serverfiles where source_id = :sourceId and path = :path")
    suspend fun getFilesSuspend(sourceId: String, path: String): List<ServerFileEntity>

    /**
     * The caller passes both forms. In SQLite LIKE a backslash is an ordinary character, so
     * "\a\docs\%" matches everything below "\a\docs", while the equality term catches its direct
     * entries. LIKE also treats "_" as any one character and ignores ASCII case.
     */
    @Query("select * from serverfiles where source_id = :sourceId and (path = :folderPath or path like :folderPathWithPercent)")
    fun getFilesWithPath(
        sourceId: String,
        folderPath: String,
        folderPathWithPercent: String
    ): List<ServerFileEntity>

    @Query("select * from serverfiles where source_id = :sourceId and (path = :folderPath or path like :folderPathWithPercent)")
    suspend fun getFilesWithPathSuspend(
        sourceId: String,
        folderPath: String,
        folderPathWithPercent: String
    ): List<ServerFileEntity>

    @Query("select * from serverfiles where source_id = :sourceId and (path like :path)")
    fun getFilesWithPathStartsWith(sourceId: String, path: String): List<ServerFileEntity>

    /**
     * With non-null parameters, "is" compares the same way as "=".
     */
    @Query("select * from serverfiles where is_folder = 1 and source_id = :sourceId and path is :path and name is :name")
    fun getFolder(sourceId: String, path: String, name: String): ServerFileEntity?

    @Query("delete from serverfiles where source_id is :sourceId and path is :path and name is :name")
    fun delete(sourceId: String, path: String, name: String)

    @Query("delete from serverfiles where source_id is :sourceId and path is :path and name is :name")
    suspend fun deleteSuspend(sourceId: String, path: String, name: String)


    /**
     * Removes the row whose primary key equals the entity's key; the other fields play no part.
     */
    @Delete
    fun delete(serverFileEntity: ServerFileEntity)

    @Delete
    fun delete(serverFileEntity: List<ServerFileEntity>)

    @Delete
    suspend fun deleteSuspend(serverFileEntity: List<ServerFileEntity>)

    @Delete
    suspend fun deleteSuspend(serverFileEntity: ServerFileEntity)

    @Update
    suspend fun updateSuspend(serverFileEntity: ServerFileEntity)

    @Update
    suspend fun updateSuspend(serverFilesEntities: List<ServerFileEntity>)

    /**
     * Unlike insert, this uses Room's default ABORT strategy, so one conflicting row makes the
     * call throw.
     */
    @Insert
    suspend fun insertSuspend(serverFilesEntities: List<ServerFileEntity>): List<Long>


    @Suppress("FunctionName")
    @Transaction
    fun deleteFileWithChildren(sourceId: String, relativePath: String, name: String) {
        // For relativePath "\a" and name "docs" this gives "\a\docs"; for a blank one, just
        // "docs".
        val exceptPath = if (relativePath.isNotBlank()) "${relativePath.trimEnd('\\')}\\$name" else name

        // The pattern for "\a\docs" is "\a\docs\%", so a sibling such as "\a\docs2" is not swept
        // in. The endsWith branch avoids a doubled backslash when the name itself ends in one.
        val filesToDelete = getFilesWithPath(
            sourceId,
            exceptPath,
            if (exceptPath.endsWith("\\")) {
                "$exceptPath%"
            } else {
                "$exceptPath\\%"
            }
        )
        filesToDelete.forEach { file ->
            delete(file)
        }
        // The folder's own row sits in relativePath under its name, outside exceptPath, so it is
        // removed separately; relativePath is matched as given, without trimming.
        delete(sourceId = sourceId, path = relativePath, name = name)
    }

    /**
     * Follows the same steps as deleteFileWithChildren, using the suspend queries.
     */
    @Suppress("FunctionName")
    @Transaction
    suspend fun deleteFileWithChildrenSuspend(sourceId: String, relativePath: String, name: String) {
        val exceptPath = if (relativePath.isNotBlank()) "${relativePath.trimEnd('\\')}\\$name" else name

        val filesToDelete = getFilesWithPathSuspend(
            sourceId,
            exceptPath,
            if (exceptPath.endsWith("\\")) {
                "$exceptPath%"
            } else {
                "$exceptPath\\%"
            }
        )
        filesToDelete.forEach { file ->
            deleteSuspend(file)
        }
        deleteSuspend(sourceId = sourceId, path = relativePath, name = name)
    }

    /**
     * True only if some row of the source is SERVER_COPY or DEVICE_ONLY; SERVER_ONLY rows alone,
     * or no rows, give false.
     */
    @Suppress("FunctionName")
    @Transaction
    fun hasLocalFilesForSource(sourceId: String): Boolean {
        return getFiles(sourceId).any {
            it.locationType == FileLocationType.SERVER_COPY
                    || it.locationType == FileLocationType.DEVICE_ONLY
        }
    }

    @Suppress("FunctionName")
    @Transaction
    suspend fun hasLocalFilesForSourceSuspend(sourceId: String): Boolean {
        return getFilesSuspend(sourceId).any {
            it.locationType == FileLocationType.SERVER_COPY
                    || it.locationType == FileLocationType.DEVICE_ONLY
        }
    }

    /**
     * Counts rows of any location type.
     */
    @Suppress("FunctionName")
    @Transaction
    fun hasFilesForSource(sourceId: String): Boolean {
        return getFiles(sourceId).isNotEmpty()
    }

    /**
     * When localId has no row, nothing changes and the handler is not called. The handler runs
     * inside the transaction after the update, so an exception from it rolls the update back.
     */
    @Suppress("FunctionName")
    @Transaction
    fun changeFileLocationType(
        localId: Int,
        locationType: FileLocationType,
        createFolderHandler: (parentPath: String) -> Unit
    ) {
        val file = getFile(localId)
        if (file != null) {
            val updatedFile = file.copy(locationType = locationType)
            update(updatedFile)
            createFolderHandler(file.parentDevicePath)
        }
    }

    /**
     * Starts from the entry with localId, which is itself left unchanged. Each pass looks up the
     * folder whose device_path equals the current entry's parentDevicePath and moves up to it, and
     * the walk ends when none is found. A folder whose current type is in ignoredTypes is passed
     * through without being written.
     */
    @Suppress("FunctionName")
    @Transaction
    fun changeParentsLocationType(
        localId: Int,
        locationType: FileLocationType,
        ignoredTypes: List<FileLocationType> = emptyList()
    ): List<ServerFileEntity> {
        val result = mutableListOf<ServerFileEntity>()
        var file = getFile(localId)

        // Caps the walk at 100 ancestors, so a parent chain that loops back on itself cannot run
        // forever.
        var safetyCheckLoop = 100
        while (file != null && safetyCheckLoop > 0) {
            val parentDevicePath = file.parentDevicePath
            val parentFolder = getFileFolderByDevicePath(parentDevicePath)
            if (parentFolder != null) {
                val updatedFile = parentFolder.copy(locationType = locationType)
                if (!ignoredTypes.contains(parentFolder.locationType)) {
                    update(updatedFile)
                }
                file = parentFolder
                result.add(updatedFile)
            } else {
                file = null
            }
            safetyCheckLoop--
        }
        return result
    }

    /**
     * Works like changeParentsLocationType with a fixed rule: the start entry and each ancestor
     * move from SERVER_ONLY to SERVER_COPY, and other types stay as they are. The result holds
     * every ancestor visited, as read before its update, and leaves out the start entry.
     */
    @Suppress("FunctionName")
    @Transaction
    fun changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(
        localId: Int
    ): List<ServerFileEntity> {
        val result = mutableListOf<ServerFileEntity>()
        var file = getFile(localId)
        if (file != null && file.locationType == FileLocationType.SERVER_ONLY) {
            val updatedFile = file.copy(locationType = FileLocationType.SERVER_COPY)
            update(updatedFile)
        }

        var safetyCheckLoop = 100
        while (file != null && safetyCheckLoop > 0) {
            val parentDevicePath = file.parentDevicePath
            val parentFolder = getFileFolderByDevicePath(parentDevicePath)
            if (parentFolder != null) {
                if (parentFolder.locationType == FileLocationType.SERVER_ONLY) {
                    val updatedFile =
                        parentFolder.copy(locationType = FileLocationType.SERVER_COPY)
                    update(updatedFile)
                }
                file = parentFolder
                result.add(parentFolder)
            } else {
                file = null
            }
            safetyCheckLoop--
        }
        return result
    }


    /**
     * Moves a subtree. Rows equal to oldPath or matching pathWithPercent get oldPath swapped for
     * newPath in path, and the slash form swapped in devicePath. With oldPath "\a\docs" and
     * newPath "\a\papers", path "\a\docs\x" becomes "\a\papers\x".
     */
    @Transaction
    fun changeFilesPaths(
        sourceId: String,
        oldPath: String,
        newPath: String,
        pathWithPercent: String
    ) {
        val filesToUpdate = getFilesWithPath(sourceId, oldPath, pathWithPercent)
        filesToUpdate.forEach { file ->
            val updatedPath = file.path.replaceFirst(
                oldPath,
                newPath
            )
            // devicePath uses forward slashes, so both prefixes are converted before it is
            // matched.
            val oldDevicePath = oldPath.replace('\\', '/')
            val newDevicePath = newPath.replace('\\', '/')
            // The old prefix is replaced where the source path starts inside the device path, not
            // at an earlier match in the device root, such as "files" in ".../files/...".
            val at = file.devicePath.length - file.sourcePath.length
            update(
                file.copy(
                    path = updatedPath,
                    devicePath = if (at >= 0 && file.devicePath.startsWith(oldDevicePath, at)) {
                        // Example: devicePath "/root/a/docs/x.txt" with sourcePath "/a/docs/x.txt"
                        // gives at 5, where "/a/docs" matches and becomes "/a/papers", giving
                        // "/root/a/papers/x.txt". If sourcePath is longer than devicePath, or the
                        // prefix is not at that index, the first match anywhere is replaced
                        // instead.
                        file.devicePath.replaceRange(at, at + oldDevicePath.length, newDevicePath)
                    } else file.devicePath.replaceFirst(
                        oldDevicePath,
                        newDevicePath
                    )
                )
            )
        }
    }

}

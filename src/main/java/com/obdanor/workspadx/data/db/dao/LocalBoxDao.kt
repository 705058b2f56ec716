/*
 * Room DAO for the localbox table of local files and folders, where each row has a local_id, a
 * name, a full path, parent columns and an is_folder flag. Plain queries read rows sorted by name,
 * or by id or path, and change single rows. The two transactional methods act on a whole subtree.
 * They fetch candidates with a LIKE prefix query, keep in Kotlin only the exact path and paths
 * below it followed by File.separator, and then change or delete each kept row by local_id inside
 * one transaction.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.LocalBoxEntity
import java.io.File

@Dao
interface LocalBoxDao {

    /**
     * A row that conflicts on a key or unique constraint is replaced instead of the insert
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(localBoxEntity: LocalBoxEntity)

    @Update
    fun update(localBoxEntity: LocalBoxEntity)

    @Query("select * from localbox order by name")
    fun getAll(): List<LocalBoxEntity>

    @Query("select * from localbox where is_folder = 1 order by name")
    fun getFolders(): List<LocalBoxEntity>

    @Query("select * from localbox where is_folder = 0 order by name")
    fun getFiles(): List<LocalBoxEntity>

    @Query("select * from localbox where local_id = :localId")
    fun getFile(localId: Int): LocalBoxEntity?

    @Query("select * from localbox where local_id in (:localIds)")
    fun getFiles(localIds: List<Int>): List<LocalBoxEntity>

    /**
     * Returns only the direct children whose parent_local_id matches, not deeper descendants.
     */
    @Query("select * from localbox where parent_local_id = :parentLocalId order by name")
    fun getFilesFromFolder(parentLocalId: Int): List<LocalBoxEntity>

    @Query("select * from localbox where is_folder = 1 and path = :path")
    fun getFolder(path: String): LocalBoxEntity?

    @Query("select * from localbox where is_folder = 1 and path = :path")
    suspend fun getFolderSuspend(path: String): LocalBoxEntity?

    @Query("select * from localbox where local_id = :localId and is_folder = 1")
    fun getFolderByLocalId(localId: Int): LocalBoxEntity?

    @Query("select * from localbox where path is :path")
    fun getFile(path: String): LocalBoxEntity?

    @Query("select * from localbox where path like :path")
    fun getFilesWithPathStartsWith(path: String): List<LocalBoxEntity>

    @Query("select * from localbox where is_folder = 1 and parent_path is :path and name is :name")
    fun getFolder(name: String, path: String): LocalBoxEntity?

    @Query("delete from localbox")
    fun deleteAll()

    @Query("delete from localbox where local_id = :localId")
    fun delete(localId: Int)


    /**
     * Only path changes here; name and the parent columns keep their stored values.
     */
    @Query("update localbox set path = :newPath where local_id = :localId")
    fun updatePath(localId: Int, newPath: String)

    @Query("update localbox set name = :newName, path = :newPath where local_id = :localId")
    fun renameFile(localId: Int, newPath: String, newName: String)

    @Suppress("FunctionName")
    @Transaction
    fun deleteFileWithChildren(path: String) {
        // The LIKE pattern only prefilters. For path "/a/docs" it also returns "/a/docs2", and
        // SQLite LIKE ignores ASCII case by default. The filter keeps only "/a/docs" itself and
        // entries such as "/a/docs/x".
        val filesToDelete = getFilesWithPathStartsWith("$path%").filter { localBoxEntity ->
            localBoxEntity.path == path || localBoxEntity.path.startsWith(
                "$path${File.separator}"
            )
        }
        filesToDelete.forEach { localBoxEntity ->
            delete(localBoxEntity.localId)
        }
    }

    @Suppress("FunctionName")
    @Transaction
    fun changeFilesPath(oldPath: String, newPath: String) {
        val filesToChange = getFilesWithPathStartsWith("$oldPath%").filter { localBoxEntity ->
            localBoxEntity.path == oldPath || localBoxEntity.path.startsWith(
                "$oldPath${File.separator}"
            )
        }
        filesToChange.forEach { localBoxEntity ->
            val newFilePath = newPath + localBoxEntity.path.substring(oldPath.length)
            updatePath(localBoxEntity.localId, newFilePath)
        }
    }


}

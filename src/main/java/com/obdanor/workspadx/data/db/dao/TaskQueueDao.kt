/*
 * Clears, bulk-inserts and lists the task_queue table through Room, where inserted rows replace
 * conflicting stored ones; the interface is marked deprecated.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obdanor.workspadx.data.db.entities.TaskEntity

@Deprecated(message = "")
@Dao
interface TaskQueueDao {
    @Transaction
    @Query("DELETE FROM task_queue")
    fun deleteAll()

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tasks: List<TaskEntity>)

    @Transaction
    @Query("SELECT * FROM task_queue")
    fun getAll(): List<TaskEntity>
}

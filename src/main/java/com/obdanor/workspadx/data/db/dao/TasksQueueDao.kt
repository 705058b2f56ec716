/*
 * Keeps the tasks_queue table through Room: tasks are stored one at a time, listed in full, and
 * removed by their serialized taskContent text.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.obdanor.workspadx.data.db.entities.TazkEntity

@Dao
interface TasksQueueDao {
    @Query("DELETE FROM tasks_queue")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(task: TazkEntity)

    /**
     * Removes every row with identical taskContent, including duplicates, in one statement.
     */
    @Query("DELETE FROM tasks_queue WHERE taskContent = :serializedTask")
    fun delete(serializedTask: String)

    @Query("SELECT * FROM tasks_queue")
    fun getAll(): List<TazkEntity>
}

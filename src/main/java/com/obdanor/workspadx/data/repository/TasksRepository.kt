/*
 * Declares storage for queued tasks and their temporary message flags, all as RxJava Completable
 * or Single; the interface is marked deprecated with an empty message.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.queue.tasks.Task
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

@Deprecated("")
interface TasksRepository {

    fun updateTasksInDb(tasks: List<Task>): Completable

    fun getAllTasksFromDb(): Single<List<Task>>

    fun removeTemporaryFlagFromTask(task: Task) : Completable

    fun updateTemporaryFlagsMessageIds(oldMessageId: String, newMessageId: String) : Completable

    fun deleteTemporaryFlagsForMessageId(messageId: String) : Completable
}

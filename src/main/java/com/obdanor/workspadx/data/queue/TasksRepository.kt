/*
 * Declares Rx operations to store, list and delete queued Tazk items.
 */
package com.obdanor.workspadx.data.queue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TasksRepository {
    fun addTaskToDb(task: Tazk): Completable
    fun deleteTasks(): Completable
    fun getTasksFromDb(): Single<List<Tazk>>
    fun deleteTask(task: Tazk): Completable
}

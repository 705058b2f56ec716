/*
 * Persists Tazk items through TasksQueueDao as rows holding the concrete class name plus the
 * task's Gson JSON, and rebuilds them by loading that class and decoding the JSON into it. Each
 * operation is wrapped in fromCallable, so the DAO is touched only when the result is subscribed,
 * on whatever scheduler the caller picks.
 */
package com.obdanor.workspadx.data.queue

import com.google.gson.Gson
import com.obdanor.workspadx.data.db.dao.TasksQueueDao
import com.obdanor.workspadx.data.db.entities.TazkEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TasksRepositoryImpl(
    private val tasksQueueDao: TasksQueueDao
) : TasksRepository {

    override fun addTaskToDb(task: Tazk): Completable {
        return Completable.fromCallable { tasksQueueDao.insert(task.toTasksEntity()) }
    }

    override fun deleteTasks(): Completable {
        return Completable.fromCallable(tasksQueueDao::deleteAll)
    }

    override fun getTasksFromDb(): Single<List<Tazk>> {
        return Single.fromCallable {
            val attachmentEntities = tasksQueueDao.getAll()
            val result = mutableListOf<Tazk>()
            attachmentEntities.forEach {
                // Each task is restored as the concrete class it was stored with
                val taskClass = Class.forName(it.className)
                // If a stored class name does not resolve, Class.forName throws and the whole
                // Single fails, not just that row.
                val task = Gson().fromJson(it.serializedTask, taskClass) as Tazk
                result.add(task)
            }
            return@fromCallable result
        }
    }

    override fun deleteTask(task: Tazk): Completable {
        return Completable.fromCallable { tasksQueueDao.delete(Gson().toJson(task)) }
    }

    private fun Tazk.toTasksEntity(): TazkEntity {
        return TazkEntity(
            className = this.javaClass.name,
            serializedTask = Gson().toJson(this)
        )
    }
}

/*
 * Persists the task queue as Gson JSON rows through TaskQueueDao and clears temporary message
 * flags through TemporaryFlagsDao. Every method wraps its DAO calls in fromCallable, runs them on
 * the io scheduler and delivers the result on the Android main thread. Tasks are stored by
 * serialize and rebuilt by deserialize, which reads a type field to pick the concrete Task class.
 */
package com.obdanor.workspadx.data.repository

import com.google.gson.Gson
import com.obdanor.workspadx.data.db.dao.TaskQueueDao
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao
import com.obdanor.workspadx.data.db.entities.TaskEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.SERIALIZED_TYPE
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageType
import com.obdanor.workspadx.data.queue.tasks.Task
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

@Deprecated("")
internal class TasksRepositoryImpl(
    private val taskQueueDao: TaskQueueDao,
    private val temporaryFlagsDao: TemporaryFlagsDao
) : TasksRepository {

    /**
     * One Gson instance serves both directions, so writing and reading use the same field naming
     * and type rules.
     */
    private val gson = Gson()

    override fun updateTasksInDb(tasks: List<Task>): Completable {
        // Replaces the whole stored queue: every row is deleted first, then only tasks whose
        // isSerializable is true are written, so a non-serializable task is left out of the saved
        // queue.
        return Completable.fromCallable {
            taskQueueDao.deleteAll()
            taskQueueDao.insert(tasks.filter { it.isSerializable }.map { it.serialize() })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getAllTasksFromDb(): Single<List<Task>> {

        return Single.fromCallable {
            // Each row is turned into its concrete Task type by deserialize, in the order getAll
            // returns the rows.
            taskQueueDao.getAll().map {
                deserialize(it.serializedTask)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun removeTemporaryFlagFromTask(task: Task): Completable {
        // Picks the flag to clear from the task type; the subscribeOn and observeOn below apply to
        // whichever branch is chosen, including the Completable.complete ones.
        return when (task) {
            is MarkMessageFollowUpFlagTask -> {
                Completable.fromCallable {
                    // Flags are keyed by the enum ordinal, so reordering TemporaryFlagName would
                    // make stored flags point at different names.
                    temporaryFlagsDao
                        .deleteTemporaryFlag(
                            task.messageId,
                            TemporaryFlagName.HAS_FOLLOW_UP_FLAG.ordinal
                        )
                }
            }
            is MarkMessageAsReadTask -> {
                Completable.fromCallable {
                    temporaryFlagsDao
                        .deleteTemporaryFlag(task.messageId, TemporaryFlagName.IS_READ.ordinal)
                }
            }
            is SendMessageTask -> {
                // FORWARD clears IS_FORWARD, and REPLY or QUICK_REPLY clear IS_REPLY, both on the
                // original message's id; any other send type has no flag to clear.
                if (task.sendMessageType == SendMessageType.FORWARD) {
                    Completable.fromCallable {
                        temporaryFlagsDao
                            .deleteTemporaryFlag(
                                task.mailMessage.messageId,
                                TemporaryFlagName.IS_FORWARD.ordinal
                            )
                    }
                } else if (task.sendMessageType == SendMessageType.REPLY ||
                    task.sendMessageType == SendMessageType.QUICK_REPLY
                ) {
                    Completable.fromCallable {
                        temporaryFlagsDao
                            .deleteTemporaryFlag(
                                task.mailMessage.messageId,
                                TemporaryFlagName.IS_REPLY.ordinal
                            )
                    }
                } else {
                    Completable.complete()
                }
            }
            else -> Completable.complete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Moves the temporary flags from one message id to another in a single DAO call.
     */
    override fun updateTemporaryFlagsMessageIds(
        oldMessageId: String,
        newMessageId: String
    ): Completable {
        return Completable.fromCallable {
            temporaryFlagsDao.updateTemporaryFlagsMessageIds(oldMessageId, newMessageId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteTemporaryFlagsForMessageId(messageId: String): Completable {
        return Completable.fromCallable {
            temporaryFlagsDao.deleteTemporaryFlagsForMessageId(messageId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun Task.serialize(): TaskEntity {
        // toJson(Object) serializes by the runtime class, so subclass fields such as a message id
        // are kept, not just those declared on Task.
        val str = gson.toJson(this)
        return TaskEntity(str)
    }

    private fun deserialize(serializedTask: String): Task {

        // Reads the SERIALIZED_TYPE field and compares it with fully qualified class names;
        // JSONObject.getString throws if the field is missing.
        val taskType = JSONObject(serializedTask).getString(SERIALIZED_TYPE)

        // Matching is by Class.name, so renaming or moving a task class leaves its stored rows
        // unmatched, and such rows fall through to the plain Task branch.
        return if (taskType == MarkMessageAsReadTask::class.java.name) {
            gson.fromJson(serializedTask, MarkMessageAsReadTask::class.java)
        } else if (taskType == MarkMessageFollowUpFlagTask::class.java.name) {
            gson.fromJson(serializedTask, MarkMessageFollowUpFlagTask::class.java)
        } else if (taskType == MoveMessageTask::class.java.name) {
            gson.fromJson(serializedTask, MoveMessageTask::class.java)
        } else if (taskType == DeleteMessageTask::class.java.name) {
            gson.fromJson(serializedTask, DeleteMessageTask::class.java)
        } else if (taskType == SendMessageTask::class.java.name) {
            gson.fromJson(serializedTask, SendMessageTask::class.java)
        } else {
            gson.fromJson(serializedTask, Task::class.java)
        }
    }

}

/*
 * Contract for a task queue that holds a TaskList and routes tasks to listeners keyed by
 * TaskReceiver. It also covers task lifecycle calls and message id renames.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.queue.tasks.Task

@Deprecated("Use TasksQueue")
interface TaskQueue {
    val tasks: TaskList
    val listeners: Map<TaskReceiver, TaskListener>

    fun setListener(receiver: TaskReceiver, taskListener: TaskListener)

    fun removeListener(receiver: TaskReceiver)

    fun sendTask(task: Task)

    fun taskFinished(task: Task)

    fun taskStopped(task: Task)

    fun executeNextTask()

    fun updateMessageId(oldMessageId: String, newMessageId: String)
}

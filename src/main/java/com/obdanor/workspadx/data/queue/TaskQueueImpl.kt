/*
 * Dispatches queued tasks to listeners registered per TaskReceiver and writes the TaskList to the
 * TasksRepository after changes. Tasks saved earlier are loaded into the list on construction.
 * setListener then rescans the list so waiting tasks reach the new listener. Finishing a task
 * clears its temporary flag, and for deletes and temporary-draft sends it also drops every task on
 * that message.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.Task
import com.obdanor.workspadx.data.repository.TasksRepository

@Deprecated("Use TasksQueue")
class TaskQueueImpl(
    private val tasksRepository: TasksRepository
) : TaskQueue {
    override val listeners = mutableMapOf<TaskReceiver, TaskListener>()
    override val tasks = TaskList(object : SimpleTaskListener {
        override fun executeTask(task: Task) {
            // A task goes to its receiver's listener when one is registered. Otherwise every
            // listener that accepts it runs it, and the task is marked active once per listener.
            if (listeners[task.receiver] != null) {
                addTaskToActive(task)
                listeners[task.receiver]?.executeTask(task)
            } else {
                for ((_, listener) in listeners) {
                    if (listener.canTaskBeExecuted(task)) {
                        addTaskToActive(task)
                        listener.executeTask(task)
                    }
                }
            }
        }
    })

    init {
        // Each restored task goes through TaskList.add, so it is deduplicated and may start at
        // once if a listener is already set.
        tasksRepository.getAllTasksFromDb()
          .doOnSuccess { data ->
              data.forEach { task -> tasks.add(task) }
          }
          .subscribe()
    }

    override fun removeListener(receiver: TaskReceiver) {
        listeners.remove(receiver)
    }

    override fun sendTask(task: Task) {
        tasks.add(task)
        updateTasksInDb()
    }

    override fun taskFinished(task: Task) {
        tasks.taskFinished(task)
        tasksRepository.removeTemporaryFlagFromTask(task).subscribe()
        // These branches return early because deleteAllTasksForMessageId saves the list itself.
        if(task is DeleteMessageTask) {
            deleteAllTasksForMessageId(task.messageId)
            return
        }
        if(task is SendMessageTask && task.mailMessage.messageId.startsWith(MailsInteractor.TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
            deleteAllTasksForMessageId(task.mailMessage.messageId)
            return
        }
        updateTasksInDb()
    }

    override fun taskStopped(task: Task) {
        tasks.taskStopped(task)
        updateTasksInDb()
    }

    override fun executeNextTask() {
        tasks.executeNextTask()
    }

    override fun updateMessageId(oldMessageId: String, newMessageId: String) {
        tasks.updateMessageId(oldMessageId, newMessageId)
        // Temporary flags stored under the old id are moved to the new id as well.
        tasksRepository.updateTemporaryFlagsMessageIds(oldMessageId, newMessageId).subscribe()
        updateTasksInDb()
    }

    override fun setListener(receiver: TaskReceiver, taskListener: TaskListener) {
        listeners[receiver] = taskListener
        executeNextTask()
    }

    private fun updateTasksInDb() {
        tasksRepository.updateTasksInDb(tasks).subscribe()
    }

    private fun addTaskToActive(task: Task) {
        tasks.taskExecuted(task)
    }

    private fun deleteAllTasksForMessageId(messageId: String) {
        tasks.deleteAllTasksForMessageId(messageId)
        tasksRepository.deleteTemporaryFlagsForMessageId(messageId).subscribe()
        updateTasksInDb()
    }
}

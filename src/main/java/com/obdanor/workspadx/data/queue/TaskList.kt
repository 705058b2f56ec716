/*
 * Keeps queued tasks in order, tracks which of them a listener is running, and decides when each
 * may be passed to the SimpleTaskListener. Adding a task either overwrites an equal queued task
 * that is not running or appends it, and it may run the task at once. taskExecuted marks a task as
 * running. taskFinished and taskStopped clear that mark, and finishing also removes the task and
 * rescans the list for work. The execution rules stop tasks on the same message from running
 * together.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.queue.tasks.BaseMoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.DeleteMessageTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageAsReadTask
import com.obdanor.workspadx.data.queue.tasks.MarkMessageFollowUpFlagTask
import com.obdanor.workspadx.data.queue.tasks.MessageTask
import com.obdanor.workspadx.data.queue.tasks.MoveMessageTask
import com.obdanor.workspadx.data.queue.tasks.NotificationType
import com.obdanor.workspadx.data.queue.tasks.SendMessageTask
import com.obdanor.workspadx.data.queue.tasks.Task

class TaskList(private val taskListener: SimpleTaskListener) : ArrayList<Task>() {
    /**
     * These are tasks that were handed out and not yet finished or stopped. Replacement and
     * duplicate pruning both skip them.
     */
    private val activeTasks = mutableListOf<Task>()

    fun taskExecuted(task: Task) {
        activeTasks.add(task)
    }

    /**
     * A stopped task stays in the list with its notifications switched off, and any equal idle
     * copies are then collapsed.
     */
    fun taskStopped(task: Task) {
        activeTasks.remove(task)
        if (task is BaseMoveMessageTask) {
            task.notificationType = NotificationType.NONE
        }
        if (task is SendMessageTask) {
            task.notificationEnabled = false
        }
        removeSimilarTasksFromList()
    }

    /**
     * If an equal task appears later in the list and neither one is running, the earlier one is
     * dropped. So [A, B, A'] with A == A' becomes [B, A'].
     */
    private fun removeSimilarTasksFromList() {
        val iterator = listIterator()
        while (iterator.hasNext()) {
            val current = iterator.next()
            for (index in (iterator.nextIndex()) until size) {
                val compare = get(index)
                if (current == compare) {
                    if (!activeTasks.contains(current) && !activeTasks.contains(compare)) {
                        iterator.remove()
                        break
                    }
                }
            }
        }
    }

    /**
     * remove is overridden, so this also calls executeNextTask, which starts tasks that the
     * finished one was holding back.
     */
    fun taskFinished(task: Task) {
        activeTasks.remove(task)
        remove(task)
    }

    /**
     * Points queued message tasks and pending sends at the new id, so the execution rules match
     * them against tasks running under that id.
     */
    fun updateMessageId(oldMessageId: String, newMessageId: String) {
        for (task in this) {
            if (task is MessageTask) {
                if (task.messageId == oldMessageId) {
                    task.messageId = newMessageId
                }
            }

            if (task is SendMessageTask) {
                if (task.mailMessage.id == oldMessageId) {
                    task.mailMessage.id = newMessageId
                }
            }
        }
    }

    /**
     * Send tasks are matched on mailMessage.messageId here, while updateMessageId and
     * canTaskBeExecuted use mailMessage.id.
     */
    fun deleteAllTasksForMessageId(messageId: String) {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task is MessageTask && task.messageId == messageId
                || task is SendMessageTask && task.mailMessage.messageId == messageId) {
                iterator.remove()
            }
        }
    }

    fun executeNextTask() {
        var i = 0
        val len = size
        // The loop checks both the starting size and the current size, so it stays in range if the
        // list shrinks during executeTask callbacks.
        while (i < len && i < size) {
            val task = get(i)
            if (canTaskBeExecuted(task)) {
                taskListener.executeTask(task)
            }
            i++
        }
    }

    fun getMoveMessageTasksIds(): List<Int> {
        return filterIsInstance<MoveMessageTask>().map { it.localId }
    }

    fun getSendMessageTasksIds(): List<Int> {
        return filterIsInstance<SendMessageTask>().map { it.mailMessage.localid }
    }

    override fun add(element: Task): Boolean {
        val indexOfReplacedTask = replaceExistingTasks(element)
        // When a task was replaced, its successor already sits in the list, so super.add runs only
        // when nothing was replaced.
        val added = indexOfReplacedTask >= 0 || super.add(element)
        // The identity check fails when a chained move copy was inserted in place of element. In
        // that case the copy at the replaced index is run instead.
        if (canTaskBeExecuted(element) && any { it === element }) {
            taskListener.executeTask(element)
        } else if (indexOfReplacedTask >= 0 && canTaskBeExecuted(this[indexOfReplacedTask])) {
            taskListener.executeTask(get(indexOfReplacedTask))
        }
        return added
    }

    override fun remove(element: Task): Boolean {
        val removed = super.remove(element)
        executeNextTask()
        return removed
    }

    private fun canTaskBeExecuted(task: Task): Boolean {
        // Tasks on a message that still carries a temporary draft id never run until
        // updateMessageId renames it.
        if(task is MessageTask && task.messageId.startsWith(MailsInteractor.TEMP_DRAFT_MESSAGE_ID_PREFIX)) {
            return false
        }
        if (activeTasks.isEmpty()) {
            return true
        }
        // Moves wait for any running task on the same message. Marks wait while an equal task or a
        // move on that message runs. Sends wait while an equal task or any task on that message
        // runs.
        if (task is BaseMoveMessageTask) {
            return activeTasks.none { it is MessageTask && task.messageId == it.messageId}
        }
        if (task is MessageTask && (task is MarkMessageAsReadTask || task is MarkMessageFollowUpFlagTask)) {
            return !activeTasks.contains(task) &&
                    activeTasks.none { it is BaseMoveMessageTask && it.messageId == task.messageId}
        }
        if (task is SendMessageTask) {
            return !activeTasks.contains(task) &&
                    activeTasks.none { it is MessageTask && it.messageId == task.mailMessage.id}
        }

        return true
    }

    /**
     * Returns the replaced index, or -1. The candidates are queued tasks equal to the new one,
     * minus one equal entry per running task. The last position holding an equal task is
     * overwritten.
     */
    private fun replaceExistingTasks(task: Task): Int {
        val replacedTasks = filter { it == task }.toMutableList()
        for (activeTask in activeTasks) {
            replacedTasks.remove(activeTask)
        }
        val replacedTask = replacedTasks.firstOrNull() ?: return -1
        val index = lastIndexOf(replacedTask)
        removeAt(index)
        // Chains moves on one message: a queued move from 1 to 2 followed by a new move from 2 to
        // 3 becomes a single move from folder 1 with the new task's target.
        if (replacedTask is MoveMessageTask
            && task is MoveMessageTask
            && replacedTask !is DeleteMessageTask
            && task !is DeleteMessageTask
            && replacedTask.folderId == task.oldFolderId
        ) {
            add(index, task.getCopyWithDifferentOldFolderId(replacedTask.oldFolderId))
            return index
        }
        add(index, task)
        return index
    }
}

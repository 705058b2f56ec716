/*
 * Callback that receives a task once the queue decides it may run.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.queue.tasks.Task

interface SimpleTaskListener {
    fun executeTask(task: Task)
}

/*
 * Task callback that can also say whether it accepts a given task.
 */
package com.obdanor.workspadx.data.queue

import com.obdanor.workspadx.data.queue.tasks.Task

interface TaskListener : SimpleTaskListener {
    fun canTaskBeExecuted(task: Task): Boolean
}

/*
 * Root of all queue tasks. Each instance stores its runtime class name under the JSON key
 * task_type, and receiver is marked transient.
 */
package com.obdanor.workspadx.data.queue.tasks

import com.google.gson.annotations.SerializedName
import com.obdanor.workspadx.data.queue.TaskReceiver
import kotlin.jvm.Transient

const val SERIALIZED_TYPE = "task_type"

abstract class Task(@Transient open val receiver: TaskReceiver, val isSerializable: Boolean) {
  @SerializedName(SERIALIZED_TYPE)
  private val type = this::class.java.name
}

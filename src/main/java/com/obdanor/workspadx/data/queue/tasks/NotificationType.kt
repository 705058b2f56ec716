/*
 * The kinds of notification a move task can carry. NONE is the default.
 */
package com.obdanor.workspadx.data.queue.tasks

enum class NotificationType {
  NONE, MOVED, MOVED_TO_SPAM, DELETED
}

/*
 * The kinds of send a SendMessageTask records.
 */
package com.obdanor.workspadx.data.queue.tasks

enum class SendMessageType {
  NEW, REPLY, QUICK_REPLY, FORWARD, DRAFT
}

/*
 * Result of removing an attachment: success, or a failure carrying its cause.
 */
package com.obdanor.workspadx.view.mail.entities

sealed class RemoveAttachmentState {
    object RemoveSuccess : RemoveAttachmentState()
    class RemoveError(val t: Throwable) : RemoveAttachmentState()
}

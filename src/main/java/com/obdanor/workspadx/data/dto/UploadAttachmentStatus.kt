/*
 * Outcome of one attachment upload; throwable defaults to null.
 */
package com.obdanor.workspadx.data.dto

data class UploadAttachmentStatus(
    val isSuccess: Boolean,
    val isInline: Boolean,
    val filePath: String,
    val cid: String,
    val mailMessageId: String,
    val throwable: Throwable? = null
)

/*
 * Joins an attachment's own details with fields of the message it belongs to, such as subject,
 * sender and received date; only path can change after construction.
 */
package com.obdanor.workspadx.data.dto

data class AttachmentWithSubject(val localId : Int,
                                 val id : String,
                                 val name : String,
                                 val type : String,
                                 val size: Long,
                                 var path : String,
                                 val messageLocalId : Int,
                                 val messageFolderId : String,
                                 val subject : String,
                                 val receivedDate : Long,
                                 val sender : String)

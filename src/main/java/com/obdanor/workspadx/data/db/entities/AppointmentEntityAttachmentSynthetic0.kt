/*
 * Declares AttachmentSynthetic0, an empty open class with no members.
 */
package com.obdanor.workspadx.data.db.entities

open class AttachmentSynthetic0

/*
 * Declares a write and a read of one Boolean draft-saving flag.
 */
package com.obdanor.workspadx.data.repository

interface SaveDraftMessageManager {
    fun setIsNeedSaveDraftMessage(isNeedSaveDraftMessage: Boolean)
    fun isNeedSaveDraftMessage(): Boolean
}

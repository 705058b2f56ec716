/*
 * Routes numeric API error codes to ApiErrorListener callbacks through two static functions, one
 * for general failures and one only for a missing item. A code that matches no branch is ignored
 * without touching the listener, so callers may pass any code.
 */
package com.obdanor.workspadx.data

class EmwApiErrorHandler {
    companion object {
        const val EMW_UNAUTHORIZED_IN_EXTERNAL_SERVICE = 4013
        const val EMW_UNAUTHORIZED_IN_WORKSPAD = 40371
        const val EMW_UNAUTHORIZED_IN_WORKSPAD_DOWNLOADING_ATTACHMENTS = 4036
        const val EMW_UNAUTHORIZED_IN_WORKSPAD_SPLIT_MODE = 4037
        const val EMW_UNAUTHORIZED_IN_WORKSPAD_SPLIT_MODE_BY_TOKEN = 4038
        const val EMW_UNAUTHORIZED_IN_WORKSPAD_BY_DELTA_TOKEN = 4039
        const val EMW_WIPE_DATA = 9999
        const val EMW_SYNCHRONIZATION_STATE_DATA_IS_CORRUPTED = 4006
        const val EMW_ITEM_NOT_FOUND = 4044

        fun handleApiError(apiErrorCode: Int, errorListener: ApiErrorListener) {
            // Seven codes share the unauthorized branch: the five named Workspad constants plus
            // bare 4011 and 4012. For example, 4038 calls onUnauthorizedInWorkspadService, while
            // 4044 matches nothing here and is dropped.
            when(apiErrorCode) {
                EMW_WIPE_DATA -> errorListener.onWipeDataException()
                EMW_SYNCHRONIZATION_STATE_DATA_IS_CORRUPTED -> errorListener.onSynchronizationStateDataIsCorrupted()
                EMW_UNAUTHORIZED_IN_EXTERNAL_SERVICE -> errorListener.onUnauthorizedInExternalService()
                4011,
                4012,
                EMW_UNAUTHORIZED_IN_WORKSPAD_BY_DELTA_TOKEN,
                EMW_UNAUTHORIZED_IN_WORKSPAD_SPLIT_MODE_BY_TOKEN,
                EMW_UNAUTHORIZED_IN_WORKSPAD_SPLIT_MODE,
                EMW_UNAUTHORIZED_IN_WORKSPAD_DOWNLOADING_ATTACHMENTS,
                EMW_UNAUTHORIZED_IN_WORKSPAD -> errorListener.onUnauthorizedInWorkspadService()
            }
        }

        /**
         * Reacts only to EMW_ITEM_NOT_FOUND and passes messageId through unchanged; every other
         * code does nothing here, including the codes handleApiError handles.
         */
        fun handleEmwItemNotFound(apiErrorCode: Int, errorListener: ApiErrorListener, messageId: String) {
            when(apiErrorCode) {
                EMW_ITEM_NOT_FOUND -> errorListener.onItemWasNotFound(messageId)
            }
        }
    }
}

/*
 * Lists the status states; every constant is built with both text and textResource null, and since
 * they are vars, a value assigned is shared app-wide.
 */
package com.obdanor.workspadx.data.interactor

enum class StatusType(var text: String? = null, var textResource: Int? = null) {
    UPDATING,
    LOADING,
    SENDING,
    SENT,
    ANSWER_SENDING,
    ANSWER_SENT,
    ERROR,
    NO_NETWORK,
    MOVED,
    DELETED,
    PROCESSING,
    SAVING,
    SAVED,
    HIDE,
    FILE_NOT_SUPPORTED

}

package com.obdanor.workspadx.data.interactor.entities

/**
 * Outcome of indexing, either Success or Error, so a when over it needs no else branch.
 */
sealed class IndexMessagesState {

    // Index process has been completed.
    object Success: IndexMessagesState()

    // Could not complete the indexing process for whatever reason.
    class Error(val error: Throwable): IndexMessagesState()
}

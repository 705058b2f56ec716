package com.obdanor.workspadx.view.login

/**
 * Interface used to notify fragments about the success of the authentication process
 * when the user has just logged in to the mail service.
 */
interface AuthDataSuccessLoadingListener {
    /**
     * Notification of the need to load data after successful authentication.
     */
    fun loadDataAfterSuccessAuth()
}

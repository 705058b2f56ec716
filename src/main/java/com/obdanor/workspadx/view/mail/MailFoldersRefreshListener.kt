package com.obdanor.workspadx.view.mail

/** callback for update mail folders */
interface MailFoldersRefreshListener {
    /**
     * Implemented by MailFoldersListFragment, which passes the call to its presenter.
     */
    fun onMailFoldersRefresh()
}

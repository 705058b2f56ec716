/*
 * Maps the mail-folder-list contract onto concrete types inside the fragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.mail.MailFolderListContract
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter
import com.obdanor.workspadx.view.mail.MailFoldersListFragment

import dagger.Binds
import dagger.Module

@Module
internal interface MailFolderListViewPresenterModule {
    /**
     * View resolves to the fragment being injected, so the presenter receives that same fragment
     * instance.
     */
    @FragmentScope
    @Binds
    fun bindView(view: MailFoldersListFragment): MailFolderListContract.View

    @FragmentScope
    @Binds
    fun bindPresenter(presenter: MailFolderListPresenter): MailFolderListContract.Presenter
}

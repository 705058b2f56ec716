/*
 * Supplies the folder-selection contract's View and Presenter for that fragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionPresenter
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment

import dagger.Binds
import dagger.Module

@Module
internal interface MailFolderSelectionViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: MailFolderSelectionFragment): MailFolderSelectionContract.View

    /**
     * Scoped to FragmentScope, so within one subcomponent every request for the contract Presenter
     * gets the same MailFolderSelectionPresenter instance.
     */
    @FragmentScope
    @Binds
    fun bindPresenter(presenter: MailFolderSelectionPresenter): MailFolderSelectionContract.Presenter
}

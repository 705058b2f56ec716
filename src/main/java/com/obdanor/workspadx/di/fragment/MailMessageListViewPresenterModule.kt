/*
 * Binds the message-list contract for MailMessagesListFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.mail.MailMessageListContract
import com.obdanor.workspadx.presenters.mail.MailMessageListPresenter
import com.obdanor.workspadx.view.mail.MailMessagesListFragment

import dagger.Binds
import dagger.Module

@Module
internal interface MailMessageListViewPresenterModule {
    /**
     * The fragment itself is the View, taken from the instance Dagger is injecting rather than a
     * newly built object.
     */
    @FragmentScope
    @Binds
    fun bindView(view: MailMessagesListFragment): MailMessageListContract.View

    @FragmentScope
    @Binds
    fun bindPresenter(presenter: MailMessageListPresenter): MailMessageListContract.Presenter
}

/*
 * Binds the new-message contract for MailMessageNewFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.mail.MailMessageNewContract
import com.obdanor.workspadx.presenters.mail.MailNewMessagePresenter
import com.obdanor.workspadx.view.mail.MailMessageNewFragment

import dagger.Binds
import dagger.Module

@Module
internal interface MessageNewViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: MailMessageNewFragment): MailMessageNewContract.View

    /**
     * The implementation class is MailNewMessagePresenter, not MailMessageNewPresenter; bindings
     * from MailModule, installed in the same subcomponent, are available to it.
     */
    @FragmentScope
    @Binds
    fun bindPresenter(presenter: MailNewMessagePresenter): MailMessageNewContract.Presenter
}

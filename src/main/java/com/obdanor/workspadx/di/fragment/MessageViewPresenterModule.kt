/*
 * Binds the single-message contract's View and Presenter in MailMessageFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.mail.MailMessageContract
import com.obdanor.workspadx.presenters.mail.MailMessagePresenter
import com.obdanor.workspadx.view.mail.MailMessageFragment

import dagger.Binds
import dagger.Module

@Module
internal interface MessageViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: MailMessageFragment): MailMessageContract.View

    /**
     * FragmentScope here must match the subcomponent's scope, or Dagger rejects the scoped binding
     * at compile time.
     */
    @FragmentScope
    @Binds
    fun bindPresenter(presenter: MailMessagePresenter): MailMessageContract.Presenter
}

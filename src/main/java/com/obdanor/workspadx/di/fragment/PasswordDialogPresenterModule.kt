/*
 * Binds PasswordDialogContract's View and Presenter for PasswordDialogFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.ChildFragmentScope
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract
import com.obdanor.workspadx.presenters.settings.PasswordDialogPresenter
import com.obdanor.workspadx.view.settings.PasswordDialogFragment

import dagger.Binds
import dagger.Module

@Module
internal interface PasswordDialogPresenterModule {
    /**
     * ChildFragmentScope must match the subcomponent's scope; a distinct scope also lets that
     * subcomponent sit under a FragmentScope one, since Dagger forbids repeating an ancestor's
     * scope.
     */
    @ChildFragmentScope
    @Binds
    fun bindView(view: PasswordDialogFragment): PasswordDialogContract.View

    @ChildFragmentScope
    @Binds
    fun bindPresenter(presenter: PasswordDialogPresenter): PasswordDialogContract.Presenter
}

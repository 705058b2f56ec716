/*
 * Binds Office365AuthContract's View and Presenter inside Office365AuthFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.login.Office365AuthContract
import com.obdanor.workspadx.presenters.login.Office365AuthPresenter
import com.obdanor.workspadx.view.login.Office365AuthFragment

import dagger.Binds
import dagger.Module

@Module
internal interface Office365AuthDialogViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(office365AuthDialogFragment: Office365AuthFragment): Office365AuthContract.View

    @FragmentScope
    @Binds
    fun bindPresenter(office365AuthPresenter: Office365AuthPresenter): Office365AuthContract.Presenter
}

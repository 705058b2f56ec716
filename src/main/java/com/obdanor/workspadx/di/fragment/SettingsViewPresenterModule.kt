/*
 * Binds SettingsContract's View to SettingsFragment and its Presenter to SettingsPresenter in that
 * fragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.settings.SettingsContract
import com.obdanor.workspadx.presenters.settings.SettingsPresenter
import com.obdanor.workspadx.view.navigation.SettingsFragment

import dagger.Binds
import dagger.Module

@Module
internal interface SettingsViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: SettingsFragment): SettingsContract.View

    /**
     * This binding is separate from SettingsContainerPresenter; each settings subcomponent holds
     * its own scoped presenter.
     */
    @FragmentScope
    @Binds
    fun bindPresenter(presenter: SettingsPresenter): SettingsContract.Presenter
}

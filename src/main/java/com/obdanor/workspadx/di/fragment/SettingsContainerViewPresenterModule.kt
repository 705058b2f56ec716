/*
 * Binds the settings-container contract inside SettingsContainerFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.settings.SettingsContainerContract
import com.obdanor.workspadx.presenters.settings.SettingsContainerPresenter
import com.obdanor.workspadx.view.settings.SettingsContainerFragment

import dagger.Binds
import dagger.Module

@Module
internal interface SettingsContainerViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: SettingsContainerFragment): SettingsContainerContract.View

    @FragmentScope
    @Binds
    fun bindPresenter(presenter: SettingsContainerPresenter): SettingsContainerContract.Presenter
}

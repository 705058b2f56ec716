/*
 * Binds the general settings contract to GeneralSettingsFragment and
 * GeneralSettingsFragmentPresenter in FragmentScope, so within one injected fragment's
 * subcomponent every request for either contract type resolves to one cached instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.settings.GeneralSettingsContract
import com.obdanor.workspadx.presenters.settings.GeneralSettingsFragmentPresenter
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment
import dagger.Binds
import dagger.Module

@Module
interface GeneralSettingsViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: GeneralSettingsFragment): GeneralSettingsContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: GeneralSettingsFragmentPresenter): GeneralSettingsContract.Presenter
}

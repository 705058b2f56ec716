/*
 * Has dagger.android generate a FragmentScope subcomponent for GeneralSettingsFragment that
 * installs GeneralSettingsViewPresenterModule, with the fragment being injected bound as an
 * instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface GeneralSettingsFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        GeneralSettingsViewPresenterModule::class
    ])
    fun provideNavigationFragmentFactory() : GeneralSettingsFragment
}

/*
 * Declares a Dagger subcomponent injecting SettingsFragment, from the view.navigation package,
 * with SettingsViewPresenterModule installed under FragmentScope.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.navigation.SettingsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface SettingsFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [SettingsViewPresenterModule::class])
    fun provideSettingsFragment() : SettingsFragment
}

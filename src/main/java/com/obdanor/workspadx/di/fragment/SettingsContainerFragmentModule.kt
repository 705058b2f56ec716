/*
 * Declares a Dagger subcomponent for SettingsContainerFragment; the FragmentScope annotation on
 * the method becomes the scope of that generated subcomponent, paired with
 * SettingsContainerViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.settings.SettingsContainerFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface SettingsContainerFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [SettingsContainerViewPresenterModule::class])
    fun provideSettingsContainerFragment() : SettingsContainerFragment
}

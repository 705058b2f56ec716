/*
 * Declares a Dagger subcomponent that injects Office365AuthFragment and installs
 * Office365AuthDialogViewPresenterModule for its contract bindings.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.login.Office365AuthFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface Office365AuthDialogFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [Office365AuthDialogViewPresenterModule::class])
    fun provideOffice365AuthDialogFragment() : Office365AuthFragment
}

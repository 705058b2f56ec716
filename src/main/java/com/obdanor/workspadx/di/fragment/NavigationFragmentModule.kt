/*
 * Declares a Dagger subcomponent that injects NavigationFragment with
 * NavigationViewPresenterModule installed; the method is never called, only read by the annotation
 * processor.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.navigation.NavigationFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface NavigationFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [NavigationViewPresenterModule::class])
    fun contributeNavigationFragment() : NavigationFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for LocalBoxListFragment that installs
 * LocalBoxListViewPresenterModule, with the injected fragment bound inside it.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.LocalBoxListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface LocalBoxListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        LocalBoxListViewPresenterModule::class
    ])
    fun provideLocalBoxListFragment() : LocalBoxListFragment
}

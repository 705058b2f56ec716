/*
 * Declares a Dagger subcomponent that injects ServerFilesListFragment, installing
 * ServerFilesListViewPresenterModule under FragmentScope.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.ServerFilesListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface ServerFilesListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [ServerFilesListViewPresenterModule::class])
    /**
     * The return type alone tells the processor which fragment class to inject.
     */
    fun provideServerFilesListFragment() : ServerFilesListFragment
}

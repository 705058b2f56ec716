/*
 * Has dagger.android generate a FragmentScope subcomponent for LocalBoxFoldersListFragment that
 * installs LocalBoxFoldersListViewPresenterModule, with the fragment under injection bound as an
 * instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface LocalBoxFoldersListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        LocalBoxFoldersListViewPresenterModule::class
    ])
    fun provideLocalBoxFoldersListFragment() : LocalBoxFoldersListFragment
}

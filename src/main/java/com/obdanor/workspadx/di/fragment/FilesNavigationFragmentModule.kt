/*
 * Has dagger.android generate a FragmentScope subcomponent for FilesNavigationFragment that
 * installs FilesNavigationViewPresenterModule, with the injected fragment bound inside it.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.FilesNavigationFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface FilesNavigationFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        FilesNavigationViewPresenterModule::class
    ])
    fun provideFilesNavigationFragment() : FilesNavigationFragment
}

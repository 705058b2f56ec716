/*
 * Has dagger.android generate a FragmentScope subcomponent for FilesTreeSelectFragment that
 * installs FilesTreeSelectPresenterModule and binds the fragment under injection.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface FilesTreeSelectFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        FilesTreeSelectPresenterModule::class
    ])
    fun provideFilesTreeSelectFragment() : FilesTreeSelectFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for FileViewerFragment that installs
 * FileViewerContractModule and binds the fragment being injected.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.FileViewerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface FileViewerModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        FileViewerContractModule::class
    ])
    fun provideViewerFragment() : FileViewerFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for BottomSheetFileViewerFragment that
 * installs its presenter module, with the fragment being injected bound in that graph.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface BottomSheetFileViewerModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        BottomSheetFileViewerPresenterModule::class
    ])
    fun provideBottomSheetFileViewerFragment() : BottomSheetFileViewerFragment
}

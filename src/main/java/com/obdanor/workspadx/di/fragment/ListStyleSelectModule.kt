/*
 * Has dagger.android generate a ChildFragmentScope subcomponent for ListStyleDialogFragment that
 * installs ThemeSelectViewPresenterModule, with the dialog fragment being injected bound in that
 * graph.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.ChildFragmentScope
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface ListStyleSelectModule {
    @ChildFragmentScope
    @ContributesAndroidInjector(modules = [
        ThemeSelectViewPresenterModule::class
    ])
    fun provideThemeSelectDialogFragment() : ListStyleDialogFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for InformationFragment that installs
 * InformationViewPresenterModule and binds the injected fragment.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.settings.InformationFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface InformationFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        InformationViewPresenterModule::class
    ])
    fun provideInformationFragment() : InformationFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for AssistantFragment that installs
 * AssistantContractModule and binds the fragment instance being injected.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.assistant.AssistantFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface AssistantFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [AssistantContractModule::class])
    fun provideAssistantFragment(): AssistantFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for BotListFragment that installs
 * BotListViewPresenterModule, with the injected fragment bound as a seed instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.assistant.BotListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface BotListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        BotListViewPresenterModule::class
    ])
    fun provideBotListFragment() : BotListFragment
}

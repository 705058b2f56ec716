/*
 * Binds the bot list contract view and presenter to BotListFragment and BotListPresenter, both
 * cached in FragmentScope, so one presenter instance serves every request within one injected
 * fragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.assistant.BotListFragmentContract
import com.obdanor.workspadx.presenters.assistant.BotListPresenter
import com.obdanor.workspadx.view.assistant.BotListFragment
import dagger.Binds
import dagger.Module

@Module
interface BotListViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: BotListFragment): BotListFragmentContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: BotListPresenter): BotListFragmentContract.Presenter
}

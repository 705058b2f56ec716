/*
 * Binds the local box list contract to LocalBoxListFragment and LocalBoxListPresenter in
 * FragmentScope, so one presenter instance is built per injected fragment and reused for all
 * requests.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.LocalBoxListContract
import com.obdanor.workspadx.presenters.files.LocalBoxListPresenter
import com.obdanor.workspadx.view.files.LocalBoxListFragment
import dagger.Binds
import dagger.Module

@Module
interface LocalBoxListViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: LocalBoxListFragment): LocalBoxListContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: LocalBoxListPresenter): LocalBoxListContract.Presenter
}

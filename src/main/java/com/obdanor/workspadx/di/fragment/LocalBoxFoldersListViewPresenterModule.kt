/*
 * Binds the local box folders list contract to LocalBoxFoldersListFragment and
 * LocalBoxFoldersListPresenter in FragmentScope, so each generated subcomponent caches one
 * instance of each and hands it to every request.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment
import dagger.Binds
import dagger.Module

@Module
interface LocalBoxFoldersListViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: LocalBoxFoldersListFragment): LocalBoxFoldersListContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: LocalBoxFoldersListPresenter): LocalBoxFoldersListContract.Presenter
}

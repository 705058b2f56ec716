/*
 * Binds the server-files-list contract in ServerFilesListFragment's subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.ServerFilesListContract
import com.obdanor.workspadx.presenters.files.ServerFilesListPresenter
import com.obdanor.workspadx.view.files.ServerFilesListFragment

import dagger.Binds
import dagger.Module

@Module
internal interface ServerFilesListViewPresenterModule {
    @FragmentScope
    @Binds
    fun bindView(view: ServerFilesListFragment): ServerFilesListContract.View

    /**
     * Dagger must be able to construct ServerFilesListPresenter, for example through an injectable
     * constructor, or compilation fails on this binding.
     */
    @FragmentScope
    @Binds
    fun bindPresenter(presenter: ServerFilesListPresenter): ServerFilesListContract.Presenter
}

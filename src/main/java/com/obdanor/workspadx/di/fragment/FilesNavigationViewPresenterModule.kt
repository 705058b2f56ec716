/*
 * Binds the files navigation contract to FilesNavigationFragment and FilesNavigationPresenter in
 * FragmentScope, so one injected fragment and its presenter are each cached once and shared by all
 * requests in that subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.FilesNavigationContract
import com.obdanor.workspadx.presenters.files.FilesNavigationPresenter
import com.obdanor.workspadx.view.files.FilesNavigationFragment
import dagger.Binds
import dagger.Module

@Module
interface FilesNavigationViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: FilesNavigationFragment): FilesNavigationContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: FilesNavigationPresenter): FilesNavigationContract.Presenter
}

/*
 * Binds the file viewer contract to FileViewerFragment and FileViewerPresenter in FragmentScope,
 * so each generated subcomponent builds one presenter and reuses it for all requests.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.FileViewerContract
import com.obdanor.workspadx.presenters.files.FileViewerPresenter
import com.obdanor.workspadx.view.files.FileViewerFragment
import dagger.Binds
import dagger.Module

@Module
interface FileViewerContractModule {
    @FragmentScope @Binds fun bindView(view: FileViewerFragment): FileViewerContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: FileViewerPresenter): FileViewerContract.Presenter
}

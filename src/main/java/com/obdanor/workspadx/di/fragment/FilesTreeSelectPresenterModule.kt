/*
 * Binds the file tree selection contract to FilesTreeSelectFragment and FilesTreeSelectPresenter
 * in FragmentScope, so each generated subcomponent keeps a single cached presenter serving every
 * request for the contract type.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract
import com.obdanor.workspadx.presenters.files.FilesTreeSelectPresenter
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment
import dagger.Binds
import dagger.Module

@Module
interface FilesTreeSelectPresenterModule {
    @FragmentScope @Binds fun bindView(view: FilesTreeSelectFragment): FilesTreeSelectContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: FilesTreeSelectPresenter): FilesTreeSelectContract.Presenter
}

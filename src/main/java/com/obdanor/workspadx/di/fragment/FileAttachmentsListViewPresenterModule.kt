/*
 * Binds the file attachments list contract to FileAttachmentsListFragment and
 * FileAttachmentsListPresenter in FragmentScope, so within one fragment's subcomponent every
 * request for either contract type gets the same cached instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.files.FileAttachmentsListContract
import com.obdanor.workspadx.presenters.files.FileAttachmentsListPresenter
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment
import dagger.Binds
import dagger.Module

@Module
interface FileAttachmentsListViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: FileAttachmentsListFragment): FileAttachmentsListContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: FileAttachmentsListPresenter): FileAttachmentsListContract.Presenter
}

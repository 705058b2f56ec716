/*
 * Binds the contact folder list contract to ContactFoldersListFragment and
 * ContactFolderListPresenter, both scoped to FragmentScope, so each generated subcomponent keeps
 * one instance of each for its fragment's lifetime.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.contact.ContactFolderListContract
import com.obdanor.workspadx.presenters.contact.ContactFolderListPresenter
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment
import dagger.Binds
import dagger.Module

@Module
interface ContactFolderListViewPresenterModule {
    @FragmentScope @Binds fun bindView(view: ContactFoldersListFragment): ContactFolderListContract.View
    @FragmentScope @Binds fun bindPresenter(presenter: ContactFolderListPresenter): ContactFolderListContract.Presenter
}

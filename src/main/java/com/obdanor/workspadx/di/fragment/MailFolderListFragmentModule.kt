/*
 * Declares a Dagger subcomponent that injects MailFoldersListFragment, with
 * MailFolderListViewPresenterModule installed so its view and presenter bindings exist only there.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.mail.MailFoldersListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MailFolderListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MailFolderListViewPresenterModule::class])
    fun provideMailFoldersListFragment() : MailFoldersListFragment
}

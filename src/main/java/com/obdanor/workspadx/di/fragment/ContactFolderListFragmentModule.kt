/*
 * Has dagger.android generate a FragmentScope subcomponent for ContactFoldersListFragment that
 * installs ContactFolderListViewPresenterModule, with the fragment under injection bound as an
 * instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface ContactFolderListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        ContactFolderListViewPresenterModule::class
    ])
    fun provideContactFoldersListFragment() : ContactFoldersListFragment
}

/*
 * Has dagger.android generate a FragmentScope subcomponent for FileAttachmentsListFragment that
 * installs FileAttachmentsListViewPresenterModule and binds the injected fragment instance.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface FileAttachmentsListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(modules = [
        FileAttachmentsListViewPresenterModule::class
    ])
    fun provideFilesListFragment() : FileAttachmentsListFragment
}

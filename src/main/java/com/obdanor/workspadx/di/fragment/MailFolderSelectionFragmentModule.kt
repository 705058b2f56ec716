/*
 * Declares a Dagger subcomponent for MailFolderSelectionFragment; its scope and
 * MailFolderSelectionViewPresenterModule apply to every object built while injecting that
 * fragment.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MailFolderSelectionFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MailFolderSelectionViewPresenterModule::class])
    fun provideMailFolderSelectionFragment() : MailFolderSelectionFragment
}

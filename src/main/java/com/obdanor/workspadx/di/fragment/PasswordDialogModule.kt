/*
 * Declares a Dagger subcomponent injecting PasswordDialogFragment under ChildFragmentScope, so the
 * bindings from its installed PasswordDialogPresenterModule live as long as that dialog's
 * subcomponent.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.ChildFragmentScope
import com.obdanor.workspadx.view.settings.PasswordDialogFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface PasswordDialogModule {
    @ChildFragmentScope
    @ContributesAndroidInjector(
        modules = [PasswordDialogPresenterModule::class])
    fun providePasswordDialogFragment() : PasswordDialogFragment
}

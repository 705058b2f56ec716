/*
 * Declares the subcomponent that injects MailMessagesListFragment; it installs
 * ListStyleSelectModule alongside the view-presenter bindings, so both sets are visible to that
 * fragment's graph.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.mail.MailMessagesListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MailMessageListFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [ListStyleSelectModule::class,
                   MailMessageListViewPresenterModule::class])
    fun provideMailMessagesListFragment() : MailMessagesListFragment
}

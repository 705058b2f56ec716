/*
 * Declares the subcomponent for MailMessageNewFragment; it installs MailModule as well as
 * MessageNewViewPresenterModule, so MailModule's bindings are added at this fragment's level.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.module.MailModule
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.mail.MailMessageNewFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MessageNewFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MailModule::class,
                   MessageNewViewPresenterModule::class])
    fun provideMailMessageNewFragment() : MailMessageNewFragment
}

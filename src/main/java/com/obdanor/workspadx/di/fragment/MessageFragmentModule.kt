/*
 * Declares a Dagger subcomponent, built anew for each MailMessageFragment injected, that installs
 * MessageViewPresenterModule under FragmentScope.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.view.mail.MailMessageFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface MessageFragmentModule {
    @FragmentScope
    @ContributesAndroidInjector(
        modules = [MessageViewPresenterModule::class])
    fun provideMailMessageFragment() : MailMessageFragment
}

/*
 * Exposes the ContactFragment held since construction so ContactFragmentModule can bind it as
 * ContactContract.View.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.view.contact.ContactFragment
import dagger.Module
import dagger.Provides

@Module
class ContactScreenModule(private val screenView: ContactFragment) {
    @Provides fun provideScreenView() = screenView
}

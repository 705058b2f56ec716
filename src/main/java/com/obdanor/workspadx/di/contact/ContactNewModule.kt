/*
 * Supplies the ContactNewFragment passed in when the child component is built, so
 * ContactNewFragmentModule can bind it as the view.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.view.contact.ContactNewFragment
import dagger.Module
import dagger.Provides

@Module
class ContactNewModule(private val newContactView: ContactNewFragment) {
    @Provides fun provideNewContactView() = newContactView
}

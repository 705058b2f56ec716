/*
 * Hands the ContactListFragment given at construction to the graph, so the list view binding can
 * resolve.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.view.contact.ContactListFragment
import dagger.Module
import dagger.Provides

@Module
class ContactListModule(val view: ContactListFragment) {
    @Provides fun provideListView() = view
}

/*
 * Child subcomponent that injects a ContactListFragment, joining the module that supplies that
 * fragment with the one binding its contract types.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.di.fragment.AllListFragmentModule
import com.obdanor.workspadx.view.contact.ContactListFragment
import dagger.Subcomponent

@Subcomponent(modules = [(ContactListModule::class), (AllListFragmentModule::class)])
interface ContactListComponent {
    fun inject(listFragment: ContactListFragment)
}

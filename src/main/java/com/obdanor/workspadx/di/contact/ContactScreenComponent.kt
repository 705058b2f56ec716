/*
 * Child subcomponent that injects a ContactFragment, pairing the fragment provider in
 * ContactScreenModule with the contract bindings in ContactFragmentModule.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.di.fragment.ContactFragmentModule
import com.obdanor.workspadx.view.contact.ContactFragment
import dagger.Subcomponent

@Subcomponent(modules = [(ContactScreenModule::class), (ContactFragmentModule::class)])
interface ContactScreenComponent {
    fun inject(contactScreenFragment: ContactFragment)
}

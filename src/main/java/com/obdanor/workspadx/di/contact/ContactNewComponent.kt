/*
 * Child subcomponent that injects a ContactNewFragment, taking the fragment from ContactNewModule
 * and its view and presenter bindings from ContactNewFragmentModule.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.di.fragment.ContactNewFragmentModule
import com.obdanor.workspadx.view.contact.ContactNewFragment
import dagger.Subcomponent

@Subcomponent(modules = [(ContactNewModule::class), (ContactNewFragmentModule::class)])
interface ContactNewComponent {
    fun inject(newFragment: ContactNewFragment)
}

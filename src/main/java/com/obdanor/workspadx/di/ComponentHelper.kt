/*
 * Holds at most one contact subcomponent taken from the app component and hands out the contact
 * list, screen and new subcomponents from it. The list method creates the contact component on
 * demand. The screen and new methods return null until the component exists, so the list must be
 * opened first or initContactComponent called. Both destroy methods drop the reference, so the
 * next init builds a fresh graph.
 */
package com.obdanor.workspadx.di

import com.obdanor.workspadx.di.contact.ContactComponent
import com.obdanor.workspadx.di.contact.ContactListComponent
import com.obdanor.workspadx.di.contact.ContactListModule
import com.obdanor.workspadx.di.contact.ContactNewComponent
import com.obdanor.workspadx.di.contact.ContactNewModule
import com.obdanor.workspadx.di.contact.ContactScreenComponent
import com.obdanor.workspadx.di.contact.ContactScreenModule

class ComponentHelper(private val component: AppComponent) {
    var contactComponent: ContactComponent? = null

    fun initContactComponent(): ContactComponent {
        // Replaces any held instance, and each call yields a new graph.
        contactComponent = component.plusContactComponent()
        return contactComponent!!
    }

    fun destroyContactComponent() {
        contactComponent = null
    }

    fun destroyAllComponent(){
        contactComponent = null
    }

    fun initContactListComponent(contactListModule: ContactListModule): ContactListComponent?{
        if (contactComponent == null) initContactComponent()
        return contactComponent?.contactListComponent(contactListModule)
    }

    fun initContactScreenComponent(contactScreenModule: ContactScreenModule): ContactScreenComponent?{
        return contactComponent?.contactScreenComponent(contactScreenModule)
    }

    fun initContactNewComponent(contactNewModule: ContactNewModule): ContactNewComponent?{
        return contactComponent?.contactNewComponent(contactNewModule)
    }
}

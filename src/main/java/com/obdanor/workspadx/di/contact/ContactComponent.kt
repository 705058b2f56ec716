/*
 * Dagger subcomponent in ContactScope that installs the contact repository and interactor modules
 * and builds the three contact screen child components, each from a module holding the fragment it
 * injects.
 */
package com.obdanor.workspadx.di.contact

import com.obdanor.workspadx.di.module.ContactInteractorModule
import com.obdanor.workspadx.di.module.ContactRepoModule
import com.obdanor.workspadx.di.scope.ContactScope
import dagger.Subcomponent

@ContactScope
@Subcomponent(modules = [(ContactRepoModule::class), (ContactInteractorModule::class)])
interface ContactComponent {
    fun contactScreenComponent(module: ContactScreenModule): ContactScreenComponent
    fun contactNewComponent(module: ContactNewModule): ContactNewComponent
    fun contactListComponent(module: ContactListModule): ContactListComponent
}

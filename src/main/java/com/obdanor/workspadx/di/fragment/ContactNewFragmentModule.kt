/*
 * Maps the new contact contract onto concrete classes: the view resolves to the ContactNewFragment
 * from ContactNewModule, and the presenter to ContactNewPresenter, with neither binding carrying a
 * scope.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.presenters.contact.ContactNewContract
import com.obdanor.workspadx.presenters.contact.ContactNewPresenter
import com.obdanor.workspadx.view.contact.ContactNewFragment
import dagger.Binds
import dagger.Module

@Module
abstract class ContactNewFragmentModule {
    @Binds internal abstract fun bindView(view: ContactNewFragment): ContactNewContract.View
    @Binds internal abstract fun bindPresenter(presenter: ContactNewPresenter): ContactNewContract.Presenter
   }

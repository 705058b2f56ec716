/*
 * Maps the contact screen contract onto concrete classes: the view resolves to the ContactFragment
 * that ContactScreenModule provides, and the presenter to ContactPresenter, with neither binding
 * scoped.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.presenters.contact.ContactContract
import com.obdanor.workspadx.presenters.contact.ContactPresenter
import com.obdanor.workspadx.view.contact.ContactFragment
import dagger.Binds
import dagger.Module

@Module
abstract class ContactFragmentModule {
    @Binds internal abstract fun bindView(view: ContactFragment): ContactContract.View
    @Binds internal abstract fun bindPresenter(presenter: ContactPresenter): ContactContract.Presenter
   }

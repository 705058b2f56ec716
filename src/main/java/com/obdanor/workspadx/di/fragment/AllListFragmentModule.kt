/*
 * Maps the contact list contract onto concrete classes: the view resolves to the
 * ContactListFragment that ContactListModule provides, and the presenter to ContactListPresenter,
 * with no scope on either binding.
 */
package com.obdanor.workspadx.di.fragment

import com.obdanor.workspadx.presenters.contact.ContactListContract
import com.obdanor.workspadx.presenters.contact.ContactListPresenter
import com.obdanor.workspadx.view.contact.ContactListFragment
import dagger.Binds
import dagger.Module

@Module
abstract class AllListFragmentModule {
    @Binds internal abstract fun bindView(view: ContactListFragment): ContactListContract.View
    @Binds internal abstract fun bindPresenter(presenter: ContactListPresenter): ContactListContract.Presenter
   }

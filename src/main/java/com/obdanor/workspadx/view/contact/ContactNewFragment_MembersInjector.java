/*
 * Sets the injected fields of a ContactNewFragment. The constructor and create keep two Providers.
 * On every injectMembers call both are read, the dispatching android injector going in through
 * BaseFragment_MembersInjector and then the new-contact presenter.
 */
package com.obdanor.workspadx.view.contact;

import com.obdanor.workspadx.presenters.contact.ContactNewContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ContactNewFragment_MembersInjector implements MembersInjector<ContactNewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContactNewContract.Presenter> contactNewPresenterProvider;

  public ContactNewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactNewContract.Presenter> contactNewPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.contactNewPresenterProvider = contactNewPresenterProvider;
  }

  public static MembersInjector<ContactNewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactNewContract.Presenter> contactNewPresenterProvider) {
    return new ContactNewFragment_MembersInjector(androidInjectorProvider, contactNewPresenterProvider);
  }

  @Override
  public void injectMembers(ContactNewFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // get() runs on each injection, so a second injectMembers call replaces the presenter with
    // whatever the provider returns then.
    injectContactNewPresenter(instance, contactNewPresenterProvider.get());
  }

  public static void injectContactNewPresenter(ContactNewFragment instance,
      ContactNewContract.Presenter contactNewPresenter) {
    // A plain field assignment: contactNewPresenter must be visible from this package, not
    // private.
    instance.contactNewPresenter = contactNewPresenter;
  }
}

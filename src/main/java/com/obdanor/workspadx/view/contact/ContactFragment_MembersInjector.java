/*
 * Injects a ContactFragment from two Providers kept since construction or create. Each
 * injectMembers call takes one value from both: the dispatching android injector, set through
 * BaseFragment_MembersInjector, and then the contact presenter.
 */
package com.obdanor.workspadx.view.contact;

import com.obdanor.workspadx.presenters.contact.ContactContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContactContract.Presenter> contactPresenterProvider;

  public ContactFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactContract.Presenter> contactPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.contactPresenterProvider = contactPresenterProvider;
  }

  public static MembersInjector<ContactFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactContract.Presenter> contactPresenterProvider) {
    return new ContactFragment_MembersInjector(androidInjectorProvider, contactPresenterProvider);
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The presenter is fetched with get() at injection and written straight into contactPresenter,
    // so that field must be reachable from this package. Whether the same presenter comes back
    // each time depends on the provider.
    injectContactPresenter(instance, contactPresenterProvider.get());
  }

  public static void injectContactPresenter(ContactFragment instance,
      ContactContract.Presenter contactPresenter) {
    instance.contactPresenter = contactPresenter;
  }
}

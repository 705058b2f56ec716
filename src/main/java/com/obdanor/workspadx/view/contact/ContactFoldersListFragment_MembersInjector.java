/*
 * Sets the injected fields of a ContactFoldersListFragment from two Providers held since
 * construction. injectMembers pulls both at call time. The dispatching android injector goes in
 * first, through BaseFragment_MembersInjector, and the contact folder list presenter second.
 * create builds the same object as the constructor, from the same two arguments.
 */
package com.obdanor.workspadx.view.contact;

import com.obdanor.workspadx.presenters.contact.ContactFolderListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ContactFoldersListFragment_MembersInjector implements MembersInjector<ContactFoldersListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ContactFolderListContract.Presenter> contactFolderListPresenterProvider;

  public ContactFoldersListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactFolderListContract.Presenter> contactFolderListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.contactFolderListPresenterProvider = contactFolderListPresenterProvider;
  }

  public static MembersInjector<ContactFoldersListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ContactFolderListContract.Presenter> contactFolderListPresenterProvider) {
    return new ContactFoldersListFragment_MembersInjector(androidInjectorProvider, contactFolderListPresenterProvider);
  }

  @Override
  public void injectMembers(ContactFoldersListFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // get() runs on every injectMembers call, so the presenter comes from the provider at
    // injection time and not when this object is made.
    injectContactFolderListPresenter(instance, contactFolderListPresenterProvider.get());
  }

  public static void injectContactFolderListPresenter(ContactFoldersListFragment instance,
      ContactFolderListContract.Presenter contactFolderListPresenter) {
    // The field is assigned directly, so contactFolderListPresenter must not be private in the
    // fragment.
    instance.contactFolderListPresenter = contactFolderListPresenter;
  }
}

/*
 * Injects a ContactListFragment with its android injector and two presenters, one for all contacts
 * and one for favourite contacts. Here injectMembers wraps each presenter Provider in
 * DoubleCheck.lazy instead of calling get() at once. No presenter is built during injection; the
 * fragment gets Lazy handles, and a presenter is created on its first get().
 */
package com.obdanor.workspadx.view.contact;

import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter;
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ContactListFragment_MembersInjector implements MembersInjector<ContactListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AllContactsListPresenter> allContactListPresenterProvider;

  private final Provider<FavoriteContactListPresenter> favContactListPresenterProvider;

  public ContactListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AllContactsListPresenter> allContactListPresenterProvider,
      Provider<FavoriteContactListPresenter> favContactListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.allContactListPresenterProvider = allContactListPresenterProvider;
    this.favContactListPresenterProvider = favContactListPresenterProvider;
  }

  public static MembersInjector<ContactListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AllContactsListPresenter> allContactListPresenterProvider,
      Provider<FavoriteContactListPresenter> favContactListPresenterProvider) {
    return new ContactListFragment_MembersInjector(androidInjectorProvider, allContactListPresenterProvider, favContactListPresenterProvider);
  }

  @Override
  public void injectMembers(ContactListFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy caches the first value behind a double-checked lock, so repeated get()
    // calls on one handle return the same presenter. A fragment that only uses one list never
    // builds the other. Each injectMembers call makes new handles.
    injectAllContactListPresenter(instance, DoubleCheck.lazy(allContactListPresenterProvider));
    injectFavContactListPresenter(instance, DoubleCheck.lazy(favContactListPresenterProvider));
  }

  public static void injectAllContactListPresenter(ContactListFragment instance,
      Lazy<AllContactsListPresenter> allContactListPresenter) {
    // The Lazy handle itself is stored; reading the presenter means calling get() on it.
    instance.allContactListPresenter = allContactListPresenter;
  }

  public static void injectFavContactListPresenter(ContactListFragment instance,
      Lazy<FavoriteContactListPresenter> favContactListPresenter) {
    instance.favContactListPresenter = favContactListPresenter;
  }
}

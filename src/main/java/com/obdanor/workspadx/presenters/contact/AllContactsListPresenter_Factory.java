/*
 * Builds AllContactsListPresenter objects in two steps. get() first passes a contact list view, a
 * ContactsInteractor, a Cicerone Router and a ThemeInteractor to the constructor through
 * newInstance. It then sets the task queue and auth interactor inherited from the base presenter
 * through BasePresenter_MembersInjector. Each get() resolves all six providers again and returns a
 * new presenter.
 */
package com.obdanor.workspadx.presenters.contact;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.ContactsInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllContactsListPresenter_Factory implements Factory<AllContactsListPresenter> {
  private final Provider<ContactListContract.View> viewProvider;

  private final Provider<ContactsInteractor> contactsInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * The parameter order here must line up with create(); both take the router before the theme
   * interactor.
   */
  public AllContactsListPresenter_Factory(
      Provider<ContactListContract.View> viewProvider,
      Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<Router> routerProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.contactsInteractorProvider = contactsInteractorProvider;
    this.routerProvider = routerProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public AllContactsListPresenter get() {
    // The arguments follow the constructor's order of view, contacts interactor, router, theme
    // interactor. Swapping the router and theme providers would not compile, since their types
    // differ.
    AllContactsListPresenter instance = newInstance(viewProvider.get(), contactsInteractorProvider.get(), routerProvider.get(), themeInteractorProvider.get());
    // Runs after construction, so the AllContactsListPresenter constructor sees no task queue or
    // auth interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static AllContactsListPresenter_Factory create(
      Provider<ContactListContract.View> viewProvider,
      Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<Router> routerProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new AllContactsListPresenter_Factory(viewProvider, contactsInteractorProvider, routerProvider, themeInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs the presenter without its base fields; a caller using this directly must inject
   * them, for example with AllContactsListPresenter_MembersInjector.
   */
  public static AllContactsListPresenter newInstance(ContactListContract.View view,
      ContactsInteractor contactsInteractor, Router router, ThemeInteractor themeInteractor) {
    return new AllContactsListPresenter(view, contactsInteractor, router, themeInteractor);
  }
}

/*
 * Creates FavoriteContactListPresenter instances for Dagger from six providers, which the
 * constructor and create() only store and which are queried only inside get(). get() builds the
 * presenter from four of them through newInstance and then supplies the task queue and auth
 * interactor via BasePresenter_MembersInjector, the same two-stage pattern as the contact
 * presenter factory.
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

public final class FavoriteContactListPresenter_Factory implements Factory<FavoriteContactListPresenter> {
  private final Provider<ContactListContract.View> viewProvider;

  private final Provider<ContactsInteractor> contactsInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FavoriteContactListPresenter_Factory(
      Provider<ContactListContract.View> viewProvider,
      Provider<ContactsInteractor> contactsInteractorProvider, Provider<Router> routerProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.contactsInteractorProvider = contactsInteractorProvider;
    this.routerProvider = routerProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FavoriteContactListPresenter get() {
    // The argument order is view, contacts interactor, router, theme interactor, matching this
    // presenter's constructor, which puts the router third rather than second as ContactPresenter
    // does.
    FavoriteContactListPresenter instance = newInstance(viewProvider.get(), contactsInteractorProvider.get(), routerProvider.get(), themeInteractorProvider.get());
    // This runs after construction, so the new instance has no task queue or auth interactor from
    // this factory until these two lines complete.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static FavoriteContactListPresenter_Factory create(
      Provider<ContactListContract.View> viewProvider,
      Provider<ContactsInteractor> contactsInteractorProvider, Provider<Router> routerProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new FavoriteContactListPresenter_Factory(viewProvider, contactsInteractorProvider, routerProvider, themeInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * This static path skips both the providers and the member injection, so its result lacks the
   * two base-class dependencies until FavoriteContactListPresenter_MembersInjector or an
   * equivalent call fills them in.
   */
  public static FavoriteContactListPresenter newInstance(ContactListContract.View view,
      ContactsInteractor contactsInteractor, Router router, ThemeInteractor themeInteractor) {
    return new FavoriteContactListPresenter(view, contactsInteractor, router, themeInteractor);
  }
}

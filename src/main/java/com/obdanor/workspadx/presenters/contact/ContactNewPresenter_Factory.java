/*
 * Builds ContactNewPresenter objects by passing a view, a ContactsInteractor, a ThemeInteractor
 * and a Cicerone Router to the constructor through newInstance. It then sets the inherited task
 * queue and auth interactor through BasePresenter_MembersInjector. All six providers are asked
 * again on each get(), so every call yields a new presenter.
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

public final class ContactNewPresenter_Factory implements Factory<ContactNewPresenter> {
  private final Provider<ContactNewContract.View> viewProvider;

  /**
   * Holds the ContactsInteractor provider, named more generally than in the other contact
   * factories.
   */
  private final Provider<ContactsInteractor> interactorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ContactNewPresenter_Factory(Provider<ContactNewContract.View> viewProvider,
      Provider<ContactsInteractor> interactorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ContactNewPresenter get() {
    // The order here is theme interactor then router, the reverse of AllContactsListPresenter's
    // constructor, so the arguments must follow this presenter's own constructor.
    ContactNewPresenter instance = newInstance(viewProvider.get(), interactorProvider.get(), themeInteractorProvider.get(), routerProvider.get());
    // Runs after construction, so the ContactNewPresenter constructor cannot use the task queue or
    // auth interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static ContactNewPresenter_Factory create(
      Provider<ContactNewContract.View> viewProvider,
      Provider<ContactsInteractor> interactorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ContactNewPresenter_Factory(viewProvider, interactorProvider, themeInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs only; the caller must then inject the base fields, for example with
   * ContactNewPresenter_MembersInjector.
   */
  public static ContactNewPresenter newInstance(ContactNewContract.View view,
      ContactsInteractor interactor, ThemeInteractor themeInteractor, Router router) {
    return new ContactNewPresenter(view, interactor, themeInteractor, router);
  }
}

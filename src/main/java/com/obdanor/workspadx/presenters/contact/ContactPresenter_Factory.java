/*
 * Builds ContactPresenter objects for Dagger's Factory contract from seven stored providers, none
 * of which is queried until get() runs. get() passes five dependencies into the constructor
 * through newInstance and then gives the task queue and auth interactor to
 * BasePresenter_MembersInjector, so the presenter has all its dependencies only after both stages.
 */
package com.obdanor.workspadx.presenters.contact;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.ContactsInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.ExtensionsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final Provider<ContactContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<ContactsInteractor> contactsInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<ExtensionsHelper> extensionsHelperProvider;

  /**
   * These last two providers never reach the constructor; get() uses them only once the object
   * exists.
   */
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ContactPresenter_Factory(Provider<ContactContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.contactsInteractorProvider = contactsInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.extensionsHelperProvider = extensionsHelperProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ContactPresenter get() {
    // Every call builds a new ContactPresenter, and the five providers are asked left to right
    // before construction, so if one throws, no presenter is made and the later providers are
    // never asked.
    ContactPresenter instance = newInstance(viewProvider.get(), routerProvider.get(), contactsInteractorProvider.get(), themeInteractorProvider.get(), extensionsHelperProvider.get());
    // The task queue and auth interactor are handed over only after the constructor has returned,
    // so code run from the constructor cannot see them through this path.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static ContactPresenter_Factory create(Provider<ContactContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<ContactsInteractor> contactsInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new ContactPresenter_Factory(viewProvider, routerProvider, contactsInteractorProvider, themeInteractorProvider, extensionsHelperProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Builds the presenter from ready values with no member injection, so a caller must still supply
   * the task queue and auth interactor, for example through ContactPresenter_MembersInjector.
   */
  public static ContactPresenter newInstance(ContactContract.View view, Router router,
      ContactsInteractor contactsInteractor, ThemeInteractor themeInteractor,
      ExtensionsHelper extensionsHelper) {
    return new ContactPresenter(view, router, contactsInteractor, themeInteractor, extensionsHelper);
  }
}

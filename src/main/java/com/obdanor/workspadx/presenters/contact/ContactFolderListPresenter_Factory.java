/*
 * Builds ContactFolderListPresenter objects from a view and a Cicerone Router passed to the
 * constructor. It then sets the inherited task queue and auth interactor through
 * BasePresenter_MembersInjector. The four providers are queried again on every get(), so each call
 * returns a new presenter.
 */
package com.obdanor.workspadx.presenters.contact;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactFolderListPresenter_Factory implements Factory<ContactFolderListPresenter> {
  private final Provider<ContactFolderListContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ContactFolderListPresenter_Factory(
      Provider<ContactFolderListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ContactFolderListPresenter get() {
    // Only the view and router reach the constructor; the task queue and auth interactor remain
    // unset until the following lines run.
    ContactFolderListPresenter instance = newInstance(viewProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * Stores the providers unresolved, so no dependency is created until get().
   */
  public static ContactFolderListPresenter_Factory create(
      Provider<ContactFolderListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ContactFolderListPresenter_Factory(viewProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs without field injection; the result needs
   * ContactFolderListPresenter_MembersInjector or equivalent before its base fields are usable.
   */
  public static ContactFolderListPresenter newInstance(ContactFolderListContract.View view,
      Router router) {
    return new ContactFolderListPresenter(view, router);
  }
}

/*
 * Creates Office365AuthPresenter objects. get() obtains a view and a FoldersInteractor, builds the
 * presenter with them through newInstance, then fills the inherited task queue and auth interactor
 * via BasePresenter_MembersInjector and returns the presenter. Construction runs first and field
 * injection second, so this factory has set those two fields only once get() finishes. The static
 * create wraps four providers into a factory, and newInstance exposes the constructor step alone.
 */
package com.obdanor.workspadx.presenters.login;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Office365AuthPresenter_Factory implements Factory<Office365AuthPresenter> {
  private final Provider<Office365AuthContract.View> viewProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public Office365AuthPresenter_Factory(Provider<Office365AuthContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public Office365AuthPresenter get() {
    // Each get() call queries each of the four providers once. Two calls therefore produce two
    // presenters, and with unscoped bindings they also get separate dependencies.
    Office365AuthPresenter instance = newInstance(viewProvider.get(), foldersInteractorProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static Office365AuthPresenter_Factory create(
      Provider<Office365AuthContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new Office365AuthPresenter_Factory(viewProvider, foldersInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  public static Office365AuthPresenter newInstance(Office365AuthContract.View view,
      FoldersInteractor foldersInteractor) {
    return new Office365AuthPresenter(view, foldersInteractor);
  }
}

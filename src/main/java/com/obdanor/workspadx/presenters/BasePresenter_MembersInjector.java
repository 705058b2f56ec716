/*
 * Writes a BasePresenter's two injected fields, the task queue and the auth interactor, by plain
 * field assignment, so those fields must stay visible from this package. injectMembers pulls one
 * value from each stored provider, task queue first, and hands it to a static setter. The
 * presenter factories and injectors in this package also call these static setters directly.
 */
package com.obdanor.workspadx.presenters;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public BasePresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<BasePresenter> create(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new BasePresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    // Each call asks the provider again, so whether presenters share an instance depends on the
    // provider.
    injectTaskQueue(instance, taskQueueProvider.get());
    injectAuthInteractor(instance, authInteractorProvider.get());
  }

  public static void injectTaskQueue(BasePresenter instance, TazkQueue taskQueue) {
    instance.taskQueue = taskQueue;
  }

  public static void injectAuthInteractor(BasePresenter instance, AuthInteractor authInteractor) {
    instance.authInteractor = authInteractor;
  }
}

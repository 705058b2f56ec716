/*
 * Field-injects an existing MainScreenPresenter with the inherited task queue and auth interactor
 * only. It passes the presenter as a BasePresenter to BasePresenter_MembersInjector's static
 * setters, and none of the fourteen constructor values is touched.
 */
package com.obdanor.workspadx.presenters;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainScreenPresenter_MembersInjector implements MembersInjector<MainScreenPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MainScreenPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<MainScreenPresenter> create(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MainScreenPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(MainScreenPresenter instance) {
    // This follows the same order as the factory's get(): task queue first, then auth interactor,
    // each from a fresh provider call.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

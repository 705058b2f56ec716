/*
 * Sets the task queue and auth interactor on an existing BotListPresenter by handing provider
 * values to BasePresenter_MembersInjector. It performs the same field step as
 * BotListPresenter_Factory.get(), so it can finish a presenter that came from newInstance.
 */
package com.obdanor.workspadx.presenters.assistant;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BotListPresenter_MembersInjector implements MembersInjector<BotListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public BotListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<BotListPresenter> create(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new BotListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(BotListPresenter instance) {
    // Each call fetches fresh values from the providers; the task queue is set before the auth
    // interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

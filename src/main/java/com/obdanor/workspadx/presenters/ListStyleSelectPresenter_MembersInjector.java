/*
 * Field-injects an existing ListStyleSelectPresenter with a task queue and an auth interactor
 * drawn from two providers. It has no setters of its own: injectMembers passes the presenter, as a
 * BasePresenter, to BasePresenter_MembersInjector's static setters, so only the inherited fields
 * are written.
 */
package com.obdanor.workspadx.presenters;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListStyleSelectPresenter_MembersInjector implements MembersInjector<ListStyleSelectPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ListStyleSelectPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<ListStyleSelectPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ListStyleSelectPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(ListStyleSelectPresenter instance) {
    // The task queue is fetched and set before the auth interactor is requested.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

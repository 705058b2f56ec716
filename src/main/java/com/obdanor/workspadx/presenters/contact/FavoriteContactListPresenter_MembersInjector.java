/*
 * Finishes a FavoriteContactListPresenter that was built elsewhere by injecting the base-class
 * task queue and auth interactor. create() and the constructor only capture the two providers, and
 * injectMembers resolves them on each call and passes the values to BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.contact;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteContactListPresenter_MembersInjector implements MembersInjector<FavoriteContactListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FavoriteContactListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<FavoriteContactListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FavoriteContactListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(FavoriteContactListPresenter instance) {
    // The task queue is injected before the auth interactor, so an exception from the first
    // provider means neither value is set by this call.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

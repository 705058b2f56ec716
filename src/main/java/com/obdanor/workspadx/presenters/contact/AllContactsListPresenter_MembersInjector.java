/*
 * Completes an existing AllContactsListPresenter by setting its inherited task queue and auth
 * interactor from two providers, through BasePresenter_MembersInjector. This is the same field
 * step that AllContactsListPresenter_Factory.get() performs after construction, so it can finish a
 * presenter that came from newInstance.
 */
package com.obdanor.workspadx.presenters.contact;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllContactsListPresenter_MembersInjector implements MembersInjector<AllContactsListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public AllContactsListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<AllContactsListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new AllContactsListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(AllContactsListPresenter instance) {
    // The providers are called afresh on each injection; whether two calls yield the same objects
    // depends on their scoping.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

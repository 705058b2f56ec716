/*
 * Injects the base presenter fields into an existing Office365AuthPresenter. The task queue and
 * auth interactor are fetched from the stored Providers each time injectMembers runs and handed to
 * BasePresenter_MembersInjector. Unlike Office365AuthPresenter_Factory, it never touches the view
 * or the FoldersInteractor, which only the constructor takes.
 */
package com.obdanor.workspadx.presenters.login;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Office365AuthPresenter_MembersInjector implements MembersInjector<Office365AuthPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public Office365AuthPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<Office365AuthPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new Office365AuthPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(Office365AuthPresenter instance) {
    // The instance must already be constructed; only the two inherited fields are handled here,
    // task queue first.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

/*
 * Fills in the task queue and auth interactor that AssistantPresenter inherits, on an instance
 * that already exists, by passing values from two providers to BasePresenter_MembersInjector. It
 * repeats the field step of AssistantPresenter_Factory.get(), so it can complete a presenter made
 * with newInstance.
 */
package com.obdanor.workspadx.presenters.assistant;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistantPresenter_MembersInjector implements MembersInjector<AssistantPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public AssistantPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<AssistantPresenter> create(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new AssistantPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(AssistantPresenter instance) {
    // The providers are asked again on each call, so injecting the same presenter twice can hand
    // it different objects when the providers are unscoped.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

/*
 * Sets the task queue and the auth interactor on a MailMessageListPresenter that already exists.
 * It draws one value from each stored provider and hands it to BasePresenter_MembersInjector.
 * These are the same two steps the factory's get() runs after construction, so a presenter made
 * through newInstance can receive them here.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailMessageListPresenter_MembersInjector implements
    MembersInjector<MailMessageListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailMessageListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<MailMessageListPresenter> create(
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MailMessageListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(MailMessageListPresenter instance) {
    // Each call queries both providers again, so a second injectMembers overwrites the members
    // with whatever the providers return at that moment.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

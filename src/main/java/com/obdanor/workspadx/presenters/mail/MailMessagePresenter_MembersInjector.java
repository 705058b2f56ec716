/*
 * Injects the task queue and the auth interactor into an existing MailMessagePresenter. It fetches
 * one value from each of its two providers and passes it to BasePresenter_MembersInjector. These
 * are the two assignments the matching factory's get() makes right after construction.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailMessagePresenter_MembersInjector implements
    MembersInjector<MailMessagePresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailMessagePresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<MailMessagePresenter> create(
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MailMessagePresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(MailMessagePresenter instance) {
    // Providers are queried anew on every injectMembers call. Repeating the call replaces both
    // members, with the task queue always set first.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

/*
 * Assigns the task queue and auth interactor to a MailFolderListPresenter that already exists,
 * pulling a value from each stored Provider on every injectMembers call. The assignment goes
 * through BasePresenter_MembersInjector, the same helper and the same order that
 * MailFolderListPresenter_Factory.get uses after construction.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFolderListPresenter_MembersInjector implements MembersInjector<MailFolderListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailFolderListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<MailFolderListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new MailFolderListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(MailFolderListPresenter instance) {
    // Both values come from provider calls made here, at injection time, not when this injector
    // was created.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

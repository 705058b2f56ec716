/*
 * Supplies the task queue and auth interactor to a MailFolderSelectionPresenter that already
 * exists. Each value is fetched from its stored Provider whenever injectMembers is called, and the
 * assignment is delegated to BasePresenter_MembersInjector. The view, interactors and router that
 * MailFolderSelectionPresenter_Factory passes to the constructor are outside its reach; it handles
 * only the two inherited fields.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailFolderSelectionPresenter_MembersInjector implements MembersInjector<MailFolderSelectionPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailFolderSelectionPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<MailFolderSelectionPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new MailFolderSelectionPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(MailFolderSelectionPresenter instance) {
    // These are the same helper calls in the same order as the factory's get, so both paths fill
    // the base fields the same way.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

/*
 * Sets the inherited task queue and auth interactor on a ContactFolderListPresenter that already
 * exists, using values from two providers and BasePresenter_MembersInjector. It is the field half
 * of what ContactFolderListPresenter_Factory.get() does after calling the constructor.
 */
package com.obdanor.workspadx.presenters.contact;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFolderListPresenter_MembersInjector implements MembersInjector<ContactFolderListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ContactFolderListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<ContactFolderListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ContactFolderListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(ContactFolderListPresenter instance) {
    // Both providers are called on every injection, with the task queue written before the auth
    // interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

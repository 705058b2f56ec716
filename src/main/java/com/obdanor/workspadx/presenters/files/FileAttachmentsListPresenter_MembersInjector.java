/*
 * Sets the task queue and auth interactor on a FileAttachmentsListPresenter that already exists
 * and leaves its seven constructor dependencies alone. The two providers are captured by the
 * constructor or through create(), and each call to injectMembers resolves both and forwards them
 * to BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileAttachmentsListPresenter_MembersInjector implements MembersInjector<FileAttachmentsListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FileAttachmentsListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<FileAttachmentsListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FileAttachmentsListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(FileAttachmentsListPresenter instance) {
    // These are the same two calls in the same order as in
    // FileAttachmentsListPresenter_Factory.get(), so a presenter receives its base-class
    // dependencies the same way on either path.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

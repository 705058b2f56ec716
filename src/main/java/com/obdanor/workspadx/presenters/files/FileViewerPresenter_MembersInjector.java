/*
 * Fills in the task queue and auth interactor of an existing FileViewerPresenter, the two
 * dependencies its constructor does not take. injectMembers resolves both stored providers at call
 * time and leaves the assignment to BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileViewerPresenter_MembersInjector implements MembersInjector<FileViewerPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FileViewerPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<FileViewerPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FileViewerPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(FileViewerPresenter instance) {
    // The task queue goes first, then the auth interactor, so an exception from the first provider
    // stops the second injection.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

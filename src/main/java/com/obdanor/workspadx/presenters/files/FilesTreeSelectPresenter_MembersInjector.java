/*
 * Sets the task queue and auth interactor on an existing FilesTreeSelectPresenter built without
 * the factory. create() wraps the two Providers, and injectMembers() reads both and delegates to
 * BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesTreeSelectPresenter_MembersInjector implements MembersInjector<FilesTreeSelectPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FilesTreeSelectPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<FilesTreeSelectPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FilesTreeSelectPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(FilesTreeSelectPresenter instance) {
    // Providers are queried on every call rather than at construction, so repeated injection asks
    // them again; constructor dependencies such as the view and router are untouched here.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

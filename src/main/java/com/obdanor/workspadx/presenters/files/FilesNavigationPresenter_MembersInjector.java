/*
 * Fills the two base-presenter fields of a FilesNavigationPresenter that was constructed
 * elsewhere. create() wraps the two Providers, and injectMembers() fetches a task queue and then
 * an auth interactor and hands each to BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesNavigationPresenter_MembersInjector implements MembersInjector<FilesNavigationPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FilesNavigationPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<FilesNavigationPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FilesNavigationPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(FilesNavigationPresenter instance) {
    // Both Providers are asked again on every call instead of being cached; the instance must
    // already exist, and its constructor has run without these fields.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

/*
 * Fills the two inherited presenter fields of a ServerFilesListPresenter that has already been
 * built, for Dagger's members-injection path. The constructor or create stores one Provider per
 * field. Each injectMembers call then asks both providers for a value and hands it to
 * BasePresenter_MembersInjector, task queue first and auth interactor second.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerFilesListPresenter_MembersInjector implements MembersInjector<ServerFilesListPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ServerFilesListPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<ServerFilesListPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new ServerFilesListPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(ServerFilesListPresenter instance) {
    // The providers are asked on every call rather than once at construction, so whether each
    // presenter gets its own or a shared TazkQueue depends on how the provider's binding is
    // scoped, not on this class.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

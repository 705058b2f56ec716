/*
 * Injects the task queue and auth interactor into an existing BottomSheetFileViewerPresenter, such
 * as one made with the factory's newInstance. It keeps one provider per dependency, and
 * injectMembers fetches a value from each and forwards it to BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetFileViewerPresenter_MembersInjector implements MembersInjector<BottomSheetFileViewerPresenter> {
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public BottomSheetFileViewerPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  public static MembersInjector<BottomSheetFileViewerPresenter> create(
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new BottomSheetFileViewerPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
  }

  @Override
  public void injectMembers(BottomSheetFileViewerPresenter instance) {
    // The providers are queried on every call, so injecting the same presenter twice asks them
    // twice and may hand over different objects if the providers do not cache.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
  }
}

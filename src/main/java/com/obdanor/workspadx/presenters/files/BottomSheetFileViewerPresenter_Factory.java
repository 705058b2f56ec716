/*
 * Supplies BottomSheetFileViewerPresenter objects to Dagger from three providers. Only the view
 * reaches the constructor, and get() then passes the task queue and auth interactor to
 * BasePresenter_MembersInjector, so a presenter returned by get() has received all three
 * dependencies.
 */
package com.obdanor.workspadx.presenters.files;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomSheetFileViewerPresenter_Factory implements Factory<BottomSheetFileViewerPresenter> {
  private final Provider<BottomSheetFileViewerContract.View> viewProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public BottomSheetFileViewerPresenter_Factory(
      Provider<BottomSheetFileViewerContract.View> viewProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public BottomSheetFileViewerPresenter get() {
    // Each get() call yields a new presenter, and the view provider is the only one consulted
    // before construction.
    BottomSheetFileViewerPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static BottomSheetFileViewerPresenter_Factory create(
      Provider<BottomSheetFileViewerContract.View> viewProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new BottomSheetFileViewerPresenter_Factory(viewProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Takes the view alone and performs no member injection, so callers must add the task queue and
   * auth interactor themselves.
   */
  public static BottomSheetFileViewerPresenter newInstance(BottomSheetFileViewerContract.View view) {
    return new BottomSheetFileViewerPresenter(view);
  }
}

/*
 * Produces FileViewerPresenter objects for Dagger from four providers. The view and router go to
 * the constructor, and the task queue and auth interactor are set right after through
 * BasePresenter_MembersInjector. The providers stay unresolved until get(), which builds a fresh
 * presenter on every call.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileViewerPresenter_Factory implements Factory<FileViewerPresenter> {
  private final Provider<FileViewerContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FileViewerPresenter_Factory(Provider<FileViewerContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FileViewerPresenter get() {
    // Only the view and router providers are asked before construction; the other two are
    // consulted once the object exists.
    FileViewerPresenter instance = newInstance(viewProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static FileViewerPresenter_Factory create(Provider<FileViewerContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new FileViewerPresenter_Factory(viewProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * This bypasses the providers and injects nothing, so an instance made here has no task queue or
   * auth interactor until they are injected separately.
   */
  public static FileViewerPresenter newInstance(FileViewerContract.View view, Router router) {
    return new FileViewerPresenter(view, router);
  }
}

/*
 * Builds FilesTreeSelectPresenter objects for Dagger in two stages. get() takes a view, files
 * interactor, theme interactor and router from their Providers and passes them to the constructor,
 * then sets the task queue and auth interactor through BasePresenter_MembersInjector. The
 * constructor just stores Providers, so resolution waits for each get(), and no presenter is
 * cached; each call returns a new one.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FilesInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesTreeSelectPresenter_Factory implements Factory<FilesTreeSelectPresenter> {
  /**
   * The field order mirrors the constructor and create() parameters, which a caller must supply in
   * the same sequence: view, files, theme, router, task queue, auth.
   */
  private final Provider<FilesTreeSelectContract.View> viewProvider;

  private final Provider<FilesInteractor> filesInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FilesTreeSelectPresenter_Factory(Provider<FilesTreeSelectContract.View> viewProvider,
      Provider<FilesInteractor> filesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.filesInteractorProvider = filesInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FilesTreeSelectPresenter get() {
    // The task queue and auth interactor are not visible to the presenter constructor, since they
    // are set only after newInstance returns.
    FilesTreeSelectPresenter instance = newInstance(viewProvider.get(), filesInteractorProvider.get(), themeInteractorProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static FilesTreeSelectPresenter_Factory create(
      Provider<FilesTreeSelectContract.View> viewProvider,
      Provider<FilesInteractor> filesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new FilesTreeSelectPresenter_Factory(viewProvider, filesInteractorProvider, themeInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  public static FilesTreeSelectPresenter newInstance(FilesTreeSelectContract.View view,
      FilesInteractor filesInteractor, ThemeInteractor themeInteractor, Router router) {
    // Skips field injection; callers using this directly must set the task queue and auth
    // interactor themselves, for instance through FilesTreeSelectPresenter_MembersInjector.
    return new FilesTreeSelectPresenter(view, filesInteractor, themeInteractor, router);
  }
}

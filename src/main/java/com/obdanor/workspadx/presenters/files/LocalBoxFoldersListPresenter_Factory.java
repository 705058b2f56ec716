/*
 * Builds LocalBoxFoldersListPresenter objects for Dagger from seven Providers. get() resolves five
 * of them, in the order view, file-folder interactor, local-box interactor, theme interactor and
 * router, and passes them to the constructor. It then resolves the remaining two to set the task
 * queue and auth interactor on the base presenter. The Providers are stored untouched at
 * construction, so failures in any dependency surface only when get() runs, and each call yields a
 * fresh presenter.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBoxFoldersListPresenter_Factory implements Factory<LocalBoxFoldersListPresenter> {
  private final Provider<LocalBoxFoldersListContract.View> viewProvider;

  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  /**
   * This factory takes the file-folder interactor before the local-box interactor, the reverse of
   * LocalBoxListPresenter_Factory; the two Provider types differ, so a swapped argument fails to
   * compile rather than silently mismatching.
   */
  private final Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public LocalBoxFoldersListPresenter_Factory(
      Provider<LocalBoxFoldersListContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.localBoxInteractorProvider = localBoxInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public LocalBoxFoldersListPresenter get() {
    // If any Provider throws here, no presenter is returned and the base-field injection on the
    // next lines does not happen.
    LocalBoxFoldersListPresenter instance = newInstance(viewProvider.get(), fileFolderInteractorProvider.get(), localBoxInteractorProvider.get(), themeInteractorProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static LocalBoxFoldersListPresenter_Factory create(
      Provider<LocalBoxFoldersListContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new LocalBoxFoldersListPresenter_Factory(viewProvider, fileFolderInteractorProvider, localBoxInteractorProvider, themeInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Returns a presenter whose task queue and auth interactor are still unset; get() or
   * LocalBoxFoldersListPresenter_MembersInjector supplies them.
   */
  public static LocalBoxFoldersListPresenter newInstance(LocalBoxFoldersListContract.View view,
      FileFolderInteractor fileFolderInteractor, LocalBoxInteractor localBoxInteractor,
      ThemeInteractor themeInteractor, Router router) {
    return new LocalBoxFoldersListPresenter(view, fileFolderInteractor, localBoxInteractor, themeInteractor, router);
  }
}

/*
 * Builds ServerFilesListPresenter objects for Dagger from eight Providers. get() first resolves
 * six of them for the presenter constructor, in this order: view, file-folder interactor,
 * server-files interactor, theme interactor, EmwDownloader and router. It then resolves the task
 * queue and auth interactor and sets them as base-class fields through
 * BasePresenter_MembersInjector. Providers are only read inside get() and never in the
 * constructor, and no presenter is retained, so each get() call creates a new one.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.EmwDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerFilesListPresenter_Factory implements Factory<ServerFilesListPresenter> {
  private final Provider<ServerFilesListContract.View> viewProvider;

  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  /**
   * The EmwDownloader goes to the presenter constructor between the theme interactor and the
   * router, and it holds that position in create(), this constructor and newInstance alike.
   */
  private final Provider<EmwDownloader> emwDownloaderProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ServerFilesListPresenter_Factory(Provider<ServerFilesListContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.serverFilesInteractorProvider = serverFilesInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.emwDownloaderProvider = emwDownloaderProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ServerFilesListPresenter get() {
    // All six constructor dependencies are resolved before the presenter exists; the task queue
    // and auth interactor follow afterward, so the constructor runs without them.
    ServerFilesListPresenter instance = newInstance(viewProvider.get(), fileFolderInteractorProvider.get(), serverFilesInteractorProvider.get(), themeInteractorProvider.get(), emwDownloaderProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static ServerFilesListPresenter_Factory create(
      Provider<ServerFilesListContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    // Creates the factory without calling any Provider, so it can be made before its dependencies
    // can supply values.
    return new ServerFilesListPresenter_Factory(viewProvider, fileFolderInteractorProvider, serverFilesInteractorProvider, themeInteractorProvider, emwDownloaderProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * A presenter returned here lacks its task queue and auth interactor; within this class only
   * get() adds them.
   */
  public static ServerFilesListPresenter newInstance(ServerFilesListContract.View view,
      FileFolderInteractor fileFolderInteractor, ServerFilesInteractor serverFilesInteractor,
      ThemeInteractor themeInteractor, EmwDownloader emwDownloader, Router router) {
    return new ServerFilesListPresenter(view, fileFolderInteractor, serverFilesInteractor, themeInteractor, emwDownloader, router);
  }
}

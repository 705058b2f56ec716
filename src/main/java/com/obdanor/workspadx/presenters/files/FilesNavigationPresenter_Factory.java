/*
 * Builds FilesNavigationPresenter objects for Dagger in two stages. The constructor only stores
 * six Providers. Each get() call then pulls the view, file-folder interactor, server-files
 * interactor and router, passes them to the presenter constructor, and afterwards sets the task
 * queue and auth interactor through BasePresenter_MembersInjector. Nothing is resolved before
 * get() runs, and the factory keeps no instance. So every get() yields a new presenter, while its
 * dependencies are as shared or as fresh as their Providers make them.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesNavigationPresenter_Factory implements Factory<FilesNavigationPresenter> {
  /**
   * Only the first four Providers feed the constructor; taskQueueProvider and
   * authInteractorProvider are used solely for the base-class field injection in get().
   */
  private final Provider<FilesNavigationContract.View> viewProvider;

  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FilesNavigationPresenter_Factory(Provider<FilesNavigationContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.serverFilesInteractorProvider = serverFilesInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FilesNavigationPresenter get() {
    // Construction comes first because the two base fields can only be set on an existing object,
    // so the presenter constructor runs before taskQueue and authInteractor are assigned.
    FilesNavigationPresenter instance = newInstance(viewProvider.get(), fileFolderInteractorProvider.get(), serverFilesInteractorProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static FilesNavigationPresenter_Factory create(
      Provider<FilesNavigationContract.View> viewProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new FilesNavigationPresenter_Factory(viewProvider, fileFolderInteractorProvider, serverFilesInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Calls the constructor alone, so a presenter made here has no task queue or auth interactor
   * until a members injector fills them in.
   */
  public static FilesNavigationPresenter newInstance(FilesNavigationContract.View view,
      FileFolderInteractor fileFolderInteractor, ServerFilesInteractor serverFilesInteractor,
      Router router) {
    return new FilesNavigationPresenter(view, fileFolderInteractor, serverFilesInteractor, router);
  }
}

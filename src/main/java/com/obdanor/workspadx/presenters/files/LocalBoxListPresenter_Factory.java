/*
 * Builds LocalBoxListPresenter objects for Dagger. The constructor stores seven Providers. get()
 * resolves the view, local-box interactor, file-folder interactor, theme interactor and router,
 * creates the presenter with them, and then assigns the task queue and auth interactor through
 * BasePresenter_MembersInjector. No instance is kept, so each get() returns a new presenter, and
 * create() is only a static way to call the constructor.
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

public final class LocalBoxListPresenter_Factory implements Factory<LocalBoxListPresenter> {
  private final Provider<LocalBoxListContract.View> viewProvider;

  /**
   * Here the local-box interactor comes before the file-folder interactor in the constructor,
   * create() and newInstance, the opposite of LocalBoxFoldersListPresenter_Factory; callers must
   * follow this order.
   */
  private final Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public LocalBoxListPresenter_Factory(Provider<LocalBoxListContract.View> viewProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.localBoxInteractorProvider = localBoxInteractorProvider;
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public LocalBoxListPresenter get() {
    // The presenter constructor receives only these five values; the base fields set on the next
    // two lines are still unset while it runs, so it cannot use them.
    LocalBoxListPresenter instance = newInstance(viewProvider.get(), localBoxInteractorProvider.get(), fileFolderInteractorProvider.get(), themeInteractorProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static LocalBoxListPresenter_Factory create(
      Provider<LocalBoxListContract.View> viewProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new LocalBoxListPresenter_Factory(viewProvider, localBoxInteractorProvider, fileFolderInteractorProvider, themeInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  public static LocalBoxListPresenter newInstance(LocalBoxListContract.View view,
      LocalBoxInteractor localBoxInteractor, FileFolderInteractor fileFolderInteractor,
      ThemeInteractor themeInteractor, Router router) {
    // Presenters built directly through this method need LocalBoxListPresenter_MembersInjector or
    // equivalent injection before their base fields are set.
    return new LocalBoxListPresenter(view, localBoxInteractor, fileFolderInteractor, themeInteractor, router);
  }
}

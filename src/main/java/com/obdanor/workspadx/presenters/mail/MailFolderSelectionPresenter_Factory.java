/*
 * Makes MailFolderSelectionPresenter objects. get() takes a view, a FoldersInteractor, a
 * ThemeInteractor and a Router from their providers and passes them to the constructor through
 * newInstance. It then sets the inherited task queue and auth interactor with
 * BasePresenter_MembersInjector before returning. The six providers are fixed when the factory is
 * made, directly or through create, and each get() queries all six once. Since the constructor
 * runs first, it cannot see the two base fields this class sets.
 */
package com.obdanor.workspadx.presenters.mail;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailFolderSelectionPresenter_Factory implements Factory<MailFolderSelectionPresenter> {
  private final Provider<MailFolderSelectionContract.View> viewProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailFolderSelectionPresenter_Factory(
      Provider<MailFolderSelectionContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.routerProvider = routerProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MailFolderSelectionPresenter get() {
    // The arguments follow newInstance's order: view, folders interactor, theme interactor,
    // router. Their types all differ, so a mismatch is caught at compile time.
    MailFolderSelectionPresenter instance = newInstance(viewProvider.get(), foldersInteractorProvider.get(), themeInteractorProvider.get(), routerProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    // Only after this line does the presenter hold both base fields set by this factory; returning
    // earlier would hand out an instance without an auth interactor from this factory.
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static MailFolderSelectionPresenter_Factory create(
      Provider<MailFolderSelectionContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    // create takes the same six providers in the same order as the constructor and adds nothing
    // else.
    return new MailFolderSelectionPresenter_Factory(viewProvider, foldersInteractorProvider, themeInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
  }

  public static MailFolderSelectionPresenter newInstance(MailFolderSelectionContract.View view,
      FoldersInteractor foldersInteractor, ThemeInteractor themeInteractor, Router router) {
    return new MailFolderSelectionPresenter(view, foldersInteractor, themeInteractor, router);
  }
}

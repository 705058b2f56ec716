/*
 * Produces MailFolderListPresenter objects in two steps per get() call. The view and
 * FoldersInteractor from their providers go into the constructor via newInstance, and the task
 * queue and auth interactor are then set on the result through BasePresenter_MembersInjector. The
 * four providers are fixed when the factory is made, directly or through create, and are read
 * again on every get(). newInstance alone yields a presenter whose two base fields this class has
 * not filled.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailFolderListPresenter_Factory implements Factory<MailFolderListPresenter> {
  private final Provider<MailFolderListContract.View> viewProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MailFolderListPresenter_Factory(Provider<MailFolderListContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MailFolderListPresenter get() {
    MailFolderListPresenter instance = newInstance(viewProvider.get(), foldersInteractorProvider.get());
    // Because these are set after construction, code in the MailFolderListPresenter constructor
    // runs before this factory assigns the task queue and auth interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static MailFolderListPresenter_Factory create(
      Provider<MailFolderListContract.View> viewProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new MailFolderListPresenter_Factory(viewProvider, foldersInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  public static MailFolderListPresenter newInstance(MailFolderListContract.View view,
      FoldersInteractor foldersInteractor) {
    return new MailFolderListPresenter(view, foldersInteractor);
  }
}

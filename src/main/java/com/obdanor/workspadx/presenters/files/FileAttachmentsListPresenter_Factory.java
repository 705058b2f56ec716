/*
 * Builds FileAttachmentsListPresenter instances for Dagger from nine providers, the largest
 * dependency set among these factories. Seven providers feed the constructor through newInstance:
 * the view, the router, the mail, attachment, folder and theme interactors, and a downloader. The
 * remaining two, task queue and auth interactor, are injected afterwards with
 * BasePresenter_MembersInjector. The constructor and create() only store the providers, and no
 * dependency is resolved until get() runs.
 */
package com.obdanor.workspadx.presenters.files;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.EmwDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileAttachmentsListPresenter_Factory implements Factory<FileAttachmentsListPresenter> {
  /**
   * Each field holds a provider rather than a value, so the dependencies are looked up again every
   * time get() is called.
   */
  private final Provider<FileAttachmentsListContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MailsInteractor> mailsInteractorProvider;

  private final Provider<AttachmentsInteractor> attachmentsInteractorProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<EmwDownloader> emwDownloaderProvider;

  /**
   * These two are used only after construction; the constructor never receives them.
   */
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public FileAttachmentsListPresenter_Factory(
      Provider<FileAttachmentsListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.mailsInteractorProvider = mailsInteractorProvider;
    this.attachmentsInteractorProvider = attachmentsInteractorProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.emwDownloaderProvider = emwDownloaderProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public FileAttachmentsListPresenter get() {
    // The seven providers are resolved left to right into one constructor call, so an exception
    // from, say, the folders interactor provider means the theme and downloader providers are
    // never asked and no presenter exists.
    FileAttachmentsListPresenter instance = newInstance(viewProvider.get(), routerProvider.get(), mailsInteractorProvider.get(), attachmentsInteractorProvider.get(), foldersInteractorProvider.get(), themeInteractorProvider.get(), emwDownloaderProvider.get());
    // Post-construction step, with the task queue set before the auth interactor; until it
    // finishes, the presenter lacks both.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static FileAttachmentsListPresenter_Factory create(
      Provider<FileAttachmentsListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    // This only wraps the providers, so calling create() resolves nothing.
    return new FileAttachmentsListPresenter_Factory(viewProvider, routerProvider, mailsInteractorProvider, attachmentsInteractorProvider, foldersInteractorProvider, themeInteractorProvider, emwDownloaderProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs the presenter directly, without providers or member injection; the parameter order
   * mirrors the presenter's constructor, and the result still needs the task queue and auth
   * interactor injected separately.
   */
  public static FileAttachmentsListPresenter newInstance(
      FileAttachmentsListContract.View view, Router router, MailsInteractor mailsInteractor,
      AttachmentsInteractor attachmentsInteractor, FoldersInteractor foldersInteractor,
      ThemeInteractor themeInteractor, EmwDownloader emwDownloader) {
    return new FileAttachmentsListPresenter(view, router, mailsInteractor, attachmentsInteractor, foldersInteractor, themeInteractor, emwDownloader);
  }
}

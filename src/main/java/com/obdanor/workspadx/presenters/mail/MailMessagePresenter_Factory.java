/*
 * Creates MailMessagePresenter instances from twelve stored providers. It follows the same pattern
 * as the list factory but has no push dependencies. get() pulls ten values for the constructor by
 * way of newInstance. It then injects the task queue and the auth interactor into the new object
 * through BasePresenter_MembersInjector. Storing the providers triggers no lookup; values are
 * fetched only inside get().
 */
package com.obdanor.workspadx.presenters.mail;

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

import kotlinx.coroutines.CoroutineScope;

/**
 * Each get() yields a new MailMessagePresenter, since newInstance constructs one with new on every
 * call.
 */
public final class MailMessagePresenter_Factory implements Factory<MailMessagePresenter> {
  private final Provider<MailMessageContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MailsInteractor> mailsInteractorProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<AttachmentsInteractor> attachmentsInteractorProvider;

  private final Provider<EmwDownloader> emwDownloaderProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  /**
   * The main, io and emwMain scopes all have type CoroutineScope. Their meaning comes purely from
   * position, so reordering them in any signature here would compile silently and mix up the
   * scopes.
   */
  private final Provider<CoroutineScope> mainCoroutineScopeProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Only assigns fields. No provider is invoked or null-checked here, so an absent provider is
   * discovered only when get() dereferences it.
   */
  public MailMessagePresenter_Factory(Provider<MailMessageContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<MailsInteractor> mailsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.mailsInteractorProvider = mailsInteractorProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.attachmentsInteractorProvider = attachmentsInteractorProvider;
    this.emwDownloaderProvider = emwDownloaderProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.mainCoroutineScopeProvider = mainCoroutineScopeProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MailMessagePresenter get() {
    // Arguments are fetched left to right, one get() per provider. For example, the eighth value
    // comes from mainCoroutineScopeProvider and fills newInstance's eighth parameter,
    // mainCoroutineScope.
    MailMessagePresenter instance =
        newInstance(viewProvider.get(), routerProvider.get(), mailsInteractorProvider.get(), foldersInteractorProvider.get(), attachmentsInteractorProvider.get(), emwDownloaderProvider.get(), themeInteractorProvider.get(), mainCoroutineScopeProvider.get(), ioCoroutineScopeProvider.get(), emwMainCoroutineScopeProvider.get());
    // This runs after construction, so anything the presenter does in its constructor sees neither
    // of these two members set by this factory.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * Mirrors the constructor exactly. The first ten providers serve presenter construction, and the
   * final two, taskQueueProvider and authInteractorProvider, serve member injection.
   */
  public static MailMessagePresenter_Factory create(Provider<MailMessageContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<MailsInteractor> mailsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider, Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MailMessagePresenter_Factory(viewProvider, routerProvider, mailsInteractorProvider, foldersInteractorProvider, attachmentsInteractorProvider, emwDownloaderProvider, themeInteractorProvider, mainCoroutineScopeProvider, ioCoroutineScopeProvider, emwMainCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs the presenter from plain values and skips member injection entirely. A caller must
   * keep the scope order main, io, emwMain.
   */
  public static MailMessagePresenter newInstance(MailMessageContract.View view, Router router,
      MailsInteractor mailsInteractor, FoldersInteractor foldersInteractor,
      AttachmentsInteractor attachmentsInteractor, EmwDownloader emwDownloader,
      ThemeInteractor themeInteractor, CoroutineScope mainCoroutineScope,
      CoroutineScope ioCoroutineScope, CoroutineScope emwMainCoroutineScope) {
    return new MailMessagePresenter(view, router, mailsInteractor, foldersInteractor, attachmentsInteractor, emwDownloader, themeInteractor, mainCoroutineScope, ioCoroutineScope, emwMainCoroutineScope);
  }
}

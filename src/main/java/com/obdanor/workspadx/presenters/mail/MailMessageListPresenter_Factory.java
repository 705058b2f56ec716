/*
 * Builds MailMessageListPresenter objects for Dagger from fourteen stored providers. The
 * constructor and create only store those providers and call none of them. Each get() asks every
 * provider for a value and passes twelve of them to the presenter constructor through newInstance.
 * It then sets the last two, the task queue and the auth interactor, on the finished presenter
 * through BasePresenter_MembersInjector. newInstance builds a presenter without those two members,
 * so anyone who calls it directly must supply them afterwards.
 */
package com.obdanor.workspadx.presenters.mail;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.PushInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.EmwDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The factory holds no presenter of its own. Every get() returns a distinct object, because
 * newInstance always calls new.
 */
public final class MailMessageListPresenter_Factory implements Factory<MailMessageListPresenter> {
  private final Provider<MailMessageListContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MailsInteractor> mailsInteractorProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<AttachmentsInteractor> attachmentsInteractorProvider;

  private final Provider<EmwDownloader> emwDownloaderProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<PushInteractor> pushInteractorProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * The three CoroutineScope providers share one type, so only their field and slot position tells
   * them apart. Keep the order main, io, emwMain the same across the constructor, create and
   * newInstance. A swap would still compile and would hand the presenter the wrong scope.
   */
  private final Provider<CoroutineScope> mainCoroutineScopeProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Each provider is stored as given and is not called here. Every one must be non-null: nothing
   * checks them at this point, so a null one would show up as a NullPointerException only when
   * get() reaches it.
   */
  public MailMessageListPresenter_Factory(
      Provider<MailMessageListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.mailsInteractorProvider = mailsInteractorProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.attachmentsInteractorProvider = attachmentsInteractorProvider;
    this.emwDownloaderProvider = emwDownloaderProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.pushInteractorProvider = pushInteractorProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.mainCoroutineScopeProvider = mainCoroutineScopeProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MailMessageListPresenter get() {
    // Providers are queried once each per call, in constructor-argument order. A binding that
    // yields fresh objects therefore gives each presenter its own copy, while a shared binding
    // hands every presenter the same object.
    MailMessageListPresenter instance =
        newInstance(
            viewProvider.get(),
            routerProvider.get(),
            mailsInteractorProvider.get(),
            foldersInteractorProvider.get(),
            attachmentsInteractorProvider.get(),
            emwDownloaderProvider.get(),
            themeInteractorProvider.get(),
            pushInteractorProvider.get(),
            pushManagerProvider.get(),
            mainCoroutineScopeProvider.get(),
            ioCoroutineScopeProvider.get(),
            emwMainCoroutineScopeProvider.get());
    // These members are set only after the constructor has returned. The presenter's constructor
    // and init code therefore cannot rely on the task queue or the auth interactor from this path.
    // The queue is assigned before the auth interactor.
    BasePresenter_MembersInjector.injectTaskQueue(
        instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(
        instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * This static entry point matches the constructor slot for slot. Of the fourteen providers, the
   * first twelve feed the presenter constructor and the last two feed member injection.
   */
  public static MailMessageListPresenter_Factory create(
      Provider<MailMessageListContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new MailMessageListPresenter_Factory(viewProvider, routerProvider, mailsInteractorProvider, foldersInteractorProvider, attachmentsInteractorProvider, emwDownloaderProvider, themeInteractorProvider, pushInteractorProvider, pushManagerProvider, mainCoroutineScopeProvider, ioCoroutineScopeProvider, emwMainCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Builds a presenter from ready values, with no providers and no member injection. The three
   * scopes go in as main, io, then emwMain, matching the constructor parameters of the same type.
   */
  public static MailMessageListPresenter newInstance(MailMessageListContract.View view,
      Router router, MailsInteractor mailsInteractor, FoldersInteractor foldersInteractor,
      AttachmentsInteractor attachmentsInteractor, EmwDownloader emwDownloader,
      ThemeInteractor themeInteractor, PushInteractor pushInteractor, PushManager pushManager,
      CoroutineScope mainCoroutineScope, CoroutineScope ioCoroutineScope,
      CoroutineScope emwMainCoroutineScope) {
    return new MailMessageListPresenter(view, router, mailsInteractor, foldersInteractor, attachmentsInteractor, emwDownloader, themeInteractor, pushInteractor, pushManager, mainCoroutineScope, ioCoroutineScope, emwMainCoroutineScope);
  }
}

/*
 * Produces MailNewMessagePresenter objects from seventeen stored providers. Each get() draws a
 * value from all of them. Fifteen values go to the presenter constructor through newInstance. The
 * task queue and the auth interactor are then set as members through
 * BasePresenter_MembersInjector. Compared with the other mail presenter factories, this one adds
 * hint, device storage, local box, server file and draft-saving dependencies and a fourth scope.
 * It also lists its io scope ahead of its main scope.
 */
package com.obdanor.workspadx.presenters.mail;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor;
import com.obdanor.workspadx.data.interactor.HintsInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.utils.EmwDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * No presenter is cached. Each get() call constructs a new one through newInstance.
 */
public final class MailNewMessagePresenter_Factory implements Factory<MailNewMessagePresenter> {
  private final Provider<MailMessageNewContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<MailsInteractor> mailsInteractorProvider;

  private final Provider<HintsInteractor> hintsInteractorProvider;

  private final Provider<DeviceStorageInteractor> deviceStorageInteractorProvider;

  private final Provider<AttachmentsInteractor> attachmentsInteractorProvider;

  private final Provider<EmwDownloader> emwDownloaderProvider;

  private final Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider;

  /**
   * Four providers share the CoroutineScope type: io, main, emwMain, emwUpload. Here io precedes
   * main, the reverse of the list and message factories. Copying argument lists between these
   * factories would therefore swap the scopes without any compile error.
   */
  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<CoroutineScope> mainCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwUploadCoroutineScopeProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Fields are only assigned. All seventeen providers must be non-null, because none is checked
   * until get() calls it.
   */
  public MailNewMessagePresenter_Factory(Provider<MailMessageNewContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<MailsInteractor> mailsInteractorProvider,
      Provider<HintsInteractor> hintsInteractorProvider,
      Provider<DeviceStorageInteractor> deviceStorageInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<CoroutineScope> emwUploadCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.mailsInteractorProvider = mailsInteractorProvider;
    this.hintsInteractorProvider = hintsInteractorProvider;
    this.deviceStorageInteractorProvider = deviceStorageInteractorProvider;
    this.attachmentsInteractorProvider = attachmentsInteractorProvider;
    this.emwDownloaderProvider = emwDownloaderProvider;
    this.localBoxInteractorProvider = localBoxInteractorProvider;
    this.serverFilesInteractorProvider = serverFilesInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.saveDraftMessageManagerProvider = saveDraftMessageManagerProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.mainCoroutineScopeProvider = mainCoroutineScopeProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
    this.emwUploadCoroutineScopeProvider = emwUploadCoroutineScopeProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MailNewMessagePresenter get() {
    // Values are pulled in newInstance's parameter order. The twelfth argument is
    // ioCoroutineScopeProvider.get() and the thirteenth is mainCoroutineScopeProvider.get(),
    // matching ioCoroutineScope and mainCoroutineScope at positions twelve and thirteen.
    MailNewMessagePresenter instance =
        newInstance(viewProvider.get(), routerProvider.get(), mailsInteractorProvider.get(), hintsInteractorProvider.get(), deviceStorageInteractorProvider.get(), attachmentsInteractorProvider.get(), emwDownloaderProvider.get(), localBoxInteractorProvider.get(), serverFilesInteractorProvider.get(), themeInteractorProvider.get(), saveDraftMessageManagerProvider.get(), ioCoroutineScopeProvider.get(), mainCoroutineScopeProvider.get(), emwMainCoroutineScopeProvider.get(), emwUploadCoroutineScopeProvider.get());
    // Member injection follows construction. The constructor therefore cannot rely on the task
    // queue or the auth interactor from this path, and the queue is assigned before the auth
    // interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * This static counterpart to the constructor takes the same seventeen providers in the same
   * order. The first fifteen go to presenter construction and the last two to member injection.
   */
  public static MailNewMessagePresenter_Factory create(
      Provider<MailMessageNewContract.View> viewProvider, Provider<Router> routerProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<HintsInteractor> hintsInteractorProvider,
      Provider<DeviceStorageInteractor> deviceStorageInteractorProvider,
      Provider<AttachmentsInteractor> attachmentsInteractorProvider,
      Provider<EmwDownloader> emwDownloaderProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<CoroutineScope> emwUploadCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new MailNewMessagePresenter_Factory(viewProvider, routerProvider, mailsInteractorProvider, hintsInteractorProvider, deviceStorageInteractorProvider, attachmentsInteractorProvider, emwDownloaderProvider, localBoxInteractorProvider, serverFilesInteractorProvider, themeInteractorProvider, saveDraftMessageManagerProvider, ioCoroutineScopeProvider, mainCoroutineScopeProvider, emwMainCoroutineScopeProvider, emwUploadCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Builds a presenter from fifteen ready values with no member injection. Callers must pass the
   * scopes as io, main, emwMain, emwUpload, since all four share one type.
   */
  public static MailNewMessagePresenter newInstance(MailMessageNewContract.View view, Router router,
      MailsInteractor mailsInteractor, HintsInteractor hintsInteractor,
      DeviceStorageInteractor deviceStorageInteractor, AttachmentsInteractor attachmentsInteractor,
      EmwDownloader emwDownloader, LocalBoxInteractor localBoxInteractor,
      ServerFilesInteractor serverFilesInteractor, ThemeInteractor themeInteractor,
      SaveDraftMessageManager saveDraftMessageManager, CoroutineScope ioCoroutineScope,
      CoroutineScope mainCoroutineScope, CoroutineScope emwMainCoroutineScope,
      CoroutineScope emwUploadCoroutineScope) {
    // Arguments are forwarded unchanged in declared order. Nothing here checks or replaces any of
    // them.
    return new MailNewMessagePresenter(view, router, mailsInteractor, hintsInteractor, deviceStorageInteractor, attachmentsInteractor, emwDownloader, localBoxInteractor, serverFilesInteractor, themeInteractor, saveDraftMessageManager, ioCoroutineScope, mainCoroutineScope, emwMainCoroutineScope, emwUploadCoroutineScope);
  }
}

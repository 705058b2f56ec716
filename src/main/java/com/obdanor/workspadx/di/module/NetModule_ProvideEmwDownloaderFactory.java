/*
 * Supplies EmwDownloader instances by combining four dependencies in
 * NetModule.provideEmwDownloader: FileUtils, AuthRepository, AttachmentsRepository and
 * ServerFilesRepository. Each dependency arrives as a provider stored at construction. Every get()
 * resolves all four in that order and passes them to the static helper. The helper forwards them
 * to the module and checks the result for null. Neither the resolved dependencies nor the
 * downloader is stored, so each request repeats the whole chain.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;
import com.obdanor.workspadx.utils.EmwDownloader;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideEmwDownloaderFactory implements Factory<EmwDownloader> {
  private final NetModule module;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  private final Provider<ServerFilesRepository> serverFilesRepositoryProvider;

  /**
   * The constructor and create take the providers in the same order as the module method's
   * parameters, and every call site here passes them in that order.
   */
  public NetModule_ProvideEmwDownloaderFactory(NetModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.serverFilesRepositoryProvider = serverFilesRepositoryProvider;
  }

  @Override
  public EmwDownloader get() {
    // Java evaluates these arguments left to right, so the providers are queried FileUtils,
    // AuthRepository, AttachmentsRepository, then ServerFilesRepository. A failure in an earlier
    // provider stops the later ones from being asked.
    return provideEmwDownloader(module, fileUtilsProvider.get(), authRepositoryProvider.get(), attachmentsRepositoryProvider.get(), serverFilesRepositoryProvider.get());
  }

  public static NetModule_ProvideEmwDownloaderFactory create(NetModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider) {
    return new NetModule_ProvideEmwDownloaderFactory(module, fileUtilsProvider, authRepositoryProvider, attachmentsRepositoryProvider, serverFilesRepositoryProvider);
  }

  public static EmwDownloader provideEmwDownloader(NetModule instance, FileUtils fileUtils,
      AuthRepository authRepository, AttachmentsRepository attachmentsRepository,
      ServerFilesRepository serverFilesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, so a
    // consumer never receives a null downloader.
    return Preconditions.checkNotNullFromProvides(instance.provideEmwDownloader(fileUtils, authRepository, attachmentsRepository, serverFilesRepository));
  }
}

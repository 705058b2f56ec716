/*
 * Builds ServerFilesInteractor objects for Dagger from four providers: the auth and server files
 * repositories, file utilities and a sorting helper. Nothing is resolved at construction or in
 * create. get asks every provider once and passes the values to newInstance, which calls the
 * ServerFilesInteractor constructor, so each get call yields a new instance.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.SortingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerFilesInteractor_Factory implements Factory<ServerFilesInteractor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ServerFilesRepository> serverFilesRepositoryProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<SortingHelper> sortingHelperProvider;

  public ServerFilesInteractor_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SortingHelper> sortingHelperProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.serverFilesRepositoryProvider = serverFilesRepositoryProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.sortingHelperProvider = sortingHelperProvider;
  }

  @Override
  public ServerFilesInteractor get() {
    // Providers are queried left to right, auth first and the sorting helper last, matching the
    // constructor's parameter order. If one throws, the later ones are not asked.
    return newInstance(authRepositoryProvider.get(), serverFilesRepositoryProvider.get(), fileUtilsProvider.get(), sortingHelperProvider.get());
  }

  public static ServerFilesInteractor_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<SortingHelper> sortingHelperProvider) {
    return new ServerFilesInteractor_Factory(authRepositoryProvider, serverFilesRepositoryProvider, fileUtilsProvider, sortingHelperProvider);
  }

  /**
   * Callable directly with ready dependencies. Keep its parameter order in step with the
   * constructor, get and create.
   */
  public static ServerFilesInteractor newInstance(AuthRepository authRepository,
      ServerFilesRepository serverFilesRepository, FileUtils fileUtils,
      SortingHelper sortingHelper) {
    return new ServerFilesInteractor(authRepository, serverFilesRepository, fileUtils, sortingHelper);
  }
}

/*
 * Builds FilesInteractor objects for Dagger from five providers, one per constructor argument. The
 * constructor and create only store the providers and resolve nothing. Resolution waits for get,
 * which asks every provider once and passes the results to newInstance, so each get call makes a
 * new FilesInteractor. newInstance is static and calls the FilesInteractor constructor directly,
 * so code that already holds the five dependencies can build one without any providers.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.FileFolderRepository;
import com.obdanor.workspadx.data.repository.LocalBoxRepository;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesInteractor_Factory implements Factory<FilesInteractor> {
  private final Provider<LocalBoxRepository> localBoxRepositoryProvider;

  private final Provider<ServerFilesRepository> serverFilesRepositoryProvider;

  private final Provider<FileFolderRepository> fileFolderRepositoryProvider;

  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public FilesInteractor_Factory(Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<FileFolderRepository> fileFolderRepositoryProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.localBoxRepositoryProvider = localBoxRepositoryProvider;
    this.serverFilesRepositoryProvider = serverFilesRepositoryProvider;
    this.fileFolderRepositoryProvider = fileFolderRepositoryProvider;
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public FilesInteractor get() {
    // Java evaluates arguments left to right, so the providers are queried in the order local box,
    // server files, file folder, file folder interactor, auth. A provider that throws stops the
    // rest, and no interactor is built.
    return newInstance(localBoxRepositoryProvider.get(), serverFilesRepositoryProvider.get(), fileFolderRepositoryProvider.get(), fileFolderInteractorProvider.get(), authRepositoryProvider.get());
  }

  public static FilesInteractor_Factory create(
      Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<FileFolderRepository> fileFolderRepositoryProvider,
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // Returns a new factory holding the same five providers, exactly as the constructor would; no
    // provider is asked for a value here.
    return new FilesInteractor_Factory(localBoxRepositoryProvider, serverFilesRepositoryProvider, fileFolderRepositoryProvider, fileFolderInteractorProvider, authRepositoryProvider);
  }

  public static FilesInteractor newInstance(LocalBoxRepository localBoxRepository,
      ServerFilesRepository serverFilesRepository, FileFolderRepository fileFolderRepository,
      FileFolderInteractor fileFolderInteractor, AuthRepository authRepository) {
    return new FilesInteractor(localBoxRepository, serverFilesRepository, fileFolderRepository, fileFolderInteractor, authRepository);
  }
}

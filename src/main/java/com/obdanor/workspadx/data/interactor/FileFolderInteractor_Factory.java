/*
 * Creates FileFolderInteractor objects from five providers: three repositories for file/folder,
 * local box and server file data, an AuthRepository, and a ServerFilesInteractor. The constructor
 * and create only hold the providers. get() asks each one for a value in declaration order and
 * passes all five through newInstance to the constructor. The interactor therefore depends on both
 * ServerFilesRepository and ServerFilesInteractor, and each get() builds a new
 * FileFolderInteractor. Whether it shares its dependencies with other objects depends on what the
 * providers return.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.FileFolderRepository;
import com.obdanor.workspadx.data.repository.LocalBoxRepository;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileFolderInteractor_Factory implements Factory<FileFolderInteractor> {
  private final Provider<FileFolderRepository> fileFolderRepositoryProvider;

  private final Provider<LocalBoxRepository> localBoxRepositoryProvider;

  private final Provider<ServerFilesRepository> serverFilesRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Supplies another interactor rather than a repository. Resolving it may itself build a chain of
   * further dependencies before this get() can finish.
   */
  private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  public FileFolderInteractor_Factory(Provider<FileFolderRepository> fileFolderRepositoryProvider,
      Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider) {
    this.fileFolderRepositoryProvider = fileFolderRepositoryProvider;
    this.localBoxRepositoryProvider = localBoxRepositoryProvider;
    this.serverFilesRepositoryProvider = serverFilesRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.serverFilesInteractorProvider = serverFilesInteractorProvider;
  }

  @Override
  public FileFolderInteractor get() {
    // The five providers are called left to right. A failure in any one stops construction, and
    // the providers after it are never called.
    return newInstance(fileFolderRepositoryProvider.get(), localBoxRepositoryProvider.get(), serverFilesRepositoryProvider.get(), authRepositoryProvider.get(), serverFilesInteractorProvider.get());
  }

  public static FileFolderInteractor_Factory create(
      Provider<FileFolderRepository> fileFolderRepositoryProvider,
      Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<ServerFilesRepository> serverFilesRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider) {
    // Wraps the five providers in constructor order without resolving them.
    return new FileFolderInteractor_Factory(fileFolderRepositoryProvider, localBoxRepositoryProvider, serverFilesRepositoryProvider, authRepositoryProvider, serverFilesInteractorProvider);
  }

  /**
   * The parameter order must stay aligned with the FileFolderInteractor constructor.
   * ServerFilesRepository and ServerFilesInteractor are different types, so swapping them would
   * not compile, but reordering same-typed parameters elsewhere would compile silently.
   */
  public static FileFolderInteractor newInstance(FileFolderRepository fileFolderRepository,
      LocalBoxRepository localBoxRepository, ServerFilesRepository serverFilesRepository,
      AuthRepository authRepository, ServerFilesInteractor serverFilesInteractor) {
    return new FileFolderInteractor(fileFolderRepository, localBoxRepository, serverFilesRepository, authRepository, serverFilesInteractor);
  }
}

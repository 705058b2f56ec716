/*
 * Creates FilesInteractorFacade objects that combine three interactors (file/folder, server files
 * and local box) with FileUtils. get() resolves the four providers in declaration order and hands
 * the results through newInstance to the constructor. Each call yields a new facade. Resolving the
 * FileFolderInteractor provider can pull in its own ServerFilesInteractor, and whether that is the
 * same object as the one passed here depends on how the providers are scoped.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesInteractorFacade_Factory implements Factory<FilesInteractorFacade> {
  private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  private final Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Only stores the four providers. Nothing is resolved until get() runs.
   */
  public FilesInteractorFacade_Factory(
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.fileFolderInteractorProvider = fileFolderInteractorProvider;
    this.serverFilesInteractorProvider = serverFilesInteractorProvider;
    this.localBoxInteractorProvider = localBoxInteractorProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FilesInteractorFacade get() {
    // Resolves the file/folder interactor first, then the server files interactor, the local box
    // interactor and FileUtils.
    return newInstance(fileFolderInteractorProvider.get(), serverFilesInteractorProvider.get(), localBoxInteractorProvider.get(), fileUtilsProvider.get());
  }

  public static FilesInteractorFacade_Factory create(
      Provider<FileFolderInteractor> fileFolderInteractorProvider,
      Provider<ServerFilesInteractor> serverFilesInteractorProvider,
      Provider<LocalBoxInteractor> localBoxInteractorProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new FilesInteractorFacade_Factory(fileFolderInteractorProvider, serverFilesInteractorProvider, localBoxInteractorProvider, fileUtilsProvider);
  }

  /**
   * Direct construction path for callers holding all four dependencies. Arguments go in
   * constructor order.
   */
  public static FilesInteractorFacade newInstance(FileFolderInteractor fileFolderInteractor,
      ServerFilesInteractor serverFilesInteractor, LocalBoxInteractor localBoxInteractor,
      FileUtils fileUtils) {
    return new FilesInteractorFacade(fileFolderInteractor, serverFilesInteractor, localBoxInteractor, fileUtils);
  }
}

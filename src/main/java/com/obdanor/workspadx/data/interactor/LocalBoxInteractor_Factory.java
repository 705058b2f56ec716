/*
 * Builds LocalBoxInteractor objects for Dagger from four providers: file utilities, the local box
 * and attachments repositories, and a sorting helper. The constructor and create only keep the
 * providers. get resolves each one and passes the values to newInstance, which calls the
 * LocalBoxInteractor constructor, so each get call returns a new instance.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.LocalBoxRepository;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.SortingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBoxInteractor_Factory implements Factory<LocalBoxInteractor> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<LocalBoxRepository> localBoxRepositoryProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  private final Provider<SortingHelper> sortingHelperProvider;

  public LocalBoxInteractor_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<SortingHelper> sortingHelperProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.localBoxRepositoryProvider = localBoxRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.sortingHelperProvider = sortingHelperProvider;
  }

  @Override
  public LocalBoxInteractor get() {
    // Arguments are evaluated left to right, so the file utilities provider is asked first and the
    // sorting helper last. An exception from one provider leaves the later ones unasked, and no
    // interactor is built.
    return newInstance(fileUtilsProvider.get(), localBoxRepositoryProvider.get(), attachmentsRepositoryProvider.get(), sortingHelperProvider.get());
  }

  public static LocalBoxInteractor_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<LocalBoxRepository> localBoxRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<SortingHelper> sortingHelperProvider) {
    return new LocalBoxInteractor_Factory(fileUtilsProvider, localBoxRepositoryProvider, attachmentsRepositoryProvider, sortingHelperProvider);
  }

  /**
   * Usable without any providers when all four dependencies are already at hand; its parameter
   * order must stay in step with the constructor, get and create.
   */
  public static LocalBoxInteractor newInstance(FileUtils fileUtils,
      LocalBoxRepository localBoxRepository, AttachmentsRepository attachmentsRepository,
      SortingHelper sortingHelper) {
    return new LocalBoxInteractor(fileUtils, localBoxRepository, attachmentsRepository, sortingHelper);
  }
}

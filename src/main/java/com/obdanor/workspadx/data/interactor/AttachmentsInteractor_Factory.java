/*
 * Creates AttachmentsInteractor objects from three providers: FileUtils, AuthRepository and
 * AttachmentsRepository. The constructor only stores the providers. get() asks each provider for a
 * value in that fixed order and hands the three results to newInstance. create is the static entry
 * point for building the factory, and newInstance lets callers that already hold the dependencies
 * skip the providers.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsInteractor_Factory implements Factory<AttachmentsInteractor> {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  public AttachmentsInteractor_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
  }

  @Override
  public AttachmentsInteractor get() {
    // Each call makes a new AttachmentsInteractor. Whether the three dependencies are shared
    // between calls depends only on what each provider returns.
    return newInstance(fileUtilsProvider.get(), authRepositoryProvider.get(), attachmentsRepositoryProvider.get());
  }

  public static AttachmentsInteractor_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider) {
    return new AttachmentsInteractor_Factory(fileUtilsProvider, authRepositoryProvider, attachmentsRepositoryProvider);
  }

  /**
   * The parameter order (fileUtils, authRepository, attachmentsRepository) mirrors the constructor
   * order. Reordering either one without the other would pass values to the wrong parameters.
   */
  public static AttachmentsInteractor newInstance(FileUtils fileUtils, AuthRepository authRepository,
      AttachmentsRepository attachmentsRepository) {
    return new AttachmentsInteractor(fileUtils, authRepository, attachmentsRepository);
  }
}

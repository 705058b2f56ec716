/*
 * Creates AuthInteractor objects from six providers: AuthRepository, AccountManagerWrapper,
 * FileUtils, AttachmentsRepository, FoldersRepository and ConnectivityUtils. The constructor and
 * create only capture the providers, so nothing is resolved while the factory is being built. On
 * each get(), every provider is called once in declaration order, and the results go through
 * newInstance into the AuthInteractor constructor. This gives a new interactor per get(), while
 * the lifetime of each dependency is decided by its own provider.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.FoldersRepository;
import com.obdanor.workspadx.security.AccountManagerWrapper;
import com.obdanor.workspadx.utils.ConnectivityUtils;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<AttachmentsRepository> attachmentsRepositoryProvider;

  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<ConnectivityUtils> connectivityUtilsProvider;

  /**
   * Providers must arrive in the same order get() later reads them. Four of the six parameters
   * share no type, but a mix-up would still fail to compile only where the types differ.
   */
  public AuthInteractor_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountManagerWrapper> accountManagerWrapperProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<ConnectivityUtils> connectivityUtilsProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.attachmentsRepositoryProvider = attachmentsRepositoryProvider;
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.connectivityUtilsProvider = connectivityUtilsProvider;
  }

  @Override
  public AuthInteractor get() {
    // The providers are called left to right. If one of them throws, the ones after it are never
    // asked and no interactor is built.
    return newInstance(authRepositoryProvider.get(), accountManagerWrapperProvider.get(), fileUtilsProvider.get(), attachmentsRepositoryProvider.get(), foldersRepositoryProvider.get(), connectivityUtilsProvider.get());
  }

  public static AuthInteractor_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<AccountManagerWrapper> accountManagerWrapperProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<AttachmentsRepository> attachmentsRepositoryProvider,
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<ConnectivityUtils> connectivityUtilsProvider) {
    // Static counterpart to the constructor, used to build the factory without calling it
    // directly.
    return new AuthInteractor_Factory(authRepositoryProvider, accountManagerWrapperProvider, fileUtilsProvider, attachmentsRepositoryProvider, foldersRepositoryProvider, connectivityUtilsProvider);
  }

  /**
   * Builds an AuthInteractor from values already in hand. The six arguments are passed through
   * unchanged and in the constructor's order.
   */
  public static AuthInteractor newInstance(AuthRepository authRepository,
      AccountManagerWrapper accountManagerWrapper, FileUtils fileUtils,
      AttachmentsRepository attachmentsRepository, FoldersRepository foldersRepository,
      ConnectivityUtils connectivityUtils) {
    return new AuthInteractor(authRepository, accountManagerWrapper, fileUtils, attachmentsRepository, foldersRepository, connectivityUtils);
  }
}

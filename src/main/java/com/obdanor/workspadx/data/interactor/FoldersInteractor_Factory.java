/*
 * Builds FoldersInteractor objects for Dagger from five providers: three repositories plus
 * SharedPreferences and SessionManager. The providers are stored untouched at construction and
 * resolved only inside get, which hands the results to newInstance. Every get call therefore
 * constructs a new FoldersInteractor. newInstance can also be called directly with dependencies
 * already in hand.
 */
package com.obdanor.workspadx.data.interactor;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.SessionManager;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.FoldersRepository;
import com.obdanor.workspadx.data.repository.MailsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoldersInteractor_Factory implements Factory<FoldersInteractor> {
  private final Provider<FoldersRepository> foldersRepositoryProvider;

  private final Provider<MailsRepository> mailsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public FoldersInteractor_Factory(Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MailsRepository> mailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.foldersRepositoryProvider = foldersRepositoryProvider;
    this.mailsRepositoryProvider = mailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FoldersInteractor get() {
    // Each provider is asked exactly once per call, left to right in constructor order: folders,
    // mails, auth, shared preferences, session manager. If any provider throws, the later ones are
    // not asked.
    return newInstance(foldersRepositoryProvider.get(), mailsRepositoryProvider.get(), authRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get());
  }

  public static FoldersInteractor_Factory create(
      Provider<FoldersRepository> foldersRepositoryProvider,
      Provider<MailsRepository> mailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FoldersInteractor_Factory(foldersRepositoryProvider, mailsRepositoryProvider, authRepositoryProvider, sharedPreferencesProvider, sessionManagerProvider);
  }

  /**
   * Takes its dependencies in the same order as the constructor and the provider fields, so any
   * change to the FoldersInteractor constructor's parameters has to be mirrored in get, create and
   * here.
   */
  public static FoldersInteractor newInstance(FoldersRepository foldersRepository,
      MailsRepository mailsRepository, AuthRepository authRepository,
      SharedPreferences sharedPreferences, SessionManager sessionManager) {
    return new FoldersInteractor(foldersRepository, mailsRepository, authRepository, sharedPreferences, sessionManager);
  }
}

/*
 * Supplies an AuthRepository to Dagger, built from an ApiInterface, SharedPreferences, an
 * AccountManagerWrapper, an Encryptor and an XmlHelper. Each dependency comes from its own
 * provider, held from construction; get() reads all five and passes them to
 * AppModule.provideAuthRepository, and the static helper applies the null check to the result.
 * Nothing is cached in this class, so each get() builds through the module again.
 */
package com.obdanor.workspadx.di.module;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.security.AccountManagerWrapper;
import com.obdanor.workspadx.security.Encryptor;
import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final AppModule module;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private final Provider<Encryptor> encryptorProvider;

  private final Provider<XmlHelper> xmlHelperProvider;

  /**
   * Only stores the providers; calling none of them here means building the factory creates none
   * of the five dependencies.
   */
  public AppModule_ProvideAuthRepositoryFactory(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManagerWrapper> accountManagerWrapperProvider,
      Provider<Encryptor> encryptorProvider, Provider<XmlHelper> xmlHelperProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.encryptorProvider = encryptorProvider;
    this.xmlHelperProvider = xmlHelperProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so the ApiInterface is obtained first and the
    // XmlHelper last; an exception from any provider stops the call before the module method runs.
    return provideAuthRepository(module, apiInterfaceProvider.get(), sharedPreferencesProvider.get(), accountManagerWrapperProvider.get(), encryptorProvider.get(), xmlHelperProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AccountManagerWrapper> accountManagerWrapperProvider,
      Provider<Encryptor> encryptorProvider, Provider<XmlHelper> xmlHelperProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(module, apiInterfaceProvider, sharedPreferencesProvider, accountManagerWrapperProvider, encryptorProvider, xmlHelperProvider);
  }

  public static AuthRepository provideAuthRepository(AppModule instance, ApiInterface apiInterface,
      SharedPreferences sharedPreferences, AccountManagerWrapper accountManagerWrapper,
      Encryptor encryptor, XmlHelper xmlHelper) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // AuthRepository reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(apiInterface, sharedPreferences, accountManagerWrapper, encryptor, xmlHelper));
  }
}

/*
 * Produces a FoldersRepository for Dagger from an ApiInterface, a FoldersDao and
 * SharedPreferences. The constructor keeps the module and three providers; get() reads each
 * provider once, in the order ApiInterface, FoldersDao, SharedPreferences, and forwards the values
 * to AppModule.provideFoldersRepository. The static helper rejects a null result with a
 * NullPointerException, so callers never receive a null repository from this path.
 */
package com.obdanor.workspadx.di.module;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.FoldersDao;
import com.obdanor.workspadx.data.repository.FoldersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFoldersRepositoryFactory implements Factory<FoldersRepository> {
  private final AppModule module;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<FoldersDao> foldersDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideFoldersRepositoryFactory(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider, Provider<FoldersDao> foldersDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.foldersDaoProvider = foldersDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FoldersRepository get() {
    // No instance is held here, so two get() calls each run the providers and the module method.
    return provideFoldersRepository(module, apiInterfaceProvider.get(), foldersDaoProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Same as the constructor; the providers are not touched until get().
   */
  public static AppModule_ProvideFoldersRepositoryFactory create(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider, Provider<FoldersDao> foldersDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideFoldersRepositoryFactory(module, apiInterfaceProvider, foldersDaoProvider, sharedPreferencesProvider);
  }

  public static FoldersRepository provideFoldersRepository(AppModule instance,
      ApiInterface apiInterface, FoldersDao foldersDao, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideFoldersRepository(apiInterface, foldersDao, sharedPreferences));
  }
}

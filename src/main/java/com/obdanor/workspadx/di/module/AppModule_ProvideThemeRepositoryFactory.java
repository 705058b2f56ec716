/*
 * Supplies ThemeRepository to the Dagger graph by handing the SharedPreferences from
 * sharedPreferencesProvider to AppModule.provideThemeRepository.
 */
package com.obdanor.workspadx.di.module;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.repository.ThemeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideThemeRepositoryFactory implements Factory<ThemeRepository> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only records the module and the provider, and the preferences are first requested in get.
   */
  public AppModule_ProvideThemeRepositoryFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ThemeRepository get() {
    // Each call resolves the preferences and obtains a repository from the module, and no result
    // is cached here.
    return provideThemeRepository(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideThemeRepositoryFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideThemeRepositoryFactory(module, sharedPreferencesProvider);
  }

  public static ThemeRepository provideThemeRepository(AppModule instance,
      SharedPreferences sharedPreferences) {
    // A null repository from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeRepository(sharedPreferences));
  }
}

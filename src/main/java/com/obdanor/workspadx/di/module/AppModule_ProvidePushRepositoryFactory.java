/*
 * Produces PushRepository for the Dagger graph from the SharedPreferences held by
 * sharedPreferencesProvider, and leaves construction to AppModule.providePushRepository.
 */
package com.obdanor.workspadx.di.module;

import android.content.SharedPreferences;

import com.obdanor.workspadx.data.repository.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushRepositoryFactory implements Factory<PushRepository> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidePushRepositoryFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PushRepository get() {
    // The SharedPreferences is fetched from its provider on each call before the module builds the
    // repository, and the factory stores neither.
    return providePushRepository(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidePushRepositoryFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidePushRepositoryFactory(module, sharedPreferencesProvider);
  }

  /**
   * The static form lets a caller that already holds SharedPreferences reach the same module
   * method, and a null return becomes a NullPointerException.
   */
  public static PushRepository providePushRepository(AppModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providePushRepository(sharedPreferences));
  }
}

/*
 * Provides SortingHelper to the Dagger graph by passing the SharedPreferences from
 * sharedPreferencesProvider into AppModule.provideSortingHelper.
 */
package com.obdanor.workspadx.di.module;

import android.content.SharedPreferences;

import com.obdanor.workspadx.utils.SortingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSortingHelperFactory implements Factory<SortingHelper> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the module and the provider only, and the preferences are not touched until get runs.
   */
  public AppModule_ProvideSortingHelperFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SortingHelper get() {
    // Resolves the preferences and asks the module for a new helper on each call, and no result is
    // kept here.
    return provideSortingHelper(module, sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideSortingHelperFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideSortingHelperFactory(module, sharedPreferencesProvider);
  }

  public static SortingHelper provideSortingHelper(AppModule instance,
      SharedPreferences sharedPreferences) {
    // A null helper from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSortingHelper(sharedPreferences));
  }
}

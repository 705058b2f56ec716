/*
 * Supplies ThemeRepositoryImpl to Dagger from a single SharedPreferences provider; get reads that
 * provider once per call and passes the value to newInstance.
 */
package com.obdanor.workspadx.data.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeRepositoryImpl_Factory implements Factory<ThemeRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public ThemeRepositoryImpl_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ThemeRepositoryImpl get() {
    return newInstance(sharedPrefsProvider.get());
  }

  /**
   * The provider is only stored here; it is first read when get runs.
   */
  public static ThemeRepositoryImpl_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new ThemeRepositoryImpl_Factory(sharedPrefsProvider);
  }

  public static ThemeRepositoryImpl newInstance(SharedPreferences sharedPrefs) {
    return new ThemeRepositoryImpl(sharedPrefs);
  }
}

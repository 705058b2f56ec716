/*
 * Builds ThemeInteractor objects for Dagger from one ThemeRepository provider. The provider is
 * stored at construction and resolved only when get runs, and get hands the result to newInstance,
 * so each get call returns a new ThemeInteractor.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.ThemeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeInteractor_Factory implements Factory<ThemeInteractor> {
  private final Provider<ThemeRepository> themeRepositoryProvider;

  public ThemeInteractor_Factory(Provider<ThemeRepository> themeRepositoryProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public ThemeInteractor get() {
    return newInstance(themeRepositoryProvider.get());
  }

  public static ThemeInteractor_Factory create(Provider<ThemeRepository> themeRepositoryProvider) {
    return new ThemeInteractor_Factory(themeRepositoryProvider);
  }

  public static ThemeInteractor newInstance(ThemeRepository themeRepository) {
    return new ThemeInteractor(themeRepository);
  }
}

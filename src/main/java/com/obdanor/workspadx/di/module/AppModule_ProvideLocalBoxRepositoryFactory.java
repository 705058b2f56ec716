/*
 * Builds a LocalBoxRepository for Dagger by taking a LocalBoxDao from its provider and passing it
 * to AppModule.provideLocalBoxRepository.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.db.dao.LocalBoxDao;
import com.obdanor.workspadx.data.repository.LocalBoxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocalBoxRepositoryFactory implements Factory<LocalBoxRepository> {
  private final AppModule module;

  private final Provider<LocalBoxDao> localBoxDaoProvider;

  public AppModule_ProvideLocalBoxRepositoryFactory(AppModule module,
      Provider<LocalBoxDao> localBoxDaoProvider) {
    this.module = module;
    this.localBoxDaoProvider = localBoxDaoProvider;
  }

  @Override
  public LocalBoxRepository get() {
    // Each call fetches the DAO again and rebuilds through the module; nothing is cached in this
    // factory.
    return provideLocalBoxRepository(module, localBoxDaoProvider.get());
  }

  public static AppModule_ProvideLocalBoxRepositoryFactory create(AppModule module,
      Provider<LocalBoxDao> localBoxDaoProvider) {
    return new AppModule_ProvideLocalBoxRepositoryFactory(module, localBoxDaoProvider);
  }

  public static LocalBoxRepository provideLocalBoxRepository(AppModule instance,
      LocalBoxDao localBoxDao) {
    // Callers that already hold a LocalBoxDao can call this without a factory; a null module
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBoxRepository(localBoxDao));
  }
}

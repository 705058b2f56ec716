/*
 * Supplies a ServerFilesDao by passing the Context from its provider to
 * DbModule.provideServerFilesDao and refusing a null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.ServerFilesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideServerFilesDaoFactory implements Factory<ServerFilesDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideServerFilesDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerFilesDao get() {
    // Every call resolves the Context and calls the module afresh. This class holds no DAO, so
    // reuse is up to the module.
    return provideServerFilesDao(module, contextProvider.get());
  }

  public static DbModule_ProvideServerFilesDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideServerFilesDaoFactory(module, contextProvider);
  }

  public static ServerFilesDao provideServerFilesDao(DbModule instance, Context context) {
    // A null DAO from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServerFilesDao(context));
  }
}

/*
 * Supplies a LocalBoxDao by handing the Context from its provider to DbModule.provideLocalBoxDao
 * and rejecting a null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.LocalBoxDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideLocalBoxDaoFactory implements Factory<LocalBoxDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideLocalBoxDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBoxDao get() {
    // Each call takes a fresh Context from the provider and calls the module again. This class
    // caches nothing.
    return provideLocalBoxDao(module, contextProvider.get());
  }

  public static DbModule_ProvideLocalBoxDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideLocalBoxDaoFactory(module, contextProvider);
  }

  public static LocalBoxDao provideLocalBoxDao(DbModule instance, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBoxDao(context));
  }
}

/*
 * Supplies an EmwContactDao by passing the Context from its provider to
 * DbModule.provideEmwContactDao and rejecting a null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.EmwContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideEmwContactDaoFactory implements Factory<EmwContactDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideEmwContactDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EmwContactDao get() {
    // Every get looks up the Context and calls the module anew. Whether callers share one DAO
    // rests on the module, not this class.
    return provideEmwContactDao(module, contextProvider.get());
  }

  public static DbModule_ProvideEmwContactDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideEmwContactDaoFactory(module, contextProvider);
  }

  public static EmwContactDao provideEmwContactDao(DbModule instance, Context context) {
    // Fails with a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEmwContactDao(context));
  }
}

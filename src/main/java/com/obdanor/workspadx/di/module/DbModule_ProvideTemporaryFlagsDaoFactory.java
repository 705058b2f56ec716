/*
 * Supplies TemporaryFlagsDao instances by calling DbModule.provideTemporaryFlagsDao with a Context
 * fetched from the injected provider. get() delegates to the static helper, which also enforces a
 * non-null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTemporaryFlagsDaoFactory implements Factory<TemporaryFlagsDao> {
  private final DbModule module;

  /**
   * The Context is fetched only when get() runs, not when the factory is constructed, so building
   * the factory does not require a Context yet.
   */
  private final Provider<Context> contextProvider;

  public DbModule_ProvideTemporaryFlagsDaoFactory(DbModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemporaryFlagsDao get() {
    return provideTemporaryFlagsDao(module, contextProvider.get());
  }

  public static DbModule_ProvideTemporaryFlagsDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideTemporaryFlagsDaoFactory(module, contextProvider);
  }

  public static TemporaryFlagsDao provideTemporaryFlagsDao(DbModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTemporaryFlagsDao(context));
  }
}

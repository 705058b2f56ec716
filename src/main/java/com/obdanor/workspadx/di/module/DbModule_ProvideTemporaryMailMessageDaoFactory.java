/*
 * Supplies TemporaryMailMessageDao instances by asking DbModule.provideTemporaryMailMessageDao for
 * one with a Context drawn from the injected provider. The module and provider are fixed at
 * construction, and each get() call repeats the lookup and the module call.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTemporaryMailMessageDaoFactory implements Factory<TemporaryMailMessageDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideTemporaryMailMessageDaoFactory(DbModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemporaryMailMessageDao get() {
    return provideTemporaryMailMessageDao(module, contextProvider.get());
  }

  public static DbModule_ProvideTemporaryMailMessageDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideTemporaryMailMessageDaoFactory(module, contextProvider);
  }

  public static TemporaryMailMessageDao provideTemporaryMailMessageDao(DbModule instance,
      Context context) {
    // The module's return value passes through a non-null check; a null result throws a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideTemporaryMailMessageDao(context));
  }
}

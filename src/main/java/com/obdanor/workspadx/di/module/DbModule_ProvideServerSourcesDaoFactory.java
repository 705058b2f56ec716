/*
 * Supplies ServerSourcesDao instances by handing a Context taken from the injected provider to
 * DbModule.provideServerSourcesDao. get() resolves the Context at call time and passes it, with
 * the module, to the static helper. The helper calls the module and rejects a null result before
 * returning it.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.ServerSourcesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideServerSourcesDaoFactory implements Factory<ServerSourcesDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideServerSourcesDaoFactory(DbModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerSourcesDao get() {
    return provideServerSourcesDao(module, contextProvider.get());
  }

  public static DbModule_ProvideServerSourcesDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideServerSourcesDaoFactory(module, contextProvider);
  }

  public static ServerSourcesDao provideServerSourcesDao(DbModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a consumer never receives a null DAO from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideServerSourcesDao(context));
  }
}

/*
 * Supplies a MailBodyDao by passing the Context from its provider to DbModule.provideMailBodyDao
 * and checking the result for null.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.MailBodyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideMailBodyDaoFactory implements Factory<MailBodyDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideMailBodyDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailBodyDao get() {
    // No instance is kept between calls: each get resolves the Context and asks the module again.
    return provideMailBodyDao(module, contextProvider.get());
  }

  public static DbModule_ProvideMailBodyDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideMailBodyDaoFactory(module, contextProvider);
  }

  public static MailBodyDao provideMailBodyDao(DbModule instance, Context context) {
    // A null result from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailBodyDao(context));
  }
}

/*
 * Supplies a MailMessagesDao by passing the Context from its provider to
 * DbModule.provideMailMessagesDao and rejecting a null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.MailMessagesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideMailMessagesDaoFactory implements Factory<MailMessagesDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideMailMessagesDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailMessagesDao get() {
    // The Context is looked up on every call and the module is asked again, so any sharing of one
    // DAO depends on the module.
    return provideMailMessagesDao(module, contextProvider.get());
  }

  public static DbModule_ProvideMailMessagesDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideMailMessagesDaoFactory(module, contextProvider);
  }

  public static MailMessagesDao provideMailMessagesDao(DbModule instance, Context context) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMailMessagesDao(context));
  }
}

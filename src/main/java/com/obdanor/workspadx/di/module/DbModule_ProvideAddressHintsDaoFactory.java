/*
 * Supplies an AddressHintsDao by passing the Context from its provider to
 * DbModule.provideAddressHintsDao, and rejects a null result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.AddressHintsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideAddressHintsDaoFactory implements Factory<AddressHintsDao> {
  private final DbModule module;

  // Kept as a provider, so a Context is needed only when get runs, not when the factory is built.
  private final Provider<Context> contextProvider;

  public DbModule_ProvideAddressHintsDaoFactory(DbModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressHintsDao get() {
    // The Context is fetched and the module asked on each call. This class reuses neither, so any
    // single shared DAO comes from the module.
    return provideAddressHintsDao(module, contextProvider.get());
  }

  public static DbModule_ProvideAddressHintsDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideAddressHintsDaoFactory(module, contextProvider);
  }

  public static AddressHintsDao provideAddressHintsDao(DbModule instance, Context context) {
    // A null DAO from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressHintsDao(context));
  }
}

/*
 * Supplies an AccountManagerWrapper to the Dagger object graph by passing a Context from the held
 * provider into AppModule.provideAccountManagerWrapper. The instance get() path and the static
 * helper make the same call, so both apply the same null check.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.security.AccountManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerWrapperFactory implements Factory<AccountManagerWrapper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccountManagerWrapperFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManagerWrapper get() {
    // The Context is fetched again on each call and nothing is cached here, so every get() invokes
    // the module method again.
    return provideAccountManagerWrapper(module, contextProvider.get());
  }

  public static AppModule_ProvideAccountManagerWrapperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAccountManagerWrapperFactory(module, contextProvider);
  }

  public static AccountManagerWrapper provideAccountManagerWrapper(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManagerWrapper(context));
  }
}

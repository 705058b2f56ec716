/*
 * Yields an Encryptor for Dagger by passing a Context from its provider to
 * AppModule.provideEncryptor, with the result null-checked before it is returned.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.security.Encryptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideEncryptorFactory implements Factory<Encryptor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideEncryptorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Encryptor get() {
    // No caching here: each get() fetches the Context again and asks the module for an Encryptor
    // again.
    return provideEncryptor(module, contextProvider.get());
  }

  /**
   * Stores the module and provider only; no Context is requested yet.
   */
  public static AppModule_ProvideEncryptorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideEncryptorFactory(module, contextProvider);
  }

  public static Encryptor provideEncryptor(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptor(context));
  }
}

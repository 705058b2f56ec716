/*
 * Supplies WebCertsProvider to the Dagger graph through the module method provideTrustCertManager,
 * which takes the Context from contextProvider.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.security.WebCertsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTrustCertManagerFactory implements Factory<WebCertsProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTrustCertManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebCertsProvider get() {
    // Resolves the Context and calls the module again on every request, and the factory keeps no
    // WebCertsProvider.
    return provideTrustCertManager(module, contextProvider.get());
  }

  public static AppModule_ProvideTrustCertManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideTrustCertManagerFactory(module, contextProvider);
  }

  /**
   * The static entry point serves callers that already hold a Context, and a null from the module
   * becomes a NullPointerException.
   */
  public static WebCertsProvider provideTrustCertManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrustCertManager(context));
  }
}

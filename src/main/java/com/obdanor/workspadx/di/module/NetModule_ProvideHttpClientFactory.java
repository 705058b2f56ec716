/*
 * Supplies the OkHttpClient by calling NetModule.provideHttpClient with the Application and a
 * WebCertsProvider, both taken from injected providers. get() resolves them at call time and
 * routes through the static helper, which also rejects a null client. ApiInterface instances are
 * built from an OkHttpClient binding of this type.
 */
package com.obdanor.workspadx.di.module;

import android.app.Application;

import com.obdanor.workspadx.security.WebCertsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The field holds a provider of WebCertsProvider, not a WebCertsProvider itself; calling get()
   * on it yields the instance passed to the module.
   */
  private final Provider<WebCertsProvider> webCertsProvider;

  public NetModule_ProvideHttpClientFactory(NetModule module,
      Provider<Application> applicationProvider, Provider<WebCertsProvider> webCertsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.webCertsProvider = webCertsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, applicationProvider.get(), webCertsProvider.get());
  }

  public static NetModule_ProvideHttpClientFactory create(NetModule module,
      Provider<Application> applicationProvider, Provider<WebCertsProvider> webCertsProvider) {
    return new NetModule_ProvideHttpClientFactory(module, applicationProvider, webCertsProvider);
  }

  public static OkHttpClient provideHttpClient(NetModule instance, Application application,
      WebCertsProvider webCertsProvider) {
    // The module's client must be non-null; a null return throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(application, webCertsProvider));
  }
}

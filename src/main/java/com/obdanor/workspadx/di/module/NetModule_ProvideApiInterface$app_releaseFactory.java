/*
 * Supplies ApiInterface instances by passing an OkHttpClient from the injected provider to the
 * NetModule method of the same name. The HTTP client is the only dependency. The static helper
 * performs the module call and the non-null check, so both get() and direct callers share that
 * path.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.api.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideApiInterface$app_releaseFactory implements Factory<ApiInterface> {
  private final NetModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public NetModule_ProvideApiInterface$app_releaseFactory(NetModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiInterface get() {
    // The OkHttpClient is taken from its provider on every call; this factory keeps no reference
    // to a previous client or ApiInterface.
    return provideApiInterface$app_release(module, httpClientProvider.get());
  }

  public static NetModule_ProvideApiInterface$app_releaseFactory create(NetModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new NetModule_ProvideApiInterface$app_releaseFactory(module, httpClientProvider);
  }

  public static ApiInterface provideApiInterface$app_release(NetModule instance,
      OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiInterface$app_release(httpClient));
  }
}

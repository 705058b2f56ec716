/*
 * Supplies ConnectivityUtils by calling NetModule.provideConnectivityUtils with a Context and an
 * AuthRepository. Both are drawn from providers at request time. Constructing the factory resolves
 * neither dependency, so the AuthRepository is first obtained when get() runs. The static helper
 * wraps the module call with a non-null check.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.utils.ConnectivityUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideConnectivityUtilsFactory implements Factory<ConnectivityUtils> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider so obtaining the AuthRepository is deferred until a ConnectivityUtils is
   * actually requested.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  public NetModule_ProvideConnectivityUtilsFactory(NetModule module,
      Provider<Context> contextProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ConnectivityUtils get() {
    // Arguments are resolved left to right: the Context first, then the AuthRepository, each
    // through its own provider.
    return provideConnectivityUtils(module, contextProvider.get(), authRepositoryProvider.get());
  }

  public static NetModule_ProvideConnectivityUtilsFactory create(NetModule module,
      Provider<Context> contextProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new NetModule_ProvideConnectivityUtilsFactory(module, contextProvider, authRepositoryProvider);
  }

  public static ConnectivityUtils provideConnectivityUtils(NetModule instance, Context context,
      AuthRepository authRepository) {
    // A null return from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityUtils(context, authRepository));
  }
}

/*
 * Hands the Dagger graph a NetworkMonitor built by AppModule.provideNetworkMonitor from the
 * Application taken out of applicationProvider.
 */
package com.obdanor.workspadx.di.module;

import android.app.Application;

import com.obdanor.workspadx.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideNetworkMonitorFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    // Looks up the Application on every call and builds through the module again, since nothing is
    // cached in this factory.
    return provideNetworkMonitor(module, applicationProvider.get());
  }

  public static AppModule_ProvideNetworkMonitorFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(module, applicationProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(AppModule instance, Application application) {
    // Throws NullPointerException if the module returns null, so injected code never receives a
    // null monitor.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkMonitor(application));
  }
}

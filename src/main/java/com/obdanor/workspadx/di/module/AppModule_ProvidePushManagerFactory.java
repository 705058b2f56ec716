/*
 * Supplies PushManager to the Dagger graph: get takes the Application from its provider and passes
 * it to AppModule.providePushManager.
 */
package com.obdanor.workspadx.di.module;

import android.app.Application;

import com.obdanor.workspadx.data.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushManagerFactory implements Factory<PushManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePushManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PushManager get() {
    // No instance is kept here, so each get yields whatever the module returns for a fresh call.
    return providePushManager(module, applicationProvider.get());
  }

  public static AppModule_ProvidePushManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidePushManagerFactory(module, applicationProvider);
  }

  public static PushManager providePushManager(AppModule instance, Application application) {
    // A null result from the module stops here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePushManager(application));
  }
}

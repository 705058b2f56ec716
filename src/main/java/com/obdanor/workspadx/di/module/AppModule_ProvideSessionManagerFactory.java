/*
 * Gives the Dagger graph a SessionManager built by AppModule.provideSessionManager from the
 * Application that applicationProvider returns.
 */
package com.obdanor.workspadx.di.module;

import android.app.Application;

import com.obdanor.workspadx.data.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSessionManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionManager get() {
    // Every call fetches the Application and invokes the module again, since this factory holds no
    // SessionManager.
    return provideSessionManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSessionManagerFactory(module, applicationProvider);
  }

  public static SessionManager provideSessionManager(AppModule instance, Application application) {
    // Guards against a null from the module by throwing NullPointerException before the manager is
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(application));
  }
}

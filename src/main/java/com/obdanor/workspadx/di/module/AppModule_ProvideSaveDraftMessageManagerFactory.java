/*
 * Creates SaveDraftMessageManager for the Dagger graph by passing the Application from
 * applicationProvider to AppModule.provideSaveDraftMessageManager.
 */
package com.obdanor.workspadx.di.module;

import android.app.Application;

import com.obdanor.workspadx.data.repository.SaveDraftMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSaveDraftMessageManagerFactory implements Factory<SaveDraftMessageManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the module and the provider, and no provider is called here, so nothing is
   * resolved until get runs.
   */
  public AppModule_ProvideSaveDraftMessageManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SaveDraftMessageManager get() {
    // Resolves the Application and calls the module afresh on each request.
    return provideSaveDraftMessageManager(module, applicationProvider.get());
  }

  public static AppModule_ProvideSaveDraftMessageManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSaveDraftMessageManagerFactory(module, applicationProvider);
  }

  public static SaveDraftMessageManager provideSaveDraftMessageManager(AppModule instance,
      Application application) {
    // Rejects a null manager from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveDraftMessageManager(application));
  }
}

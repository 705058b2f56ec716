/*
 * Builds an AssistantRepository from an ApiInterface for Dagger: get() pulls the ApiInterface from
 * its provider and calls AppModule.provideAssistantRepository with it.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.repository.AssistantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssistantRepositoryFactory implements Factory<AssistantRepository> {
  private final AppModule module;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppModule_ProvideAssistantRepositoryFactory(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public AssistantRepository get() {
    return provideAssistantRepository(module, apiInterfaceProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the module and provider without calling
   * either, so no ApiInterface is requested until get() runs.
   */
  public static AppModule_ProvideAssistantRepositoryFactory create(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider) {
    return new AppModule_ProvideAssistantRepositoryFactory(module, apiInterfaceProvider);
  }

  public static AssistantRepository provideAssistantRepository(AppModule instance,
      ApiInterface apiInterface) {
    // Usable without a factory instance when the caller already holds an ApiInterface; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAssistantRepository(apiInterface));
  }
}

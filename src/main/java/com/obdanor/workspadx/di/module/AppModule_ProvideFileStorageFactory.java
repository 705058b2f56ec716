/*
 * Returns a ContactViewStateRepository from AppModule.provideFileStorage, which takes no
 * arguments, so the only state is the module reference.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.repository.ContactViewStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFileStorageFactory implements Factory<ContactViewStateRepository> {
  private final AppModule module;

  public AppModule_ProvideFileStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ContactViewStateRepository get() {
    return provideFileStorage(module);
  }

  public static AppModule_ProvideFileStorageFactory create(AppModule module) {
    return new AppModule_ProvideFileStorageFactory(module);
  }

  public static ContactViewStateRepository provideFileStorage(AppModule instance) {
    // The module method's result is returned as is unless null, which raises NullPointerException;
    // nothing is cached across get() calls.
    return Preconditions.checkNotNullFromProvides(instance.provideFileStorage());
  }
}

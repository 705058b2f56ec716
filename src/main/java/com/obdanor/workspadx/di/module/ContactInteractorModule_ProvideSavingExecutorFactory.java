/*
 * Supplies the Executor returned by ContactInteractorModule.provideSavingExecutor. This factory is
 * separate from the list executor factory even though both yield an Executor.
 */
package com.obdanor.workspadx.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactInteractorModule_ProvideSavingExecutorFactory implements Factory<Executor> {
  private final ContactInteractorModule module;

  public ContactInteractorModule_ProvideSavingExecutorFactory(ContactInteractorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // The module is asked on every call, and this class keeps no executor of its own.
    return provideSavingExecutor(module);
  }

  public static ContactInteractorModule_ProvideSavingExecutorFactory create(
      ContactInteractorModule module) {
    return new ContactInteractorModule_ProvideSavingExecutorFactory(module);
  }

  public static Executor provideSavingExecutor(ContactInteractorModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSavingExecutor());
  }
}

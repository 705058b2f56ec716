/*
 * Supplies the Executor returned by ContactInteractorModule.provideListExecutor, handing it to the
 * injector through get.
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
public final class ContactInteractorModule_ProvideListExecutorFactory implements Factory<Executor> {
  private final ContactInteractorModule module;

  public ContactInteractorModule_ProvideListExecutorFactory(ContactInteractorModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    // Nothing is cached here: every call asks the module again, so whether the same executor comes
    // back is up to the module.
    return provideListExecutor(module);
  }

  public static ContactInteractorModule_ProvideListExecutorFactory create(
      ContactInteractorModule module) {
    return new ContactInteractorModule_ProvideListExecutorFactory(module);
  }

  public static Executor provideListExecutor(ContactInteractorModule instance) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideListExecutor());
  }
}

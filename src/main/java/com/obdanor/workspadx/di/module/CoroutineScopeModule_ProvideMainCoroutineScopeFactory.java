/*
 * Supplies the CoroutineScope returned by CoroutineScopeModule.provideMainCoroutineScope. It
 * shares its type with the other scope factories, so telling them apart depends on how each
 * binding is chosen.
 */
package com.obdanor.workspadx.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineScopeModule_ProvideMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeModule_ProvideMainCoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // The module is called again on every get, so any reuse of one scope comes from the module.
    return provideMainCoroutineScope(module);
  }

  public static CoroutineScopeModule_ProvideMainCoroutineScopeFactory create(
      CoroutineScopeModule module) {
    return new CoroutineScopeModule_ProvideMainCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideMainCoroutineScope(CoroutineScopeModule instance) {
    // Fails with a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideMainCoroutineScope());
  }
}

/*
 * Supplies the CoroutineScope returned by CoroutineScopeModule.provideEmwMainCoroutineScope.
 * Several factories here yield a CoroutineScope, so the type alone does not say which scope a
 * consumer gets.
 */
package com.obdanor.workspadx.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // The module is asked afresh on every call, and this class holds no scope.
    return provideEmwMainCoroutineScope(module);
  }

  public static CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory create(
      CoroutineScopeModule module) {
    return new CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideEmwMainCoroutineScope(CoroutineScopeModule instance) {
    // A null scope from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEmwMainCoroutineScope());
  }
}

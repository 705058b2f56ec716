/*
 * Supplies the CoroutineScope returned by CoroutineScopeModule.provideIOCoroutineScope. Other
 * factories also yield a CoroutineScope, so the type alone does not pick this one.
 */
package com.obdanor.workspadx.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineScopeModule_ProvideIOCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeModule_ProvideIOCoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // Each call defers to the module, and this class never caches the scope.
    return provideIOCoroutineScope(module);
  }

  public static CoroutineScopeModule_ProvideIOCoroutineScopeFactory create(
      CoroutineScopeModule module) {
    return new CoroutineScopeModule_ProvideIOCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideIOCoroutineScope(CoroutineScopeModule instance) {
    // Rejects a null scope from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIOCoroutineScope());
  }
}

/*
 * Supplies the CoroutineScope returned by CoroutineScopeModule.provideEmwUploadCoroutineScope. It
 * is one of several CoroutineScope factories, so a consumer cannot tell by type which one it
 * receives.
 */
package com.obdanor.workspadx.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutineScopeModule module;

  public CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory(CoroutineScopeModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // Nothing is stored between calls, and each get goes back to the module.
    return provideEmwUploadCoroutineScope(module);
  }

  public static CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory create(
      CoroutineScopeModule module) {
    return new CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideEmwUploadCoroutineScope(CoroutineScopeModule instance) {
    // Turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEmwUploadCoroutineScope());
  }
}

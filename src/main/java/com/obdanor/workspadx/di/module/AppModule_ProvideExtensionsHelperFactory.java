/*
 * Provides an ExtensionsHelper from AppModule.provideExtensionsHelper, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.utils.ExtensionsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideExtensionsHelperFactory implements Factory<ExtensionsHelper> {
  private final AppModule module;

  public AppModule_ProvideExtensionsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExtensionsHelper get() {
    return provideExtensionsHelper(module);
  }

  public static AppModule_ProvideExtensionsHelperFactory create(AppModule module) {
    return new AppModule_ProvideExtensionsHelperFactory(module);
  }

  public static ExtensionsHelper provideExtensionsHelper(AppModule instance) {
    // Every get() reaches this, so each call invokes the module method again; a null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideExtensionsHelper());
  }
}

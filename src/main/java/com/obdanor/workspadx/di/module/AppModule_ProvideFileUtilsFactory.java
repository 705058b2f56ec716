/*
 * Supplies FileUtils to Dagger by passing a Context from its provider to
 * AppModule.provideFileUtils; the attachments and file-folder factories in this package take
 * FileUtils as a dependency.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileUtilsFactory implements Factory<FileUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFileUtilsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUtils get() {
    // Reads the Context on every call and keeps no FileUtils of its own.
    return provideFileUtils(module, contextProvider.get());
  }

  public static AppModule_ProvideFileUtilsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFileUtilsFactory(module, contextProvider);
  }

  public static FileUtils provideFileUtils(AppModule instance, Context context) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtils(context));
  }
}

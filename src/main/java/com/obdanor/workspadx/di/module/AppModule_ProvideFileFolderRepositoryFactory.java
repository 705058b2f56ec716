/*
 * Builds a FileFolderRepository for Dagger from a Context and a FileUtils, each read from its
 * provider inside get() and passed to AppModule.provideFileFolderRepository. The constructor and
 * create() only store the providers, and the static helper null-checks the module's result.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.repository.FileFolderRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileFolderRepositoryFactory implements Factory<FileFolderRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public AppModule_ProvideFileFolderRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FileFolderRepository get() {
    // The Context provider is called before the FileUtils provider because Java evaluates
    // arguments left to right; no value is kept across calls.
    return provideFileFolderRepository(module, contextProvider.get(), fileUtilsProvider.get());
  }

  public static AppModule_ProvideFileFolderRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
    return new AppModule_ProvideFileFolderRepositoryFactory(module, contextProvider, fileUtilsProvider);
  }

  public static FileFolderRepository provideFileFolderRepository(AppModule instance,
      Context context, FileUtils fileUtils) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileFolderRepository(context, fileUtils));
  }
}

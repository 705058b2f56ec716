/*
 * Supplies FileFolderRepositoryImpl to Dagger. It holds providers for a Context and a FileUtils,
 * and each get call reads both and hands them to newInstance, which runs the repository
 * constructor.
 */
package com.obdanor.workspadx.data.repository;

import android.content.Context;

import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileFolderRepositoryImpl_Factory implements Factory<FileFolderRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public FileFolderRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FileFolderRepositoryImpl get() {
    return newInstance(contextProvider.get(), fileUtilsProvider.get());
  }

  public static FileFolderRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new FileFolderRepositoryImpl_Factory(contextProvider, fileUtilsProvider);
  }

  /**
   * This is static, so the repository can be built from values already resolved without a factory
   * instance. The arguments follow the constructor's order: context first, then fileUtils.
   */
  public static FileFolderRepositoryImpl newInstance(Context context, FileUtils fileUtils) {
    return new FileFolderRepositoryImpl(context, fileUtils);
  }
}

/*
 * Creates DeviceStorageInteractor objects from an Android Context provider and a FileUtils
 * provider. get() resolves both, context first, and builds a new interactor through newInstance on
 * every call. create only captures the providers.
 */
package com.obdanor.workspadx.data.interactor;

import android.content.Context;

import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceStorageInteractor_Factory implements Factory<DeviceStorageInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public DeviceStorageInteractor_Factory(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public DeviceStorageInteractor get() {
    // Whichever Context the provider returns is passed straight in, and nothing here changes or
    // checks it.
    return newInstance(contextProvider.get(), fileUtilsProvider.get());
  }

  public static DeviceStorageInteractor_Factory create(Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new DeviceStorageInteractor_Factory(contextProvider, fileUtilsProvider);
  }

  /**
   * Builds the interactor directly from a context and FileUtils, in constructor order.
   */
  public static DeviceStorageInteractor newInstance(Context context, FileUtils fileUtils) {
    return new DeviceStorageInteractor(context, fileUtils);
  }
}

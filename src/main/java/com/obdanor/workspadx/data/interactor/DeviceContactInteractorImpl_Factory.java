/*
 * Creates DeviceContactInteractorImpl objects from a FileUtils provider and a
 * ContactDeviceRepository provider. The constructor and create store the providers without calling
 * them. get() resolves both in that order and passes them through newInstance to the constructor,
 * so every get() returns a fresh instance.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceContactInteractorImpl_Factory implements Factory<DeviceContactInteractorImpl> {
  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Named contactRepositoryProvider although it supplies a ContactDeviceRepository, and it feeds
   * the constructor's second argument.
   */
  private final Provider<ContactDeviceRepository> contactRepositoryProvider;

  public DeviceContactInteractorImpl_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<ContactDeviceRepository> contactRepositoryProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public DeviceContactInteractorImpl get() {
    // If either provider throws, no instance is made and the exception passes through unchanged.
    return newInstance(fileUtilsProvider.get(), contactRepositoryProvider.get());
  }

  public static DeviceContactInteractorImpl_Factory create(
      Provider<FileUtils> fileUtilsProvider,
      Provider<ContactDeviceRepository> contactRepositoryProvider) {
    return new DeviceContactInteractorImpl_Factory(fileUtilsProvider, contactRepositoryProvider);
  }

  /**
   * Lets code that already holds both dependencies build the interactor without providers, with
   * arguments in constructor order.
   */
  public static DeviceContactInteractorImpl newInstance(FileUtils fileUtils,
      ContactDeviceRepository contactRepository) {
    return new DeviceContactInteractorImpl(fileUtils, contactRepository);
  }
}

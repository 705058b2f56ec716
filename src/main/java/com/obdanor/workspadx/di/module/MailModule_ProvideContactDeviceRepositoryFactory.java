/*
 * Supplies ContactDeviceRepository instances by calling MailModule.provideContactDeviceRepository
 * with a Context and a FileUtils. Both come from injected providers held in fields. get() resolves
 * both providers on each call and hands them, with the module, to the static helper. The helper
 * invokes the module method and rejects a null return.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MailModule_ProvideContactDeviceRepositoryFactory implements Factory<ContactDeviceRepository> {
  private final MailModule module;

  private final Provider<Context> contextProvider;

  /**
   * FileUtils is held as a provider rather than an instance, so it is obtained only when a
   * repository is requested.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  public MailModule_ProvideContactDeviceRepositoryFactory(MailModule module,
      Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public ContactDeviceRepository get() {
    // Java evaluates arguments left to right, so each call resolves the Context first and the
    // FileUtils second.
    return provideContactDeviceRepository(module, contextProvider.get(), fileUtilsProvider.get());
  }

  public static MailModule_ProvideContactDeviceRepositoryFactory create(MailModule module,
      Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
    return new MailModule_ProvideContactDeviceRepositoryFactory(module, contextProvider, fileUtilsProvider);
  }

  public static ContactDeviceRepository provideContactDeviceRepository(MailModule instance,
      Context context, FileUtils fileUtils) {
    // A null repository from the module triggers a NullPointerException here rather than later at
    // the point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideContactDeviceRepository(context, fileUtils));
  }
}

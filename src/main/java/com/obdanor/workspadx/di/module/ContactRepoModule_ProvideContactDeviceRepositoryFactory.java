/*
 * Builds a ContactDeviceRepository by resolving a Context and a FileUtils from their providers and
 * passing both to ContactRepoModule.provideContactDeviceRepository. The providers are only stored
 * when the factory is constructed. They are resolved on each get call, and the module's result is
 * checked for null before it is returned.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.utils.FileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactRepoModule_ProvideContactDeviceRepositoryFactory implements Factory<ContactDeviceRepository> {
  private final ContactRepoModule module;

  // Held unresolved, so creating the factory does not need a Context yet.
  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public ContactRepoModule_ProvideContactDeviceRepositoryFactory(ContactRepoModule module,
      Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public ContactDeviceRepository get() {
    // Context is resolved before FileUtils. Both are fetched again on each call because this class
    // caches nothing.
    return provideContactDeviceRepository(module, contextProvider.get(), fileUtilsProvider.get());
  }

  public static ContactRepoModule_ProvideContactDeviceRepositoryFactory create(
      ContactRepoModule module, Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new ContactRepoModule_ProvideContactDeviceRepositoryFactory(module, contextProvider, fileUtilsProvider);
  }

  public static ContactDeviceRepository provideContactDeviceRepository(ContactRepoModule instance,
      Context context, FileUtils fileUtils) {
    // Throws a NullPointerException when the module returns null, so injection fails here rather
    // than when the repository is later used.
    return Preconditions.checkNotNullFromProvides(instance.provideContactDeviceRepository(context, fileUtils));
  }
}

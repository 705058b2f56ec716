/*
 * Produces an AddressHintsRepository for Dagger by taking an AddressHintsDao from its provider and
 * handing it to AppModule.provideAddressHintsRepository. The module and provider are fixed at
 * construction, and get() keeps no result of its own, so each call reaches the provider and the
 * module method again.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.db.dao.AddressHintsDao;
import com.obdanor.workspadx.data.repository.AddressHintsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAddressHintsRepositoryFactory implements Factory<AddressHintsRepository> {
  private final AppModule module;

  private final Provider<AddressHintsDao> addressHintsDaoProvider;

  public AppModule_ProvideAddressHintsRepositoryFactory(AppModule module,
      Provider<AddressHintsDao> addressHintsDaoProvider) {
    this.module = module;
    this.addressHintsDaoProvider = addressHintsDaoProvider;
  }

  @Override
  public AddressHintsRepository get() {
    return provideAddressHintsRepository(module, addressHintsDaoProvider.get());
  }

  public static AppModule_ProvideAddressHintsRepositoryFactory create(AppModule module,
      Provider<AddressHintsDao> addressHintsDaoProvider) {
    return new AppModule_ProvideAddressHintsRepositoryFactory(module, addressHintsDaoProvider);
  }

  public static AddressHintsRepository provideAddressHintsRepository(AppModule instance,
      AddressHintsDao addressHintsDao) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressHintsRepository(addressHintsDao));
  }
}

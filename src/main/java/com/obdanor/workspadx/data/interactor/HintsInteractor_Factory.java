/*
 * Builds HintsInteractor objects for Dagger from a contact device repository provider and an
 * address hints repository provider. get resolves both, contact first, and passes them to
 * newInstance, so each call yields a new HintsInteractor. The constructor and create only store
 * the providers.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AddressHintsRepository;
import com.obdanor.workspadx.data.repository.ContactDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HintsInteractor_Factory implements Factory<HintsInteractor> {
  private final Provider<ContactDeviceRepository> contactRepositoryProvider;

  private final Provider<AddressHintsRepository> hintsRepositoryProvider;

  public HintsInteractor_Factory(Provider<ContactDeviceRepository> contactRepositoryProvider,
      Provider<AddressHintsRepository> hintsRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.hintsRepositoryProvider = hintsRepositoryProvider;
  }

  @Override
  public HintsInteractor get() {
    // Both providers are queried again on every call, not cached, so the new interactor receives
    // whatever they return at that moment.
    return newInstance(contactRepositoryProvider.get(), hintsRepositoryProvider.get());
  }

  public static HintsInteractor_Factory create(
      Provider<ContactDeviceRepository> contactRepositoryProvider,
      Provider<AddressHintsRepository> hintsRepositoryProvider) {
    return new HintsInteractor_Factory(contactRepositoryProvider, hintsRepositoryProvider);
  }

  public static HintsInteractor newInstance(ContactDeviceRepository contactRepository,
      AddressHintsRepository hintsRepository) {
    return new HintsInteractor(contactRepository, hintsRepository);
  }
}

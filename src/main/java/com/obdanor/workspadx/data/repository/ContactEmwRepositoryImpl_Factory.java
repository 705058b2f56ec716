/*
 * Builds ContactEmwRepositoryImpl instances for Dagger from three providers: a Context, an
 * ApiInterface and an EmwContactDao. The constructor or create stores the providers. Each get call
 * then asks every provider for a value and passes the three results, in that order, to
 * newInstance, which calls the repository constructor.
 */
package com.obdanor.workspadx.data.repository;

import android.content.Context;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.EmwContactDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactEmwRepositoryImpl_Factory implements Factory<ContactEmwRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<EmwContactDao> contactDaoProvider;

  public ContactEmwRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<EmwContactDao> contactDaoProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.contactDaoProvider = contactDaoProvider;
  }

  @Override
  public ContactEmwRepositoryImpl get() {
    // The factory keeps no instance of its own, so each call asks all three providers again.
    return newInstance(contextProvider.get(), apiInterfaceProvider.get(), contactDaoProvider.get());
  }

  public static ContactEmwRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<EmwContactDao> contactDaoProvider) {
    return new ContactEmwRepositoryImpl_Factory(contextProvider, apiInterfaceProvider, contactDaoProvider);
  }

  public static ContactEmwRepositoryImpl newInstance(Context context, ApiInterface apiInterface,
      EmwContactDao contactDao) {
    return new ContactEmwRepositoryImpl(context, apiInterface, contactDao);
  }
}

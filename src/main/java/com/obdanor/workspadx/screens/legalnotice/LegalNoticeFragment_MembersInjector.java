/*
 * Fills the fragment's viewModelFactory field. injectMembers asks the stored provider for a
 * factory on each call and passes it to the static setter, which can also be called directly.
 */
package com.obdanor.workspadx.screens.legalnotice;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegalNoticeFragment_MembersInjector implements MembersInjector<LegalNoticeFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LegalNoticeFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LegalNoticeFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LegalNoticeFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LegalNoticeFragment instance) {
    // A fresh get() per injection, so each fragment gets the provider's current result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LegalNoticeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

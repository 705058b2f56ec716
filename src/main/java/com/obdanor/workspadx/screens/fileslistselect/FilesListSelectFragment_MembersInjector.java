/*
 * Fills the fragment's viewModelFactory field. injectMembers asks the stored provider for a
 * factory on each call and passes it to the static setter, which callers holding a ready factory
 * can also use directly.
 */
package com.obdanor.workspadx.screens.fileslistselect;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesListSelectFragment_MembersInjector implements MembersInjector<FilesListSelectFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FilesListSelectFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilesListSelectFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FilesListSelectFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilesListSelectFragment instance) {
    // get() runs on every injection, so each fragment receives whatever the provider yields at
    // that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FilesListSelectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

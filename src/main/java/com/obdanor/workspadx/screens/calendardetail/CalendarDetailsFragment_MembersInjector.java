/*
 * Assigns the view-model factory field of an already-built CalendarDetailsFragment in one of two
 * ways. injectMembers draws the value from the held provider, while the static
 * injectViewModelFactory takes a value in hand, as CalendarDetailsFragment_Factory does.
 */
package com.obdanor.workspadx.screens.calendardetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarDetailsFragment_MembersInjector implements MembersInjector<CalendarDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CalendarDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarDetailsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalendarDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes straight to the field, so the field must be visible from this package, and running
    // injection twice replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}

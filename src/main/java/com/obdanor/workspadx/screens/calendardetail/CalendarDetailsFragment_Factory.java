/*
 * Creates CalendarDetailsFragment objects in two steps: a no-argument construction, then
 * assignment of the view-model factory field. The fragment is complete only after get() has done
 * both.
 */
package com.obdanor.workspadx.screens.calendardetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarDetailsFragment_Factory implements Factory<CalendarDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarDetailsFragment_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public CalendarDetailsFragment get() {
    CalendarDetailsFragment instance = newInstance();
    // Injection must follow construction, and newInstance alone returns a fragment with no
    // viewModelFactory assigned by this code.
    CalendarDetailsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static CalendarDetailsFragment_Factory create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CalendarDetailsFragment_Factory(viewModelFactoryProvider);
  }

  public static CalendarDetailsFragment newInstance() {
    return new CalendarDetailsFragment();
  }
}

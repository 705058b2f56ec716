/*
 * Builds CalendarNavigationViewModel objects, each from one calendar interactor that get()
 * requests from its provider on every call. create wraps a provider into this factory, and
 * newInstance builds the view model directly from an interactor already in hand.
 */
package com.obdanor.workspadx.screens.calendarnavigation;

import com.obdanor.workspadx.data.interactor.CalendarInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarNavigationViewModel_Factory implements Factory<CalendarNavigationViewModel> {
  private final Provider<CalendarInteractor> calendarInteractorProvider;

  public CalendarNavigationViewModel_Factory(Provider<CalendarInteractor> calendarInteractorProvider) {
    this.calendarInteractorProvider = calendarInteractorProvider;
  }

  @Override
  public CalendarNavigationViewModel get() {
    // Whether separate view models share one interactor depends only on how the provider is bound.
    return newInstance(calendarInteractorProvider.get());
  }

  public static CalendarNavigationViewModel_Factory create(
      Provider<CalendarInteractor> calendarInteractorProvider) {
    return new CalendarNavigationViewModel_Factory(calendarInteractorProvider);
  }

  public static CalendarNavigationViewModel newInstance(CalendarInteractor calendarInteractor) {
    return new CalendarNavigationViewModel(calendarInteractor);
  }
}

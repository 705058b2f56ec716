/*
 * Builds CalendarAppointmentsViewModel objects from a calendar interactor, a navigation router and
 * a coroutine scope. Each provider is queried once per get(), and the values are passed in
 * constructor order through newInstance. create wraps providers into a factory, and newInstance
 * serves callers that already have all three values.
 */
package com.obdanor.workspadx.screens.calendarlist;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.CalendarInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarAppointmentsViewModel_Factory implements Factory<CalendarAppointmentsViewModel> {
  private final Provider<CalendarInteractor> calendarInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  public CalendarAppointmentsViewModel_Factory(Provider<CalendarInteractor> calendarInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    this.calendarInteractorProvider = calendarInteractorProvider;
    this.routerProvider = routerProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
  }

  @Override
  public CalendarAppointmentsViewModel get() {
    // The argument order is interactor, router, then scope, matching newInstance and the
    // constructor. Swapping the first two would fail to compile because their types differ.
    return newInstance(calendarInteractorProvider.get(), routerProvider.get(), emwMainCoroutineScopeProvider.get());
  }

  public static CalendarAppointmentsViewModel_Factory create(
      Provider<CalendarInteractor> calendarInteractorProvider, Provider<Router> routerProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    return new CalendarAppointmentsViewModel_Factory(calendarInteractorProvider, routerProvider, emwMainCoroutineScopeProvider);
  }

  public static CalendarAppointmentsViewModel newInstance(CalendarInteractor calendarInteractor,
      Router router, CoroutineScope emwMainCoroutineScope) {
    return new CalendarAppointmentsViewModel(calendarInteractor, router, emwMainCoroutineScope);
  }
}

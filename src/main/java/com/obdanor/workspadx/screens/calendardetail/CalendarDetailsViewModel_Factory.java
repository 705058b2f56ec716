/*
 * Builds CalendarDetailsViewModel objects from four dependencies: a navigation router, a calendar
 * interactor, an auth interactor and a coroutine scope. get() asks each provider for a value on
 * every call and passes the values by position to newInstance, which calls the constructor. The
 * argument order here must therefore match the constructor's parameter order.
 */
package com.obdanor.workspadx.screens.calendardetail;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.CalendarInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CalendarDetailsViewModel_Factory implements Factory<CalendarDetailsViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<CalendarInteractor> calendarInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  public CalendarDetailsViewModel_Factory(Provider<Router> routerProvider,
      Provider<CalendarInteractor> calendarInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    this.routerProvider = routerProvider;
    this.calendarInteractorProvider = calendarInteractorProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
  }

  @Override
  public CalendarDetailsViewModel get() {
    // Providers are queried left to right in argument order, so a provider that throws stops
    // construction before the view model exists.
    return newInstance(routerProvider.get(), calendarInteractorProvider.get(), authInteractorProvider.get(), emwMainCoroutineScopeProvider.get());
  }

  public static CalendarDetailsViewModel_Factory create(Provider<Router> routerProvider,
      Provider<CalendarInteractor> calendarInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    return new CalendarDetailsViewModel_Factory(routerProvider, calendarInteractorProvider, authInteractorProvider, emwMainCoroutineScopeProvider);
  }

  /**
   * Lets callers that already hold all four values skip the providers. Router comes first here,
   * while the appointments factory takes it second, so the two signatures are not interchangeable.
   */
  public static CalendarDetailsViewModel newInstance(Router router,
      CalendarInteractor calendarInteractor, AuthInteractor authInteractor,
      CoroutineScope emwMainCoroutineScope) {
    return new CalendarDetailsViewModel(router, calendarInteractor, authInteractor, emwMainCoroutineScope);
  }
}

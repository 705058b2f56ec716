/*
 * Creates CalendarInteractor objects from a CalendarRepository provider and an AuthRepository
 * provider. get() resolves both, with the calendar repository first, and passes them through
 * newInstance to the constructor. Each get() returns a fresh interactor, while the repositories
 * are only as shared as their providers make them.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.CalendarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarInteractor_Factory implements Factory<CalendarInteractor> {
  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public CalendarInteractor_Factory(Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public CalendarInteractor get() {
    // Order of resolution follows the constructor: calendar repository first, then auth.
    return newInstance(calendarRepositoryProvider.get(), authRepositoryProvider.get());
  }

  /**
   * Only stores the providers. No repository is created until get() runs.
   */
  public static CalendarInteractor_Factory create(
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new CalendarInteractor_Factory(calendarRepositoryProvider, authRepositoryProvider);
  }

  /**
   * The parameter order here is calendar then auth, the reverse of some sibling factories, so it
   * must track this constructor specifically.
   */
  public static CalendarInteractor newInstance(CalendarRepository calendarRepository,
      AuthRepository authRepository) {
    return new CalendarInteractor(calendarRepository, authRepository);
  }
}

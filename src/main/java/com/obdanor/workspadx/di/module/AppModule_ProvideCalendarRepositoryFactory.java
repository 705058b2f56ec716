/*
 * Creates a CalendarRepository for Dagger from an ApiInterface, a CalendarDao and an XmlHelper.
 * The three providers are stored by the constructor and read only inside get(), which hands their
 * values to AppModule.provideCalendarRepository; the static helper wraps that call in the null
 * check.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.CalendarDao;
import com.obdanor.workspadx.data.repository.CalendarRepository;
import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCalendarRepositoryFactory implements Factory<CalendarRepository> {
  private final AppModule module;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<CalendarDao> calendarDaoProvider;

  private final Provider<XmlHelper> xmlHelperProvider;

  public AppModule_ProvideCalendarRepositoryFactory(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider, Provider<CalendarDao> calendarDaoProvider,
      Provider<XmlHelper> xmlHelperProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.calendarDaoProvider = calendarDaoProvider;
    this.xmlHelperProvider = xmlHelperProvider;
  }

  @Override
  public CalendarRepository get() {
    // Each call re-reads all three providers in argument order and calls the module method again;
    // this class keeps no instance.
    return provideCalendarRepository(module, apiInterfaceProvider.get(), calendarDaoProvider.get(), xmlHelperProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called until get().
   */
  public static AppModule_ProvideCalendarRepositoryFactory create(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider, Provider<CalendarDao> calendarDaoProvider,
      Provider<XmlHelper> xmlHelperProvider) {
    return new AppModule_ProvideCalendarRepositoryFactory(module, apiInterfaceProvider, calendarDaoProvider, xmlHelperProvider);
  }

  public static CalendarRepository provideCalendarRepository(AppModule instance,
      ApiInterface apiInterface, CalendarDao calendarDao, XmlHelper xmlHelper) {
    // Callers holding the three dependencies can use this directly; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendarRepository(apiInterface, calendarDao, xmlHelper));
  }
}

/*
 * Supplies a CalendarDao by passing the Context from its provider to
 * DbModule.provideCalendarFoldersDao. The method name and the returned type differ, so search by
 * both when tracing this binding.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.CalendarDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideCalendarFoldersDaoFactory implements Factory<CalendarDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideCalendarFoldersDaoFactory(DbModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CalendarDao get() {
    // Each call resolves the Context again and asks the module again, with nothing cached here.
    return provideCalendarFoldersDao(module, contextProvider.get());
  }

  public static DbModule_ProvideCalendarFoldersDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideCalendarFoldersDaoFactory(module, contextProvider);
  }

  public static CalendarDao provideCalendarFoldersDao(DbModule instance, Context context) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendarFoldersDao(context));
  }
}

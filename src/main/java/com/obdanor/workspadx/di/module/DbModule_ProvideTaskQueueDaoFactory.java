/*
 * Supplies TaskQueueDao instances by passing a Context from the injected provider to
 * DbModule.provideTaskQueueDao and refusing a null return. The static create method and the public
 * constructor build the same factory, and get() is the per-request entry point.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.TaskQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTaskQueueDaoFactory implements Factory<TaskQueueDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideTaskQueueDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskQueueDao get() {
    // Nothing is cached here, so every get() fetches the Context again and runs the module method
    // anew.
    return provideTaskQueueDao(module, contextProvider.get());
  }

  public static DbModule_ProvideTaskQueueDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideTaskQueueDaoFactory(module, contextProvider);
  }

  public static TaskQueueDao provideTaskQueueDao(DbModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskQueueDao(context));
  }
}

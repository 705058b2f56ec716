/*
 * Supplies TasksQueueDao instances, a type distinct from TaskQueueDao, by handing a Context from
 * the injected provider to DbModule.provideTasksQueueDao. The static helper lets a caller that
 * already holds a module and a Context obtain the DAO without building a factory.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.TasksQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideTasksQueueDaoFactory implements Factory<TasksQueueDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideTasksQueueDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TasksQueueDao get() {
    return provideTasksQueueDao(module, contextProvider.get());
  }

  public static DbModule_ProvideTasksQueueDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideTasksQueueDaoFactory(module, contextProvider);
  }

  public static TasksQueueDao provideTasksQueueDao(DbModule instance, Context context) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTasksQueueDao(context));
  }
}

/*
 * Supplies the data.queue TasksRepository to the Dagger graph, built by
 * AppModule.provideTaskRepository from a TasksQueueDao. The fully qualified type keeps it apart
 * from the data.repository TasksRepository that other factories in this package use.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.db.dao.TasksQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTaskRepositoryFactory implements Factory<com.obdanor.workspadx.data.queue.TasksRepository> {
  private final AppModule module;

  private final Provider<TasksQueueDao> tasksQueueDaoProvider;

  public AppModule_ProvideTaskRepositoryFactory(AppModule module,
      Provider<TasksQueueDao> tasksQueueDaoProvider) {
    this.module = module;
    this.tasksQueueDaoProvider = tasksQueueDaoProvider;
  }

  @Override
  public com.obdanor.workspadx.data.queue.TasksRepository get() {
    // Each call obtains the DAO and invokes the module anew.
    return provideTaskRepository(module, tasksQueueDaoProvider.get());
  }

  public static AppModule_ProvideTaskRepositoryFactory create(AppModule module,
      Provider<TasksQueueDao> tasksQueueDaoProvider) {
    return new AppModule_ProvideTaskRepositoryFactory(module, tasksQueueDaoProvider);
  }

  public static com.obdanor.workspadx.data.queue.TasksRepository provideTaskRepository(AppModule instance,
      TasksQueueDao tasksQueueDao) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskRepository(tasksQueueDao));
  }
}

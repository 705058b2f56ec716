/*
 * Supplies the data.repository TasksRepository to the Dagger graph, built by
 * AppModule.provideTasksRepository from a TaskQueueDao and a TemporaryFlagsDao. The component
 * creates the factory once with both providers, and get resolves them and forwards them to the
 * module. The static method performs the same module call for callers that already hold both DAOs.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.db.dao.TaskQueueDao;
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao;
import com.obdanor.workspadx.data.repository.TasksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTasksRepositoryFactory implements Factory<TasksRepository> {
  private final AppModule module;

  private final Provider<TaskQueueDao> taskQueueDaoProvider;

  private final Provider<TemporaryFlagsDao> temporaryFlagsDaoProvider;

  public AppModule_ProvideTasksRepositoryFactory(AppModule module,
      Provider<TaskQueueDao> taskQueueDaoProvider,
      Provider<TemporaryFlagsDao> temporaryFlagsDaoProvider) {
    this.module = module;
    this.taskQueueDaoProvider = taskQueueDaoProvider;
    this.temporaryFlagsDaoProvider = temporaryFlagsDaoProvider;
  }

  @Override
  public TasksRepository get() {
    // The queue DAO is requested before the flags DAO, and both are fetched again on each call.
    return provideTasksRepository(module, taskQueueDaoProvider.get(), temporaryFlagsDaoProvider.get());
  }

  public static AppModule_ProvideTasksRepositoryFactory create(AppModule module,
      Provider<TaskQueueDao> taskQueueDaoProvider,
      Provider<TemporaryFlagsDao> temporaryFlagsDaoProvider) {
    return new AppModule_ProvideTasksRepositoryFactory(module, taskQueueDaoProvider, temporaryFlagsDaoProvider);
  }

  public static TasksRepository provideTasksRepository(AppModule instance,
      TaskQueueDao taskQueueDao, TemporaryFlagsDao temporaryFlagsDao) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTasksRepository(taskQueueDao, temporaryFlagsDao));
  }
}

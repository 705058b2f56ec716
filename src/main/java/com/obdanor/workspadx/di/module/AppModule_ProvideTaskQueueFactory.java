/*
 * Supplies TaskQueue to the Dagger graph from the TasksRepository in the data.repository package,
 * which AppModule.provideTaskQueue turns into the queue.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.queue.TaskQueue;
import com.obdanor.workspadx.data.repository.TasksRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTaskQueueFactory implements Factory<TaskQueue> {
  private final AppModule module;

  private final Provider<TasksRepository> tasksRepositoryProvider;

  /**
   * Nothing is resolved at construction, and the repository provider is called only from get.
   */
  public AppModule_ProvideTaskQueueFactory(AppModule module,
      Provider<TasksRepository> tasksRepositoryProvider) {
    this.module = module;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
  }

  @Override
  public TaskQueue get() {
    // Fetches the repository and calls the module again on every request.
    return provideTaskQueue(module, tasksRepositoryProvider.get());
  }

  public static AppModule_ProvideTaskQueueFactory create(AppModule module,
      Provider<TasksRepository> tasksRepositoryProvider) {
    return new AppModule_ProvideTaskQueueFactory(module, tasksRepositoryProvider);
  }

  public static TaskQueue provideTaskQueue(AppModule instance, TasksRepository tasksRepository) {
    // Throws NullPointerException if the module hands back null instead of a queue.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskQueue(tasksRepository));
  }
}

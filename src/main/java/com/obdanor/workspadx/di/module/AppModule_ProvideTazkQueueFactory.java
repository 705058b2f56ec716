/*
 * Supplies TazkQueue to the Dagger graph: get passes the data.queue TasksRepository from its
 * provider to AppModule.provideTazkQueue.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.queue.TazkQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTazkQueueFactory implements Factory<TazkQueue> {
  private final AppModule module;

  /**
   * This provider is typed with the data.queue TasksRepository, not the data.repository one that
   * TaskQueue is built from.
   */
  private final Provider<com.obdanor.workspadx.data.queue.TasksRepository> tasksRepositoryProvider;

  public AppModule_ProvideTazkQueueFactory(AppModule module,
      Provider<com.obdanor.workspadx.data.queue.TasksRepository> tasksRepositoryProvider) {
    this.module = module;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
  }

  @Override
  public TazkQueue get() {
    // No queue is kept here, so each call resolves the repository and asks the module again.
    return provideTazkQueue(module, tasksRepositoryProvider.get());
  }

  public static AppModule_ProvideTazkQueueFactory create(AppModule module,
      Provider<com.obdanor.workspadx.data.queue.TasksRepository> tasksRepositoryProvider) {
    return new AppModule_ProvideTazkQueueFactory(module, tasksRepositoryProvider);
  }

  public static TazkQueue provideTazkQueue(AppModule instance,
      com.obdanor.workspadx.data.queue.TasksRepository tasksRepository) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTazkQueue(tasksRepository));
  }
}

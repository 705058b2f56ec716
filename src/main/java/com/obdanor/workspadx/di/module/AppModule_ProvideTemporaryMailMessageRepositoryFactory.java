/*
 * Supplies TemporaryMailMessageRepository to the Dagger graph, built by
 * AppModule.provideTemporaryMailMessageRepository from a TemporaryMailMessageDao and a TaskQueue.
 * The component builds the factory once with create. Each get resolves the DAO, then the queue,
 * and only then calls the module.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao;
import com.obdanor.workspadx.data.queue.TaskQueue;
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTemporaryMailMessageRepositoryFactory implements Factory<TemporaryMailMessageRepository> {
  private final AppModule module;

  private final Provider<TemporaryMailMessageDao> temporaryMailMessageDaoProvider;

  private final Provider<TaskQueue> taskQueueProvider;

  public AppModule_ProvideTemporaryMailMessageRepositoryFactory(AppModule module,
      Provider<TemporaryMailMessageDao> temporaryMailMessageDaoProvider,
      Provider<TaskQueue> taskQueueProvider) {
    this.module = module;
    this.temporaryMailMessageDaoProvider = temporaryMailMessageDaoProvider;
    this.taskQueueProvider = taskQueueProvider;
  }

  @Override
  public TemporaryMailMessageRepository get() {
    // The DAO is resolved first, then the TaskQueue, and neither is stored, so both are requested
    // again on the next call.
    return provideTemporaryMailMessageRepository(module, temporaryMailMessageDaoProvider.get(), taskQueueProvider.get());
  }

  public static AppModule_ProvideTemporaryMailMessageRepositoryFactory create(AppModule module,
      Provider<TemporaryMailMessageDao> temporaryMailMessageDaoProvider,
      Provider<TaskQueue> taskQueueProvider) {
    return new AppModule_ProvideTemporaryMailMessageRepositoryFactory(module, temporaryMailMessageDaoProvider, taskQueueProvider);
  }

  /**
   * The static form serves callers that already hold both objects, and a null from the module
   * raises NullPointerException.
   */
  public static TemporaryMailMessageRepository provideTemporaryMailMessageRepository(AppModule instance,
      TemporaryMailMessageDao temporaryMailMessageDao, TaskQueue taskQueue) {
    return Preconditions.checkNotNullFromProvides(instance.provideTemporaryMailMessageRepository(temporaryMailMessageDao, taskQueue));
  }
}

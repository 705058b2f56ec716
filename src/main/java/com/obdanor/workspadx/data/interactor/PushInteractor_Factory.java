/*
 * Builds PushInteractor objects for Dagger from one PushRepository provider: the constructor and
 * create store it, and get resolves it and passes the result to newInstance, so each get call
 * returns a new PushInteractor; newInstance also works with a repository already in hand.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.PushRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushInteractor_Factory implements Factory<PushInteractor> {
  private final Provider<PushRepository> pushRepositoryProvider;

  public PushInteractor_Factory(Provider<PushRepository> pushRepositoryProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
  }

  @Override
  public PushInteractor get() {
    return newInstance(pushRepositoryProvider.get());
  }

  public static PushInteractor_Factory create(Provider<PushRepository> pushRepositoryProvider) {
    return new PushInteractor_Factory(pushRepositoryProvider);
  }

  public static PushInteractor newInstance(PushRepository pushRepository) {
    return new PushInteractor(pushRepository);
  }
}

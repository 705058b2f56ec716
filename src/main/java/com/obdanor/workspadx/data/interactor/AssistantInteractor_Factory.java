/*
 * Creates AssistantInteractor objects from two providers. get() pulls one AuthRepository and one
 * AssistantRepository, in that order, and passes them to newInstance, which calls the constructor.
 * Each get() builds a new interactor, while the repositories are whatever the providers hand back.
 */
package com.obdanor.workspadx.data.interactor;

import com.obdanor.workspadx.data.repository.AssistantRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantInteractor_Factory implements Factory<AssistantInteractor> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AssistantRepository> assistantRepositoryProvider;

  public AssistantInteractor_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<AssistantRepository> assistantRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.assistantRepositoryProvider = assistantRepositoryProvider;
  }

  @Override
  public AssistantInteractor get() {
    // The provider calls happen on every get(), not once in the constructor, so any scoping is
    // left to the providers.
    return newInstance(authRepositoryProvider.get(), assistantRepositoryProvider.get());
  }

  /**
   * Wraps the two providers without calling them. No dependency is resolved until get() runs.
   */
  public static AssistantInteractor_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<AssistantRepository> assistantRepositoryProvider) {
    return new AssistantInteractor_Factory(authRepositoryProvider, assistantRepositoryProvider);
  }

  /**
   * Builds the interactor straight from ready-made values. The argument order must match the
   * AssistantInteractor constructor.
   */
  public static AssistantInteractor newInstance(AuthRepository authRepository,
      AssistantRepository assistantRepository) {
    return new AssistantInteractor(authRepository, assistantRepository);
  }
}

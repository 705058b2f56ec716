/*
 * Builds BotListPresenter objects by passing a view and an AssistantInteractor to its constructor.
 * It then sets the task queue and auth interactor inherited from the base presenter through
 * BasePresenter_MembersInjector. Every get() asks all four providers again and returns a new
 * presenter.
 */
package com.obdanor.workspadx.presenters.assistant;

import com.obdanor.workspadx.data.interactor.AssistantInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BotListPresenter_Factory implements Factory<BotListPresenter> {
  private final Provider<BotListFragmentContract.View> viewProvider;

  private final Provider<AssistantInteractor> assistantInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public BotListPresenter_Factory(Provider<BotListFragmentContract.View> viewProvider,
      Provider<AssistantInteractor> assistantInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.assistantInteractorProvider = assistantInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public BotListPresenter get() {
    // The two base fields are still unset when the BotListPresenter constructor runs; they are
    // injected only on the next two lines.
    BotListPresenter instance = newInstance(viewProvider.get(), assistantInteractorProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * Stores the four providers without calling them, so nothing is resolved until get().
   */
  public static BotListPresenter_Factory create(
      Provider<BotListFragmentContract.View> viewProvider,
      Provider<AssistantInteractor> assistantInteractorProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new BotListPresenter_Factory(viewProvider, assistantInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Skips field injection, so the caller must set the task queue and auth interactor, for example
   * with BotListPresenter_MembersInjector.
   */
  public static BotListPresenter newInstance(BotListFragmentContract.View view,
      AssistantInteractor assistantInteractor) {
    return new BotListPresenter(view, assistantInteractor);
  }
}

/*
 * Builds a ListStyleSelectPresenter for Dagger. get() pulls a view and a theme interactor from
 * their providers and calls the two-argument constructor. It then fills the inherited task queue
 * and auth interactor fields through BasePresenter_MembersInjector's static setters. create wraps
 * four providers in a factory, while newInstance calls the constructor with ready values and does
 * no field injection.
 */
package com.obdanor.workspadx.presenters;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListStyleSelectPresenter_Factory implements Factory<ListStyleSelectPresenter> {
  private final Provider<ListStyleSelectContract.View> viewProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public ListStyleSelectPresenter_Factory(
      Provider<ListStyleSelectContract.View> viewProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public ListStyleSelectPresenter get() {
    // A new presenter is made on every get() call. The constructor runs before the two field
    // assignments below, so it cannot rely on the task queue or auth interactor supplied here.
    ListStyleSelectPresenter instance =
        newInstance(viewProvider.get(), themeInteractorProvider.get());
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static ListStyleSelectPresenter_Factory create(
      Provider<ListStyleSelectContract.View> viewProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new ListStyleSelectPresenter_Factory(viewProvider, themeInteractorProvider, taskQueueProvider, authInteractorProvider);
  }

  public static ListStyleSelectPresenter newInstance(ListStyleSelectContract.View view,
      ThemeInteractor themeInteractor) {
    return new ListStyleSelectPresenter(view, themeInteractor);
  }
}

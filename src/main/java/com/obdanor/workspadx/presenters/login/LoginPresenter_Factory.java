/*
 * Builds LoginPresenter objects for Dagger. get() pulls a view, a router and two CoroutineScope
 * values from their providers and passes them to the constructor through newInstance. It then sets
 * the task queue and auth interactor through BasePresenter_MembersInjector before returning.
 * Construction always comes first and the base-class fields are filled afterwards, in that order.
 * The static create and newInstance offer the factory setup and the bare constructor step without
 * an existing factory instance.
 */
package com.obdanor.workspadx.presenters.login;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  /**
   * ioCoroutineScopeProvider and emwMainCoroutineScopeProvider have the same type, CoroutineScope,
   * so only parameter position tells them apart; swapping them in the constructor or in create
   * would still compile.
   */
  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public LoginPresenter_Factory(Provider<LoginContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public LoginPresenter get() {
    // The scopes go in a fixed order, io third and emw main fourth, matching newInstance's
    // parameters. Every get() call reads each provider afresh, so what each presenter receives
    // follows the provider's scoping.
    LoginPresenter instance = newInstance(viewProvider.get(), routerProvider.get(), ioCoroutineScopeProvider.get(), emwMainCoroutineScopeProvider.get());
    // Field injection happens after the constructor returns, so LoginPresenter's constructor runs
    // before this factory assigns the task queue or the auth interactor.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
    return new LoginPresenter_Factory(viewProvider, routerProvider, ioCoroutineScopeProvider, emwMainCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * newInstance covers only the constructor step. A presenter made through it directly does not
   * get its task queue or auth interactor from this method; those need a separate injection, for
   * example with LoginPresenter_MembersInjector.
   */
  public static LoginPresenter newInstance(LoginContract.View view, Router router,
      CoroutineScope ioCoroutineScope, CoroutineScope emwMainCoroutineScope) {
    return new LoginPresenter(view, router, ioCoroutineScope, emwMainCoroutineScope);
  }
}

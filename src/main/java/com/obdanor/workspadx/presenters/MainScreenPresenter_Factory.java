/*
 * Builds a MainScreenPresenter from sixteen providers. get() draws fourteen values and passes them
 * by position to the presenter's constructor through newInstance. It then draws the task queue and
 * auth interactor and assigns them to the inherited BasePresenter fields with the static setters
 * in BasePresenter_MembersInjector. create builds the factory from the same providers in the same
 * order, and newInstance alone constructs a presenter without those two fields.
 */
package com.obdanor.workspadx.presenters;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.PushInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager;
import com.obdanor.workspadx.utils.SortingHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MainScreenPresenter_Factory implements Factory<MainScreenPresenter> {
  private final Provider<MainScreenContract.View> viewProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MailsInteractor> mailsInteractorProvider;

  private final Provider<SortingHelper> sortingHelperProvider;

  private final Provider<FoldersInteractor> foldersInteractorProvider;

  private final Provider<PushInteractor> pushInteractorProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider;

  /**
   * One of three CoroutineScope providers. They share a type, so only their position in the
   * constructor and in the newInstance call tells them apart.
   */
  private final Provider<CoroutineScope> mainCoroutineScopeProvider;

  private final Provider<CoroutineScope> ioCoroutineScopeProvider;

  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  /**
   * This provider and the next feed only the field injection done after construction, not the
   * constructor.
   */
  private final Provider<TazkQueue> taskQueueProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Parameters are stored one-to-one with no checks, so a null provider only fails, with a
   * NullPointerException, when get() dereferences it.
   */
  public MainScreenPresenter_Factory(Provider<MainScreenContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<SortingHelper> sortingHelperProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mailsInteractorProvider = mailsInteractorProvider;
    this.sortingHelperProvider = sortingHelperProvider;
    this.foldersInteractorProvider = foldersInteractorProvider;
    this.pushInteractorProvider = pushInteractorProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.saveDraftMessageManagerProvider = saveDraftMessageManagerProvider;
    this.mainCoroutineScopeProvider = mainCoroutineScopeProvider;
    this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  /**
   * Each call asks every provider once and returns a fresh presenter, so a caller that needs one
   * shared presenter must keep the result.
   */
  @Override
  public MainScreenPresenter get() {
    // Java evaluates arguments left to right, so providers are queried in this order; if one
    // throws, later ones are not called and no presenter is created. The three scopes go in as
    // main, io, then emwMain, which must match the constructor's parameter order because a swap
    // would still compile.
    MainScreenPresenter instance =
        newInstance(viewProvider.get(), routerProvider.get(), contextProvider.get(), sharedPreferencesProvider.get(), mailsInteractorProvider.get(), sortingHelperProvider.get(), foldersInteractorProvider.get(), pushInteractorProvider.get(), themeInteractorProvider.get(), pushManagerProvider.get(), saveDraftMessageManagerProvider.get(), mainCoroutineScopeProvider.get(), ioCoroutineScopeProvider.get(), emwMainCoroutineScopeProvider.get());
    // This runs after the constructor returns, so the constructor cannot see the task queue or
    // auth interactor provided here. If either provider throws, the partly built presenter is
    // discarded.
    BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
    BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    return instance;
  }

  /**
   * Argument order must match the constructor exactly, and the three CoroutineScope parameters can
   * be exchanged without a compile error.
   */
  public static MainScreenPresenter_Factory create(Provider<MainScreenContract.View> viewProvider,
      Provider<Router> routerProvider, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MailsInteractor> mailsInteractorProvider,
      Provider<SortingHelper> sortingHelperProvider,
      Provider<FoldersInteractor> foldersInteractorProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<SaveDraftMessageManager> saveDraftMessageManagerProvider,
      Provider<CoroutineScope> mainCoroutineScopeProvider,
      Provider<CoroutineScope> ioCoroutineScopeProvider,
      Provider<CoroutineScope> emwMainCoroutineScopeProvider,
      Provider<TazkQueue> taskQueueProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MainScreenPresenter_Factory(viewProvider, routerProvider, contextProvider, sharedPreferencesProvider, mailsInteractorProvider, sortingHelperProvider, foldersInteractorProvider, pushInteractorProvider, themeInteractorProvider, pushManagerProvider, saveDraftMessageManagerProvider, mainCoroutineScopeProvider, ioCoroutineScopeProvider, emwMainCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
  }

  /**
   * Constructs the presenter from ready values but does not set the task queue or auth interactor.
   * A caller using it directly has to apply BasePresenter_MembersInjector separately.
   */
  public static MainScreenPresenter newInstance(MainScreenContract.View view, Router router,
      Context context, SharedPreferences sharedPreferences, MailsInteractor mailsInteractor,
      SortingHelper sortingHelper, FoldersInteractor foldersInteractor,
      PushInteractor pushInteractor, ThemeInteractor themeInteractor, PushManager pushManager,
      SaveDraftMessageManager saveDraftMessageManager, CoroutineScope mainCoroutineScope,
      CoroutineScope ioCoroutineScope, CoroutineScope emwMainCoroutineScope) {
    // Arguments pass straight through in declaration order, with no null checks here.
    return new MainScreenPresenter(view, router, context, sharedPreferences, mailsInteractor, sortingHelper, foldersInteractor, pushInteractor, themeInteractor, pushManager, saveDraftMessageManager, mainCoroutineScope, ioCoroutineScope, emwMainCoroutineScope);
  }
}

/*
 * Fills the main screen activity's dependencies, which cover navigation, the presenter, theming,
 * preferences, web certificates, network monitoring and the Android injector. One `Provider` is
 * stored per dependency at construction. On each `injectMembers` call, a value is pulled from
 * every provider and written into the matching activity field through a static setter. The setters
 * assign the activity's fields directly, so those fields must stay non-private. Each setter can
 * also be called on its own to set a single field.
 */
package com.obdanor.workspadx.view.activity;

import android.content.SharedPreferences;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.presenters.MainScreenContract;
import com.obdanor.workspadx.security.WebCertsProvider;
import com.obdanor.workspadx.utils.NetworkMonitor;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainScreenActivity_MembersInjector implements MembersInjector<MainScreenActivity> {
  private final Provider<PushManager> pushManagerProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<MainScreenContract.Presenter> mainScreenPresenterProvider;

  private final Provider<ThemeInteractor> themeInteractorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Unlike the other provider fields, this name carries no "Provider" suffix beyond the type's own
   * name, so in the constructor the parameter `webCertsProvider` is the `Provider` wrapper and not
   * the `WebCertsProvider` itself.
   */
  private final Provider<WebCertsProvider> webCertsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The constructor only stores the providers. No provider's `get` runs until `injectMembers`, so
   * objects that a provider creates on demand are not built before injection.
   */
  public MainScreenActivity_MembersInjector(Provider<PushManager> pushManagerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<MainScreenContract.Presenter> mainScreenPresenterProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WebCertsProvider> webCertsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.pushManagerProvider = pushManagerProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.mainScreenPresenterProvider = mainScreenPresenterProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.webCertsProvider = webCertsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * The factory takes the same eight providers in the same order as the constructor and passes
   * them through unchanged.
   */
  public static MembersInjector<MainScreenActivity> create(
      Provider<PushManager> pushManagerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<MainScreenContract.Presenter> mainScreenPresenterProvider,
      Provider<ThemeInteractor> themeInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WebCertsProvider> webCertsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new MainScreenActivity_MembersInjector(pushManagerProvider, navigatorHolderProvider, mainScreenPresenterProvider, themeInteractorProvider, sharedPreferencesProvider, webCertsProvider, networkMonitorProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(MainScreenActivity instance) {
    injectPushManager(instance, pushManagerProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectMainScreenPresenter(instance, mainScreenPresenterProvider.get());
    injectThemeInteractor(instance, themeInteractorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // Here `webCertsProvider` is the stored `Provider`, and its `get` returns the
    // `WebCertsProvider` that ends up in the activity's field of the same name.
    injectWebCertsProvider(instance, webCertsProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  /**
   * Like every setter below, this one assigns its argument with no null check, so passing null
   * clears the field.
   */
  public static void injectPushManager(MainScreenActivity instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectNavigatorHolder(MainScreenActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectMainScreenPresenter(MainScreenActivity instance,
      MainScreenContract.Presenter mainScreenPresenter) {
    instance.mainScreenPresenter = mainScreenPresenter;
  }

  public static void injectThemeInteractor(MainScreenActivity instance,
      ThemeInteractor themeInteractor) {
    instance.themeInteractor = themeInteractor;
  }

  public static void injectSharedPreferences(MainScreenActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectWebCertsProvider(MainScreenActivity instance,
      WebCertsProvider webCertsProvider) {
    instance.webCertsProvider = webCertsProvider;
  }

  public static void injectNetworkMonitor(MainScreenActivity instance,
      NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectAndroidInjector(MainScreenActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // The Android injector is written last, after all seven other fields are already set on the
    // activity.
    instance.androidInjector = androidInjector;
  }
}

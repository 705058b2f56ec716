/*
 * Fills a NavigationFragment's injected fields for Dagger. create stores two Providers;
 * injectMembers draws one value from each and assigns them in order, first the Android injector
 * through BaseFragment_MembersInjector, then the navigation presenter through the static
 * injectNavigationPresenter. That static method writes the field directly and can set the
 * presenter without going through a Provider.
 */
package com.obdanor.workspadx.view.navigation;

import com.obdanor.workspadx.presenters.navigation.NavigationContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationContract.Presenter> navigationPresenterProvider;

  public NavigationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationContract.Presenter> navigationPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationPresenterProvider = navigationPresenterProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationContract.Presenter> navigationPresenterProvider) {
    return new NavigationFragment_MembersInjector(androidInjectorProvider, navigationPresenterProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // Base class members come first, then this class's own field, so the inherited injector is
    // already set when the presenter is assigned.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigationPresenter(instance, navigationPresenterProvider.get());
  }

  public static void injectNavigationPresenter(NavigationFragment instance,
      NavigationContract.Presenter navigationPresenter) {
    instance.navigationPresenter = navigationPresenter;
  }
}

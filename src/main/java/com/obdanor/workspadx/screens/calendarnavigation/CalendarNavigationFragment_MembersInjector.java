/*
 * Sets the two injectable members of an existing CalendarNavigationFragment: the Android injector
 * field declared on the base MVVM fragment and the fragment's own view-model factory. Each
 * injectMembers call draws one value from each held provider.
 */
package com.obdanor.workspadx.screens.calendarnavigation;

import androidx.lifecycle.ViewModelProvider;

import com.obdanor.workspadx.view.BaseFragmentMvvm_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CalendarNavigationFragment_MembersInjector implements MembersInjector<CalendarNavigationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarNavigationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarNavigationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CalendarNavigationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarNavigationFragment instance) {
    // The base-class member is filled first through BaseFragmentMvvm_MembersInjector, the same
    // helper the appointments fragment injector uses, and the subclass field follows.
    BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalendarNavigationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write, so a second injection replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}

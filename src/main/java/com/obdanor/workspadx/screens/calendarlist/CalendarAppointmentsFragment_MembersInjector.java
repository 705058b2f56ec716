/*
 * Completes a CalendarAppointmentsFragment after construction by setting two members. The Android
 * injector field is declared on the base MVVM fragment, so it is set through that base class's
 * injector, and the view-model factory field is the fragment's own. injectMembers pulls one value
 * from each provider per call.
 */
package com.obdanor.workspadx.screens.calendarlist;

import androidx.lifecycle.ViewModelProvider;

import com.obdanor.workspadx.view.BaseFragmentMvvm_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CalendarAppointmentsFragment_MembersInjector implements MembersInjector<CalendarAppointmentsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CalendarAppointmentsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CalendarAppointmentsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CalendarAppointmentsFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CalendarAppointmentsFragment instance) {
    // The base-class field is written before the subclass field. The static helper on
    // BaseFragmentMvvm_MembersInjector is the same one CalendarNavigationFragment_MembersInjector
    // calls, so the base field is set in one place for both fragments.
    BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CalendarAppointmentsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

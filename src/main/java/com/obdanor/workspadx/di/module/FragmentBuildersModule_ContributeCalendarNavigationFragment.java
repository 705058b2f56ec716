/*
 * Registers CalendarNavigationFragment for member injection by mapping its class to the factory of
 * a dedicated subcomponent. That subcomponent extends AndroidInjector for the fragment type, so it
 * can inject the fields of a given CalendarNavigationFragment instance.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCalendarNavigationFragment {
  private FragmentBuildersModule_ContributeCalendarNavigationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CalendarNavigationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CalendarNavigationFragmentSubcomponent.Factory builder);

  /**
   * Each fragment type gets its own subcomponent so its injector is typed to that fragment class.
   */
  @Subcomponent
  public interface CalendarNavigationFragmentSubcomponent extends AndroidInjector<CalendarNavigationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarNavigationFragment> {}
  }
}

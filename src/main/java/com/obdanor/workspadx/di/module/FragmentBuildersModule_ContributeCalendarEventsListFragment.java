/*
 * Registers CalendarAppointmentsFragment for member injection. The subcomponent listed on the
 * module is reached through a map entry keyed by the fragment class, whose value is the
 * subcomponent's factory. A request to inject a CalendarAppointmentsFragment finds that factory
 * and builds the injector from it.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCalendarEventsListFragment {
  private FragmentBuildersModule_ContributeCalendarEventsListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CalendarAppointmentsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CalendarAppointmentsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CalendarAppointmentsFragmentSubcomponent extends AndroidInjector<CalendarAppointmentsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarAppointmentsFragment> {}
  }
}

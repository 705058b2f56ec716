/*
 * Registers CalendarDetailsFragment for member injection. The abstract binding puts the nested
 * subcomponent's factory into a map keyed by the fragment class, and the injector looks up that
 * key to create a subcomponent that injects a given fragment instance.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeCalendarDetailsFragment {
  /**
   * The private constructor keeps the class from being instantiated or subclassed outside itself,
   * since it only carries binding declarations.
   */
  private FragmentBuildersModule_ContributeCalendarDetailsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CalendarDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CalendarDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CalendarDetailsFragmentSubcomponent extends AndroidInjector<CalendarDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CalendarDetailsFragment> {}
  }
}

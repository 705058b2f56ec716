/*
 * Registers LogDetailsFragment for member injection. Its subcomponent's factory is bound into a
 * class-keyed map, and injecting a LogDetailsFragment goes through the factory found under that
 * key.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeLogDetailsFragment {
  private FragmentBuildersModule_ContributeLogDetailsFragment() {}

  /**
   * The ClassKey must match the fragment type the subcomponent injects, or lookups for that
   * fragment will not find this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LogDetailsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LogDetailsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LogDetailsFragmentSubcomponent extends AndroidInjector<LogDetailsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LogDetailsFragment> {}
  }
}

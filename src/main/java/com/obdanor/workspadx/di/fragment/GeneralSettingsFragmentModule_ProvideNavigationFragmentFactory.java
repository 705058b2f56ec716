/*
 * Lets GeneralSettingsFragment be injected through dagger.android. The factory bound below is
 * keyed by that fragment class and builds a fragment-scoped subcomponent installing
 * GeneralSettingsViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.class
)
public abstract class GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory {
  private GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory() {}

  /**
   * The ClassKey, not the class name, decides which fragment this entry serves: here that is
   * GeneralSettingsFragment.
   */
  @Binds
  @IntoMap
  @ClassKey(GeneralSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(GeneralSettingsFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = GeneralSettingsViewPresenterModule.class)
  public interface GeneralSettingsFragmentSubcomponent extends AndroidInjector<GeneralSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GeneralSettingsFragment> {}
  }
}

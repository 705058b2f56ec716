/*
 * Lets InformationFragment be injected through dagger.android. The factory bound here is found by
 * the fragment's class and builds a fragment-scoped subcomponent that installs
 * InformationViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.settings.InformationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.class
)
public abstract class InformationFragmentModule_ProvideInformationFragment {
  private InformationFragmentModule_ProvideInformationFragment() {}

  /**
   * A duplicate InformationFragment key in the same component's injector map would stop the Dagger
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(InformationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InformationFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = InformationViewPresenterModule.class)
  public interface InformationFragmentSubcomponent extends AndroidInjector<InformationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<InformationFragment> {}
  }
}

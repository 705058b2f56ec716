/*
 * Registers FilesListSelectFragment for member injection. A map entry keyed by the fragment class
 * holds the nested subcomponent's factory, from which the injector for a given fragment instance
 * is created.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeFilesListSelectFragment {
  private FragmentBuildersModule_ContributeFilesListSelectFragment() {}

  /**
   * The parameter is the subcomponent factory; the binding exposes it under the wildcard
   * AndroidInjector.Factory type so it fits the shared map's value type.
   */
  @Binds
  @IntoMap
  @ClassKey(FilesListSelectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FilesListSelectFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FilesListSelectFragmentSubcomponent extends AndroidInjector<FilesListSelectFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilesListSelectFragment> {}
  }
}

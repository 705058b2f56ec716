/*
 * Lets FileViewerFragment be injected through dagger.android. The factory bound here is found by
 * the fragment's class and builds a fragment-scoped subcomponent that installs
 * FileViewerContractModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.FileViewerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.class
)
public abstract class FileViewerModule_ProvideViewerFragment {
  private FileViewerModule_ProvideViewerFragment() {}

  /**
   * The map key is the exact class FileViewerFragment. The lookup uses the instance's runtime
   * class, so a subclass would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(FileViewerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FileViewerFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = FileViewerContractModule.class)
  public interface FileViewerFragmentSubcomponent extends AndroidInjector<FileViewerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FileViewerFragment> {}
  }
}

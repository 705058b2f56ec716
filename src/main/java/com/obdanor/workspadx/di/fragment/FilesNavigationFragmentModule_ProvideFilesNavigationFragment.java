/*
 * Lets FilesNavigationFragment be injected through dagger.android. The factory bound below is
 * keyed by the fragment class and builds a fragment-scoped subcomponent with
 * FilesNavigationViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.FilesNavigationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.class
)
public abstract class FilesNavigationFragmentModule_ProvideFilesNavigationFragment {
  private FilesNavigationFragmentModule_ProvideFilesNavigationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FilesNavigationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FilesNavigationFragmentSubcomponent.Factory builder);

  /**
   * Each subcomponent serves one fragment instance, so state held by scoped bindings is not shared
   * between two FilesNavigationFragment instances.
   */
  @FragmentScope
  @Subcomponent(modules = FilesNavigationViewPresenterModule.class)
  public interface FilesNavigationFragmentSubcomponent extends AndroidInjector<FilesNavigationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilesNavigationFragment> {}
  }
}

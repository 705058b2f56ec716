/*
 * Lets FilesTreeSelectFragment be injected through dagger.android. The factory bound here is found
 * by the fragment's class and builds a fragment-scoped subcomponent that installs
 * FilesTreeSelectPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.class
)
public abstract class FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment {
  private FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FilesTreeSelectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FilesTreeSelectFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = FilesTreeSelectPresenterModule.class)
  public interface FilesTreeSelectFragmentSubcomponent extends AndroidInjector<FilesTreeSelectFragment> {
    /**
     * create receives the fragment being injected, which bindings in
     * FilesTreeSelectPresenterModule can then take as a dependency.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FilesTreeSelectFragment> {}
  }
}

/*
 * Lets FileAttachmentsListFragment be injected through dagger.android. The factory bound below,
 * keyed by that fragment class, builds a fragment-scoped subcomponent that installs
 * FileAttachmentsListViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.class
)
public abstract class FileAttachmentsListFragmentModule_ProvideFilesListFragment {
  private FileAttachmentsListFragmentModule_ProvideFilesListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FileAttachmentsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FileAttachmentsListFragmentSubcomponent.Factory builder);

  /**
   * FragmentScope is set on this subcomponent, so a scoped binding in
   * FileAttachmentsListViewPresenterModule is created once per injected fragment, not once per
   * request.
   */
  @FragmentScope
  @Subcomponent(modules = FileAttachmentsListViewPresenterModule.class)
  public interface FileAttachmentsListFragmentSubcomponent extends AndroidInjector<FileAttachmentsListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FileAttachmentsListFragment> {}
  }
}

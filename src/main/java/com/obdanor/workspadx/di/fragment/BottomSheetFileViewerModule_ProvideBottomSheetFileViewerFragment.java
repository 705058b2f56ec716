/*
 * Lets BottomSheetFileViewerFragment be injected through dagger.android. The factory below is
 * keyed by the fragment class, and the subcomponent it builds installs
 * BottomSheetFileViewerPresenterModule under FragmentScope.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.class
)
public abstract class BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment {
  private BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment() {}

  /**
   * When the fragment is injected, the dispatching injector looks up this entry by the fragment's
   * runtime class. It calls the factory with the fragment and then injects it.
   */
  @Binds
  @IntoMap
  @ClassKey(BottomSheetFileViewerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BottomSheetFileViewerFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = BottomSheetFileViewerPresenterModule.class)
  public interface BottomSheetFileViewerFragmentSubcomponent extends AndroidInjector<BottomSheetFileViewerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BottomSheetFileViewerFragment> {}
  }
}

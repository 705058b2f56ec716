/*
 * Lets ListStyleDialogFragment be injected through dagger.android. The factory bound below is
 * keyed by that dialog class and builds a subcomponent under ChildFragmentScope that installs
 * ThemeSelectViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.ChildFragmentScope;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.class
)
public abstract class ListStyleSelectModule_ProvideThemeSelectDialogFragment {
  private ListStyleSelectModule_ProvideThemeSelectDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ListStyleDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListStyleDialogFragmentSubcomponent.Factory builder);

  /**
   * A subcomponent may not reuse a scope held by any of its ancestors, so this scope must differ
   * from those of whichever components install this module.
   */
  @ChildFragmentScope
  @Subcomponent(modules = ThemeSelectViewPresenterModule.class)
  public interface ListStyleDialogFragmentSubcomponent extends AndroidInjector<ListStyleDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ListStyleDialogFragment> {}
  }
}

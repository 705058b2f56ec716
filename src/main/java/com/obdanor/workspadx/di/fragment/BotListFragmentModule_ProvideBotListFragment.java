/*
 * Lets BotListFragment be injected through dagger.android. The factory bound here is looked up by
 * the fragment's class and builds a fragment-scoped subcomponent that installs
 * BotListViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.assistant.BotListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.class
)
public abstract class BotListFragmentModule_ProvideBotListFragment {
  private BotListFragmentModule_ProvideBotListFragment() {}

  /**
   * Only one binding per class key may enter the injector map of a component; a second
   * BotListFragment entry would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(BotListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BotListFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = BotListViewPresenterModule.class)
  public interface BotListFragmentSubcomponent extends AndroidInjector<BotListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BotListFragment> {}
  }
}

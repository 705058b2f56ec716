/*
 * Lets AssistantFragment be injected through dagger.android. The factory bound here is found by
 * the fragment's class and builds a fragment-scoped subcomponent that installs
 * AssistantContractModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.assistant.AssistantFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.class
)
public abstract class AssistantFragmentModule_ProvideAssistantFragment {
  private AssistantFragmentModule_ProvideAssistantFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AssistantFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AssistantFragmentSubcomponent.Factory builder);

  /**
   * Each injected AssistantFragment gets its own subcomponent, so scoped bindings from
   * AssistantContractModule are shared only within that one fragment.
   */
  @FragmentScope
  @Subcomponent(modules = AssistantContractModule.class)
  public interface AssistantFragmentSubcomponent extends AndroidInjector<AssistantFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AssistantFragment> {}
  }
}

/*
 * Registers LegalNoticeFragment for member injection by placing the factory of its nested
 * subcomponent in a map keyed by the fragment's class. Lookups by that class yield the factory
 * that builds the fragment's injector.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeLegalNoticeFragment {
  private FragmentBuildersModule_ContributeLegalNoticeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LegalNoticeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LegalNoticeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LegalNoticeFragmentSubcomponent extends AndroidInjector<LegalNoticeFragment> {
    /**
     * The factory interface adds no methods; it inherits the creation method from
     * AndroidInjector.Factory, typed to LegalNoticeFragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LegalNoticeFragment> {}
  }
}

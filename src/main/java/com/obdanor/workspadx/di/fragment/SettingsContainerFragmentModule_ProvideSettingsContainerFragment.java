package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a SettingsContainerFragment.
 */
@dagger.Module(subcomponents = SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.class)
public abstract class SettingsContainerFragmentModule_ProvideSettingsContainerFragment {

    /**
     * The private constructor prevents creating or extending this module, whose sole method is
     * abstract.
     */
    private SettingsContainerFragmentModule_ProvideSettingsContainerFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a SettingsContainerViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = SettingsContainerViewPresenterModule.class)
    public interface SettingsContainerFragmentSubcomponent extends AndroidInjector<SettingsContainerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsContainerFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(SettingsContainerFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsContainerFragmentSubcomponent.Factory builder);

}

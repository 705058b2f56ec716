package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.navigation.SettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a SettingsFragment.
 */
@dagger.Module(subcomponents = SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentModule_ProvideSettingsFragment {

    /**
     * Dagger needs no instance of this module, since its binding is abstract, so the constructor
     * stays private.
     */
    private SettingsFragmentModule_ProvideSettingsFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a SettingsViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = SettingsViewPresenterModule.class)
    public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
        /**
         * A second entry with the SettingsFragment key in the same map would be a duplicate-key
         * error when Dagger builds the graph.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SettingsFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(SettingsFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsFragmentSubcomponent.Factory builder);

}

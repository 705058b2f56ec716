package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.navigation.NavigationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a NavigationFragment.
 */
@dagger.Module(subcomponents = NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.class)
public abstract class NavigationFragmentModule_ContributeNavigationFragment {

    /**
     * The constructor is private because the module only carries an abstract binding and must not
     * be created.
     */
    private NavigationFragmentModule_ContributeNavigationFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a NavigationViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = NavigationViewPresenterModule.class)
    public interface NavigationFragmentSubcomponent extends AndroidInjector<NavigationFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NavigationFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(NavigationFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(NavigationFragmentSubcomponent.Factory builder);

}

package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.LocalBoxListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a LocalBoxListFragment.
 */
@dagger.Module(subcomponents = LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.class)
public abstract class LocalBoxListFragmentModule_ProvideLocalBoxListFragment {

    /**
     * The module holds abstract bindings only and is never instantiated, which the private
     * constructor enforces.
     */
    private LocalBoxListFragmentModule_ProvideLocalBoxListFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a LocalBoxListViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = LocalBoxListViewPresenterModule.class)
    public interface LocalBoxListFragmentSubcomponent extends AndroidInjector<LocalBoxListFragment> {
        /**
         * create() binds the given LocalBoxListFragment into this graph, so modules here can
         * depend on the fragment itself. The key below must name the same class.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LocalBoxListFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(LocalBoxListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalBoxListFragmentSubcomponent.Factory builder);

}

package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a LocalBoxFoldersListFragment.
 */
@dagger.Module(subcomponents = LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.class)
public abstract class LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment {

    private LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a LocalBoxFoldersListViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = LocalBoxFoldersListViewPresenterModule.class)
    public interface LocalBoxFoldersListFragmentSubcomponent extends AndroidInjector<LocalBoxFoldersListFragment> {
        /**
         * Dagger generates this factory. Each injection of a LocalBoxFoldersListFragment creates a
         * fresh subcomponent, so FragmentScope bindings last for that one fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LocalBoxFoldersListFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(LocalBoxFoldersListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalBoxFoldersListFragmentSubcomponent.Factory builder);

}

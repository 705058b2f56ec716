package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.files.ServerFilesListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a ServerFilesListFragment.
 */
@dagger.Module(subcomponents = ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.class)
public abstract class ServerFilesListFragmentModule_ProvideServerFilesListFragment {

    private ServerFilesListFragmentModule_ProvideServerFilesListFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a ServerFilesListViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = ServerFilesListViewPresenterModule.class)
    public interface ServerFilesListFragmentSubcomponent extends AndroidInjector<ServerFilesListFragment> {
        /**
         * Every ServerFilesListFragment injection calls this factory anew, so each fragment
         * instance gets its own copies of any FragmentScope bindings.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServerFilesListFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(ServerFilesListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServerFilesListFragmentSubcomponent.Factory builder);

}

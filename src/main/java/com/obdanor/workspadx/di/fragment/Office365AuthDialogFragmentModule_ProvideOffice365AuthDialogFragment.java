package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.login.Office365AuthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject an Office365AuthFragment.
 */
@dagger.Module(subcomponents = Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.class)
public abstract class Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment {

    private Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in an Office365AuthDialogViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = Office365AuthDialogViewPresenterModule.class)
    public interface Office365AuthFragmentSubcomponent extends AndroidInjector<Office365AuthFragment> {
        /**
         * The map key is Office365AuthFragment, the exact class passed to injection. A subclass or
         * any other class would not find this factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<Office365AuthFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(Office365AuthFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(Office365AuthFragmentSubcomponent.Factory builder);

}

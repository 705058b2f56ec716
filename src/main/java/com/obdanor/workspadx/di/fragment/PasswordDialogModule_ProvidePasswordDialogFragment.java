package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.ChildFragmentScope;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a PasswordDialogFragment.
 */
@dagger.Module(subcomponents = PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.class)
public abstract class PasswordDialogModule_ProvidePasswordDialogFragment {

    /**
     * The constructor is private because the module only declares an abstract binding, so no
     * instance is ever needed.
     */
    private PasswordDialogModule_ProvidePasswordDialogFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a child fragment
     * It will take in a PasswordDialogPresenterModule to provide a way to provide instance of these dependencies
     */
    @ChildFragmentScope
    @Subcomponent(modules = PasswordDialogPresenterModule.class)
    public interface PasswordDialogFragmentSubcomponent extends AndroidInjector<PasswordDialogFragment> {
        /**
         * ChildFragmentScope differs from FragmentScope. Dagger rejects a subcomponent that reuses
         * an ancestor's scope, so this one can be installed beneath a fragment-scoped component.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PasswordDialogFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(PasswordDialogFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PasswordDialogFragmentSubcomponent.Factory builder);

}

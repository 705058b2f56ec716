package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a LoginFragment.
 */
@dagger.Module(subcomponents = LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.class)
public abstract class LoginFragmentModule_ProvideLoginFragment {

    private LoginFragmentModule_ProvideLoginFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a LoginViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = LoginViewPresenterModule.class)
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        /**
         * If the ClassKey below does not match LoginFragment, the dispatching injector finds no
         * factory for it and injection fails at runtime.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(LoginFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

}

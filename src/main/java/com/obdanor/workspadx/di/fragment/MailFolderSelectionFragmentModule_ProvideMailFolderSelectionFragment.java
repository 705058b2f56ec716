package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a MailFolderSelectionFragment.
 */
@dagger.Module(subcomponents = MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.class)
public abstract class MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment {

    /**
     * The private constructor blocks instances and subclasses. Dagger needs neither, since the
     * binding method is abstract.
     */
    private MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment() {}

    /**
     * This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a MailFolderSelectionViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = MailFolderSelectionViewPresenterModule.class)
    public interface MailFolderSelectionFragmentSubcomponent extends AndroidInjector<MailFolderSelectionFragment> {
        /**
         * The factory receives the MailFolderSelectionFragment being injected and exposes it as a
         * binding, so MailFolderSelectionViewPresenterModule can request the fragment directly.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MailFolderSelectionFragment> {

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(MailFolderSelectionFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MailFolderSelectionFragmentSubcomponent.Factory builder);

}

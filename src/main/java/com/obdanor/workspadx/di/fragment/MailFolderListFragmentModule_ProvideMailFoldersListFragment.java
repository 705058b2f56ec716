package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a MailFoldersListFragment.
 */
@dagger.Module(subcomponents = MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.class)
public abstract class MailFolderListFragmentModule_ProvideMailFoldersListFragment {

    private MailFolderListFragmentModule_ProvideMailFoldersListFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a MailFolderListViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = MailFolderListViewPresenterModule.class)
    public interface MailFoldersListFragmentSubcomponent extends AndroidInjector<MailFoldersListFragment> {
        /**
         * This factory produces a new subcomponent on every injection, so objects scoped to
         * FragmentScope are not shared between two MailFoldersListFragment instances.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MailFoldersListFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */

    @Binds
    @ClassKey(MailFoldersListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MailFoldersListFragmentSubcomponent.Factory builder);

}

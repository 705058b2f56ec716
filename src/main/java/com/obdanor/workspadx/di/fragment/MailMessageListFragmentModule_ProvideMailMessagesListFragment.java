package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a MailMessagesListFragment.
 */
@dagger.Module(subcomponents = MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.class)
public abstract class MailMessageListFragmentModule_ProvideMailMessagesListFragment {

    /**
     * Not meant to be instantiated; the module only declares an abstract binding.
     */
    private MailMessageListFragmentModule_ProvideMailMessagesListFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a ListStyleSelectModule and a MailMessageListViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = {ListStyleSelectModule.class,MailMessageListViewPresenterModule.class })
    public interface MailMessagesListFragmentSubcomponent extends AndroidInjector<MailMessagesListFragment> {
        // Both ListStyleSelectModule and MailMessageListViewPresenterModule feed this
        // subcomponent, so a type bound in both is reported as a duplicate binding when Dagger
        // builds the graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MailMessagesListFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(MailMessagesListFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MailMessagesListFragmentSubcomponent.Factory builder);

}

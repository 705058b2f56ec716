package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.module.MailModule;
import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a MailMessageNewFragment.
 */
@dagger.Module(subcomponents = MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.class)
public abstract class MessageNewFragmentModule_ProvideMailMessageNewFragment {

    /**
     * No instance of this module is ever made. Dagger implements its one abstract binding.
     */
    private MessageNewFragmentModule_ProvideMailMessageNewFragment() {}

    /**
     * This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a MailModule and a MessageNewViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = {MailModule.class, MessageNewViewPresenterModule.class})
    public interface MailMessageNewFragmentSubcomponent extends AndroidInjector<MailMessageNewFragment> {
        // Bindings from MailModule installed here are visible only inside this subcomponent and
        // its children, not to the component that installs this module.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MailMessageNewFragment> {

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */
    @Binds
    @ClassKey(MailMessageNewFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MailMessageNewFragmentSubcomponent.Factory builder);

}

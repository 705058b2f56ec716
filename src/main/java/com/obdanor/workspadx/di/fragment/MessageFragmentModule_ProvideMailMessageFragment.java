package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.mail.MailMessageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Module that registers the subcomponent used to inject a MailMessageFragment.
 */
@dagger.Module(subcomponents = MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.class)
public abstract class MessageFragmentModule_ProvideMailMessageFragment {

    private MessageFragmentModule_ProvideMailMessageFragment() {}

    /**
     *This is the subcomponent
     * <p>
     * It will have the scope of a fragment
     * It will take in a MessageViewPresenterModule to provide a way to provide instance of these dependencies
     */
    @FragmentScope
    @Subcomponent(modules = {MessageViewPresenterModule.class})
    public interface MailMessageFragmentSubcomponent extends AndroidInjector<MailMessageFragment> {
        // Each MailMessageFragment injection builds its own subcomponent through this factory, so
        // FragmentScope objects are created once per injected fragment.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MailMessageFragment>{

        }

    }


    /**
     * Binds the subcomponent's factory into the injector map, keyed by the fragment class.
     * @param builder the subcomponent's factory
     */

    @Binds
    @ClassKey(MailMessageFragment.class)
    @IntoMap
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MailMessageFragmentSubcomponent.Factory builder);

}

/*
 * Lets ContactFoldersListFragment be injected through dagger.android. The factory bound here is
 * keyed by that fragment class and builds a fragment-scoped subcomponent holding
 * ContactFolderListViewPresenterModule.
 */
package com.obdanor.workspadx.di.fragment;

import com.obdanor.workspadx.di.scope.FragmentScope;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.class
)
public abstract class ContactFolderListFragmentModule_ProvideContactFoldersListFragment {
  private ContactFolderListFragmentModule_ProvideContactFoldersListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ContactFoldersListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContactFoldersListFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = ContactFolderListViewPresenterModule.class)
  public interface ContactFoldersListFragmentSubcomponent extends AndroidInjector<ContactFoldersListFragment> {
    /**
     * create takes the fragment instance, so bindings in ContactFolderListViewPresenterModule can
     * depend on the very fragment being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContactFoldersListFragment> {}
  }
}

/*
 * Gives a local box folders list fragment its dispatching android injector and its folders list
 * presenter. Both providers are kept from construction. injectMembers calls get on each, then
 * passes the injector to BaseFragment_MembersInjector and the presenter to the static setter, in
 * that order.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LocalBoxFoldersListFragment_MembersInjector implements MembersInjector<LocalBoxFoldersListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Read only inside injectMembers; the constructor never calls get on it.
   */
  private final Provider<LocalBoxFoldersListContract.Presenter> localBoxFoldersListPresenterProvider;

  public LocalBoxFoldersListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalBoxFoldersListContract.Presenter> localBoxFoldersListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.localBoxFoldersListPresenterProvider = localBoxFoldersListPresenterProvider;
  }

  public static MembersInjector<LocalBoxFoldersListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalBoxFoldersListContract.Presenter> localBoxFoldersListPresenterProvider) {
    return new LocalBoxFoldersListFragment_MembersInjector(androidInjectorProvider, localBoxFoldersListPresenterProvider);
  }

  @Override
  public void injectMembers(LocalBoxFoldersListFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the base injection, so the presenter is the last field written.
    injectLocalBoxFoldersListPresenter(instance, localBoxFoldersListPresenterProvider.get());
  }

  public static void injectLocalBoxFoldersListPresenter(LocalBoxFoldersListFragment instance,
      LocalBoxFoldersListContract.Presenter localBoxFoldersListPresenter) {
    // Assigns the value as given; passing null clears any presenter set earlier.
    instance.localBoxFoldersListPresenter = localBoxFoldersListPresenter;
  }
}

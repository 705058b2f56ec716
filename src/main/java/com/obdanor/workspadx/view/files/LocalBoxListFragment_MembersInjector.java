/*
 * Sets a local box list fragment's dispatching android injector and list presenter from two stored
 * providers. Nothing is fetched at construction. Each injectMembers call takes one value from each
 * provider, hands the injector to BaseFragment_MembersInjector first and then writes the presenter
 * field.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.LocalBoxListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class LocalBoxListFragment_MembersInjector implements MembersInjector<LocalBoxListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LocalBoxListContract.Presenter> localBoxListPresenterProvider;

  public LocalBoxListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalBoxListContract.Presenter> localBoxListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.localBoxListPresenterProvider = localBoxListPresenterProvider;
  }

  /**
   * Static factory equal to the constructor; it returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<LocalBoxListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalBoxListContract.Presenter> localBoxListPresenterProvider) {
    return new LocalBoxListFragment_MembersInjector(androidInjectorProvider, localBoxListPresenterProvider);
  }

  @Override
  public void injectMembers(LocalBoxListFragment instance) {
    // Calling injectMembers again repeats both gets and overwrites both fields.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLocalBoxListPresenter(instance, localBoxListPresenterProvider.get());
  }

  public static void injectLocalBoxListPresenter(LocalBoxListFragment instance,
      LocalBoxListContract.Presenter localBoxListPresenter) {
    // Field access from this package means the fragment field cannot be private; no null check is
    // made.
    instance.localBoxListPresenter = localBoxListPresenter;
  }
}

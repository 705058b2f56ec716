/*
 * Fills an auth fragment's two injected fields from providers saved at construction. Neither the
 * constructor nor create calls get. Every injectMembers call fetches a fresh value from each
 * provider and writes it, one value through BaseFragment_MembersInjector and the other through
 * injectLoginPresenter.
 */
package com.obdanor.workspadx.view.login;

import com.obdanor.workspadx.presenters.login.Office365AuthContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the base fragment's android injector first, then the additional credentials presenter.
 */
public final class Office365AuthFragment_MembersInjector implements MembersInjector<Office365AuthFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Despite its name, this provider yields the presenter type declared by this fragment's own
   * contract, not LoginContract's.
   */
  private final Provider<Office365AuthContract.Presenter> loginPresenterProvider;

  public Office365AuthFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Office365AuthContract.Presenter> loginPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<Office365AuthFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Office365AuthContract.Presenter> loginPresenterProvider) {
    return new Office365AuthFragment_MembersInjector(androidInjectorProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(Office365AuthFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call reads the provider again, so a second injection may replace the presenter with
    // another object.
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginPresenter(Office365AuthFragment instance,
      Office365AuthContract.Presenter loginPresenter) {
    // Assigns the value as given, null included.
    instance.loginPresenter = loginPresenter;
  }
}

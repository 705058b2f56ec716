/*
 * Wires a login fragment with three provider-backed values: the dispatching android injector, the
 * login presenter and a WebCertsProvider. The constructor and create keep the three providers.
 * injectMembers calls get on each once and hands the values to BaseFragment_MembersInjector and to
 * the two static setters. Each setter makes a single field write and can be used alone.
 */
package com.obdanor.workspadx.view.login;

import com.obdanor.workspadx.presenters.login.LoginContract;
import com.obdanor.workspadx.security.WebCertsProvider;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Injects the base fragment's android injector first, then the login presenter and the
 * certificate provider.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginContract.Presenter> loginPresenterProvider;

  /**
   * This field is named after its value type, not with a Provider suffix, so it shares its name
   * with the fragment field that injectWebCertsProvider sets.
   */
  private final Provider<WebCertsProvider> webCertsProvider;

  public LoginFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<WebCertsProvider> webCertsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
    this.webCertsProvider = webCertsProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider,
      Provider<WebCertsProvider> webCertsProvider) {
    return new LoginFragment_MembersInjector(androidInjectorProvider, loginPresenterProvider, webCertsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
    // Here get unwraps the Provider into the WebCertsProvider object that the fragment stores.
    injectWebCertsProvider(instance, webCertsProvider.get());
  }

  public static void injectLoginPresenter(LoginFragment instance,
      LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }

  public static void injectWebCertsProvider(LoginFragment instance,
      WebCertsProvider webCertsProvider) {
    // No null check; the fragment field must be visible from this package.
    instance.webCertsProvider = webCertsProvider;
  }
}

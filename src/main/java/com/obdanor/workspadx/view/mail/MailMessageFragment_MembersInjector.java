/*
 * Gives a mail message fragment its dispatching android injector and its message presenter from
 * two providers stored at construction. On each injectMembers call both providers are asked once.
 * The injector goes to BaseFragment_MembersInjector and the presenter goes to the static setter,
 * in that order.
 */
package com.obdanor.workspadx.view.mail;

import com.obdanor.workspadx.presenters.mail.MailMessageContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MailMessageFragment_MembersInjector implements MembersInjector<MailMessageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MailMessageContract.Presenter> mailMessagePresenterProvider;

  public MailMessageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageContract.Presenter> mailMessagePresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mailMessagePresenterProvider = mailMessagePresenterProvider;
  }

  /**
   * Same as calling the constructor; it returns the injector typed as the interface.
   */
  public static MembersInjector<MailMessageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageContract.Presenter> mailMessagePresenterProvider) {
    return new MailMessageFragment_MembersInjector(androidInjectorProvider, mailMessagePresenterProvider);
  }

  @Override
  public void injectMembers(MailMessageFragment instance) {
    // Superclass injection runs first, so the presenter is written after the base field.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMailMessagePresenter(instance, mailMessagePresenterProvider.get());
  }

  public static void injectMailMessagePresenter(MailMessageFragment instance,
      MailMessageContract.Presenter mailMessagePresenter) {
    // Plain assignment without a null check, replacing any presenter already set.
    instance.mailMessagePresenter = mailMessagePresenter;
  }
}

/*
 * Fills a new mail message fragment with three values from stored providers: the dispatching
 * android injector, the new message presenter and a PushManager. injectMembers asks each provider
 * once and passes the injector to BaseFragment_MembersInjector. It then writes the presenter and
 * the PushManager through the two static setters, in that order. The constructor and create only
 * keep the providers.
 */
package com.obdanor.workspadx.view.mail;

import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.presenters.mail.MailMessageNewContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MailMessageNewFragment_MembersInjector implements MembersInjector<MailMessageNewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MailMessageNewContract.Presenter> mailNewMessagePresenterProvider;

  /**
   * The messages list injector also holds a PushManager provider; whether both fragments get one
   * shared PushManager depends on the provider binding.
   */
  private final Provider<PushManager> pushManagerProvider;

  public MailMessageNewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageNewContract.Presenter> mailNewMessagePresenterProvider,
      Provider<PushManager> pushManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mailNewMessagePresenterProvider = mailNewMessagePresenterProvider;
    this.pushManagerProvider = pushManagerProvider;
  }

  public static MembersInjector<MailMessageNewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageNewContract.Presenter> mailNewMessagePresenterProvider,
      Provider<PushManager> pushManagerProvider) {
    return new MailMessageNewFragment_MembersInjector(androidInjectorProvider, mailNewMessagePresenterProvider, pushManagerProvider);
  }

  @Override
  public void injectMembers(MailMessageNewFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMailNewMessagePresenter(instance, mailNewMessagePresenterProvider.get());
    // This is written last, so the PushManager field stays at its default until after the
    // presenter has been set.
    injectPushManager(instance, pushManagerProvider.get());
  }

  public static void injectMailNewMessagePresenter(MailMessageNewFragment instance,
      MailMessageNewContract.Presenter mailNewMessagePresenter) {
    // No null check; the value is stored as passed.
    instance.mailNewMessagePresenter = mailNewMessagePresenter;
  }

  public static void injectPushManager(MailMessageNewFragment instance, PushManager pushManager) {
    // Direct write; null is stored unchanged.
    instance.pushManager = pushManager;
  }
}

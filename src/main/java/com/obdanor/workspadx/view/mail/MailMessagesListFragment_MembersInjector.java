/*
 * Injects a mail messages list fragment with five values: the dispatching android injector, the
 * message list presenter, a PushManager, a MailDetailAdapter and a MailCompactAdapter. The
 * constructor and create store five providers in a fixed parameter order. injectMembers then asks
 * each provider once and assigns the values in that same order. The base injector goes through
 * BaseFragment_MembersInjector, and the rest go through four static setters that each write one
 * field. The setters can also be called alone with ready values.
 */
package com.obdanor.workspadx.view.mail;

import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.presenters.mail.MailMessageListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter;
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MailMessagesListFragment_MembersInjector implements MembersInjector<MailMessagesListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MailMessageListContract.Presenter> mailMessageListPresenterProvider;

  private final Provider<PushManager> pushManagerProvider;

  /**
   * Both adapter types are fetched on every injection; this class does not choose one over the
   * other.
   */
  private final Provider<MailDetailAdapter> mailDetailAdapterProvider;

  private final Provider<MailCompactAdapter> mailCompactAdapterProvider;

  public MailMessagesListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageListContract.Presenter> mailMessageListPresenterProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<MailDetailAdapter> mailDetailAdapterProvider,
      Provider<MailCompactAdapter> mailCompactAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mailMessageListPresenterProvider = mailMessageListPresenterProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.mailDetailAdapterProvider = mailDetailAdapterProvider;
    this.mailCompactAdapterProvider = mailCompactAdapterProvider;
  }

  public static MembersInjector<MailMessagesListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailMessageListContract.Presenter> mailMessageListPresenterProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<MailDetailAdapter> mailDetailAdapterProvider,
      Provider<MailCompactAdapter> mailCompactAdapterProvider) {
    return new MailMessagesListFragment_MembersInjector(androidInjectorProvider, mailMessageListPresenterProvider, pushManagerProvider, mailDetailAdapterProvider, mailCompactAdapterProvider);
  }

  @Override
  public void injectMembers(MailMessagesListFragment instance) {
    // The base injector runs first; this class's four fields follow in constructor order.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMailMessageListPresenter(instance, mailMessageListPresenterProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    // The adapters come after the presenter and the PushManager, so both of those are already set
    // when either adapter is assigned.
    injectMailDetailAdapter(instance, mailDetailAdapterProvider.get());
    injectMailCompactAdapter(instance, mailCompactAdapterProvider.get());
  }

  public static void injectMailMessageListPresenter(MailMessagesListFragment instance,
      MailMessageListContract.Presenter mailMessageListPresenter) {
    // Each setter here is a bare field write with no null check; the fields must be visible from
    // this package.
    instance.mailMessageListPresenter = mailMessageListPresenter;
  }

  public static void injectPushManager(MailMessagesListFragment instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectMailDetailAdapter(MailMessagesListFragment instance,
      MailDetailAdapter mailDetailAdapter) {
    // Overwrites any adapter stored by an earlier injection.
    instance.mailDetailAdapter = mailDetailAdapter;
  }

  public static void injectMailCompactAdapter(MailMessagesListFragment instance,
      MailCompactAdapter mailCompactAdapter) {
    // Same bare assignment as the detail adapter setter.
    instance.mailCompactAdapter = mailCompactAdapter;
  }
}

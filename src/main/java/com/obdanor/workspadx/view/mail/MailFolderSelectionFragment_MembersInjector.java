/*
 * Supplies a mail folder selection fragment with its dispatching android injector and its
 * selection presenter. The two providers are stored by the constructor, which create simply calls.
 * injectMembers gets one value from each, sends the injector to BaseFragment_MembersInjector and
 * then assigns the presenter through the static setter.
 */
package com.obdanor.workspadx.view.mail;

import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MailFolderSelectionFragment_MembersInjector implements MembersInjector<MailFolderSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MailFolderSelectionContract.Presenter> mailFolderSelectionPresenterProvider;

  public MailFolderSelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailFolderSelectionContract.Presenter> mailFolderSelectionPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mailFolderSelectionPresenterProvider = mailFolderSelectionPresenterProvider;
  }

  public static MembersInjector<MailFolderSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailFolderSelectionContract.Presenter> mailFolderSelectionPresenterProvider) {
    return new MailFolderSelectionFragment_MembersInjector(androidInjectorProvider, mailFolderSelectionPresenterProvider);
  }

  @Override
  public void injectMembers(MailFolderSelectionFragment instance) {
    // Done before the presenter so the base fragment's field is ready first.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The value is fetched at injection time, so any failure in the provider's get surfaces here.
    injectMailFolderSelectionPresenter(instance, mailFolderSelectionPresenterProvider.get());
  }

  public static void injectMailFolderSelectionPresenter(MailFolderSelectionFragment instance,
      MailFolderSelectionContract.Presenter mailFolderSelectionPresenter) {
    // Direct write with no null check; it replaces any earlier presenter.
    instance.mailFolderSelectionPresenter = mailFolderSelectionPresenter;
  }
}

/*
 * Injects a mail folders list fragment with the dispatching android injector and the folder list
 * presenter, each taken from a provider the constructor keeps. injectMembers fetches and assigns
 * them in order: the base injector first via BaseFragment_MembersInjector, then the presenter via
 * injectMailFolderListPresenter.
 */
package com.obdanor.workspadx.view.mail;

import com.obdanor.workspadx.presenters.mail.MailFolderListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MailFoldersListFragment_MembersInjector implements MembersInjector<MailFoldersListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * This is typed on MailFolderListContract, with a singular Folder, while the fragment's class
   * name says Folders.
   */
  private final Provider<MailFolderListContract.Presenter> mailFolderListPresenterProvider;

  public MailFoldersListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailFolderListContract.Presenter> mailFolderListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mailFolderListPresenterProvider = mailFolderListPresenterProvider;
  }

  public static MembersInjector<MailFoldersListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MailFolderListContract.Presenter> mailFolderListPresenterProvider) {
    return new MailFoldersListFragment_MembersInjector(androidInjectorProvider, mailFolderListPresenterProvider);
  }

  @Override
  public void injectMembers(MailFoldersListFragment instance) {
    // Repeated calls fetch and assign again, overwriting the earlier values.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMailFolderListPresenter(instance, mailFolderListPresenterProvider.get());
  }

  public static void injectMailFolderListPresenter(MailFoldersListFragment instance,
      MailFolderListContract.Presenter mailFolderListPresenter) {
    // Stores the argument as is, null included; the field cannot be private.
    instance.mailFolderListPresenter = mailFolderListPresenter;
  }
}

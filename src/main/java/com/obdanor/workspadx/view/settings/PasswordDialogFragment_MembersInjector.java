/*
 * Gives a PasswordDialogFragment its presenter for Dagger. Each injectMembers call takes one
 * presenter from the stored Provider, and the static injectPresenter assigns it to the fragment's
 * field; no BaseFragment_MembersInjector step runs here, so the presenter is the only field set.
 */
package com.obdanor.workspadx.view.settings;

import com.obdanor.workspadx.presenters.settings.PasswordDialogContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordDialogFragment_MembersInjector implements MembersInjector<PasswordDialogFragment> {
  private final Provider<PasswordDialogContract.Presenter> presenterProvider;

  public PasswordDialogFragment_MembersInjector(
      Provider<PasswordDialogContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordDialogFragment> create(
      Provider<PasswordDialogContract.Presenter> presenterProvider) {
    return new PasswordDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PasswordDialogFragment instance,
      PasswordDialogContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Injects the presenter into a GeneralSettingsFragment for Dagger. The presenter type is a
 * concrete class rather than a contract interface; each injectMembers call takes one from the
 * stored Provider, and the static injectPresenter assigns it to the field. No base class injector
 * is called, so only this one field is set.
 */
package com.obdanor.workspadx.view.settings;

import com.obdanor.workspadx.presenters.settings.GeneralSettingsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralSettingsFragment_MembersInjector implements MembersInjector<GeneralSettingsFragment> {
  private final Provider<GeneralSettingsFragmentPresenter> presenterProvider;

  public GeneralSettingsFragment_MembersInjector(
      Provider<GeneralSettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GeneralSettingsFragment> create(
      Provider<GeneralSettingsFragmentPresenter> presenterProvider) {
    return new GeneralSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GeneralSettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GeneralSettingsFragment instance,
      GeneralSettingsFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Supplies a SettingsFragment's dependencies for Dagger, holding one Provider for the Android
 * injector and one for the settings presenter. Each injectMembers call gets a value from both and
 * assigns them directly, the injector first through BaseFragment_MembersInjector and then the
 * presenter, so the target fields must be visible to this package.
 */
package com.obdanor.workspadx.view.navigation;

import com.obdanor.workspadx.presenters.settings.SettingsContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SettingsContract.Presenter> settingsPresenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> settingsPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> settingsPresenterProvider) {
    return new SettingsFragment_MembersInjector(androidInjectorProvider, settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  public static void injectSettingsPresenter(SettingsFragment instance,
      SettingsContract.Presenter settingsPresenter) {
    // Plain assignment with no null check, so a null presenter from the provider is stored as is.
    instance.settingsPresenter = settingsPresenter;
  }
}

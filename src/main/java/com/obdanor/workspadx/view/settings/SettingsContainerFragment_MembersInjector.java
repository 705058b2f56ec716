/*
 * Injects a SettingsContainerFragment for Dagger. create holds two Providers, one for the Android
 * injector and one for the container presenter, and injectMembers calls each once per injection,
 * setting the injector through BaseFragment_MembersInjector and then the presenter through the
 * static injectSettingsContainerPresenter. Both writes go straight to the fields, so those fields
 * must be reachable from this package.
 */
package com.obdanor.workspadx.view.settings;

import com.obdanor.workspadx.presenters.settings.SettingsContainerContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SettingsContainerFragment_MembersInjector implements MembersInjector<SettingsContainerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SettingsContainerContract.Presenter> settingsContainerPresenterProvider;

  public SettingsContainerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContainerContract.Presenter> settingsContainerPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.settingsContainerPresenterProvider = settingsContainerPresenterProvider;
  }

  public static MembersInjector<SettingsContainerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContainerContract.Presenter> settingsContainerPresenterProvider) {
    return new SettingsContainerFragment_MembersInjector(androidInjectorProvider, settingsContainerPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsContainerFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the base injection; a second injectMembers call on the same fragment draws again
    // from both providers and overwrites both fields.
    injectSettingsContainerPresenter(instance, settingsContainerPresenterProvider.get());
  }

  public static void injectSettingsContainerPresenter(SettingsContainerFragment instance,
      SettingsContainerContract.Presenter settingsContainerPresenter) {
    instance.settingsContainerPresenter = settingsContainerPresenter;
  }
}

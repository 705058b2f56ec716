/*
 * Sets an InformationFragment's Android injector and information presenter for Dagger. create
 * keeps one Provider per dependency; injectMembers asks each for a value once per call and writes
 * the injector through BaseFragment_MembersInjector before writing the presenter through the
 * static injectInformationPresenter. The static method can also be called on its own to set only
 * the presenter.
 */
package com.obdanor.workspadx.view.settings;

import com.obdanor.workspadx.presenters.settings.InformationContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<InformationContract.Presenter> informationPresenterProvider;

  public InformationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InformationContract.Presenter> informationPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.informationPresenterProvider = informationPresenterProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InformationContract.Presenter> informationPresenterProvider) {
    return new InformationFragment_MembersInjector(androidInjectorProvider, informationPresenterProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // Inherited member first; the presenter below is fetched and assigned only after this returns,
    // so it is skipped if this provider throws.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInformationPresenter(instance, informationPresenterProvider.get());
  }

  public static void injectInformationPresenter(InformationFragment instance,
      InformationContract.Presenter informationPresenter) {
    instance.informationPresenter = informationPresenter;
  }
}

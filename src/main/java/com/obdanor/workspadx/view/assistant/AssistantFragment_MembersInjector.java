/*
 * Sets the injected fields of an AssistantFragment. The two Providers are kept from the
 * constructor or create. Each injectMembers call asks both for a value: first the dispatching
 * android injector, set through BaseFragment_MembersInjector, then the assistant presenter.
 */
package com.obdanor.workspadx.view.assistant;

import com.obdanor.workspadx.presenters.assistant.AssistantContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AssistantFragment_MembersInjector implements MembersInjector<AssistantFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AssistantContract.Presenter> assistantPresenterProvider;

  public AssistantFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AssistantContract.Presenter> assistantPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.assistantPresenterProvider = assistantPresenterProvider;
  }

  public static MembersInjector<AssistantFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AssistantContract.Presenter> assistantPresenterProvider) {
    return new AssistantFragment_MembersInjector(androidInjectorProvider, assistantPresenterProvider);
  }

  @Override
  public void injectMembers(AssistantFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The presenter is written straight into the fragment's assistantPresenter field, so that
    // field can't be private. Whether get() gives a new or a shared presenter is up to the
    // provider.
    injectAssistantPresenter(instance, assistantPresenterProvider.get());
  }

  public static void injectAssistantPresenter(AssistantFragment instance,
      AssistantContract.Presenter assistantPresenter) {
    instance.assistantPresenter = assistantPresenter;
  }
}

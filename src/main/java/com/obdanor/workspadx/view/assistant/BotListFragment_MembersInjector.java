/*
 * Fills in a BotListFragment's injected fields. The constructor and the static create keep two
 * Providers. Each injectMembers call takes a fresh get() from both, setting the dispatching
 * android injector through BaseFragment_MembersInjector before the bot list presenter.
 */
package com.obdanor.workspadx.view.assistant;

import com.obdanor.workspadx.presenters.assistant.BotListFragmentContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BotListFragment_MembersInjector implements MembersInjector<BotListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BotListFragmentContract.Presenter> botListPresenterProvider;

  public BotListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BotListFragmentContract.Presenter> botListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.botListPresenterProvider = botListPresenterProvider;
  }

  public static MembersInjector<BotListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BotListFragmentContract.Presenter> botListPresenterProvider) {
    return new BotListFragment_MembersInjector(androidInjectorProvider, botListPresenterProvider);
  }

  @Override
  public void injectMembers(BotListFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBotListPresenter(instance, botListPresenterProvider.get());
  }

  public static void injectBotListPresenter(BotListFragment instance,
      BotListFragmentContract.Presenter botListPresenter) {
    // This is a direct field write, so botListPresenter must be visible from this package. A
    // fragment injected twice gets whatever the provider hands out the second time, replacing the
    // first value.
    instance.botListPresenter = botListPresenter;
  }
}

/*
 * Injects a server files list fragment with the dispatching android injector and the server files
 * list presenter. injectMembers fetches both from providers saved by the constructor or create. It
 * routes the injector through BaseFragment_MembersInjector and then sets the presenter via
 * injectServerFilesListPresenter.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.ServerFilesListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ServerFilesListFragment_MembersInjector implements MembersInjector<ServerFilesListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ServerFilesListContract.Presenter> serverFilesListPresenterProvider;

  public ServerFilesListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerFilesListContract.Presenter> serverFilesListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.serverFilesListPresenterProvider = serverFilesListPresenterProvider;
  }

  public static MembersInjector<ServerFilesListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerFilesListContract.Presenter> serverFilesListPresenterProvider) {
    return new ServerFilesListFragment_MembersInjector(androidInjectorProvider, serverFilesListPresenterProvider);
  }

  @Override
  public void injectMembers(ServerFilesListFragment instance) {
    // The base class goes first, so the subclass field is set after the base class's field.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The provider's get is called here once per injection; whether it returns a shared or a fresh
    // presenter is decided by the provider.
    injectServerFilesListPresenter(instance, serverFilesListPresenterProvider.get());
  }

  public static void injectServerFilesListPresenter(ServerFilesListFragment instance,
      ServerFilesListContract.Presenter serverFilesListPresenter) {
    // Plain assignment; null is stored as is.
    instance.serverFilesListPresenter = serverFilesListPresenter;
  }
}

/*
 * Fills a files navigation fragment's two injected fields when injectMembers runs. The dispatching
 * android injector is passed to the base fragment's injector helper, and the navigation presenter
 * is set here. Providers are only stored at construction, so any error from a provider's get
 * surfaces during injectMembers rather than in create.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.FilesNavigationContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FilesNavigationFragment_MembersInjector implements MembersInjector<FilesNavigationFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FilesNavigationContract.Presenter> filesNavigationPresenterProvider;

  public FilesNavigationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilesNavigationContract.Presenter> filesNavigationPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.filesNavigationPresenterProvider = filesNavigationPresenterProvider;
  }

  public static MembersInjector<FilesNavigationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilesNavigationContract.Presenter> filesNavigationPresenterProvider) {
    return new FilesNavigationFragment_MembersInjector(androidInjectorProvider, filesNavigationPresenterProvider);
  }

  @Override
  public void injectMembers(FilesNavigationFragment instance) {
    // Base fields come first, so the base fragment's part is in place before the subclass
    // presenter is written.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFilesNavigationPresenter(instance, filesNavigationPresenterProvider.get());
  }

  public static void injectFilesNavigationPresenter(FilesNavigationFragment instance,
      FilesNavigationContract.Presenter filesNavigationPresenter) {
    // Stores the argument as given, null included, and overwrites any earlier presenter.
    instance.filesNavigationPresenter = filesNavigationPresenter;
  }
}

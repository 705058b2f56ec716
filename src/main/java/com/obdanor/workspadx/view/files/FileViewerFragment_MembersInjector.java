/*
 * Hands a file viewer fragment its dispatching android injector and its viewer presenter, fetching
 * both from providers stored by the constructor or create. injectMembers routes the injector
 * through BaseFragment_MembersInjector first and then sets the presenter through the static setter
 * below.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.FileViewerContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FileViewerFragment_MembersInjector implements MembersInjector<FileViewerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FileViewerContract.Presenter> fileViewerPresenterProvider;

  public FileViewerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileViewerContract.Presenter> fileViewerPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fileViewerPresenterProvider = fileViewerPresenterProvider;
  }

  public static MembersInjector<FileViewerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileViewerContract.Presenter> fileViewerPresenterProvider) {
    return new FileViewerFragment_MembersInjector(androidInjectorProvider, fileViewerPresenterProvider);
  }

  @Override
  public void injectMembers(FileViewerFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call fetches from the provider again, so the presenter object stored depends on what
    // the provider returns at that moment.
    injectFileViewerPresenter(instance, fileViewerPresenterProvider.get());
  }

  public static void injectFileViewerPresenter(FileViewerFragment instance,
      FileViewerContract.Presenter fileViewerPresenter) {
    // No null check; the field must not be private for this assignment to compile.
    instance.fileViewerPresenter = fileViewerPresenter;
  }
}

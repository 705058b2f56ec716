/*
 * Supplies a file attachments list fragment with two values, each taken from its own provider when
 * injectMembers runs. The dispatching android injector goes through BaseFragment_MembersInjector,
 * and the list presenter is set here. The constructor and create only store the providers, so
 * nothing is fetched until injectMembers is called.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.FileAttachmentsListContract;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FileAttachmentsListFragment_MembersInjector implements MembersInjector<FileAttachmentsListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FileAttachmentsListContract.Presenter> fileAttachmentsListPresenterProvider;

  public FileAttachmentsListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileAttachmentsListContract.Presenter> fileAttachmentsListPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fileAttachmentsListPresenterProvider = fileAttachmentsListPresenterProvider;
  }

  public static MembersInjector<FileAttachmentsListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FileAttachmentsListContract.Presenter> fileAttachmentsListPresenterProvider) {
    return new FileAttachmentsListFragment_MembersInjector(androidInjectorProvider, fileAttachmentsListPresenterProvider);
  }

  @Override
  public void injectMembers(FileAttachmentsListFragment instance) {
    // The base class's injector is set before the presenter, so the superclass part is filled
    // before the subclass field.
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFileAttachmentsListPresenter(instance, fileAttachmentsListPresenterProvider.get());
  }

  public static void injectFileAttachmentsListPresenter(FileAttachmentsListFragment instance,
      FileAttachmentsListContract.Presenter fileAttachmentsListPresenter) {
    // Writes the field directly and stores null if given null; a caller already holding a
    // presenter can use this without any provider.
    instance.fileAttachmentsListPresenter = fileAttachmentsListPresenter;
  }
}

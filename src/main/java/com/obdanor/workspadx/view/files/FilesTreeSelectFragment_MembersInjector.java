/*
 * Injects a files tree select fragment with three values pulled from providers: the dispatching
 * android injector through BaseFragment_MembersInjector, then the tree select presenter, then the
 * extensions helper. The three providers are stored in constructor order and used only inside
 * injectMembers, where each is asked exactly once per call. Each of the two static setters assigns
 * one field and can be called on its own with a ready value.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract;
import com.obdanor.workspadx.utils.ExtensionsHelper;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FilesTreeSelectFragment_MembersInjector implements MembersInjector<FilesTreeSelectFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FilesTreeSelectContract.Presenter> filesTreeSelectPresenterProvider;

  /**
   * Among the files screen injectors here, only this fragment also gets an ExtensionsHelper.
   */
  private final Provider<ExtensionsHelper> extensionsHelperProvider;

  public FilesTreeSelectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilesTreeSelectContract.Presenter> filesTreeSelectPresenterProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.filesTreeSelectPresenterProvider = filesTreeSelectPresenterProvider;
    this.extensionsHelperProvider = extensionsHelperProvider;
  }

  public static MembersInjector<FilesTreeSelectFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilesTreeSelectContract.Presenter> filesTreeSelectPresenterProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider) {
    return new FilesTreeSelectFragment_MembersInjector(androidInjectorProvider, filesTreeSelectPresenterProvider, extensionsHelperProvider);
  }

  @Override
  public void injectMembers(FilesTreeSelectFragment instance) {
    BaseFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFilesTreeSelectPresenter(instance, filesTreeSelectPresenterProvider.get());
    // The helper is written last, so code that reads it before injectMembers returns finds the
    // field at its default null.
    injectExtensionsHelper(instance, extensionsHelperProvider.get());
  }

  public static void injectFilesTreeSelectPresenter(FilesTreeSelectFragment instance,
      FilesTreeSelectContract.Presenter filesTreeSelectPresenter) {
    instance.filesTreeSelectPresenter = filesTreeSelectPresenter;
  }

  public static void injectExtensionsHelper(FilesTreeSelectFragment instance,
      ExtensionsHelper extensionsHelper) {
    // Direct field write with no check, so null passes through unchanged.
    instance.extensionsHelper = extensionsHelper;
  }
}

/*
 * Fills a bottom sheet file viewer fragment's presenter field from a provider kept since
 * construction. The constructor or create only stores the provider; each injectMembers call asks
 * it for one value and passes that value to the static setter. Unlike the other fragment injectors
 * here, no base fragment injection is run.
 */
package com.obdanor.workspadx.view.files;

import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetFileViewerFragment_MembersInjector implements MembersInjector<BottomSheetFileViewerFragment> {
  private final Provider<BottomSheetFileViewerContract.Presenter> bottomSheetFileViewerPresenterProvider;

  public BottomSheetFileViewerFragment_MembersInjector(
      Provider<BottomSheetFileViewerContract.Presenter> bottomSheetFileViewerPresenterProvider) {
    this.bottomSheetFileViewerPresenterProvider = bottomSheetFileViewerPresenterProvider;
  }

  public static MembersInjector<BottomSheetFileViewerFragment> create(
      Provider<BottomSheetFileViewerContract.Presenter> bottomSheetFileViewerPresenterProvider) {
    return new BottomSheetFileViewerFragment_MembersInjector(bottomSheetFileViewerPresenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetFileViewerFragment instance) {
    // The provider is asked once per call, so injecting twice may store a different presenter
    // object if the provider hands out new ones.
    injectBottomSheetFileViewerPresenter(instance, bottomSheetFileViewerPresenterProvider.get());
  }

  public static void injectBottomSheetFileViewerPresenter(BottomSheetFileViewerFragment instance,
      BottomSheetFileViewerContract.Presenter bottomSheetFileViewerPresenter) {
    // Plain field assignment with no null check; the fragment field has to be visible from this
    // package for this to compile.
    instance.bottomSheetFileViewerPresenter = bottomSheetFileViewerPresenter;
  }
}

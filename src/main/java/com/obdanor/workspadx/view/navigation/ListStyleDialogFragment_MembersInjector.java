/*
 * Sets the theme-select presenter on a ListStyleDialogFragment for Dagger. create wraps a
 * Provider; each injectMembers call takes one presenter from it and passes it to the static
 * injectThemeSelectPresenter, which assigns the field directly, so that field cannot be private.
 */
package com.obdanor.workspadx.view.navigation;

import com.obdanor.workspadx.presenters.ListStyleSelectContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListStyleDialogFragment_MembersInjector implements MembersInjector<ListStyleDialogFragment> {
  private final Provider<ListStyleSelectContract.Presenter> themeSelectPresenterProvider;

  public ListStyleDialogFragment_MembersInjector(
      Provider<ListStyleSelectContract.Presenter> themeSelectPresenterProvider) {
    this.themeSelectPresenterProvider = themeSelectPresenterProvider;
  }

  public static MembersInjector<ListStyleDialogFragment> create(
      Provider<ListStyleSelectContract.Presenter> themeSelectPresenterProvider) {
    return new ListStyleDialogFragment_MembersInjector(themeSelectPresenterProvider);
  }

  @Override
  public void injectMembers(ListStyleDialogFragment instance) {
    // A fresh get per injection; whether it yields a shared or a new presenter depends on the
    // provider's binding.
    injectThemeSelectPresenter(instance, themeSelectPresenterProvider.get());
  }

  public static void injectThemeSelectPresenter(ListStyleDialogFragment instance,
      ListStyleSelectContract.Presenter themeSelectPresenter) {
    instance.themeSelectPresenter = themeSelectPresenter;
  }
}

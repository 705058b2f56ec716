/*
 * Builds FilesListSelectViewModel instances from three providers kept for the factory's lifetime.
 * get() asks each provider for a value at call time and hands the three values to newInstance,
 * which calls the view model constructor. create is a static entry point equal to the constructor,
 * and newInstance also serves callers that already hold the dependencies.
 */
package com.obdanor.workspadx.screens.fileslistselect;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FilesListSelectViewModel_Factory implements Factory<FilesListSelectViewModel> {
  private final Provider<FilesInteractorFacade> filesInteractorFacadeProvider;

  private final Provider<Router> routerProvider;

  /**
   * Supplies the scope passed as the view model's third constructor argument.
   */
  private final Provider<CoroutineScope> emwMainCoroutineScopeProvider;

  public FilesListSelectViewModel_Factory(
      Provider<FilesInteractorFacade> filesInteractorFacadeProvider,
      Provider<Router> routerProvider, Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    this.filesInteractorFacadeProvider = filesInteractorFacadeProvider;
    this.routerProvider = routerProvider;
    this.emwMainCoroutineScopeProvider = emwMainCoroutineScopeProvider;
  }

  @Override
  public FilesListSelectViewModel get() {
    // Argument order must match the constructor: facade, router, then coroutine scope.
    return newInstance(filesInteractorFacadeProvider.get(), routerProvider.get(), emwMainCoroutineScopeProvider.get());
  }

  public static FilesListSelectViewModel_Factory create(
      Provider<FilesInteractorFacade> filesInteractorFacadeProvider,
      Provider<Router> routerProvider, Provider<CoroutineScope> emwMainCoroutineScopeProvider) {
    return new FilesListSelectViewModel_Factory(filesInteractorFacadeProvider, routerProvider, emwMainCoroutineScopeProvider);
  }

  public static FilesListSelectViewModel newInstance(
      FilesInteractorFacade filesInteractorFacade, Router router,
      CoroutineScope emwMainCoroutineScope) {
    return new FilesListSelectViewModel(filesInteractorFacade, router, emwMainCoroutineScope);
  }
}

/*
 * Supplies the navigation Router by delegating to NavigationModule.provideRouter. The factory has
 * no providers, since the module method takes no arguments.
 */
package com.obdanor.workspadx.di.module;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static Router provideRouter(NavigationModule instance) {
    // A null Router from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}

/*
 * Builds WorkspadViewModelFactory objects from a map that keys each ViewModel class to a provider
 * of instances. get() reads the map from its provider on every call and passes it to the
 * constructor through newInstance.
 */
package com.obdanor.workspadx.screens;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class WorkspadViewModelFactory_Factory implements Factory<WorkspadViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public WorkspadViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public WorkspadViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static WorkspadViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new WorkspadViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Skips the provider, so a caller that already holds the map can build the factory directly.
   */
  public static WorkspadViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new WorkspadViewModelFactory(creators);
  }
}

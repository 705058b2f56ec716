/*
 * Sets the `androidInjector` field of a `BaseFragmentMvvm` when Dagger calls `injectMembers`. The
 * constructor or `create` stores the provider, each injection calls its `get` once, and the static
 * setter writes the result into the fragment.
 */
package com.obdanor.workspadx.view;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseFragmentMvvm_MembersInjector implements MembersInjector<BaseFragmentMvvm> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseFragmentMvvm_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BaseFragmentMvvm> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseFragmentMvvm_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFragmentMvvm instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(BaseFragmentMvvm instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // The field is written directly with no null check, so the fragment must keep it non-private.
    instance.androidInjector = androidInjector;
  }
}

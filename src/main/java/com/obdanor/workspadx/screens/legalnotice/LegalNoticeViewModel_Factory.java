/*
 * LegalNoticeViewModel needs no dependencies, so create always returns one shared factory, while
 * get and newInstance each build a new view model.
 */
package com.obdanor.workspadx.screens.legalnotice;

import dagger.internal.Factory;

public final class LegalNoticeViewModel_Factory implements Factory<LegalNoticeViewModel> {
  @Override
  public LegalNoticeViewModel get() {
    return newInstance();
  }

  public static LegalNoticeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LegalNoticeViewModel newInstance() {
    return new LegalNoticeViewModel();
  }

  private static final class InstanceHolder {
    private static final LegalNoticeViewModel_Factory INSTANCE = new LegalNoticeViewModel_Factory();
  }
}

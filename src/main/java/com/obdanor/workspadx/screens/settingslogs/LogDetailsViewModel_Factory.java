/*
 * LogDetailsViewModel needs no dependencies, so create always returns one shared factory, while
 * get and newInstance each build a new view model.
 */
package com.obdanor.workspadx.screens.settingslogs;

import dagger.internal.Factory;

public final class LogDetailsViewModel_Factory implements Factory<LogDetailsViewModel> {
  @Override
  public LogDetailsViewModel get() {
    return newInstance();
  }

  public static LogDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogDetailsViewModel newInstance() {
    return new LogDetailsViewModel();
  }

  private static final class InstanceHolder {
    private static final LogDetailsViewModel_Factory INSTANCE = new LogDetailsViewModel_Factory();
  }
}

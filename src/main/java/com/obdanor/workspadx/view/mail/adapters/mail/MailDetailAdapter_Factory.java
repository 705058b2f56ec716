/*
 * Hands Dagger a MailDetailAdapter factory: create always returns the single instance kept in
 * InstanceHolder, built on first use, while each get call returns a newly constructed adapter.
 */
package com.obdanor.workspadx.view.mail.adapters.mail;

import dagger.internal.Factory;

public final class MailDetailAdapter_Factory implements Factory<MailDetailAdapter> {
  @Override
  public MailDetailAdapter get() {
    return newInstance();
  }

  public static MailDetailAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailDetailAdapter newInstance() {
    return new MailDetailAdapter();
  }

  private static final class InstanceHolder {
    private static final MailDetailAdapter_Factory INSTANCE = new MailDetailAdapter_Factory();
  }
}

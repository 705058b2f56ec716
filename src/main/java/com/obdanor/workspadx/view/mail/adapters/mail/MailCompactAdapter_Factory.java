/*
 * Creates MailCompactAdapter objects for Dagger with no dependencies to supply: one shared factory
 * comes from create through InstanceHolder, and get and newInstance each call the no-argument
 * constructor.
 */
package com.obdanor.workspadx.view.mail.adapters.mail;

import dagger.internal.Factory;

public final class MailCompactAdapter_Factory implements Factory<MailCompactAdapter> {
  @Override
  public MailCompactAdapter get() {
    return newInstance();
  }

  public static MailCompactAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailCompactAdapter newInstance() {
    return new MailCompactAdapter();
  }

  private static final class InstanceHolder {
    private static final MailCompactAdapter_Factory INSTANCE = new MailCompactAdapter_Factory();
  }
}

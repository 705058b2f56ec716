/*
 * Supplies an AttachmentsDao by handing the Context from its provider to
 * DbModule.provideAttachmentsDao and checking the result for null.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.AttachmentsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideAttachmentsDaoFactory implements Factory<AttachmentsDao> {
  private final DbModule module;

  // Resolved lazily, so building the factory does not require a Context.
  private final Provider<Context> contextProvider;

  public DbModule_ProvideAttachmentsDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AttachmentsDao get() {
    // A fresh Context lookup and module call happen on every get, and this class keeps nothing
    // between calls.
    return provideAttachmentsDao(module, contextProvider.get());
  }

  public static DbModule_ProvideAttachmentsDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideAttachmentsDaoFactory(module, contextProvider);
  }

  public static AttachmentsDao provideAttachmentsDao(DbModule instance, Context context) {
    // Throws a NullPointerException if the module returns no DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentsDao(context));
  }
}

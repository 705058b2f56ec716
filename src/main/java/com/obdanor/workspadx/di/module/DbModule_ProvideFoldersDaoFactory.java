/*
 * Supplies a FoldersDao by passing the Context from its provider to DbModule.provideFoldersDao and
 * checking that the result is not null.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.db.dao.FoldersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_ProvideFoldersDaoFactory implements Factory<FoldersDao> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideFoldersDaoFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FoldersDao get() {
    // The Context is resolved on each call and nothing is stored here, so the module decides
    // whether instances repeat.
    return provideFoldersDao(module, contextProvider.get());
  }

  public static DbModule_ProvideFoldersDaoFactory create(DbModule module,
      Provider<Context> contextProvider) {
    return new DbModule_ProvideFoldersDaoFactory(module, contextProvider);
  }

  public static FoldersDao provideFoldersDao(DbModule instance, Context context) {
    // A null DAO from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFoldersDao(context));
  }
}

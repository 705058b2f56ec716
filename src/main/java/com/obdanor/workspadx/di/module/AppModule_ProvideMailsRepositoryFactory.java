/*
 * Supplies MailsRepository instances to the Dagger graph by pulling a Context, an ApiInterface, a
 * MailMessagesDao and an XmlHelper from their providers and passing them to
 * AppModule.provideMailsRepository. The component builds the factory once through create and then
 * calls get whenever a repository is needed. The static provideMailsRepository does the same
 * module call for callers that already hold the four dependencies.
 */
package com.obdanor.workspadx.di.module;

import android.content.Context;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.MailMessagesDao;
import com.obdanor.workspadx.data.repository.MailsRepository;
import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMailsRepositoryFactory implements Factory<MailsRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<MailMessagesDao> mailMessagesDaoProvider;

  private final Provider<XmlHelper> xmlHelperProvider;

  public AppModule_ProvideMailsRepositoryFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ApiInterface> apiInterfaceProvider,
      Provider<MailMessagesDao> mailMessagesDaoProvider, Provider<XmlHelper> xmlHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.mailMessagesDaoProvider = mailMessagesDaoProvider;
    this.xmlHelperProvider = xmlHelperProvider;
  }

  @Override
  public MailsRepository get() {
    // Each call resolves all four providers in argument order and asks the module again, because
    // this class keeps no repository of its own.
    return provideMailsRepository(module, contextProvider.get(), apiInterfaceProvider.get(), mailMessagesDaoProvider.get(), xmlHelperProvider.get());
  }

  public static AppModule_ProvideMailsRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ApiInterface> apiInterfaceProvider,
      Provider<MailMessagesDao> mailMessagesDaoProvider, Provider<XmlHelper> xmlHelperProvider) {
    return new AppModule_ProvideMailsRepositoryFactory(module, contextProvider, apiInterfaceProvider, mailMessagesDaoProvider, xmlHelperProvider);
  }

  public static MailsRepository provideMailsRepository(AppModule instance, Context context,
      ApiInterface apiInterface, MailMessagesDao mailMessagesDao, XmlHelper xmlHelper) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideMailsRepository(context, apiInterface, mailMessagesDao, xmlHelper));
  }
}

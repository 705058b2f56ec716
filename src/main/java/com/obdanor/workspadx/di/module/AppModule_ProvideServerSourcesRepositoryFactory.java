/*
 * Supplies ServerFilesRepository to the Dagger graph through
 * AppModule.provideServerSourcesRepository, which takes five dependencies: an ApiInterface, a
 * ServerSourcesDao, a ServerFilesDao, an XmlHelper and a FileUtils. The component builds one
 * factory with create, holding a provider for each of them. get resolves all five and forwards
 * them to the module. The static method makes the same module call for callers that already have
 * the five objects.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.ServerFilesDao;
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideServerSourcesRepositoryFactory implements Factory<ServerFilesRepository> {
  private final AppModule module;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<ServerSourcesDao> serverSourcesDaoProvider;

  private final Provider<ServerFilesDao> serverFilesDaoProvider;

  private final Provider<XmlHelper> xmlHelperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Keeps the six references as given and calls none of the providers, so building the factory
   * does nothing beyond the assignments.
   */
  public AppModule_ProvideServerSourcesRepositoryFactory(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<ServerSourcesDao> serverSourcesDaoProvider,
      Provider<ServerFilesDao> serverFilesDaoProvider, Provider<XmlHelper> xmlHelperProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.serverSourcesDaoProvider = serverSourcesDaoProvider;
    this.serverFilesDaoProvider = serverFilesDaoProvider;
    this.xmlHelperProvider = xmlHelperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public ServerFilesRepository get() {
    // Java evaluates arguments left to right, so on every call the providers are asked in this
    // order: API, sources DAO, files DAO, XML helper, file utilities.
    return provideServerSourcesRepository(module, apiInterfaceProvider.get(), serverSourcesDaoProvider.get(), serverFilesDaoProvider.get(), xmlHelperProvider.get(), fileUtilsProvider.get());
  }

  public static AppModule_ProvideServerSourcesRepositoryFactory create(AppModule module,
      Provider<ApiInterface> apiInterfaceProvider,
      Provider<ServerSourcesDao> serverSourcesDaoProvider,
      Provider<ServerFilesDao> serverFilesDaoProvider, Provider<XmlHelper> xmlHelperProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new AppModule_ProvideServerSourcesRepositoryFactory(module, apiInterfaceProvider, serverSourcesDaoProvider, serverFilesDaoProvider, xmlHelperProvider, fileUtilsProvider);
  }

  public static ServerFilesRepository provideServerSourcesRepository(AppModule instance,
      ApiInterface apiInterface, ServerSourcesDao serverSourcesDao, ServerFilesDao serverFilesDao,
      XmlHelper xmlHelper, FileUtils fileUtils) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideServerSourcesRepository(apiInterface, serverSourcesDao, serverFilesDao, xmlHelper, fileUtils));
  }
}

/*
 * Assembles an AttachmentsRepository for Dagger from five dependencies, FileUtils, ApiInterface,
 * AttachmentsDao, XmlHelper and ExtensionsHelper, each reached through its own provider. get()
 * draws one value from every provider and forwards them to AppModule.provideAttachmentsRepository,
 * whose result is null-checked. The constructor only stores the providers, so none of the
 * dependencies is created until get() is called.
 */
package com.obdanor.workspadx.di.module;

import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.AttachmentsDao;
import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.utils.ExtensionsHelper;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.XmlHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAttachmentsRepositoryFactory implements Factory<AttachmentsRepository> {
  private final AppModule module;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<AttachmentsDao> attachmentsDaoProvider;

  private final Provider<XmlHelper> xmlHelperProvider;

  private final Provider<ExtensionsHelper> extensionsHelperProvider;

  /**
   * Adding a dependency means changing the constructor, create(), get() and the static helper
   * together, since each lists the providers in the same order.
   */
  public AppModule_ProvideAttachmentsRepositoryFactory(AppModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<ApiInterface> apiInterfaceProvider,
      Provider<AttachmentsDao> attachmentsDaoProvider, Provider<XmlHelper> xmlHelperProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.attachmentsDaoProvider = attachmentsDaoProvider;
    this.xmlHelperProvider = xmlHelperProvider;
    this.extensionsHelperProvider = extensionsHelperProvider;
  }

  @Override
  public AttachmentsRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in the order FileUtils,
    // ApiInterface, AttachmentsDao, XmlHelper, ExtensionsHelper; no value is kept between calls.
    return provideAttachmentsRepository(module, fileUtilsProvider.get(), apiInterfaceProvider.get(), attachmentsDaoProvider.get(), xmlHelperProvider.get(), extensionsHelperProvider.get());
  }

  public static AppModule_ProvideAttachmentsRepositoryFactory create(AppModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<ApiInterface> apiInterfaceProvider,
      Provider<AttachmentsDao> attachmentsDaoProvider, Provider<XmlHelper> xmlHelperProvider,
      Provider<ExtensionsHelper> extensionsHelperProvider) {
    return new AppModule_ProvideAttachmentsRepositoryFactory(module, fileUtilsProvider, apiInterfaceProvider, attachmentsDaoProvider, xmlHelperProvider, extensionsHelperProvider);
  }

  public static AttachmentsRepository provideAttachmentsRepository(AppModule instance,
      FileUtils fileUtils, ApiInterface apiInterface, AttachmentsDao attachmentsDao,
      XmlHelper xmlHelper, ExtensionsHelper extensionsHelper) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentsRepository(fileUtils, apiInterface, attachmentsDao, xmlHelper, extensionsHelper));
  }
}

package com.obdanor.workspadx.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.SessionManager;
import com.obdanor.workspadx.data.api.ApiInterface;
import com.obdanor.workspadx.data.db.dao.AddressHintsDao;
import com.obdanor.workspadx.data.db.dao.AttachmentsDao;
import com.obdanor.workspadx.data.db.dao.CalendarDao;
import com.obdanor.workspadx.data.db.dao.FoldersDao;
import com.obdanor.workspadx.data.db.dao.LocalBoxDao;
import com.obdanor.workspadx.data.db.dao.MailMessagesDao;
import com.obdanor.workspadx.data.db.dao.ServerFilesDao;
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao;
import com.obdanor.workspadx.data.db.dao.TaskQueueDao;
import com.obdanor.workspadx.data.db.dao.TasksQueueDao;
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao;
import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao;
import com.obdanor.workspadx.data.interactor.AssistantInteractor;
import com.obdanor.workspadx.data.interactor.AssistantInteractor_Factory;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor_Factory;
import com.obdanor.workspadx.data.interactor.CalendarInteractor;
import com.obdanor.workspadx.data.interactor.CalendarInteractor_Factory;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor_Factory;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade_Factory;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor_Factory;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor_Factory;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor_Factory;
import com.obdanor.workspadx.data.queue.TaskQueue;
import com.obdanor.workspadx.data.queue.TasksRepository;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.AddressHintsRepository;
import com.obdanor.workspadx.data.repository.AssistantRepository;
import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.CalendarRepository;
import com.obdanor.workspadx.data.repository.ContactViewStateRepository;
import com.obdanor.workspadx.data.repository.FileFolderRepository;
import com.obdanor.workspadx.data.repository.FoldersRepository;
import com.obdanor.workspadx.data.repository.LocalBoxRepository;
import com.obdanor.workspadx.data.repository.MailsRepository;
import com.obdanor.workspadx.data.repository.PushRepository;
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager;
import com.obdanor.workspadx.data.repository.ServerFilesRepository;
import com.obdanor.workspadx.di.module.AppModule;
import com.obdanor.workspadx.di.module.AppModule_ProvideAccountManagerWrapperFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideAddressHintsRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideAssistantRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideAttachmentsRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideAuthRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideCalendarRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideContextFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideEncryptorFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideExtensionsHelperFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideFileFolderRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideFileStorageFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideFileUtilsFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideFoldersRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideLocalBoxRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideMailsRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideNetworkMonitorFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvidePushManagerFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvidePushRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideSaveDraftMessageManagerFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideServerSourcesRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideSessionManagerFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideSharedPreferencesFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideSortingHelperFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTaskQueueFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTaskRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTasksRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTazkQueueFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTemporaryMailMessageRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideThemeRepositoryFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideTrustCertManagerFactory;
import com.obdanor.workspadx.di.module.AppModule_ProvideXmlHelperFactory;
import com.obdanor.workspadx.di.module.CoroutineScopeModule;
import com.obdanor.workspadx.di.module.CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory;
import com.obdanor.workspadx.di.module.CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory;
import com.obdanor.workspadx.di.module.CoroutineScopeModule_ProvideIOCoroutineScopeFactory;
import com.obdanor.workspadx.di.module.CoroutineScopeModule_ProvideMainCoroutineScopeFactory;
import com.obdanor.workspadx.di.module.DbModule;
import com.obdanor.workspadx.di.module.DbModule_ProvideAddressHintsDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideAttachmentsDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideCalendarFoldersDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideFoldersDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideLocalBoxDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideMailMessagesDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideServerFilesDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideServerSourcesDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideTaskQueueDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideTasksQueueDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideTemporaryFlagsDaoFactory;
import com.obdanor.workspadx.di.module.DbModule_ProvideTemporaryMailMessageDaoFactory;
import com.obdanor.workspadx.di.module.NavigationModule;
import com.obdanor.workspadx.di.module.NavigationModule_ProvideNavigatorHolderFactory;
import com.obdanor.workspadx.di.module.NavigationModule_ProvideRouterFactory;
import com.obdanor.workspadx.di.module.NetModule;
import com.obdanor.workspadx.di.module.NetModule_ProvideApiInterface$app_releaseFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideConnectivityUtilsFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideEmwDownloaderFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideHttpClientFactory;
import com.obdanor.workspadx.screens.WorkspadViewModelFactory_Factory;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel_Factory;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel_Factory;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel_Factory;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel_Factory;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeViewModel;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeViewModel_Factory;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsViewModel;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsViewModel_Factory;
import com.obdanor.workspadx.security.AccountManagerWrapper;
import com.obdanor.workspadx.security.Encryptor;
import com.obdanor.workspadx.utils.ConnectivityUtils;
import com.obdanor.workspadx.utils.EmwDownloader;
import com.obdanor.workspadx.utils.ExtensionsHelper;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.NetworkMonitor;
import com.obdanor.workspadx.utils.SortingHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Object graph for the app. Most bindings are wrapped in DoubleCheck, so each is built once, on
 * its first get(), and that instance is reused for the life of this component. The raw (Provider)
 * casts let concrete factory types be stored in fields typed by their interface, and the
 * annotation silences the resulting unchecked warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Each coroutine scope is its own cached binding. Only the Emw main scope is handed to the view
  // models wired below.
  private Provider<CoroutineScope> provideMainCoroutineScopeProvider;

  private Provider<CoroutineScope> provideIOCoroutineScopeProvider;

  private Provider<CoroutineScope> provideEmwMainCoroutineScopeProvider;

  private Provider<CoroutineScope> provideEmwUploadCoroutineScopeProvider;

  // Wrapped with InstanceFactory rather than DoubleCheck, because it only returns the Application
  // passed to initialize.
  private Provider<Application> applicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<ApiInterface> provideApiInterface$app_releaseProvider;

  private Provider<FoldersDao> provideFoldersDaoProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<FoldersRepository> provideFoldersRepositoryProvider;

  private Provider<MailMessagesDao> provideMailMessagesDaoProvider;

  private Provider<MailsRepository> provideMailsRepositoryProvider;

  private Provider<AccountManagerWrapper> provideAccountManagerWrapperProvider;

  private Provider<Encryptor> provideEncryptorProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<PushManager> providePushManagerProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<TemporaryMailMessageDao> provideTemporaryMailMessageDaoProvider;

  private Provider<TaskQueueDao> provideTaskQueueDaoProvider;

  private Provider<TemporaryFlagsDao> provideTemporaryFlagsDaoProvider;

  // Written fully qualified because data.queue.TasksRepository is also imported. The two are
  // distinct bindings: this one feeds TaskQueue, the other feeds TazkQueue.
  private Provider<com.obdanor.workspadx.data.repository.TasksRepository> provideTasksRepositoryProvider;

  private Provider<TaskQueue> provideTaskQueueProvider;

  private Provider<AddressHintsDao> provideAddressHintsDaoProvider;

  private Provider<AddressHintsRepository> provideAddressHintsRepositoryProvider;

  private Provider<FileUtils> provideFileUtilsProvider;

  private Provider<AttachmentsDao> provideAttachmentsDaoProvider;

  private Provider<ExtensionsHelper> provideExtensionsHelperProvider;

  private Provider<AttachmentsRepository> provideAttachmentsRepositoryProvider;

  private Provider<TasksQueueDao> provideTasksQueueDaoProvider;

  private Provider<TasksRepository> provideTaskRepositoryProvider;

  private Provider<TazkQueue> provideTazkQueueProvider;

  private Provider<MailsInteractor> mailsInteractorProvider;

  private Provider<SortingHelper> provideSortingHelperProvider;

  private Provider<FoldersInteractor> foldersInteractorProvider;

  private Provider<PushRepository> providePushRepositoryProvider;

  private Provider<SaveDraftMessageManager> provideSaveDraftMessageManagerProvider;

  private Provider<ConnectivityUtils> provideConnectivityUtilsProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<NetworkMonitor> provideNetworkMonitorProvider;

  private Provider<ServerSourcesDao> provideServerSourcesDaoProvider;

  private Provider<ServerFilesDao> provideServerFilesDaoProvider;

  private Provider<ServerFilesRepository> provideServerSourcesRepositoryProvider;

  private Provider<EmwDownloader> provideEmwDownloaderProvider;

  private Provider<FileFolderRepository> provideFileFolderRepositoryProvider;

  private Provider<LocalBoxDao> provideLocalBoxDaoProvider;

  private Provider<LocalBoxRepository> provideLocalBoxRepositoryProvider;

  private Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private Provider<AssistantRepository> provideAssistantRepositoryProvider;

  private Provider<AssistantInteractor> assistantInteractorProvider;

  private Provider<CalendarDao> provideCalendarFoldersDaoProvider;

  private Provider<CalendarRepository> provideCalendarRepositoryProvider;

  private Provider<CalendarInteractor> calendarInteractorProvider;

  private Provider<CalendarAppointmentsViewModel> calendarAppointmentsViewModelProvider;

  private Provider<CalendarNavigationViewModel> calendarNavigationViewModelProvider;

  private Provider<CalendarDetailsViewModel> calendarDetailsViewModelProvider;

  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private Provider<FilesInteractorFacade> filesInteractorFacadeProvider;

  private Provider<FilesListSelectViewModel> filesListSelectViewModelProvider;

  // Keyed by view model class. Values are providers, so no view model is built when the map itself
  // is built.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // This field holds a ContactViewStateRepository binding.
  private Provider<ContactViewStateRepository> provideFileStorageProvider;

  private Provider<MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory> mainScreenActivitySubcomponentFactoryProvider;

  // Only wires providers together; no dependency object is constructed here. Each factory captures
  // the current value of the provider fields it is given, so every field must be assigned before
  // any line that passes it on. Moving a line above its dependencies would hand a null provider to
  // that factory, and the failure would only show on the first get().
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam,
      final DbModule dbModuleParam, final NavigationModule navigationModuleParam,
      final CoroutineScopeModule coroutineScopeModuleParam, final Application applicationParam) {
    // Not cached: every get() returns a new subcomponent factory.
    this.mainScreenActivitySubcomponentFactoryProvider = new Provider<MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory>() {
      @Override
      public MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory get() {
        return new MainScreenActivitySubcomponentFactory(appComponent);
      }
    };
    // Every get() returns the exact Application passed in.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // A single Context derived from the Application. The DAO, helper and repository bindings below
    // read this field, so it has to be set first.
    this.provideContextProvider = DoubleCheck.provider((Provider) AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    this.provideTrustCertManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideTrustCertManagerFactory.create(appModuleParam, provideContextProvider));
    // One cached client, so every request made through ApiInterface shares the same OkHttpClient.
    this.provideHttpClientProvider = DoubleCheck.provider((Provider) NetModule_ProvideHttpClientFactory.create(netModuleParam, applicationProvider, provideTrustCertManagerProvider));
    this.provideApiInterface$app_releaseProvider = DoubleCheck.provider((Provider) NetModule_ProvideApiInterface$app_releaseFactory.create(netModuleParam, provideHttpClientProvider));
    this.provideFoldersDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideFoldersDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider((Provider) AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideContextProvider));
    // Api, folders DAO and SharedPreferences providers are all assigned above, as this factory
    // requires.
    this.provideFoldersRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideFoldersRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideFoldersDaoProvider, provideSharedPreferencesProvider));
    this.provideMailMessagesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideMailMessagesDaoFactory.create(dbModuleParam, provideContextProvider));
    // Needs no dependency other than the module. It is shared by the mails, auth, attachments,
    // server sources and calendar repositories, so it must stay above all of them.
    this.provideXmlHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideXmlHelperFactory.create(appModuleParam));
    this.provideMailsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideMailsRepositoryFactory.create(appModuleParam, provideContextProvider, provideApiInterface$app_releaseProvider, provideMailMessagesDaoProvider, provideXmlHelperProvider));
    this.provideAccountManagerWrapperProvider = DoubleCheck.provider((Provider) AppModule_ProvideAccountManagerWrapperFactory.create(appModuleParam, provideContextProvider));
    this.provideEncryptorProvider = DoubleCheck.provider((Provider) AppModule_ProvideEncryptorFactory.create(appModuleParam, provideContextProvider));
    // Many later bindings depend on AuthRepository: connectivity utils, both downloaders, and
    // nearly every interactor. It must keep its place near the top.
    this.provideAuthRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAuthRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideSharedPreferencesProvider, provideAccountManagerWrapperProvider, provideEncryptorProvider, provideXmlHelperProvider));
    this.provideSessionManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideSessionManagerFactory.create(appModuleParam, applicationProvider));
    this.providePushManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvidePushManagerFactory.create(appModuleParam, applicationProvider));
    this.provideNavigatorHolderProvider = DoubleCheck.provider((Provider) NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
    this.provideRouterProvider = DoubleCheck.provider((Provider) NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
    this.provideTemporaryMailMessageDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTemporaryMailMessageDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideTaskQueueDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTaskQueueDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideTemporaryFlagsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTemporaryFlagsDaoFactory.create(dbModuleParam, provideContextProvider));
    // Built from the TaskQueueDao and TemporaryFlagsDao set on the two lines above.
    this.provideTasksRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTasksRepositoryFactory.create(appModuleParam, provideTaskQueueDaoProvider, provideTemporaryFlagsDaoProvider));
    // TaskQueue is cached, so MailsInteractor and the temporary message repository share one
    // queue.
    this.provideTaskQueueProvider = DoubleCheck.provider((Provider) AppModule_ProvideTaskQueueFactory.create(appModuleParam, provideTasksRepositoryProvider));
    this.provideTemporaryMailMessageRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTemporaryMailMessageRepositoryFactory.create(appModuleParam, provideTemporaryMailMessageDaoProvider, provideTaskQueueProvider));
    this.provideAddressHintsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideAddressHintsDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideAddressHintsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAddressHintsRepositoryFactory.create(appModuleParam, provideAddressHintsDaoProvider));
    this.provideFileUtilsProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileUtilsFactory.create(appModuleParam, provideContextProvider));
    this.provideAttachmentsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideAttachmentsDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideExtensionsHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideExtensionsHelperFactory.create(appModuleParam));
    this.provideAttachmentsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAttachmentsRepositoryFactory.create(appModuleParam, provideFileUtilsProvider, provideApiInterface$app_releaseProvider, provideAttachmentsDaoProvider, provideXmlHelperProvider, provideExtensionsHelperProvider));
    this.provideTasksQueueDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTasksQueueDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideTaskRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTaskRepositoryFactory.create(appModuleParam, provideTasksQueueDaoProvider));
    // A second queue, independent of TaskQueue, with its own repository and DAO.
    this.provideTazkQueueProvider = DoubleCheck.provider((Provider) AppModule_ProvideTazkQueueFactory.create(appModuleParam, provideTaskRepositoryProvider));
    this.mailsInteractorProvider = DoubleCheck.provider((Provider) MailsInteractor_Factory.create(provideMailsRepositoryProvider, provideTemporaryMailMessageRepositoryProvider, provideFoldersRepositoryProvider, provideAuthRepositoryProvider, provideAddressHintsRepositoryProvider, provideAttachmentsRepositoryProvider, provideTaskQueueProvider, provideTazkQueueProvider));
    this.provideSortingHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideSortingHelperFactory.create(appModuleParam, provideSharedPreferencesProvider));
    // Not wrapped in DoubleCheck. Each get() builds a new FoldersInteractor, so callers do not
    // share its state.
    this.foldersInteractorProvider = FoldersInteractor_Factory.create(provideFoldersRepositoryProvider, provideMailsRepositoryProvider, provideAuthRepositoryProvider, provideSharedPreferencesProvider, provideSessionManagerProvider);
    this.providePushRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvidePushRepositoryFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.provideThemeRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideThemeRepositoryFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.provideSaveDraftMessageManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideSaveDraftMessageManagerFactory.create(appModuleParam, applicationProvider));
    this.provideMainCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideMainCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideIOCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideIOCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideEmwMainCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideConnectivityUtilsProvider = DoubleCheck.provider((Provider) NetModule_ProvideConnectivityUtilsFactory.create(netModuleParam, provideContextProvider, provideAuthRepositoryProvider));
    this.authInteractorProvider = DoubleCheck.provider((Provider) AuthInteractor_Factory.create(provideAuthRepositoryProvider, provideAccountManagerWrapperProvider, provideFileUtilsProvider, provideAttachmentsRepositoryProvider, provideFoldersRepositoryProvider, provideConnectivityUtilsProvider));
    this.provideNetworkMonitorProvider = DoubleCheck.provider((Provider) AppModule_ProvideNetworkMonitorFactory.create(appModuleParam, applicationProvider));
    this.provideServerSourcesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideServerSourcesDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideServerFilesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideServerFilesDaoFactory.create(dbModuleParam, provideContextProvider));
    // Depends on the server sources and server files DAOs from the two lines above, plus XmlHelper
    // and FileUtils.
    this.provideServerSourcesRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideServerSourcesRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideServerSourcesDaoProvider, provideServerFilesDaoProvider, provideXmlHelperProvider, provideFileUtilsProvider));
    // Depends on four cached bindings: file utils, auth, attachments and server sources. All of
    // them are assigned above.
    this.provideEmwDownloaderProvider = DoubleCheck.provider((Provider) NetModule_ProvideEmwDownloaderFactory.create(netModuleParam, provideFileUtilsProvider, provideAuthRepositoryProvider, provideAttachmentsRepositoryProvider, provideServerSourcesRepositoryProvider));
    this.provideFileFolderRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileFolderRepositoryFactory.create(appModuleParam, provideContextProvider, provideFileUtilsProvider));
    this.provideLocalBoxDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideLocalBoxDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideLocalBoxRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideLocalBoxRepositoryFactory.create(appModuleParam, provideLocalBoxDaoProvider));
    this.serverFilesInteractorProvider = DoubleCheck.provider((Provider) ServerFilesInteractor_Factory.create(provideAuthRepositoryProvider, provideServerSourcesRepositoryProvider, provideFileUtilsProvider, provideSortingHelperProvider));
    this.fileFolderInteractorProvider = DoubleCheck.provider((Provider) FileFolderInteractor_Factory.create(provideFileFolderRepositoryProvider, provideLocalBoxRepositoryProvider, provideServerSourcesRepositoryProvider, provideAuthRepositoryProvider, serverFilesInteractorProvider));
    this.provideEmwUploadCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideAssistantRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAssistantRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider));
    this.assistantInteractorProvider = DoubleCheck.provider((Provider) AssistantInteractor_Factory.create(provideAuthRepositoryProvider, provideAssistantRepositoryProvider));
    this.provideCalendarFoldersDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideCalendarFoldersDaoFactory.create(dbModuleParam, provideContextProvider));
    // Reads the same Api, XmlHelper and context-backed DAO bindings as the mail side.
    this.provideCalendarRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideCalendarRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideCalendarFoldersDaoProvider, provideXmlHelperProvider));
    // Cached, so all three calendar view models below share one CalendarInteractor.
    this.calendarInteractorProvider = DoubleCheck.provider((Provider) CalendarInteractor_Factory.create(provideCalendarRepositoryProvider, provideAuthRepositoryProvider));
    // View model providers are not cached. Every get() builds a new view model with the shared
    // interactor, router and scope.
    this.calendarAppointmentsViewModelProvider = CalendarAppointmentsViewModel_Factory.create(calendarInteractorProvider, provideRouterProvider, provideEmwMainCoroutineScopeProvider);
    this.calendarNavigationViewModelProvider = CalendarNavigationViewModel_Factory.create(calendarInteractorProvider);
    this.calendarDetailsViewModelProvider = CalendarDetailsViewModel_Factory.create(provideRouterProvider, calendarInteractorProvider, authInteractorProvider, provideEmwMainCoroutineScopeProvider);
    // Not cached. Each new FilesInteractorFacade gets its own LocalBoxInteractor, while the
    // file-folder and server-file interactors it receives are shared.
    this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(provideFileUtilsProvider, provideLocalBoxRepositoryProvider, provideAttachmentsRepositoryProvider, provideSortingHelperProvider);
    // Not cached either. A new facade is made for each FilesListSelectViewModel.
    this.filesInteractorFacadeProvider = FilesInteractorFacade_Factory.create(fileFolderInteractorProvider, serverFilesInteractorProvider, localBoxInteractorProvider, provideFileUtilsProvider);
    this.filesListSelectViewModelProvider = FilesListSelectViewModel_Factory.create(filesInteractorFacadeProvider, provideRouterProvider, provideEmwMainCoroutineScopeProvider);
    // builder(6) sizes the map for exactly the six view models put here. Adding a view model means
    // adding a put and raising the count. Log details and legal notice have dependency-free
    // factories, so they need no field of their own.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(CalendarAppointmentsViewModel.class, ((Provider) calendarAppointmentsViewModelProvider)).put(CalendarNavigationViewModel.class, ((Provider) calendarNavigationViewModelProvider)).put(CalendarDetailsViewModel.class, ((Provider) calendarDetailsViewModelProvider)).put(LogDetailsViewModel.class, ((Provider) LogDetailsViewModel_Factory.create())).put(LegalNoticeViewModel.class, ((Provider) LegalNoticeViewModel_Factory.create())).put(FilesListSelectViewModel.class, ((Provider) filesListSelectViewModelProvider)).build();
    this.workspadViewModelFactoryProvider = DoubleCheck.provider((Provider) WorkspadViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Needs only the module, so its position does not depend on any other line.
    this.provideFileStorageProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileStorageFactory.create(appModuleParam));
  }
}

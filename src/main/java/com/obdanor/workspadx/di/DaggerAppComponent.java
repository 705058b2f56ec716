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
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.CalendarInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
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
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository;
import com.obdanor.workspadx.data.repository.ThemeRepository;
import com.obdanor.workspadx.di.module.AppModule;
import com.obdanor.workspadx.di.module.CoroutineScopeModule;
import com.obdanor.workspadx.di.module.DbModule;
import com.obdanor.workspadx.di.module.NavigationModule;
import com.obdanor.workspadx.di.module.NetModule;
import com.obdanor.workspadx.screens.WorkspadViewModelFactory;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel;
import com.obdanor.workspadx.security.AccountManagerWrapper;
import com.obdanor.workspadx.security.Encryptor;
import com.obdanor.workspadx.security.WebCertsProvider;
import com.obdanor.workspadx.utils.ConnectivityUtils;
import com.obdanor.workspadx.utils.EmwDownloader;
import com.obdanor.workspadx.utils.ExtensionsHelper;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.utils.NetworkMonitor;
import com.obdanor.workspadx.utils.SortingHelper;
import com.obdanor.workspadx.utils.XmlHelper;
import com.obdanor.workspadx.view.activity.MainScreenActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Dependency-injection component for the app: holds the providers and builds the injectors.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Each field holds a provider that is assigned once in initialize and read afterwards. Replacing
  // a field later would not affect objects already built from the old provider.
  private Provider<Context> provideContextProvider;

  private Provider<ConnectivityUtils> provideConnectivityUtilsProvider;

  private Provider<Application> applicationProvider;

  private Provider<CoroutineScope> provideMainCoroutineScopeProvider;

  private Provider<CoroutineScope> provideEmwMainCoroutineScopeProvider;

  private Provider<CoroutineScope> provideIOCoroutineScopeProvider;

  private Provider<ApiInterface> provideApiInterface$app_releaseProvider;

  private Provider<FileUtils> provideFileUtilsProvider;

  private Provider<EmwDownloader> provideEmwDownloaderProvider;

  private Provider<CoroutineScope> provideEmwUploadCoroutineScopeProvider;

  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<ExtensionsHelper> provideExtensionsHelperProvider;

  private Provider<XmlHelper> provideXmlHelperProvider;

  private Provider<NetworkMonitor> provideNetworkMonitorProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<AccountManagerWrapper> provideAccountManagerWrapperProvider;

  private Provider<SessionManager> provideSessionManagerProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  private Provider<MailsRepository> provideMailsRepositoryProvider;

  private Provider<MailsInteractor> mailsInteractorProvider;

  private Provider<ServerFilesRepository> provideServerSourcesRepositoryProvider;

  private Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  private Provider<FoldersRepository> provideFoldersRepositoryProvider;

  private Provider<FoldersInteractor> foldersInteractorProvider;

  private Provider<LocalBoxRepository> provideLocalBoxRepositoryProvider;

  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private Provider<FileFolderRepository> provideFileFolderRepositoryProvider;

  private Provider<FileFolderInteractor> fileFolderInteractorProvider;

  private Provider<CalendarRepository> provideCalendarRepositoryProvider;

  private Provider<CalendarInteractor> calendarInteractorProvider;

  private Provider<SaveDraftMessageManager> provideSaveDraftMessageManagerProvider;

  private Provider<TemporaryMailMessageRepository> provideTemporaryMailMessageRepositoryProvider;

  private Provider<TasksRepository> provideTaskRepositoryProvider;

  private Provider<PushRepository> providePushRepositoryProvider;

  private Provider<PushManager> providePushManagerProvider;

  private Provider<FilesInteractorFacade> filesInteractorFacadeProvider;

  private Provider<WebCertsProvider> provideTrustCertManagerProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<SortingHelper> provideSortingHelperProvider;

  // The map is keyed by ViewModel class, so each ViewModel type can appear at most once. The
  // ViewModel providers declared below are the candidates for its values.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<WorkspadViewModelFactory> workspadViewModelFactoryProvider;

  private Provider<Encryptor> provideEncryptorProvider;

  private Provider<TaskQueue> provideTaskQueueProvider;

  private Provider<ThemeRepository> provideThemeRepositoryProvider;

  // This provider feeds the MainScreenActivity entry in the injector map built below. It must be
  // non-null before dispatchingAndroidInjectorOfObject is called.
  private Provider<MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory> mainScreenActivitySubcomponentFactoryProvider;

  private Provider<CalendarAppointmentsViewModel> calendarAppointmentsViewModelProvider;

  private Provider<CalendarDetailsViewModel> calendarDetailsViewModelProvider;

  private Provider<CalendarNavigationViewModel> calendarNavigationViewModelProvider;

  private Provider<FilesListSelectViewModel> filesListSelectViewModelProvider;

  private Provider<MailMessagesDao> provideMailMessagesDaoProvider;

  private Provider<ServerFilesDao> provideServerFilesDaoProvider;

  private Provider<FoldersDao> provideFoldersDaoProvider;

  private Provider<TemporaryFlagsDao> provideTemporaryFlagsDaoProvider;

  private Provider<TemporaryMailMessageDao> provideTemporaryMailMessageDaoProvider;

  private Provider<CalendarDao> provideCalendarFoldersDaoProvider;

  private Provider<AttachmentsDao> provideAttachmentsDaoProvider;

  private Provider<AttachmentsRepository> provideAttachmentsRepositoryProvider;

  private Provider<AssistantRepository> provideAssistantRepositoryProvider;

  private Provider<AssistantInteractor> assistantInteractorProvider;

  private Provider<TazkQueue> provideTazkQueueProvider;

  private Provider<TasksQueueDao> provideTasksQueueDaoProvider;

  private Provider<TaskQueueDao> provideTaskQueueDaoProvider;

  // This is fully qualified because the short name TasksRepository already refers to the imported
  // queue type. The two are distinct types with separate providers (see
  // provideTaskRepositoryProvider).
  private Provider<com.obdanor.workspadx.data.repository.TasksRepository> provideTasksRepositoryProvider;

  private Provider<ServerSourcesDao> provideServerSourcesDaoProvider;

  private Provider<AddressHintsDao> provideAddressHintsDaoProvider;

  private Provider<AddressHintsRepository> provideAddressHintsRepositoryProvider;

  private Provider<LocalBoxDao> provideLocalBoxDaoProvider;

  private Provider<ContactViewStateRepository> provideFileStorageProvider;

  // Field initializers run before the constructor body, so this self-reference is already set when
  // initialize executes.
  private final DaggerAppComponent appComponent = this;

  // The constructor is private, so instances come only through builder(). All modules and the
  // Application must already be supplied here.
  private DaggerAppComponent(AppModule appModuleParam, NetModule netModuleParam,
      DbModule dbModuleParam, NavigationModule navigationModuleParam,
      CoroutineScopeModule coroutineScopeModuleParam, Application applicationParam) {

    // Every provider field is null until initialize runs. Nothing may call get() on a field before
    // this line returns.
    initialize(appModuleParam, netModuleParam, dbModuleParam, navigationModuleParam, coroutineScopeModuleParam, applicationParam);

  }

  // This is the only public way to obtain a component, because the constructor is private.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Only MainScreenActivity is registered, and singletonMap cannot take more entries. Adding
    // another injectable activity means building a map that holds every entry. The raw Provider
    // cast is needed because Java generics are invariant: a Provider of the subcomponent factory
    // is not a Provider<AndroidInjector.Factory<?>>. The class-level "unchecked" and "rawtypes"
    // suppressions cover this cast.
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainScreenActivity.class, (Provider) mainScreenActivitySubcomponentFactoryProvider);
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map is the lookup keyed by class name, and it is empty, so classes are matched
    // only by the Class keys above. An instance whose class has no entry cannot be injected
    // through this injector. A new injector is built on every call, but it always wraps the same
    // provider fields.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections. <Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // This builds a new FoldersInteractor on each call. Each dependency is fetched from its provider
  // at call time, so whether two interactors share a repository depends on how those providers
  // were set up in initialize. Call this only after initialize has assigned all five providers.
  private FoldersInteractor foldersInteractor() {
    return new FoldersInteractor(provideFoldersRepositoryProvider.get(), provideMailsRepositoryProvider.get(), provideAuthRepositoryProvider.get(), provideSharedPreferencesProvider.get(), provideSessionManagerProvider.get());
  }

}

/*
 * Builds the app's injection graph. The root creates every application-wide provider once in
 * initialize, a MainScreenActivity subcomponent reads those fields, and each fragment injected
 * under that activity gets a new fragment subcomponent from a factory. Routing goes through
 * DispatchingAndroidInjector maps keyed by exact class, so an object is injected only if its class
 * has an entry in the map of the injector it asks. MailMessagesListFragment adds one more level
 * for ListStyleDialogFragment. A separate contact branch, opened by plusContactComponent, shares
 * one contact interactor among the list, screen and new-contact components made from it.
 */
package com.obdanor.workspadx.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.Workspad;
import com.obdanor.workspadx.Workspad_MembersInjector;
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
import com.obdanor.workspadx.data.dto.ContactOperation;
import com.obdanor.workspadx.data.interactor.AssistantInteractor;
import com.obdanor.workspadx.data.interactor.AssistantInteractor_Factory;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.AuthInteractor_Factory;
import com.obdanor.workspadx.data.interactor.CalendarInteractor;
import com.obdanor.workspadx.data.interactor.CalendarInteractor_Factory;
import com.obdanor.workspadx.data.interactor.ContactsInteractor;
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor;
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor_Factory;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor_Factory;
import com.obdanor.workspadx.data.interactor.FilesInteractor;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade;
import com.obdanor.workspadx.data.interactor.FilesInteractorFacade_Factory;
import com.obdanor.workspadx.data.interactor.FilesInteractor_Factory;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor_Factory;
import com.obdanor.workspadx.data.interactor.HintsInteractor;
import com.obdanor.workspadx.data.interactor.HintsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor_Factory;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.PushInteractor;
import com.obdanor.workspadx.data.interactor.PushInteractor_Factory;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor_Factory;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor_Factory;
import com.obdanor.workspadx.data.queue.TaskQueue;
import com.obdanor.workspadx.data.queue.TasksRepository;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.AddressHintsRepository;
import com.obdanor.workspadx.data.repository.AssistantRepository;
import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.data.repository.CalendarRepository;
import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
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
import com.obdanor.workspadx.di.contact.ContactComponent;
import com.obdanor.workspadx.di.contact.ContactListComponent;
import com.obdanor.workspadx.di.contact.ContactListModule;
import com.obdanor.workspadx.di.contact.ContactListModule_ProvideListViewFactory;
import com.obdanor.workspadx.di.contact.ContactNewComponent;
import com.obdanor.workspadx.di.contact.ContactNewModule;
import com.obdanor.workspadx.di.contact.ContactNewModule_ProvideNewContactViewFactory;
import com.obdanor.workspadx.di.contact.ContactScreenComponent;
import com.obdanor.workspadx.di.contact.ContactScreenModule;
import com.obdanor.workspadx.di.contact.ContactScreenModule_ProvideScreenViewFactory;
import com.obdanor.workspadx.di.fragment.AssistantFragmentModule_ProvideAssistantFragment;
import com.obdanor.workspadx.di.fragment.BotListFragmentModule_ProvideBotListFragment;
import com.obdanor.workspadx.di.fragment.BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment;
import com.obdanor.workspadx.di.fragment.ContactFolderListFragmentModule_ProvideContactFoldersListFragment;
import com.obdanor.workspadx.di.fragment.FileAttachmentsListFragmentModule_ProvideFilesListFragment;
import com.obdanor.workspadx.di.fragment.FileViewerModule_ProvideViewerFragment;
import com.obdanor.workspadx.di.fragment.FilesNavigationFragmentModule_ProvideFilesNavigationFragment;
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment;
import com.obdanor.workspadx.di.fragment.GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory;
import com.obdanor.workspadx.di.fragment.InformationFragmentModule_ProvideInformationFragment;
import com.obdanor.workspadx.di.fragment.ListStyleSelectModule_ProvideThemeSelectDialogFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule_ProvideLocalBoxListFragment;
import com.obdanor.workspadx.di.fragment.LoginFragmentModule_ProvideLoginFragment;
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule_ProvideMailFoldersListFragment;
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment;
import com.obdanor.workspadx.di.fragment.MailMessageListFragmentModule_ProvideMailMessagesListFragment;
import com.obdanor.workspadx.di.fragment.MessageFragmentModule_ProvideMailMessageFragment;
import com.obdanor.workspadx.di.fragment.MessageNewFragmentModule_ProvideMailMessageNewFragment;
import com.obdanor.workspadx.di.fragment.NavigationFragmentModule_ContributeNavigationFragment;
import com.obdanor.workspadx.di.fragment.Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment;
import com.obdanor.workspadx.di.fragment.PasswordDialogModule_ProvidePasswordDialogFragment;
import com.obdanor.workspadx.di.fragment.ServerFilesListFragmentModule_ProvideServerFilesListFragment;
import com.obdanor.workspadx.di.fragment.SettingsContainerFragmentModule_ProvideSettingsContainerFragment;
import com.obdanor.workspadx.di.fragment.SettingsFragmentModule_ProvideSettingsFragment;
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
import com.obdanor.workspadx.di.module.ContactInteractorModule;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideInteractorFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideListExecutorFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideListSubjectFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideSavingExecutorFactory;
import com.obdanor.workspadx.di.module.ContactRepoModule;
import com.obdanor.workspadx.di.module.ContactRepoModule_ProvideContactDeviceRepositoryFactory;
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
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarDetailsFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarEventsListFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarNavigationFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeFilesListSelectFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLegalNoticeFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLogDetailsFragment;
import com.obdanor.workspadx.di.module.MailModule;
import com.obdanor.workspadx.di.module.MailModule_ProvideContactDeviceRepositoryFactory;
import com.obdanor.workspadx.di.module.NavigationModule;
import com.obdanor.workspadx.di.module.NavigationModule_ProvideNavigatorHolderFactory;
import com.obdanor.workspadx.di.module.NavigationModule_ProvideRouterFactory;
import com.obdanor.workspadx.di.module.NetModule;
import com.obdanor.workspadx.di.module.NetModule_ProvideApiInterface$app_releaseFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideConnectivityUtilsFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideEmwDownloaderFactory;
import com.obdanor.workspadx.di.module.NetModule_ProvideHttpClientFactory;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.presenters.ListStyleSelectContract;
import com.obdanor.workspadx.presenters.ListStyleSelectPresenter;
import com.obdanor.workspadx.presenters.ListStyleSelectPresenter_Factory;
import com.obdanor.workspadx.presenters.MainScreenContract;
import com.obdanor.workspadx.presenters.MainScreenPresenter;
import com.obdanor.workspadx.presenters.MainScreenPresenter_Factory;
import com.obdanor.workspadx.presenters.assistant.AssistantContract;
import com.obdanor.workspadx.presenters.assistant.AssistantPresenter;
import com.obdanor.workspadx.presenters.assistant.AssistantPresenter_Factory;
import com.obdanor.workspadx.presenters.assistant.BotListFragmentContract;
import com.obdanor.workspadx.presenters.assistant.BotListPresenter;
import com.obdanor.workspadx.presenters.assistant.BotListPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter;
import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.ContactFolderListContract;
import com.obdanor.workspadx.presenters.contact.ContactFolderListPresenter;
import com.obdanor.workspadx.presenters.contact.ContactFolderListPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.ContactNewPresenter;
import com.obdanor.workspadx.presenters.contact.ContactNewPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.ContactPresenter;
import com.obdanor.workspadx.presenters.contact.ContactPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter;
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerContract;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerPresenter;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListContract;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListPresenter;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FileViewerContract;
import com.obdanor.workspadx.presenters.files.FileViewerPresenter;
import com.obdanor.workspadx.presenters.files.FileViewerPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FilesNavigationContract;
import com.obdanor.workspadx.presenters.files.FilesNavigationPresenter;
import com.obdanor.workspadx.presenters.files.FilesNavigationPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectPresenter;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectPresenter_Factory;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.LocalBoxListContract;
import com.obdanor.workspadx.presenters.files.LocalBoxListPresenter;
import com.obdanor.workspadx.presenters.files.LocalBoxListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.ServerFilesListContract;
import com.obdanor.workspadx.presenters.files.ServerFilesListPresenter;
import com.obdanor.workspadx.presenters.files.ServerFilesListPresenter_Factory;
import com.obdanor.workspadx.presenters.login.LoginContract;
import com.obdanor.workspadx.presenters.login.LoginPresenter;
import com.obdanor.workspadx.presenters.login.LoginPresenter_Factory;
import com.obdanor.workspadx.presenters.login.Office365AuthContract;
import com.obdanor.workspadx.presenters.login.Office365AuthPresenter;
import com.obdanor.workspadx.presenters.login.Office365AuthPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailFolderListContract;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionPresenter;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailMessageContract;
import com.obdanor.workspadx.presenters.mail.MailMessageListContract;
import com.obdanor.workspadx.presenters.mail.MailMessageListPresenter;
import com.obdanor.workspadx.presenters.mail.MailMessageListPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailMessageNewContract;
import com.obdanor.workspadx.presenters.mail.MailMessagePresenter;
import com.obdanor.workspadx.presenters.mail.MailMessagePresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailNewMessagePresenter;
import com.obdanor.workspadx.presenters.mail.MailNewMessagePresenter_Factory;
import com.obdanor.workspadx.presenters.navigation.NavigationContract;
import com.obdanor.workspadx.presenters.navigation.NavigationPresenter;
import com.obdanor.workspadx.presenters.navigation.NavigationPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.GeneralSettingsContract;
import com.obdanor.workspadx.presenters.settings.GeneralSettingsFragmentPresenter;
import com.obdanor.workspadx.presenters.settings.GeneralSettingsFragmentPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.InformationPresenter;
import com.obdanor.workspadx.presenters.settings.InformationPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract;
import com.obdanor.workspadx.presenters.settings.PasswordDialogPresenter;
import com.obdanor.workspadx.presenters.settings.PasswordDialogPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.SettingsContainerContract;
import com.obdanor.workspadx.presenters.settings.SettingsContainerPresenter;
import com.obdanor.workspadx.presenters.settings.SettingsContainerPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.SettingsContract;
import com.obdanor.workspadx.presenters.settings.SettingsPresenter;
import com.obdanor.workspadx.presenters.settings.SettingsPresenter_Factory;
import com.obdanor.workspadx.screens.WorkspadViewModelFactory;
import com.obdanor.workspadx.screens.WorkspadViewModelFactory_Factory;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment_MembersInjector;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsViewModel_Factory;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment_MembersInjector;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsViewModel_Factory;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment_MembersInjector;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationViewModel_Factory;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment_MembersInjector;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectViewModel_Factory;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment_MembersInjector;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeViewModel;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeViewModel_Factory;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment_MembersInjector;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsViewModel;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsViewModel_Factory;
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
import com.obdanor.workspadx.view.BaseFragmentMvvm_MembersInjector;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import com.obdanor.workspadx.view.activity.MainScreenActivity_MembersInjector;
import com.obdanor.workspadx.view.assistant.AssistantFragment;
import com.obdanor.workspadx.view.assistant.AssistantFragment_MembersInjector;
import com.obdanor.workspadx.view.assistant.BotListFragment;
import com.obdanor.workspadx.view.assistant.BotListFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactFragment;
import com.obdanor.workspadx.view.contact.ContactFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactListFragment;
import com.obdanor.workspadx.view.contact.ContactListFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactNewFragment;
import com.obdanor.workspadx.view.contact.ContactNewFragment_MembersInjector;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FileViewerFragment;
import com.obdanor.workspadx.view.files.FileViewerFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FilesNavigationFragment;
import com.obdanor.workspadx.view.files.FilesNavigationFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment_MembersInjector;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.LocalBoxListFragment;
import com.obdanor.workspadx.view.files.LocalBoxListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.ServerFilesListFragment;
import com.obdanor.workspadx.view.files.ServerFilesListFragment_MembersInjector;
import com.obdanor.workspadx.view.login.LoginFragment;
import com.obdanor.workspadx.view.login.LoginFragment_MembersInjector;
import com.obdanor.workspadx.view.login.Office365AuthFragment;
import com.obdanor.workspadx.view.login.Office365AuthFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessageFragment;
import com.obdanor.workspadx.view.mail.MailMessageFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter;
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter_Factory;
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter;
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter_Factory;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment_MembersInjector;
import com.obdanor.workspadx.view.navigation.NavigationFragment;
import com.obdanor.workspadx.view.navigation.NavigationFragment_MembersInjector;
import com.obdanor.workspadx.view.navigation.SettingsFragment;
import com.obdanor.workspadx.view.navigation.SettingsFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.InformationFragment;
import com.obdanor.workspadx.view.settings.InformationFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Dependency-injection component for the app: holds the providers and builds the injectors.
 *
 * Object graph for the app. Most bindings are wrapped in DoubleCheck, so each is built once, on
 * its first get(), and that instance is reused for the life of this component. The raw (Provider)
 * casts let concrete factory types be stored in fields typed by their interface, and the
 * annotation silences the resulting unchecked warnings.
 *
 * Application component; holds the subcomponent that injects the main screen activity and its
 * fragments, with its providers and injector map.
 *
 * Root component that owns the application-wide providers. Activity subcomponents read these
 * fields directly through their appComponent reference rather than through accessors, so each
 * field must be assigned before any subcomponent's initialize runs. Otherwise a null provider
 * would be handed to a factory and fail only when the value is first requested.
 *
 * Root of the injection graph. Every subcomponent below takes this instance and reads its
 * providers, so app-level bindings are shared by all activities and fragments built from it.
 *
 * Root component. Each fragment subcomponent below is a static nested class, so it receives this
 * component and its parent activity subcomponent explicitly and reads their provider fields
 * directly.
 *
 * Application Dagger component. Its nested subcomponent implementations for the
 * fragments under the main screen wire their presenters and inject their members.
 *
 * Unchecked warnings are silenced because every fragment subcomponent below narrows its providers
 * to contract types through raw Provider casts.
 *
 * Suppressions cover the raw Provider casts in the injector maps: Provider is not covariant, so a
 * provider of a concrete subcomponent Factory cannot be stored as
 * Provider<AndroidInjector.Factory<?>> without a raw cast.
 *
 * Root dependency graph for the app. Each nested factory below builds a per-fragment subcomponent
 * under a MainScreenActivitySubcomponentImpl. They all follow one pattern, so a change made to one
 * factory usually has to be made to every one of them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "AvoidInnerClassWithLessVisibility",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Memoized Context that AppModule derives from the Application. The DAOs, SharedPreferences,
  // account wrapper, encryptor, FileUtils, the file-folder repository and both contact repository
  // variants are all built over this one instance.
  private Provider<Context> provideContextProvider;

  // Built from the context and AuthRepository. In this file only AuthInteractor's factory reads
  // it, so changing its inputs affects authentication wiring and nothing else here.
  private Provider<ConnectivityUtils> provideConnectivityUtilsProvider;

  // Always returns the exact Application given to Builder.application. The context, HTTP client,
  // session manager, push manager, draft manager and network monitor are built from it directly
  // rather than from the context binding.
  private Provider<Application> applicationProvider;

  // Memoized scope given to MainScreenPresenter, MailMessagePresenter, MailMessageListPresenter
  // and MailNewMessagePresenter, so those four presenters hold one shared CoroutineScope object
  // for the life of the component.
  private Provider<CoroutineScope> provideMainCoroutineScopeProvider;

    // The most widely shared scope: the calendar and file-select view models, the login and
    // main-screen presenters, and the mail message, mail list and new-message presenters all draw
    // this same memoized object.
    private Provider<CoroutineScope> provideEmwMainCoroutineScopeProvider;

  // IO scope read by the main-screen, login and general-settings presenters and by the three mail
  // presenters; like the other scopes it comes from the single CoroutineScopeModule that
  // Builder.build creates.
  private Provider<CoroutineScope> provideIOCoroutineScopeProvider;

  // Single API instance built over the memoized HTTP client. The folders, mails, auth,
  // attachments, server-sources, assistant and calendar repositories all receive it. The field
  // name matches NetModule_ProvideApiInterface$app_releaseFactory, which builds it.
  private Provider<ApiInterface> provideApiInterface$app_releaseProvider;

  // FileUtils over the context. Readers include the attachments, server-sources and file-folder
  // repositories, the downloader, the auth, server-files and local-box interactors, the files
  // facade and both contact repository variants, so its construction cost is paid once.
  private Provider<FileUtils> provideFileUtilsProvider;

  // Downloader built from FileUtils and the auth, attachments and server-sources repositories;
  // handed to the server-files, attachments-list, mail message, mail list and new-message
  // presenters, which all share this instance.
  private Provider<EmwDownloader> provideEmwDownloaderProvider;

  // Upload scope; in this file only MailNewMessagePresenter receives it.
  private Provider<CoroutineScope> provideEmwUploadCoroutineScopeProvider;

  // NavigatorHolder from NavigationModule, injected only into MainScreenActivity, while presenters
  // and view models receive the Router that the same module instance provides.
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  // Memoized Router; every presenter and view model here that takes a router gets this same
  // object, so navigation commands from any fragment scope go through one router.
  private Provider<Router> provideRouterProvider;

  // ExtensionsHelper built by AppModule with no inputs; read by the attachments repository,
  // ContactPresenter and FilesTreeSelectFragment.
  private Provider<ExtensionsHelper> provideExtensionsHelperProvider;

  // XmlHelper with no inputs, shared by the mails, auth, attachments, server-sources and calendar
  // repositories.
  private Provider<XmlHelper> provideXmlHelperProvider;

  // Built from the Application and injected only into MainScreenActivity.
  private Provider<NetworkMonitor> provideNetworkMonitorProvider;

  // SharedPreferences from the context. Besides the folders, auth, push and theme repositories,
  // SortingHelper, FoldersInteractor, MainScreenPresenter and MainScreenActivity all read this
  // same object.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Account wrapper from the context; AuthRepository and AuthInteractor both read it.
  private Provider<AccountManagerWrapper> provideAccountManagerWrapperProvider;

  // SessionManager built from the Application. In this file only FoldersInteractor receives it,
  // both through foldersInteractorProvider and through foldersInteractor().
  private Provider<SessionManager> provideSessionManagerProvider;

  // AuthRepository built from the API, preferences, account wrapper, encryptor and XmlHelper. It
  // is the most widely read repository here, reaching interactors, the downloader,
  // ConnectivityUtils, the attachments interactors and FilesInteractor.
  private Provider<AuthRepository> provideAuthRepositoryProvider;

  // Memoized AuthInteractor. Every presenter built in this file receives this one instance, either
  // through its factory or through BasePresenter_MembersInjector, and CalendarDetailsViewModel
  // receives it too.
  private Provider<AuthInteractor> authInteractorProvider;

  // Mails repository. injectWorkspad also hands it straight to the application object, so Workspad
  // and MailsInteractor see the same instance.
  private Provider<MailsRepository> provideMailsRepositoryProvider;

  // Memoized MailsInteractor combining eight providers, including both TaskQueue and TazkQueue;
  // the main-screen and mail presenters share it.
  private Provider<MailsInteractor> mailsInteractorProvider;

  // Typed ServerFilesRepository despite its name; built from the API, the server-sources and
  // server-files DAOs, XmlHelper and FileUtils.
  private Provider<ServerFilesRepository> provideServerSourcesRepositoryProvider;

  // Memoized server-files interactor. FileFolderInteractor takes it as an input, and the facade
  // and the navigation, server-files and new-message presenters read the same instance.
  private Provider<ServerFilesInteractor> serverFilesInteractorProvider;

  // Folders repository over the API, folders DAO and preferences; read by the mails, auth and
  // folders interactors.
  private Provider<FoldersRepository> provideFoldersRepositoryProvider;

  // Left unscoped: each get builds a new FoldersInteractor, so the main screen and each
  // mail-related presenter hold separate instances over the shared repositories.
  private Provider<FoldersInteractor> foldersInteractorProvider;

  // LocalBoxRepository over the LocalBox DAO, shared by FileFolderInteractor, FilesInteractor and
  // every LocalBoxInteractor factory in this file.
  private Provider<LocalBoxRepository> provideLocalBoxRepositoryProvider;

  // Unscoped LocalBoxInteractor factory read only by the facade. The assistant, new-message and
  // two local-box fragment scopes create their own factories from the same four inputs.
  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  // FileFolderRepository built from the context and FileUtils.
  private Provider<FileFolderRepository> provideFileFolderRepositoryProvider;

  // Memoized FileFolderInteractor over the server-files interactor and three repositories; the
  // navigation and file-list presenters share it.
  private Provider<FileFolderInteractor> fileFolderInteractorProvider;

  // Calendar repository from the API, calendar DAO and XmlHelper.
  private Provider<CalendarRepository> provideCalendarRepositoryProvider;

  // Memoized, so the three calendar view models receive the same CalendarInteractor.
  private Provider<CalendarInteractor> calendarInteractorProvider;

  // Draft manager built from the Application; MainScreenPresenter and MailNewMessagePresenter
  // share it.
  private Provider<SaveDraftMessageManager> provideSaveDraftMessageManagerProvider;

  // Built from the temporary-message DAO and TaskQueue; MailsInteractor is its reader.
  private Provider<TemporaryMailMessageRepository> provideTemporaryMailMessageRepositoryProvider;

  // This is com.obdanor.workspadx.data.queue.TasksRepository, built from TasksQueueDao, and it
  // feeds TazkQueue. provideTasksRepositoryProvider below is a different type from the
  // data.repository package.
  private Provider<TasksRepository> provideTaskRepositoryProvider;

  // Preferences-backed push repository; the PushInteractor instances made in the activity scope
  // are built over it.
  private Provider<PushRepository> providePushRepositoryProvider;

  // Push manager from the Application, shared by MainScreenActivity, MainScreenPresenter,
  // MailMessageListPresenter and the mail list and new-message fragments.
  private Provider<PushManager> providePushManagerProvider;

  // Unscoped facade over the file-folder, server-files and local-box interactors; only
  // FilesListSelectViewModel reads it.
  private Provider<FilesInteractorFacade> filesInteractorFacadeProvider;

  // Typed WebCertsProvider. The HTTP client is built with it, and MainScreenActivity and
  // LoginFragment receive the very same memoized instance.
  private Provider<WebCertsProvider> provideTrustCertManagerProvider;

  // OkHttpClient from the Application and the certificate provider; only the API binding reads it.
  private Provider<OkHttpClient> provideHttpClientProvider;

  // SortingHelper over preferences, read by the server-files interactor, every LocalBoxInteractor
  // factory and MainScreenPresenter.
  private Provider<SortingHelper> provideSortingHelperProvider;

  // Provider of the six-entry map from view-model class to view-model provider. The values are
  // providers, so a view model is built only when one is requested through the map.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized WorkspadViewModelFactory; the six MVVM fragment scopes inject this single object.
  private Provider<WorkspadViewModelFactory> workspadViewModelFactoryProvider;

  // Encryptor from the context, read only by AuthRepository.
  private Provider<Encryptor> provideEncryptorProvider;

  // TaskQueue over the data.repository TasksRepository; TemporaryMailMessageRepository and
  // MailsInteractor share it.
  private Provider<TaskQueue> provideTaskQueueProvider;

  // Theme repository over preferences. Every ThemeInteractor in this file is created new over this
  // one repository, so theme state held in the repository is shared while interactors are not.
  private Provider<ThemeRepository> provideThemeRepositoryProvider;

  // Provider whose get makes a new MainScreenActivitySubcomponentFactory each time; it is the
  // value for MainScreenActivity in all three injector maps in this file.
  private Provider<MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory> mainScreenActivitySubcomponentFactoryProvider;

  // Unscoped: each request builds a new appointments view model from CalendarInteractor, Router
  // and the Emw main scope.
  private Provider<CalendarAppointmentsViewModel> calendarAppointmentsViewModelProvider;

  // Unscoped details view model built from Router, CalendarInteractor, AuthInteractor and the Emw
  // main scope.
  private Provider<CalendarDetailsViewModel> calendarDetailsViewModelProvider;

  // Unscoped; the navigation view model needs only CalendarInteractor.
  private Provider<CalendarNavigationViewModel> calendarNavigationViewModelProvider;

  // Unscoped; built over the files facade, Router and the Emw main scope.
  private Provider<FilesListSelectViewModel> filesListSelectViewModelProvider;

  // Mail messages DAO from the context; MailsRepository reads it.
  private Provider<MailMessagesDao> provideMailMessagesDaoProvider;

  // One of the two DAOs behind the server files repository.
  private Provider<ServerFilesDao> provideServerFilesDaoProvider;

  // Folders DAO, read by the folders repository.
  private Provider<FoldersDao> provideFoldersDaoProvider;

  // Temporary flags DAO, joined with TaskQueueDao to build the data.repository TasksRepository.
  private Provider<TemporaryFlagsDao> provideTemporaryFlagsDaoProvider;

  // Read by TemporaryMailMessageRepository.
  private Provider<TemporaryMailMessageDao> provideTemporaryMailMessageDaoProvider;

  // Typed CalendarDao though named for calendar folders; the calendar repository reads it.
  private Provider<CalendarDao> provideCalendarFoldersDaoProvider;

  // Attachments DAO behind the attachments repository.
  private Provider<AttachmentsDao> provideAttachmentsDaoProvider;

  // Attachments repository from FileUtils, API, DAO, XmlHelper and ExtensionsHelper; the mails,
  // auth, attachments and local-box interactors and the downloader all use it.
  private Provider<AttachmentsRepository> provideAttachmentsRepositoryProvider;

  // Assistant repository over the API.
  private Provider<AssistantRepository> provideAssistantRepositoryProvider;

  // Memoized AssistantInteractor shared by the bot list and assistant presenters.
  private Provider<AssistantInteractor> assistantInteractorProvider;

  // TazkQueue over the data.queue TasksRepository. Every presenter here receives it alongside
  // AuthInteractor, and MailsInteractor takes it too.
  private Provider<TazkQueue> provideTazkQueueProvider;

  // TasksQueueDao, the input of the data.queue TasksRepository; a separate binding from
  // TaskQueueDao below.
  private Provider<TasksQueueDao> provideTasksQueueDaoProvider;

  // TaskQueueDao, joined with TemporaryFlagsDao for the data.repository TasksRepository.
  private Provider<TaskQueueDao> provideTaskQueueDaoProvider;

  // Fully qualified because the queue-package TasksRepository holds the simple name in this file;
  // this one feeds TaskQueue.
  private Provider<com.obdanor.workspadx.data.repository.TasksRepository> provideTasksRepositoryProvider;

  // Server-sources DAO, the other input of the server files repository.
  private Provider<ServerSourcesDao> provideServerSourcesDaoProvider;

  // Address hints DAO for the address hints repository.
  private Provider<AddressHintsDao> provideAddressHintsDaoProvider;

  // Address hints repository; MailsInteractor and the new-message HintsInteractor share it.
  private Provider<AddressHintsRepository> provideAddressHintsRepositoryProvider;

  // LocalBox DAO behind LocalBoxRepository.
  private Provider<LocalBoxDao> provideLocalBoxDaoProvider;

  // Typed ContactViewStateRepository though named for file storage; read only by the contact
  // interactor in ContactComponentImpl.
  private Provider<ContactViewStateRepository> provideFileStorageProvider;

  // Lets the anonymous Provider in initialize pass the root without a qualified this; Java runs
  // this initializer before the constructor body calls initialize, so it is set when needed.
  private final DaggerAppComponent appComponent = this;

  // Only Builder.build calls this, passing a fresh instance of each module. The modules are not
  // stored as fields; they live on only inside the factories that captured them.
  private DaggerAppComponent(AppModule appModuleParam, NetModule netModuleParam,
      DbModule dbModuleParam, NavigationModule navigationModuleParam,
      CoroutineScopeModule coroutineScopeModuleParam, Application applicationParam) {

    // initialize only creates provider wrappers and never calls get, so constructing the component
    // builds none of the bound objects; each is created on its first request.
    initialize(appModuleParam, netModuleParam, dbModuleParam, navigationModuleParam, coroutineScopeModuleParam, applicationParam);

  }

  // Returns a new Builder each call; a builder holds only the Application.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // App-level injector map with a single entry, so the injector built from it can inject
  // MainScreenActivity and nothing else; fragments are resolved through the activity scope's
  // larger map.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // singletonMap gives an immutable one-entry map, and a new one is made on every call.
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainScreenActivity.class, (Provider) mainScreenActivitySubcomponentFactoryProvider);
  }

  // Builds a new DispatchingAndroidInjector per call from the one-entry class map and an empty
  // string-keyed map; it is used for Workspad and for the three contact fragments.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Builds a new FoldersInteractor directly, with the same five inputs in the same order as
  // FoldersInteractor_Factory in initialize; each call returns a distinct object.
  private FoldersInteractor foldersInteractor() {
    return new FoldersInteractor(provideFoldersRepositoryProvider.get(), provideMailsRepositoryProvider.get(), provideAuthRepositoryProvider.get(), provideSharedPreferencesProvider.get(), provideSessionManagerProvider.get());
  }

  // Assigns every root provider. Each factory captures the provider objects passed to it at the
  // moment of the call, so a provider must be assigned before any line that passes it on, or the
  // factory would keep a null and fail on its first get.
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam,
      final DbModule dbModuleParam, final NavigationModule navigationModuleParam,
      final CoroutineScopeModule coroutineScopeModuleParam, final Application applicationParam) {
    // Can be assigned first because it needs no other field: the anonymous class reads
    // appComponent only inside get, and each get returns a new factory bound to this root.
    this.mainScreenActivitySubcomponentFactoryProvider = new Provider<MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory>() {
      @Override
      public MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory get() {
        return new MainScreenActivitySubcomponentFactory(appComponent);
      }
    };
    // InstanceFactory rejects null with a NullPointerException; Builder.build has already checked
    // the Application, so the builder path never reaches this with null.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context comes right after the Application binding because it captures applicationProvider,
    // and most later bindings capture this context provider in turn.
    this.provideContextProvider = DoubleCheck.provider((Provider) AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    // The certificate provider precedes the HTTP client, which captures it.
    this.provideTrustCertManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideTrustCertManagerFactory.create(appModuleParam, provideContextProvider));
    // Built from two providers; if the certificate line moved below this one, the client factory
    // would capture null.
    this.provideHttpClientProvider = DoubleCheck.provider((Provider) NetModule_ProvideHttpClientFactory.create(netModuleParam, applicationProvider, provideTrustCertManagerProvider));
    // API over the client; seven repositories below capture this provider.
    this.provideApiInterface$app_releaseProvider = DoubleCheck.provider((Provider) NetModule_ProvideApiInterface$app_releaseFactory.create(netModuleParam, provideHttpClientProvider));
    // DAOs come from DbModule over the shared context; this one and the preferences on the next
    // line are the last inputs the folders repository needs.
    this.provideFoldersDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideFoldersDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider((Provider) AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideContextProvider));
    // Needs the API, folders DAO and preferences, all assigned on the lines just above.
    this.provideFoldersRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideFoldersRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideFoldersDaoProvider, provideSharedPreferencesProvider));
    // Mail messages DAO, needed by the mails repository two lines down.
    this.provideMailMessagesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideMailMessagesDaoFactory.create(dbModuleParam, provideContextProvider));
    // XmlHelper takes only the module but must still precede the mails, auth, attachments,
    // server-sources and calendar repositories that capture it.
    this.provideXmlHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideXmlHelperFactory.create(appModuleParam));
    // Mails repository captures context, API, mail messages DAO and XmlHelper, all assigned above.
    this.provideMailsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideMailsRepositoryFactory.create(appModuleParam, provideContextProvider, provideApiInterface$app_releaseProvider, provideMailMessagesDaoProvider, provideXmlHelperProvider));
    // Account wrapper; AuthRepository below and AuthInteractor later both capture it.
    this.provideAccountManagerWrapperProvider = DoubleCheck.provider((Provider) AppModule_ProvideAccountManagerWrapperFactory.create(appModuleParam, provideContextProvider));
    // Encryptor is assigned before AuthRepository, its only reader.
    this.provideEncryptorProvider = DoubleCheck.provider((Provider) AppModule_ProvideEncryptorFactory.create(appModuleParam, provideContextProvider));
    // AuthRepository captures the API, preferences, account wrapper, encryptor and XmlHelper; it
    // must precede ConnectivityUtils, AuthInteractor and the downloader.
    this.provideAuthRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAuthRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideSharedPreferencesProvider, provideAccountManagerWrapperProvider, provideEncryptorProvider, provideXmlHelperProvider));
    // SessionManager uses applicationProvider directly, not the context binding.
    this.provideSessionManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideSessionManagerFactory.create(appModuleParam, applicationProvider));
    // Push manager likewise uses the Application directly.
    this.providePushManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvidePushManagerFactory.create(appModuleParam, applicationProvider));
    // Both navigation providers come from the one NavigationModule instance and take no other
    // inputs.
    this.provideNavigatorHolderProvider = DoubleCheck.provider((Provider) NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
    this.provideRouterProvider = DoubleCheck.provider((Provider) NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
    // Temporary-message DAO; the TemporaryMailMessageRepository below depends on it and on
    // TaskQueue.
    this.provideTemporaryMailMessageDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTemporaryMailMessageDaoFactory.create(dbModuleParam, provideContextProvider));
    // TaskQueueDao and, on the next line, TemporaryFlagsDao feed the data.repository
    // TasksRepository.
    this.provideTaskQueueDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTaskQueueDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideTemporaryFlagsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTemporaryFlagsDaoFactory.create(dbModuleParam, provideContextProvider));
    // data.repository TasksRepository, assigned before TaskQueue, which captures it.
    this.provideTasksRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTasksRepositoryFactory.create(appModuleParam, provideTaskQueueDaoProvider, provideTemporaryFlagsDaoProvider));
    // TaskQueue must exist before the temporary-message repository and MailsInteractor capture it.
    this.provideTaskQueueProvider = DoubleCheck.provider((Provider) AppModule_ProvideTaskQueueFactory.create(appModuleParam, provideTasksRepositoryProvider));
    // Captures the temporary-message DAO and TaskQueue from the lines above.
    this.provideTemporaryMailMessageRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTemporaryMailMessageRepositoryFactory.create(appModuleParam, provideTemporaryMailMessageDaoProvider, provideTaskQueueProvider));
    // Address hints DAO, then the repository over it on the next line; MailsInteractor here and
    // HintsInteractor in the new-message scope capture that repository.
    this.provideAddressHintsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideAddressHintsDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideAddressHintsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAddressHintsRepositoryFactory.create(appModuleParam, provideAddressHintsDaoProvider));
    // FileUtils from the context; from here on it is an input to the attachments, server-sources,
    // file-folder and contact bindings.
    this.provideFileUtilsProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileUtilsFactory.create(appModuleParam, provideContextProvider));
    // Attachments DAO for the repository two lines down.
    this.provideAttachmentsDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideAttachmentsDaoFactory.create(dbModuleParam, provideContextProvider));
    // ExtensionsHelper with no inputs, needed by the attachments repository next.
    this.provideExtensionsHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideExtensionsHelperFactory.create(appModuleParam));
    // Attachments repository captures five providers assigned above; MailsInteractor,
    // AuthInteractor and the downloader below all depend on it.
    this.provideAttachmentsRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAttachmentsRepositoryFactory.create(appModuleParam, provideFileUtilsProvider, provideApiInterface$app_releaseProvider, provideAttachmentsDaoProvider, provideXmlHelperProvider, provideExtensionsHelperProvider));
    // Second task chain: TasksQueueDao, then the data.queue TasksRepository, then TazkQueue; it is
    // independent of the TaskQueueDao chain above.
    this.provideTasksQueueDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideTasksQueueDaoFactory.create(dbModuleParam, provideContextProvider));
    // Queue-package TasksRepository over TasksQueueDao.
    this.provideTaskRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideTaskRepositoryFactory.create(appModuleParam, provideTasksQueueDaoProvider));
    // TazkQueue must be assigned before MailsInteractor and before any subcomponent, since every
    // presenter factory captures it.
    this.provideTazkQueueProvider = DoubleCheck.provider((Provider) AppModule_ProvideTazkQueueFactory.create(appModuleParam, provideTaskRepositoryProvider));
    // MailsInteractor needs both queues, so it follows both chains; memoized, so the main screen
    // and mail presenters share it.
    this.mailsInteractorProvider = DoubleCheck.provider((Provider) MailsInteractor_Factory.create(provideMailsRepositoryProvider, provideTemporaryMailMessageRepositoryProvider, provideFoldersRepositoryProvider, provideAuthRepositoryProvider, provideAddressHintsRepositoryProvider, provideAttachmentsRepositoryProvider, provideTaskQueueProvider, provideTazkQueueProvider));
    // SortingHelper over preferences; the server-files interactor and LocalBoxInteractor factories
    // below capture it.
    this.provideSortingHelperProvider = DoubleCheck.provider((Provider) AppModule_ProvideSortingHelperFactory.create(appModuleParam, provideSharedPreferencesProvider));
    // Not wrapped in DoubleCheck, unlike its neighbours: every get builds a new FoldersInteractor.
    this.foldersInteractorProvider = FoldersInteractor_Factory.create(provideFoldersRepositoryProvider, provideMailsRepositoryProvider, provideAuthRepositoryProvider, provideSharedPreferencesProvider, provideSessionManagerProvider);
    // Push and theme repositories depend only on preferences.
    this.providePushRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvidePushRepositoryFactory.create(appModuleParam, provideSharedPreferencesProvider));
    this.provideThemeRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideThemeRepositoryFactory.create(appModuleParam, provideSharedPreferencesProvider));
    // Draft manager from the Application.
    this.provideSaveDraftMessageManagerProvider = DoubleCheck.provider((Provider) AppModule_ProvideSaveDraftMessageManagerFactory.create(appModuleParam, applicationProvider));
    // The four coroutine scopes come from the one CoroutineScopeModule; each is memoized on its
    // own provider.
    this.provideMainCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideMainCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideIOCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideIOCoroutineScopeFactory.create(coroutineScopeModuleParam));
    this.provideEmwMainCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideEmwMainCoroutineScopeFactory.create(coroutineScopeModuleParam));
    // ConnectivityUtils needs the context and AuthRepository and must precede AuthInteractor.
    this.provideConnectivityUtilsProvider = DoubleCheck.provider((Provider) NetModule_ProvideConnectivityUtilsFactory.create(netModuleParam, provideContextProvider, provideAuthRepositoryProvider));
    // AuthInteractor captures six providers, including the attachments and folders repositories
    // and ConnectivityUtils.
    this.authInteractorProvider = DoubleCheck.provider((Provider) AuthInteractor_Factory.create(provideAuthRepositoryProvider, provideAccountManagerWrapperProvider, provideFileUtilsProvider, provideAttachmentsRepositoryProvider, provideFoldersRepositoryProvider, provideConnectivityUtilsProvider));
    // Network monitor from the Application.
    this.provideNetworkMonitorProvider = DoubleCheck.provider((Provider) AppModule_ProvideNetworkMonitorFactory.create(appModuleParam, applicationProvider));
    // The two DAOs behind the server files repository, on this line and the next.
    this.provideServerSourcesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideServerSourcesDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideServerFilesDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideServerFilesDaoFactory.create(dbModuleParam, provideContextProvider));
    // Assigned before the downloader and the server-files interactor, which both capture it.
    this.provideServerSourcesRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideServerSourcesRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideServerSourcesDaoProvider, provideServerFilesDaoProvider, provideXmlHelperProvider, provideFileUtilsProvider));
    // Downloader depends on FileUtils and three repositories, all assigned above.
    this.provideEmwDownloaderProvider = DoubleCheck.provider((Provider) NetModule_ProvideEmwDownloaderFactory.create(netModuleParam, provideFileUtilsProvider, provideAuthRepositoryProvider, provideAttachmentsRepositoryProvider, provideServerSourcesRepositoryProvider));
    // File-folder repository over context and FileUtils, then the LocalBox DAO and repository on
    // the next two lines.
    this.provideFileFolderRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileFolderRepositoryFactory.create(appModuleParam, provideContextProvider, provideFileUtilsProvider));
    this.provideLocalBoxDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideLocalBoxDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideLocalBoxRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideLocalBoxRepositoryFactory.create(appModuleParam, provideLocalBoxDaoProvider));
    // Server-files interactor must precede FileFolderInteractor, which takes it as a provider
    // input.
    this.serverFilesInteractorProvider = DoubleCheck.provider((Provider) ServerFilesInteractor_Factory.create(provideAuthRepositoryProvider, provideServerSourcesRepositoryProvider, provideFileUtilsProvider, provideSortingHelperProvider));
    // FileFolderInteractor captures three repositories plus the server-files interactor.
    this.fileFolderInteractorProvider = DoubleCheck.provider((Provider) FileFolderInteractor_Factory.create(provideFileFolderRepositoryProvider, provideLocalBoxRepositoryProvider, provideServerSourcesRepositoryProvider, provideAuthRepositoryProvider, serverFilesInteractorProvider));
    // Upload scope; its place in the order does not matter, since only the new-message scope reads
    // it, after build.
    this.provideEmwUploadCoroutineScopeProvider = DoubleCheck.provider((Provider) CoroutineScopeModule_ProvideEmwUploadCoroutineScopeFactory.create(coroutineScopeModuleParam));
    // Assistant repository, then the memoized interactor over it and AuthRepository.
    this.provideAssistantRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideAssistantRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider));
    this.assistantInteractorProvider = DoubleCheck.provider((Provider) AssistantInteractor_Factory.create(provideAuthRepositoryProvider, provideAssistantRepositoryProvider));
    // Calendar DAO, repository and interactor, in dependency order over this and the next two
    // lines.
    this.provideCalendarFoldersDaoProvider = DoubleCheck.provider((Provider) DbModule_ProvideCalendarFoldersDaoFactory.create(dbModuleParam, provideContextProvider));
    this.provideCalendarRepositoryProvider = DoubleCheck.provider((Provider) AppModule_ProvideCalendarRepositoryFactory.create(appModuleParam, provideApiInterface$app_releaseProvider, provideCalendarFoldersDaoProvider, provideXmlHelperProvider));
    this.calendarInteractorProvider = DoubleCheck.provider((Provider) CalendarInteractor_Factory.create(provideCalendarRepositoryProvider, provideAuthRepositoryProvider));
    // View-model providers are not memoized; each request through the map builds a new view model.
    this.calendarAppointmentsViewModelProvider = CalendarAppointmentsViewModel_Factory.create(calendarInteractorProvider, provideRouterProvider, provideEmwMainCoroutineScopeProvider);
    this.calendarNavigationViewModelProvider = CalendarNavigationViewModel_Factory.create(calendarInteractorProvider);
    this.calendarDetailsViewModelProvider = CalendarDetailsViewModel_Factory.create(provideRouterProvider, calendarInteractorProvider, authInteractorProvider, provideEmwMainCoroutineScopeProvider);
    // Unscoped LocalBoxInteractor factory, needed by the facade on the next line.
    this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(provideFileUtilsProvider, provideLocalBoxRepositoryProvider, provideAttachmentsRepositoryProvider, provideSortingHelperProvider);
    // Facade over the file-folder, server-files and local-box interactors and FileUtils.
    this.filesInteractorFacadeProvider = FilesInteractorFacade_Factory.create(fileFolderInteractorProvider, serverFilesInteractorProvider, localBoxInteractorProvider, provideFileUtilsProvider);
    // File-select view model over the facade, Router and the Emw main scope.
    this.filesListSelectViewModelProvider = FilesListSelectViewModel_Factory.create(filesInteractorFacadeProvider, provideRouterProvider, provideEmwMainCoroutineScopeProvider);
    // Six entries, matching builder(6): three calendar view models, LogDetails, LegalNotice and
    // FilesListSelect. The LogDetails and LegalNotice factories are created inline because they
    // take no inputs. The size argument is a capacity hint equal to the entry count, so adding a
    // view model means a new put and a size of 7.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(CalendarAppointmentsViewModel.class, ((Provider) calendarAppointmentsViewModelProvider)).put(CalendarNavigationViewModel.class, ((Provider) calendarNavigationViewModelProvider)).put(CalendarDetailsViewModel.class, ((Provider) calendarDetailsViewModelProvider)).put(LogDetailsViewModel.class, ((Provider) LogDetailsViewModel_Factory.create())).put(LegalNoticeViewModel.class, ((Provider) LegalNoticeViewModel_Factory.create())).put(FilesListSelectViewModel.class, ((Provider) filesListSelectViewModelProvider)).build();
    // The view-model factory captures the map provider; memoized, so the six MVVM fragments share
    // one factory.
    this.workspadViewModelFactoryProvider = DoubleCheck.provider((Provider) WorkspadViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Read only inside ContactComponentImpl, which exists only after build returns, so being
    // assigned last still precedes every read.
    this.provideFileStorageProvider = DoubleCheck.provider((Provider) AppModule_ProvideFileStorageFactory.create(appModuleParam));
  }

    // Entry point for the application object; the member setting happens in injectWorkspad.
    @Override
    public void injectApplication(Workspad app) {
        injectWorkspad(app);
    }

    // Each call builds a new ContactComponentImpl with its own repository, subject, executors and
    // interactor; contact screens share state only if they come from the same returned component.
    @Override
    public ContactComponent plusContactComponent() {
        return new ContactComponentImpl(appComponent);
    }

    // Sets the application's injector, FoldersInteractor and MailsRepository; the injector and
    // FoldersInteractor are new objects, while the repository is the memoized one.
    private Workspad injectWorkspad(Workspad instance) {
        // This injector's map knows only MainScreenActivity.
        Workspad_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        // A separate FoldersInteractor from any presenter's, since the binding is unscoped.
        Workspad_MembersInjector.injectFoldersInteractor(instance, foldersInteractor());
        // Same MailsRepository instance that MailsInteractor and FoldersInteractor hold.
        Workspad_MembersInjector.injectMailsRepository(instance, provideMailsRepositoryProvider.get());
        return instance;
    }

    // Contact scope: holds a memoized contact repository, list subject, two executors and the
    // interactor built from them, and creates list, screen and new-contact components that read
    // these fields.
    private static final class ContactComponentImpl implements ContactComponent {

        /**
         * Handed to child components so they read this component's interactor provider.
         */
        private final ContactComponentImpl contactComponentImpl = this;
        /**
         * Root component, source of the context, FileUtils, file-storage, router, theme and queue
         * providers.
         */
        private final DaggerAppComponent appComponent;
        /**
         * Modules created in the constructor, one instance each per contact component.
         */
        private final ContactInteractorModule contactInteractorModule;
        private final ContactRepoModule contactRepoModule;
        /**
         * Contact device repository built from context and FileUtils through ContactRepoModule.
         */
        private Provider<ContactDeviceRepository> provideContactDeviceRepositoryProvider;
        /**
         * PublishSubject for contact operations, memoized within this component; the interactor is
         * its only reader here.
         */
        private Provider<PublishSubject<ContactOperation>> provideListSubjectProvider;
        /**
         * Listing and saving executors are separate bindings, each memoized within this component.
         */
        private Provider<Executor> provideListExecutorProvider;
        private Provider<Executor> provideSavingExecutorProvider;
        /**
         * Contact interactor, memoized, so the list, screen and new-contact components made from
         * this object share it.
         */
        private Provider<ContactsInteractor> provideInteractorProvider;

        /**
         * Stores the root, creates both modules fresh, then assigns the providers.
         */
        private ContactComponentImpl(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
            contactInteractorModule = new ContactInteractorModule();
            contactRepoModule = new ContactRepoModule();
            initialize();
        }

        /**
         * Repository, subject and executors are assigned before the interactor, which captures all
         * of them plus two root providers.
         */
        private void initialize() {
            // Uses the root's context and FileUtils, so it matches the app-wide instances.
            provideContactDeviceRepositoryProvider = DoubleCheck.provider(ContactRepoModule_ProvideContactDeviceRepositoryFactory.create(contactRepoModule, appComponent.provideContextProvider, appComponent.provideFileUtilsProvider));
            // One subject per contact component; a second plusContactComponent call yields a
            // different subject.
            provideListSubjectProvider = DoubleCheck.provider(ContactInteractorModule_ProvideListSubjectFactory.create(contactInteractorModule));
            provideListExecutorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideListExecutorFactory.create(contactInteractorModule));
            provideSavingExecutorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideSavingExecutorFactory.create(contactInteractorModule));
            // Seven inputs: the module, FileUtils, this component's repository, the root
            // file-storage binding, the subject and both executors.
            provideInteractorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideInteractorFactory.create(contactInteractorModule, appComponent.provideFileUtilsProvider, provideContactDeviceRepositoryProvider, appComponent.provideFileStorageProvider, provideListSubjectProvider, provideListExecutorProvider, provideSavingExecutorProvider));
        }

        /**
         * Rejects a null module with a NullPointerException, then returns a new list component
         * bound to this contact component.
         */
        @Override
        public ContactListComponent contactListComponent(ContactListModule contactListModule) {
            Preconditions.checkNotNull(contactListModule);
            return new ContactListComponentImpl(appComponent, contactComponentImpl, contactListModule);
        }

        /**
         * Same null check; the screen component keeps the module and builds its presenter only
         * when a fragment is injected.
         */
        @Override
        public ContactScreenComponent contactScreenComponent(ContactScreenModule contactScreenModule) {
            Preconditions.checkNotNull(contactScreenModule);
            return new ContactScreenComponentImpl(appComponent, contactComponentImpl, contactScreenModule);
        }

        /**
         * Same pattern for the new-contact component, which also builds its presenter only at
         * injection.
         */
        @Override
        public ContactNewComponent contactNewComponent(ContactNewModule contactNewModule) {
            Preconditions.checkNotNull(contactNewModule);
            return new ContactNewComponentImpl(appComponent, contactComponentImpl, contactNewModule);
        }

    }

    // Contact list scope: two presenters over one list view, injected lazily into
    // ContactListFragment.
    private static final class ContactListComponentImpl implements ContactListComponent {

        private final ContactListComponentImpl contactListComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        /**
         * View from ContactListModule, unscoped, so each presenter construction asks the module
         * again.
         */
        private Provider<ContactListFragment> provideListViewProvider;
        /**
         * All-contacts presenter factory, read through a Lazy at injection.
         */
        private Provider<AllContactsListPresenter> allContactsListPresenterProvider;
        /**
         * Favourites presenter factory, read through its own Lazy.
         */
        private Provider<FavoriteContactListPresenter> favoriteContactListPresenterProvider;
        /**
         * Unscoped ThemeInteractor factory over the root theme repository.
         */
        private Provider<ThemeInteractor> themeInteractorProvider;

        /**
         * Does not keep the module; initialize captures it inside the view factory.
         */
        private ContactListComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactListModule contactListModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            initialize(contactListModule);
        }

        /**
         * Theme factory and view provider are assigned before the two presenter factories that
         * capture them.
         */
        private void initialize(final ContactListModule contactListModule) {
            provideListViewProvider = ContactListModule_ProvideListViewFactory.create(contactListModule);
            // The all-contacts and favourites presenters each get their own ThemeInteractor over
            // the shared theme repository.
            themeInteractorProvider = ThemeInteractor_Factory.create(appComponent.provideThemeRepositoryProvider);
            // Six inputs: view, contact interactor, router, theme, TazkQueue and AuthInteractor.
            // The raw cast passes the fragment-typed provider where the presenter factory expects
            // its view type.
            allContactsListPresenterProvider = AllContactsListPresenter_Factory.create((Provider) provideListViewProvider, contactComponentImpl.provideInteractorProvider, appComponent.provideRouterProvider, themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
            // Same inputs as the all-contacts presenter, so both presenters drive the same contact
            // interactor and view source.
            favoriteContactListPresenterProvider = FavoriteContactListPresenter_Factory.create((Provider) provideListViewProvider, contactComponentImpl.provideInteractorProvider, appComponent.provideRouterProvider, themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
        }

        @Override
        public void inject(ContactListFragment contactListFragment) {
            injectContactListFragment(contactListFragment);
        }

        /**
         * Presenters are wrapped with DoubleCheck.lazy: nothing is built during injection, and
         * each Lazy builds its presenter on its first get and returns that one afterwards.
         */
        private ContactListFragment injectContactListFragment(ContactListFragment instance) {
            // Root-level injector, whose map holds only MainScreenActivity.
            BaseFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            ContactListFragment_MembersInjector.injectAllContactListPresenter(instance, DoubleCheck.lazy(allContactsListPresenterProvider));
            ContactListFragment_MembersInjector.injectFavContactListPresenter(instance, DoubleCheck.lazy(favoriteContactListPresenterProvider));
            return instance;
        }

    }

    // Screen scope for a single contact with no provider fields; the presenter is assembled
    // directly each time a fragment is injected.
    private static final class ContactScreenComponentImpl implements ContactScreenComponent {

        private final ContactScreenComponentImpl contactScreenComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        /**
         * Kept so provideScreenView can be called on it at presenter construction.
         */
        private final ContactScreenModule contactScreenModule;

        /**
         * Stores its parents and module; no providers are created.
         */
        private ContactScreenComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactScreenModule contactScreenModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            this.contactScreenModule = contactScreenModule;
        }

        /**
         * New ThemeInteractor per call over the memoized repository.
         */
        private ThemeInteractor themeInteractor() {
            return new ThemeInteractor(appComponent.provideThemeRepositoryProvider.get());
        }

        /**
         * Constructs the presenter with view, router, contact interactor, theme and
         * ExtensionsHelper, then sets the base-presenter members. It runs once per injection, so
         * each ContactFragment injection gets a new presenter.
         */
        private ContactPresenter contactPresenter() {
            return injectContactPresenter(ContactPresenter_Factory.newInstance(ContactScreenModule_ProvideScreenViewFactory.provideScreenView(contactScreenModule), appComponent.provideRouterProvider.get(), contactComponentImpl.provideInteractorProvider.get(), themeInteractor(), appComponent.provideExtensionsHelperProvider.get()));
        }

        @Override
        public void inject(ContactFragment contactFragment) {
            injectContactFragment(contactFragment);
        }

        /**
         * Sets TazkQueue and AuthInteractor after construction; the presenter is complete only
         * once this returns, before it reaches the fragment.
         */
        private ContactPresenter injectContactPresenter(ContactPresenter instance) {
            BasePresenter_MembersInjector.injectTaskQueue(instance, appComponent.provideTazkQueueProvider.get());
            BasePresenter_MembersInjector.injectAuthInteractor(instance, appComponent.authInteractorProvider.get());
            return instance;
        }

        /**
         * Injector first, then the presenter, which is built inside this call rather than
         * beforehand.
         */
        private ContactFragment injectContactFragment(ContactFragment instance) {
            BaseFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            ContactFragment_MembersInjector.injectContactPresenter(instance, contactPresenter());
            return instance;
        }

    }

    // New-contact scope, shaped like the screen scope but with a different presenter constructor.
    private static final class ContactNewComponentImpl implements ContactNewComponent {

        private final ContactNewComponentImpl contactNewComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        /**
         * Kept so provideNewContactView can be called at presenter construction.
         */
        private final ContactNewModule contactNewModule;

        private ContactNewComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactNewModule contactNewModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            this.contactNewModule = contactNewModule;
        }

        /**
         * New ThemeInteractor per call over the memoized repository.
         */
        private ThemeInteractor themeInteractor() {
            return new ThemeInteractor(appComponent.provideThemeRepositoryProvider.get());
        }

        /**
         * Argument order here is view, contact interactor, theme, router, unlike ContactPresenter,
         * and no ExtensionsHelper is passed.
         */
        private ContactNewPresenter contactNewPresenter() {
            return injectContactNewPresenter(ContactNewPresenter_Factory.newInstance(ContactNewModule_ProvideNewContactViewFactory.provideNewContactView(contactNewModule), contactComponentImpl.provideInteractorProvider.get(), themeInteractor(), appComponent.provideRouterProvider.get()));
        }

        @Override
        public void inject(ContactNewFragment contactNewFragment) {
            injectContactNewFragment(contactNewFragment);
        }

        /**
         * Same two base members as the other contact presenters, set after construction.
         */
        private ContactNewPresenter injectContactNewPresenter(ContactNewPresenter instance) {
            BasePresenter_MembersInjector.injectTaskQueue(instance, appComponent.provideTazkQueueProvider.get());
            BasePresenter_MembersInjector.injectAuthInteractor(instance, appComponent.authInteractorProvider.get());
            return instance;
        }

        /**
         * The root injector is set before the presenter is built and stored.
         */
        private ContactNewFragment injectContactNewFragment(ContactNewFragment instance) {
            BaseFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            ContactNewFragment_MembersInjector.injectContactNewPresenter(instance, contactNewPresenter());
            return instance;
        }

    }

    /**
     * Activity-level subcomponent holding one factory provider per fragment subcomponent it can
     * hand out.
     */
  // Injection scope for one MainScreenActivity instance. It owns the factories for every fragment
  // injected inside that activity and exposes them through the class-keyed injector map.
    private static final class MainScreenActivitySubcomponentImpl implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent {

        /**
         * Holds the activity passed to create; never null, since both the factory and
         * InstanceFactory reject null.
         */
        private Provider<MainScreenActivity> arg0Provider;

        /**
         * The activity itself serves as MainScreenContract.View; the DoubleCheck wrapper returns
         * that same instance.
         */
        private Provider<MainScreenContract.View> bindMainScreenContractViewProvider;

        /**
         * Memoized presenter, so activity injection gets one MainScreenPresenter per activity
         * scope.
         */
        private Provider<MainScreenContract.Presenter> bindMainScreenPresenterProvider;
        /**
         * Each fragment factory provider from here down is an anonymous Provider assigned in
         * initialize; its get returns a new factory holding the root and this scope.
         */
        private Provider<LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;
        private Provider<FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory> filesNavigationFragmentSubcomponentFactoryProvider;
        private Provider<ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory> contactFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory> localBoxFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory> filesTreeSelectFragmentSubcomponentFactoryProvider;
        /**
         * Keyed under CalendarAppointmentsFragment in the injector map, though its module class is
         * named for an events list.
         */
        private Provider<FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory> calendarAppointmentsFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory> calendarDetailsFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory> localBoxListFragmentSubcomponentFactoryProvider;
        private Provider<BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory> botListFragmentSubcomponentFactoryProvider;

    /**
     * Leads to the assistant scope, which builds its own LocalBoxInteractor factory.
     */
    private Provider<AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory> assistantFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory> calendarNavigationFragmentSubcomponentFactoryProvider;
        private Provider<BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory> bottomSheetFileViewerFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory> legalNoticeFragmentSubcomponentFactoryProvider;
        /**
         * Keyed under GeneralSettingsFragment; its module class name mentions a navigation
         * fragment.
         */
        private Provider<GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory> generalSettingsFragmentSubcomponentFactoryProvider;
        private Provider<InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory> logDetailsFragmentSubcomponentFactoryProvider;
        private Provider<MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory> mailFolderSelectionFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory> filesListSelectFragmentSubcomponentFactoryProvider;
        private Provider<FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory> fileAttachmentsListFragmentSubcomponentFactoryProvider;
        private Provider<FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory> fileViewerFragmentSubcomponentFactoryProvider;

    /**
     * Given to every fragment factory, so fragment scopes can read themeInteractorProvider,
     * pushInteractorProvider and this scope's injector.
     */
    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl = this;

    /**
     * Root component, source of every app-level provider used here.
     */
    private final DaggerAppComponent appComponent;

    /**
     * Raw presenter factory, read only through the memoized wrapper.
     */
    private Provider<MainScreenPresenter> mainScreenPresenterProvider;

    /**
     * Unscoped PushInteractor over the push repository; MainScreenPresenter and
     * MailMessageListPresenter read it.
     */
    private Provider<PushInteractor> pushInteractorProvider;

    /**
     * Unscoped ThemeInteractor factory; many fragment presenters read it, each getting a new
     * ThemeInteractor.
     */
    private Provider<ThemeInteractor> themeInteractorProvider;

    /**
     * Mail folders list factory provider; that scope's presenter reads the unscoped
     * FoldersInteractor.
     */
    private Provider<MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory> mailFoldersListFragmentSubcomponentFactoryProvider;

    private Provider<MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory> mailMessageFragmentSubcomponentFactoryProvider;

    /**
     * The factory this provides creates a fresh MailModule on each create call.
     */
    private Provider<MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory> mailMessageNewFragmentSubcomponentFactoryProvider;

    /**
     * The only fragment factory whose scope has its own injector map, for ListStyleDialogFragment.
     */
    private Provider<MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory> mailMessagesListFragmentSubcomponentFactoryProvider;

    private Provider<NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory> navigationFragmentSubcomponentFactoryProvider;

    /**
     * Leads to the auth dialog scope, whose presenter reads FoldersInteractor and the base
     * members.
     */
    private Provider<Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory> office365AuthFragmentSubcomponentFactoryProvider;

    private Provider<PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory> passwordDialogFragmentSubcomponentFactoryProvider;

    /**
     * Leads to the server files list scope, the presenter with the downloader among its eight
     * inputs.
     */
    private Provider<ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory> serverFilesListFragmentSubcomponentFactoryProvider;

    private Provider<SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory> settingsContainerFragmentSubcomponentFactoryProvider;

    private Provider<SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    /**
     * Called only from MainScreenActivitySubcomponentFactory, which has already rejected a null
     * activity.
     */
    private MainScreenActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivity mainScreenActivity) {
      this.appComponent = appComponent;
      initialize(mainScreenActivity);
    }

    /**
     * Used only for the activity's own ThemeInteractor member, and returns a new object each call.
     */
    private ThemeInteractor themeInteractor() {
      return new ThemeInteractor((ThemeRepository) appComponent.provideThemeRepositoryProvider.get());
    }

    /**
     * Class-keyed map with 31 entries: MainScreenActivity plus the 30 fragment factory providers
     * declared above. ListStyleDialogFragment is absent, so only the mail list scope's injector
     * can inject it.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Trace: injecting a LoginFragment finds loginFragmentSubcomponentFactoryProvider by class
      // name, its get returns a new LoginFragmentSubcomponentFactory, create builds
      // LoginFragmentSubcomponentImpl, and that scope's inject sets the fragment's members. A
      // subclass of LoginFragment would not match, since lookup uses the exact class name.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(31).put(MainScreenActivity.class, (Provider) appComponent.mainScreenActivitySubcomponentFactoryProvider).put(MailMessagesListFragment.class, (Provider) mailMessagesListFragmentSubcomponentFactoryProvider).put(MailFoldersListFragment.class, (Provider) mailFoldersListFragmentSubcomponentFactoryProvider).put(ContactFoldersListFragment.class, (Provider) contactFoldersListFragmentSubcomponentFactoryProvider).put(MailFolderSelectionFragment.class, (Provider) mailFolderSelectionFragmentSubcomponentFactoryProvider).put(FilesNavigationFragment.class, (Provider) filesNavigationFragmentSubcomponentFactoryProvider).put(FileAttachmentsListFragment.class, (Provider) fileAttachmentsListFragmentSubcomponentFactoryProvider).put(LocalBoxListFragment.class, (Provider) localBoxListFragmentSubcomponentFactoryProvider).put(LocalBoxFoldersListFragment.class, (Provider) localBoxFoldersListFragmentSubcomponentFactoryProvider).put(Office365AuthFragment.class, (Provider) office365AuthFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(GeneralSettingsFragment.class, (Provider) generalSettingsFragmentSubcomponentFactoryProvider).put(NavigationFragment.class, (Provider) navigationFragmentSubcomponentFactoryProvider).put(MailMessageFragment.class, (Provider) mailMessageFragmentSubcomponentFactoryProvider).put(MailMessageNewFragment.class, (Provider) mailMessageNewFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(SettingsContainerFragment.class, (Provider) settingsContainerFragmentSubcomponentFactoryProvider).put(FileViewerFragment.class, (Provider) fileViewerFragmentSubcomponentFactoryProvider).put(AssistantFragment.class, (Provider) assistantFragmentSubcomponentFactoryProvider).put(BotListFragment.class, (Provider) botListFragmentSubcomponentFactoryProvider).put(ServerFilesListFragment.class, (Provider) serverFilesListFragmentSubcomponentFactoryProvider).put(FilesTreeSelectFragment.class, (Provider) filesTreeSelectFragmentSubcomponentFactoryProvider).put(BottomSheetFileViewerFragment.class, (Provider) bottomSheetFileViewerFragmentSubcomponentFactoryProvider).put(PasswordDialogFragment.class, (Provider) passwordDialogFragmentSubcomponentFactoryProvider).put(InformationFragment.class, (Provider) informationFragmentSubcomponentFactoryProvider).put(CalendarAppointmentsFragment.class, (Provider) calendarAppointmentsFragmentSubcomponentFactoryProvider).put(CalendarNavigationFragment.class, (Provider) calendarNavigationFragmentSubcomponentFactoryProvider).put(LogDetailsFragment.class, (Provider) logDetailsFragmentSubcomponentFactoryProvider).put(CalendarDetailsFragment.class, (Provider) calendarDetailsFragmentSubcomponentFactoryProvider).put(LegalNoticeFragment.class, (Provider) legalNoticeFragmentSubcomponentFactoryProvider).put(FilesListSelectFragment.class, (Provider) filesListSelectFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New injector per call. Fragments under this activity receive it, so their own children can
     * be injected when their classes are among the 31 entries.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

        /**
         * View before presenter, presenter before its memoized wrapper; the fragment factory
         * providers read fields only inside get and could be assigned in any order.
         */
        private void initialize(final MainScreenActivity mainScreenActivityParam) {
            // Wraps the activity; rejects null with a NullPointerException.
            this.arg0Provider = InstanceFactory.create(mainScreenActivityParam);
            this.bindMainScreenContractViewProvider = DoubleCheck.provider((Provider) this.arg0Provider);
            // Unscoped PushInteractor factory over the root push repository.
            this.pushInteractorProvider = PushInteractor_Factory.create(this.appComponent.providePushRepositoryProvider);
            // Unscoped ThemeInteractor factory over the root theme repository.
            this.themeInteractorProvider = ThemeInteractor_Factory.create(this.appComponent.provideThemeRepositoryProvider);
            // Sixteen inputs mixing this scope's view, push and theme providers with root
            // providers; every root provider named here was assigned in the root's initialize
            // before this scope could exist.
            this.mainScreenPresenterProvider = MainScreenPresenter_Factory.create(this.bindMainScreenContractViewProvider, this.appComponent.provideRouterProvider, this.appComponent.provideContextProvider, this.appComponent.provideSharedPreferencesProvider, this.appComponent.mailsInteractorProvider, this.appComponent.provideSortingHelperProvider, this.appComponent.foldersInteractorProvider, this.pushInteractorProvider, this.themeInteractorProvider, this.appComponent.providePushManagerProvider, this.appComponent.provideSaveDraftMessageManagerProvider, this.appComponent.provideMainCoroutineScopeProvider, this.appComponent.provideIOCoroutineScopeProvider, this.appComponent.provideEmwMainCoroutineScopeProvider, this.appComponent.provideTazkQueueProvider, this.appComponent.authInteractorProvider);
            // Memoizes the presenter so the activity's single injection call and any later get
            // return the same object.
            this.bindMainScreenPresenterProvider = DoubleCheck.provider((Provider) this.mainScreenPresenterProvider);
            // Each anonymous provider uses a qualified this to reach the enclosing scope; a get
            // returns a new factory, so nothing is cached between fragment injections.
            this.mailMessagesListFragmentSubcomponentFactoryProvider = new Provider<MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory>() {
                @Override
                public MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory get() {
                    return new MailMessagesListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.mailFoldersListFragmentSubcomponentFactoryProvider = new Provider<MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory>() {
                @Override
                public MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory get() {
                    return new MailFoldersListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.contactFoldersListFragmentSubcomponentFactoryProvider = new Provider<ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory>() {
                @Override
                public ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory get() {
                    return new ContactFoldersListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.mailFolderSelectionFragmentSubcomponentFactoryProvider = new Provider<MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory>() {
                @Override
                public MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory get() {
                    return new MailFolderSelectionFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.filesNavigationFragmentSubcomponentFactoryProvider = new Provider<FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory>() {
                @Override
                public FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory get() {
                    return new FilesNavigationFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.fileAttachmentsListFragmentSubcomponentFactoryProvider = new Provider<FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory>() {
                @Override
                public FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory get() {
                    return new FileAttachmentsListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.localBoxListFragmentSubcomponentFactoryProvider = new Provider<LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory>() {
                @Override
                public LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory get() {
                    return new LocalBoxListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.localBoxFoldersListFragmentSubcomponentFactoryProvider = new Provider<LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory>() {
                @Override
                public LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory get() {
                    return new LocalBoxFoldersListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            // The auth dialog factory is built like the others; only the scope it creates differs.
            this.office365AuthFragmentSubcomponentFactoryProvider = new Provider<Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory>() {
                @Override
                public Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory get() {
                    return new Office365AuthFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
                @Override
                public SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory get() {
                    return new SettingsFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.generalSettingsFragmentSubcomponentFactoryProvider = new Provider<GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory>() {
                @Override
                public GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory get() {
                    return new GeneralSettingsFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.navigationFragmentSubcomponentFactoryProvider = new Provider<NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory>() {
                @Override
                public NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory get() {
                    return new NavigationFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.mailMessageFragmentSubcomponentFactoryProvider = new Provider<MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory>() {
                @Override
                public MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory get() {
                    return new MailMessageFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            // The new-message factory this provides adds a MailModule per create, unlike its
            // siblings.
            this.mailMessageNewFragmentSubcomponentFactoryProvider = new Provider<MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory>() {
                @Override
                public MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory get() {
                    return new MailMessageNewFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory>() {
                @Override
                public LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory get() {
                    return new LoginFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.settingsContainerFragmentSubcomponentFactoryProvider = new Provider<SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory>() {
                @Override
                public SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory get() {
                    return new SettingsContainerFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.fileViewerFragmentSubcomponentFactoryProvider = new Provider<FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory>() {
                @Override
                public FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory get() {
                    return new FileViewerFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.assistantFragmentSubcomponentFactoryProvider = new Provider<AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory>() {
                @Override
                public AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory get() {
                    return new AssistantFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.botListFragmentSubcomponentFactoryProvider = new Provider<BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory>() {
                @Override
                public BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory get() {
                    return new BotListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.serverFilesListFragmentSubcomponentFactoryProvider = new Provider<ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory>() {
                @Override
                public ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory get() {
                    return new ServerFilesListFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.filesTreeSelectFragmentSubcomponentFactoryProvider = new Provider<FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory>() {
                @Override
                public FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory get() {
                    return new FilesTreeSelectFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.bottomSheetFileViewerFragmentSubcomponentFactoryProvider = new Provider<BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory>() {
                @Override
                public BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory get() {
                    return new BottomSheetFileViewerFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.passwordDialogFragmentSubcomponentFactoryProvider = new Provider<PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory>() {
                @Override
                public PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory get() {
                    return new PasswordDialogFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.informationFragmentSubcomponentFactoryProvider = new Provider<InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory>() {
                @Override
                public InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory get() {
                    return new InformationFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            // Provides the factory stored under CalendarAppointmentsFragment in the map.
            this.calendarAppointmentsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory get() {
                    return new CalendarAppointmentsFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.calendarNavigationFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory get() {
                    return new CalendarNavigationFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.logDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory get() {
                    return new LogDetailsFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.calendarDetailsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory get() {
                    return new CalendarDetailsFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            this.legalNoticeFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory get() {
                    return new LegalNoticeFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
            // Last of the 30 fragment factory providers; all must be assigned before the
            // activity's injection builds the map that reads them.
            this.filesListSelectFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory get() {
                    return new FilesListSelectFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
        }

    /**
     * Entry for the activity; members are set in the fixed order in injectMainScreenActivity.
     */
    @Override
    public void inject(MainScreenActivity mainScreenActivity) {
      injectMainScreenActivity(mainScreenActivity);
    }

    /**
     * Eight members. The push manager, navigator holder, preferences, certificate provider and
     * network monitor are root singletons, while the theme interactor and injector are new
     * objects.
     */
    private MainScreenActivity injectMainScreenActivity(MainScreenActivity instance) {
      MainScreenActivity_MembersInjector.injectPushManager(instance, (PushManager) appComponent.providePushManagerProvider.get());
      MainScreenActivity_MembersInjector.injectNavigatorHolder(instance, (NavigatorHolder) appComponent.provideNavigatorHolderProvider.get());
      // The first get of the memoized wrapper builds the presenter with the activity as its view.
      MainScreenActivity_MembersInjector.injectMainScreenPresenter(instance, bindMainScreenPresenterProvider.get());
      MainScreenActivity_MembersInjector.injectThemeInteractor(instance, themeInteractor());
      MainScreenActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) appComponent.provideSharedPreferencesProvider.get());
      MainScreenActivity_MembersInjector.injectWebCertsProvider(instance, (WebCertsProvider) appComponent.provideTrustCertManagerProvider.get());
      MainScreenActivity_MembersInjector.injectNetworkMonitor(instance, (NetworkMonitor) appComponent.provideNetworkMonitorProvider.get());
      // The 31-entry injector, through which fragments under this activity are later injected.
      MainScreenActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }


    }

  // Fragment scope with no providers of its own; injection sets only the shared view-model
  // factory.
  private static final class FilesListSelectFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent {
    private final FilesListSelectFragmentSubcomponentImpl filesListSelectFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * The fragment argument is not stored; injection needs nothing fragment-specific.
     */
    private FilesListSelectFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FilesListSelectFragment filesListSelectFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(FilesListSelectFragment filesListSelectFragment) {
      injectFilesListSelectFragment(filesListSelectFragment);
    }

    /**
     * Sets the root's memoized view-model factory; this fragment is given no AndroidInjector here.
     */
    private FilesListSelectFragment injectFilesListSelectFragment(FilesListSelectFragment instance) {
      FilesListSelectFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Same shape as the files-list-select scope: only the view-model factory is injected.
  private static final class LegalNoticeFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent {
    private final LegalNoticeFragmentSubcomponentImpl legalNoticeFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LegalNoticeFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LegalNoticeFragment legalNoticeFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(LegalNoticeFragment legalNoticeFragment) {
      injectLegalNoticeFragment(legalNoticeFragment);
    }

    /**
     * The cast narrows the memoized WorkspadViewModelFactory to ViewModelProvider.Factory for the
     * fragment's field.
     */
    private LegalNoticeFragment injectLegalNoticeFragment(LegalNoticeFragment instance) {
      LegalNoticeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Calendar details scope. Its view model comes from the root map through the factory injected
  // here, built with Router, CalendarInteractor, AuthInteractor and the Emw main scope.
  private static final class CalendarDetailsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent {
    private final CalendarDetailsFragmentSubcomponentImpl calendarDetailsFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private CalendarDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        CalendarDetailsFragment calendarDetailsFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(CalendarDetailsFragment calendarDetailsFragment) {
      injectCalendarDetailsFragment(calendarDetailsFragment);
    }

    /**
     * Only the view-model factory is set; the fragment gets no injector from this scope.
     */
    private CalendarDetailsFragment injectCalendarDetailsFragment(CalendarDetailsFragment instance) {
      CalendarDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Log details scope; its view model's factory takes no inputs.
  private static final class LogDetailsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent {
    private final LogDetailsFragmentSubcomponentImpl logDetailsFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LogDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LogDetailsFragment logDetailsFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(LogDetailsFragment logDetailsFragment) {
      injectLogDetailsFragment(logDetailsFragment);
    }

    /**
     * Same single member as the other view-model-only scopes.
     */
    private LogDetailsFragment injectLogDetailsFragment(LogDetailsFragment instance) {
      LogDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Unlike the four view-model scopes above, this one also gives the fragment the activity
  // injector, through BaseFragmentMvvm_MembersInjector.
  private static final class CalendarNavigationFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent {
    private final CalendarNavigationFragmentSubcomponentImpl calendarNavigationFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private CalendarNavigationFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        CalendarNavigationFragment calendarNavigationFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(CalendarNavigationFragment calendarNavigationFragment) {
      injectCalendarNavigationFragment(calendarNavigationFragment);
    }

    /**
     * Injector first, then the view-model factory.
     */
    private CalendarNavigationFragment injectCalendarNavigationFragment(CalendarNavigationFragment instance) {
      // Activity-level injector, so children of this fragment whose classes are among the activity
      // map's entries can be injected.
      BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CalendarNavigationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Appointments scope, set up like the calendar navigation scope.
  private static final class CalendarAppointmentsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent {
    private final CalendarAppointmentsFragmentSubcomponentImpl calendarAppointmentsFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private CalendarAppointmentsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        CalendarAppointmentsFragment calendarAppointmentsFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

    }

    @Override
    public void inject(CalendarAppointmentsFragment calendarAppointmentsFragment) {
      injectCalendarAppointmentsFragment(calendarAppointmentsFragment);
    }

    /**
     * Same two members as the calendar navigation fragment, in the same order.
     */
    private CalendarAppointmentsFragment injectCalendarAppointmentsFragment(CalendarAppointmentsFragment instance) {
      BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CalendarAppointmentsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }

  }

  // Information scope that keeps the fragment and builds its presenter directly at injection.
  private static final class InformationFragmentSubcomponentImpl implements InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent {
    private final InformationFragmentSubcomponentImpl informationFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * The fragment doubles as the presenter's view and is passed straight to
     * InformationPresenter_Factory.newInstance.
     */
    private final InformationFragment fragment;

    private InformationFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        InformationFragment informationFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      this.fragment = informationFragmentArg;


    }

    /**
     * New presenter per call, built with the fragment and the memoized Router, then given its base
     * members.
     */
    private InformationPresenter informationPresenter() {
      return injectInformationPresenter(InformationPresenter_Factory.newInstance(fragment, (Router) appComponent.provideRouterProvider.get()));
    }

    @Override
    public void inject(InformationFragment informationFragment) {
      injectInformationFragment(informationFragment);
    }

    /**
     * Sets TazkQueue and AuthInteractor, the same two members every other presenter here gets from
     * its factory.
     */
    private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
      BasePresenter_MembersInjector.injectTaskQueue(instance, (TazkQueue) appComponent.provideTazkQueueProvider.get());
      BasePresenter_MembersInjector.injectAuthInteractor(instance, (AuthInteractor) appComponent.authInteractorProvider.get());
      return instance;
    }

    /**
     * Injector before presenter, matching the contact scopes.
     */
    private InformationFragment injectInformationFragment(InformationFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      InformationFragment_MembersInjector.injectInformationPresenter(instance, informationPresenter());
      return instance;
    }

  }

  // Password dialog scope: the fragment is the view and the presenter is memoized per scope.
  private static final class PasswordDialogFragmentSubcomponentImpl implements PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent {
    /**
     * Holds the fragment given to create.
     */
    private Provider<PasswordDialogFragment> fragmentProvider;

    /**
     * Memoized, so the single injection gets one PasswordDialogPresenter.
     */
    private Provider<PasswordDialogContract.Presenter> bindPresenterProvider;

    private Provider<PasswordDialogContract.View> bindViewProvider;

    /**
     * Presenter factory taking only the view, TazkQueue and AuthInteractor.
     */
    private Provider<PasswordDialogPresenter> passwordDialogPresenterProvider;

    private final PasswordDialogFragmentSubcomponentImpl passwordDialogFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private PasswordDialogFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        PasswordDialogFragment passwordDialogFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      // Providers are built before inject can be called, since the factory returns this scope only
      // after construction.
      initialize(passwordDialogFragmentArg);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PasswordDialogFragment passwordDialogFragmentArg) {
      this.fragmentProvider = InstanceFactory.create(passwordDialogFragmentArg);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.passwordDialogPresenterProvider = PasswordDialogPresenter_Factory.create(bindViewProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) passwordDialogPresenterProvider);
    }

    @Override
    public void inject(PasswordDialogFragment passwordDialogFragment) {
      injectPasswordDialogFragment(passwordDialogFragment);
    }

    /**
     * Only the presenter is injected; this dialog gets no AndroidInjector here.
     */
    private PasswordDialogFragment injectPasswordDialogFragment(PasswordDialogFragment instance) {
      PasswordDialogFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Bottom-sheet viewer scope with the same three-input presenter shape as the password dialog.
  private static final class BottomSheetFileViewerFragmentSubcomponentImpl implements BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent {
    private Provider<BottomSheetFileViewerFragment> fragmentProvider;

    private Provider<BottomSheetFileViewerContract.Presenter> bindPresenterProvider;

    private Provider<BottomSheetFileViewerContract.View> bindViewProvider;

    private Provider<BottomSheetFileViewerPresenter> bottomSheetFileViewerPresenterProvider;

    private final BottomSheetFileViewerFragmentSubcomponentImpl bottomSheetFileViewerFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private BottomSheetFileViewerFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        BottomSheetFileViewerFragment bottomSheetFileViewerFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(bottomSheetFileViewerFragmentArg);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BottomSheetFileViewerFragment bottomSheetFileViewerFragmentArg) {
      this.fragmentProvider = InstanceFactory.create(bottomSheetFileViewerFragmentArg);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // View, TazkQueue and AuthInteractor; no router or interactor of its own.
      this.bottomSheetFileViewerPresenterProvider = BottomSheetFileViewerPresenter_Factory.create(bindViewProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) bottomSheetFileViewerPresenterProvider);
    }

    @Override
    public void inject(BottomSheetFileViewerFragment bottomSheetFileViewerFragment) {
      injectBottomSheetFileViewerFragment(bottomSheetFileViewerFragment);
    }

    /**
     * Only the presenter is set; no injector is given to this fragment.
     */
    private BottomSheetFileViewerFragment injectBottomSheetFileViewerFragment(
        BottomSheetFileViewerFragment instance) {
      BottomSheetFileViewerFragment_MembersInjector.injectBottomSheetFileViewerPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Files tree selection scope, the only place in this file that builds a FilesInteractor.
  private static final class FilesTreeSelectFragmentSubcomponentImpl implements FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent {
    private Provider<FilesTreeSelectFragment> fragmentProvider;

    private Provider<FilesTreeSelectContract.Presenter> bindPresenterProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final FilesTreeSelectFragmentSubcomponentImpl filesTreeSelectFragmentSubcomponentImpl = this;

    /**
     * Unscoped FilesInteractor factory over the local-box, server-sources and file-folder
     * repositories, FileFolderInteractor and AuthRepository; the presenter is its only reader.
     */
    private Provider<FilesInteractor> filesInteractorProvider;

    private Provider<FilesTreeSelectPresenter> filesTreeSelectPresenterProvider;

    private Provider<FilesTreeSelectContract.View> bindViewProvider;

    private FilesTreeSelectFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FilesTreeSelectFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    /**
     * View, interactor and presenter factories in dependency order, then the memoized presenter.
     */
    private void initialize(final FilesTreeSelectFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.filesInteractorProvider = FilesInteractor_Factory.create(appComponent.provideLocalBoxRepositoryProvider, appComponent.provideServerSourcesRepositoryProvider, appComponent.provideFileFolderRepositoryProvider, appComponent.fileFolderInteractorProvider, appComponent.provideAuthRepositoryProvider);
      // Reads the activity scope's ThemeInteractor factory, so the presenter gets a fresh
      // ThemeInteractor.
      this.filesTreeSelectPresenterProvider = FilesTreeSelectPresenter_Factory.create(bindViewProvider, filesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) filesTreeSelectPresenterProvider);
    }

    @Override
    public void inject(FilesTreeSelectFragment arg0) {
      injectFilesTreeSelectFragment(arg0);
    }

    /**
     * Injector, presenter, then ExtensionsHelper.
     */
    private FilesTreeSelectFragment injectFilesTreeSelectFragment(
        FilesTreeSelectFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FilesTreeSelectFragment_MembersInjector.injectFilesTreeSelectPresenter(instance, bindPresenterProvider.get());
      FilesTreeSelectFragment_MembersInjector.injectExtensionsHelper(instance, (ExtensionsHelper) appComponent.provideExtensionsHelperProvider.get());
      return instance;
    }

  }

  // Server files list scope, memoizing one presenter per fragment.
  private static final class ServerFilesListFragmentSubcomponentImpl implements ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final ServerFilesListFragmentSubcomponentImpl serverFilesListFragmentSubcomponentImpl = this;

    private Provider<ServerFilesListFragment> fragmentProvider;

    private Provider<ServerFilesListPresenter> serverFilesListPresenterProvider;

    private Provider<ServerFilesListContract.Presenter> bindPresenterProvider;

    private Provider<ServerFilesListContract.View> bindViewProvider;

    private ServerFilesListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        ServerFilesListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final ServerFilesListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Eight inputs: view, file-folder and server-files interactors, theme, downloader, router,
      // TazkQueue and AuthInteractor.
      this.serverFilesListPresenterProvider = ServerFilesListPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideEmwDownloaderProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) serverFilesListPresenterProvider);
    }

    @Override
    public void inject(ServerFilesListFragment arg0) {
      injectServerFilesListFragment(arg0);
    }

    /**
     * Injector then presenter, the presenter built here on the first get.
     */
    private ServerFilesListFragment injectServerFilesListFragment(ServerFilesListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ServerFilesListFragment_MembersInjector.injectServerFilesListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Bot list scope; the presenter reads the root's memoized AssistantInteractor.
  private static final class BotListFragmentSubcomponentImpl implements BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final BotListFragmentSubcomponentImpl botListFragmentSubcomponentImpl = this;

    private Provider<BotListFragment> fragmentProvider;

    private Provider<BotListPresenter> botListPresenterProvider;

    private Provider<BotListFragmentContract.Presenter> bindPresenterProvider;

    private Provider<BotListFragmentContract.View> bindViewProvider;

    private BotListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        BotListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final BotListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Four inputs: view, AssistantInteractor and the two base members.
      this.botListPresenterProvider = BotListPresenter_Factory.create(bindViewProvider, appComponent.assistantInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) botListPresenterProvider);
    }

    @Override
    public void inject(BotListFragment arg0) {
      injectBotListFragment(arg0);
    }

    private BotListFragment injectBotListFragment(BotListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BotListFragment_MembersInjector.injectBotListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Assistant scope with its own LocalBoxInteractor factory.
  private static final class AssistantFragmentSubcomponentImpl implements AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final AssistantFragmentSubcomponentImpl assistantFragmentSubcomponentImpl = this;

    private Provider<AssistantFragment> fragmentProvider;

    /**
     * Unscoped LocalBoxInteractor factory local to this scope, with the same four inputs as the
     * root's.
     */
    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<AssistantPresenter> assistantPresenterProvider;

    private Provider<AssistantContract.Presenter> bindPresenterProvider;

    private Provider<AssistantContract.View> bindViewProvider;

    private AssistantFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        AssistantFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final AssistantFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Seven inputs, including the activity scope's ThemeInteractor factory and FileUtils.
      this.assistantPresenterProvider = AssistantPresenter_Factory.create(bindViewProvider, appComponent.assistantInteractorProvider, localBoxInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideFileUtilsProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) assistantPresenterProvider);
    }

    @Override
    public void inject(AssistantFragment arg0) {
      injectAssistantFragment(arg0);
    }

    /**
     * Injector then presenter.
     */
    private AssistantFragment injectAssistantFragment(AssistantFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      AssistantFragment_MembersInjector.injectAssistantPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // File viewer scope: presenter over view, router and the two base members.
  private static final class FileViewerFragmentSubcomponentImpl implements FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final FileViewerFragmentSubcomponentImpl fileViewerFragmentSubcomponentImpl = this;

    private Provider<FileViewerFragment> fragmentProvider;

    private Provider<FileViewerPresenter> fileViewerPresenterProvider;

    private Provider<FileViewerContract.Presenter> bindPresenterProvider;

    private Provider<FileViewerContract.View> bindViewProvider;

    private FileViewerFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FileViewerFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final FileViewerFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Four inputs; this presenter takes no interactor besides AuthInteractor.
      this.fileViewerPresenterProvider = FileViewerPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) fileViewerPresenterProvider);
    }

    @Override
    public void inject(FileViewerFragment arg0) {
      injectFileViewerFragment(arg0);
    }

    private FileViewerFragment injectFileViewerFragment(FileViewerFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FileViewerFragment_MembersInjector.injectFileViewerPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Settings container scope with a three-input presenter.
  private static final class SettingsContainerFragmentSubcomponentImpl implements SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final SettingsContainerFragmentSubcomponentImpl settingsContainerFragmentSubcomponentImpl = this;

    private Provider<SettingsContainerFragment> fragmentProvider;

    private Provider<SettingsContainerPresenter> settingsContainerPresenterProvider;

    private Provider<SettingsContainerContract.Presenter> bindPresenterProvider;

    private Provider<SettingsContainerContract.View> bindViewProvider;

    private SettingsContainerFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        SettingsContainerFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final SettingsContainerFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // View, TazkQueue and AuthInteractor only.
      this.settingsContainerPresenterProvider = SettingsContainerPresenter_Factory.create(bindViewProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) settingsContainerPresenterProvider);
    }

    @Override
    public void inject(SettingsContainerFragment arg0) {
      injectSettingsContainerFragment(arg0);
    }

    private SettingsContainerFragment injectSettingsContainerFragment(
        SettingsContainerFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SettingsContainerFragment_MembersInjector.injectSettingsContainerPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Login scope; the fragment also receives the certificate provider the HTTP client was built
  // with.
  private static final class LoginFragmentSubcomponentImpl implements LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final LoginFragmentSubcomponentImpl loginFragmentSubcomponentImpl = this;

    private Provider<LoginFragment> fragmentProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<LoginContract.Presenter> bindPresenterProvider;

    private Provider<LoginContract.View> bindViewProvider;

    private LoginFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LoginFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    private void initialize(final LoginFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // The login presenter takes both the IO and Emw main scopes alongside the router and base
      // members.
      this.loginPresenterProvider = LoginPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) loginPresenterProvider);
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    /**
     * The certificate provider is set before the presenter; both come from memoized providers.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LoginFragment_MembersInjector.injectWebCertsProvider(instance, (WebCertsProvider) appComponent.provideTrustCertManagerProvider.get());
      LoginFragment_MembersInjector.injectLoginPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // New-message scope with the most inputs in the file, including its own contact repository from
  // MailModule.
  private static final class MailMessageNewFragmentSubcomponentImpl implements MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent {
    private final MailMessageNewFragmentSubcomponentImpl mailMessageNewFragmentSubcomponentImpl = this;

    private Provider<MailMessageNewFragment> arg0Provider;

    /**
     * Built through MailModule rather than ContactRepoModule and unscoped, so it is separate from
     * any contact component's repository.
     */
    private Provider<ContactDeviceRepository> provideContactDeviceRepositoryProvider;

    /**
     * Hints over that contact repository and the root address hints repository.
     */
    private Provider<HintsInteractor> hintsInteractorProvider;

    /**
     * Device storage over the context and FileUtils.
     */
    private Provider<DeviceStorageInteractor> deviceStorageInteractorProvider;

    /**
     * Attachments interactor over FileUtils and the auth and attachments repositories; the other
     * mail scopes build their own copies of this factory.
     */
    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    /**
     * Local LocalBoxInteractor factory with the same four inputs as the root's.
     */
    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<MailNewMessagePresenter> mailNewMessagePresenterProvider;

    private Provider<MailMessageNewContract.Presenter> bindPresenterProvider;

    private Provider<MailMessageNewContract.View> bindViewProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * Takes the MailModule the factory creates for each fragment.
     */
    private MailMessageNewFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailModule mailModuleParam, MailMessageNewFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(mailModuleParam, fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailModule mailModuleParam,
        final MailMessageNewFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.provideContactDeviceRepositoryProvider = MailModule_ProvideContactDeviceRepositoryFactory.create(mailModuleParam, appComponent.provideContextProvider, appComponent.provideFileUtilsProvider);
      this.hintsInteractorProvider = HintsInteractor_Factory.create(provideContactDeviceRepositoryProvider, appComponent.provideAddressHintsRepositoryProvider);
      this.deviceStorageInteractorProvider = DeviceStorageInteractor_Factory.create(appComponent.provideContextProvider, appComponent.provideFileUtilsProvider);
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Seventeen inputs, including all four coroutine scopes and this scope's hints,
      // device-storage, attachments and local-box factories.
      this.mailNewMessagePresenterProvider = MailNewMessagePresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, hintsInteractorProvider, deviceStorageInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, localBoxInteractorProvider, appComponent.serverFilesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideSaveDraftMessageManagerProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideEmwUploadCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailNewMessagePresenterProvider);
    }

    @Override
    public void inject(MailMessageNewFragment fragment) {
      injectMailMessageNewFragment(fragment);
    }

    /**
     * Push manager is set between the injector and the presenter.
     */
    private MailMessageNewFragment injectMailMessageNewFragment(MailMessageNewFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailMessageNewFragment_MembersInjector.injectPushManager(instance, (PushManager) appComponent.providePushManagerProvider.get());
      MailMessageNewFragment_MembersInjector.injectMailNewMessagePresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Single-message scope; its presenter provider is memoized directly, with no contract-typed
  // presenter field.
  private static final class MailMessageFragmentSubcomponentImpl implements MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent {
    private final MailMessageFragmentSubcomponentImpl mailMessageFragmentSubcomponentImpl = this;

    private Provider<MailMessageFragment> arg0Provider;

    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    private Provider<MailMessagePresenter> mailMessagePresenterProvider;

    private Provider<MailMessageContract.View> bindViewProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessageFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailMessageFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailMessageFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      // Twelve inputs; the DoubleCheck here plays the role that a separate bind provider plays in
      // the other scopes.
      this.mailMessagePresenterProvider = DoubleCheck.provider(MailMessagePresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, appComponent.foldersInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider));
    }

    @Override
    public void inject(MailMessageFragment fragment) {
      injectMailMessageFragment(fragment);
    }

    /**
     * Injector then the memoized presenter.
     */
    private MailMessageFragment injectMailMessageFragment(MailMessageFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailMessageFragment_MembersInjector.injectMailMessagePresenter(instance, mailMessagePresenterProvider.get());
      return instance;
    }

  }

  // Navigation scope; its presenter takes the same six inputs as FilesNavigationPresenter.
  private static final class NavigationFragmentSubcomponentImpl implements NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent {
    private final NavigationFragmentSubcomponentImpl navigationFragmentSubcomponentImpl = this;

    private Provider<NavigationFragment> arg0Provider;

    private Provider<NavigationContract.View> bindViewProvider;

    private Provider<NavigationPresenter> navigationPresenterProvider;

    private Provider<NavigationContract.Presenter> bindPresenterProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private NavigationFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        NavigationFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NavigationFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // View, file-folder and server-files interactors, router and the two base members.
      this.navigationPresenterProvider = NavigationPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) navigationPresenterProvider);
    }

    @Override
    public void inject(NavigationFragment fragment) {
      injectNavigationFragment(fragment);
    }

    private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      NavigationFragment_MembersInjector.injectNavigationPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // General settings scope: the presenter is memoized directly and injected with no
  // AndroidInjector.
  private static final class GeneralSettingsFragmentSubcomponentImpl implements GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent {
    private final GeneralSettingsFragmentSubcomponentImpl generalSettingsFragmentSubcomponentImpl = this;

    private Provider<GeneralSettingsFragment> arg0Provider;

    private Provider<GeneralSettingsFragmentPresenter> generalSettingsFragmentPresenterProvider;

    private Provider<GeneralSettingsContract.View> bindViewProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private GeneralSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        GeneralSettingsFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final GeneralSettingsFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // Six inputs; the IO scope is the only coroutine scope given.
      this.generalSettingsFragmentPresenterProvider = DoubleCheck.provider(GeneralSettingsFragmentPresenter_Factory.create(bindViewProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider));
    }

    @Override
    public void inject(GeneralSettingsFragment fragment) {
      injectGeneralSettingsFragment(fragment);
    }

    private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
      GeneralSettingsFragment_MembersInjector.injectPresenter(instance, generalSettingsFragmentPresenterProvider.get());
      return instance;
    }

  }

  // Settings scope with a four-input presenter.
  private static final class SettingsFragmentSubcomponentImpl implements SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent {
    private final SettingsFragmentSubcomponentImpl settingsFragmentSubcomponentImpl = this;

    private Provider<SettingsFragment> arg0Provider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<SettingsContract.Presenter> bindPresenterProvider;

    private Provider<SettingsContract.View> bindViewProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        SettingsFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // View, router and the two base members.
      this.settingsPresenterProvider = SettingsPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) settingsPresenterProvider);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      SettingsFragment_MembersInjector.injectSettingsPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Auth dialog scope whose presenter reads a fresh FoldersInteractor from the unscoped root
  // provider.
  private static final class Office365AuthFragmentSubcomponentImpl implements Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent {
    private final Office365AuthFragmentSubcomponentImpl office365AuthFragmentSubcomponentImpl = this;

    private Provider<Office365AuthFragment> arg0Provider;

    private Provider<Office365AuthContract.View> bindViewProvider;

    private Provider<Office365AuthPresenter> office365AuthPresenterProvider;

    private Provider<Office365AuthContract.Presenter> bindPresenterProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private Office365AuthFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        Office365AuthFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Office365AuthFragment fragmentParam) {
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // View, FoldersInteractor and the two base members.
      this.office365AuthPresenterProvider = Office365AuthPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) office365AuthPresenterProvider);
    }

    @Override
    public void inject(Office365AuthFragment fragment) {
      injectOffice365AuthFragment(fragment);
    }

    private Office365AuthFragment injectOffice365AuthFragment(Office365AuthFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Sets the member that Office365AuthFragment_MembersInjector calls injectLoginPresenter,
      // with this scope's auth presenter.
      Office365AuthFragment_MembersInjector.injectLoginPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Local-box folders scope; initialize assigns fragmentProvider, from which the view is taken.
  private static final class LocalBoxFoldersListFragmentSubcomponentImpl implements LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent {
    private Provider<LocalBoxFoldersListFragment> arg0Provider;

    private Provider<LocalBoxFoldersListContract.View> bindViewProvider;

    private Provider<LocalBoxFoldersListContract.Presenter> bindPresenterProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final LocalBoxFoldersListFragmentSubcomponentImpl localBoxFoldersListFragmentSubcomponentImpl =
        this;

    private Provider<LocalBoxFoldersListFragment> fragmentProvider;

    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<LocalBoxFoldersListPresenter> localBoxFoldersListPresenterProvider;

    private LocalBoxFoldersListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LocalBoxFoldersListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalBoxFoldersListFragment fragmentParam) {
      // The fragment is wrapped in fragmentProvider, which the view wrapper reads.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Local LocalBoxInteractor factory over the same four root providers as elsewhere.
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Seven inputs with the file-folder interactor before the local-box one;
      // LocalBoxListPresenter takes the same two in the opposite order.
      this.localBoxFoldersListPresenterProvider = LocalBoxFoldersListPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, localBoxInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) localBoxFoldersListPresenterProvider);
    }

    @Override
    public void inject(LocalBoxFoldersListFragment fragment) {
      injectLocalBoxFoldersListFragment(fragment);
    }

    private LocalBoxFoldersListFragment injectLocalBoxFoldersListFragment(
        LocalBoxFoldersListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LocalBoxFoldersListFragment_MembersInjector.injectLocalBoxFoldersListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Local-box list scope.
  private static final class LocalBoxListFragmentSubcomponentImpl implements LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final LocalBoxListFragmentSubcomponentImpl localBoxListFragmentSubcomponentImpl = this;

    private Provider<LocalBoxListFragment> fragmentProvider;

    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<LocalBoxListPresenter> localBoxListPresenterProvider;

    private Provider<LocalBoxListContract.View> bindViewProvider;

    private Provider<LocalBoxListContract.Presenter> bindPresenterProvider;

    private LocalBoxListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LocalBoxListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalBoxListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Local-box interactor first, then FileFolderInteractor, then theme, router and the base
      // members.
      this.localBoxListPresenterProvider = LocalBoxListPresenter_Factory.create(bindViewProvider, localBoxInteractorProvider, appComponent.fileFolderInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) localBoxListPresenterProvider);
    }

    @Override
    public void inject(LocalBoxListFragment fragment) {
      injectLocalBoxListFragment(fragment);
    }

    private LocalBoxListFragment injectLocalBoxListFragment(LocalBoxListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LocalBoxListFragment_MembersInjector.injectLocalBoxListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Attachments list scope with its own AttachmentsInteractor factory.
  private static final class FileAttachmentsListFragmentSubcomponentImpl implements FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final FileAttachmentsListFragmentSubcomponentImpl fileAttachmentsListFragmentSubcomponentImpl =
        this;

    private Provider<FileAttachmentsListFragment> fragmentProvider;

    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    private Provider<FileAttachmentsListPresenter> fileAttachmentsListPresenterProvider;

    private Provider<FileAttachmentsListContract.View> bindViewProvider;

    private Provider<FileAttachmentsListContract.Presenter> bindPresenterProvider;

    private FileAttachmentsListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FileAttachmentsListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FileAttachmentsListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      // Nine inputs, mixing the mail, attachments and folders interactors with the downloader.
      this.fileAttachmentsListPresenterProvider = FileAttachmentsListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, attachmentsInteractorProvider, appComponent.foldersInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideEmwDownloaderProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) fileAttachmentsListPresenterProvider);
    }

    @Override
    public void inject(FileAttachmentsListFragment fragment) {
      injectFileAttachmentsListFragment(fragment);
    }

    private FileAttachmentsListFragment injectFileAttachmentsListFragment(
        FileAttachmentsListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FileAttachmentsListFragment_MembersInjector.injectFileAttachmentsListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Files navigation scope, wired like the navigation scope.
  private static final class FilesNavigationFragmentSubcomponentImpl implements FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final FilesNavigationFragmentSubcomponentImpl filesNavigationFragmentSubcomponentImpl =
        this;

    private Provider<FilesNavigationFragment> fragmentProvider;

    private Provider<FilesNavigationPresenter> filesNavigationPresenterProvider;

    private Provider<FilesNavigationContract.View> bindViewProvider;

    private Provider<FilesNavigationContract.Presenter> bindPresenterProvider;

    private FilesNavigationFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FilesNavigationFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FilesNavigationFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Same six inputs, in the same order, as NavigationPresenter.
      this.filesNavigationPresenterProvider = FilesNavigationPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) filesNavigationPresenterProvider);
    }

    @Override
    public void inject(FilesNavigationFragment fragment) {
      injectFilesNavigationFragment(fragment);
    }

    private FilesNavigationFragment injectFilesNavigationFragment(FilesNavigationFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FilesNavigationFragment_MembersInjector.injectFilesNavigationPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Mail folder selection scope.
  private static final class MailFolderSelectionFragmentSubcomponentImpl implements MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final MailFolderSelectionFragmentSubcomponentImpl mailFolderSelectionFragmentSubcomponentImpl =
        this;

    private Provider<MailFolderSelectionFragment> fragmentProvider;

    private Provider<MailFolderSelectionPresenter> mailFolderSelectionPresenterProvider;

    private Provider<MailFolderSelectionContract.View> bindViewProvider;

    private Provider<MailFolderSelectionContract.Presenter> bindPresenterProvider;

    private MailFolderSelectionFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailFolderSelectionFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailFolderSelectionFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // View, FoldersInteractor, theme, router and the base members.
      this.mailFolderSelectionPresenterProvider = MailFolderSelectionPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailFolderSelectionPresenterProvider);
    }

    @Override
    public void inject(MailFolderSelectionFragment fragment) {
      injectMailFolderSelectionFragment(fragment);
    }

    private MailFolderSelectionFragment injectMailFolderSelectionFragment(
        MailFolderSelectionFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailFolderSelectionFragment_MembersInjector.injectMailFolderSelectionPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Contact folders scope; its presenter takes only the view, router and base members, and no
  // contact interactor.
  private static final class ContactFoldersListFragmentSubcomponentImpl implements ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final ContactFoldersListFragmentSubcomponentImpl contactFoldersListFragmentSubcomponentImpl =
        this;

    private Provider<ContactFoldersListFragment> fragmentProvider;

    private Provider<ContactFolderListPresenter> contactFolderListPresenterProvider;

    private Provider<ContactFolderListContract.View> bindViewProvider;

    private Provider<ContactFolderListContract.Presenter> bindPresenterProvider;

    private ContactFoldersListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        ContactFoldersListFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactFoldersListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      this.contactFolderListPresenterProvider = ContactFolderListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) contactFolderListPresenterProvider);
    }

    @Override
    public void inject(ContactFoldersListFragment fragment) {
      injectContactFoldersListFragment(fragment);
    }

    private ContactFoldersListFragment injectContactFoldersListFragment(
        ContactFoldersListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ContactFoldersListFragment_MembersInjector.injectContactFolderListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Mail folders list scope.
  private static final class MailFoldersListFragmentSubcomponentImpl implements MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private Provider<MailFoldersListFragment> arg0Provider;

    private Provider<MailFolderListContract.View> bindViewProvider;

    private Provider<MailFolderListPresenter> mailFolderListPresenterProvider;

    private Provider<MailFolderListContract.Presenter> bindPresenterProvider;

    private MailFoldersListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailFoldersListFragment arg0Param) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(arg0Param);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailFoldersListFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // View, FoldersInteractor and the two base members.
      this.mailFolderListPresenterProvider = MailFolderListPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailFolderListPresenterProvider);
    }

    @Override
    public void inject(MailFoldersListFragment arg0) {
      injectMailFoldersListFragment(arg0);
    }

    private MailFoldersListFragment injectMailFoldersListFragment(MailFoldersListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailFoldersListFragment_MembersInjector.injectMailFolderListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

  }

  // Mail list scope, the only fragment scope with its own injector map, used to reach
  // ListStyleDialogFragment.
  private static final class MailMessagesListFragmentSubcomponentImpl implements MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl = this;

    private Provider<MailMessagesListFragment> arg0Provider;

    /**
     * Factory provider for the list-style dialog; a get returns a new factory bound to the root,
     * the activity scope and this scope.
     */
    private Provider<ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory> listStyleDialogFragmentSubcomponentFactoryProvider;

    private Provider<MailMessageListContract.View> bindViewProvider;

    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    private Provider<MailMessageListPresenter> mailMessageListPresenterProvider;

    private Provider<MailMessageListContract.Presenter> bindPresenterProvider;

    /**
     * Memoized adapters, one of each per list fragment injection.
     */
    private Provider<MailDetailAdapter> mailDetailAdapterProvider;

    private Provider<MailCompactAdapter> mailCompactAdapterProvider;

    private MailMessagesListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailMessagesListFragment arg0Param) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(arg0Param);

    }

    /**
     * 32 entries: the activity map's 31, read from the activity scope's fields, plus
     * ListStyleDialogFragment.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(MainScreenActivity.class, ((Provider) appComponent.mainScreenActivitySubcomponentFactoryProvider)).put(MailMessagesListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessagesListFragmentSubcomponentFactoryProvider)).put(MailFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailFoldersListFragmentSubcomponentFactoryProvider)).put(ContactFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.contactFoldersListFragmentSubcomponentFactoryProvider)).put(MailFolderSelectionFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailFolderSelectionFragmentSubcomponentFactoryProvider)).put(FilesNavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesNavigationFragmentSubcomponentFactoryProvider)).put(FileAttachmentsListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.fileAttachmentsListFragmentSubcomponentFactoryProvider)).put(LocalBoxListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.localBoxListFragmentSubcomponentFactoryProvider)).put(LocalBoxFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.localBoxFoldersListFragmentSubcomponentFactoryProvider)).put(Office365AuthFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.office365AuthFragmentSubcomponentFactoryProvider)).put(SettingsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.settingsFragmentSubcomponentFactoryProvider)).put(GeneralSettingsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.generalSettingsFragmentSubcomponentFactoryProvider)).put(NavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.navigationFragmentSubcomponentFactoryProvider)).put(MailMessageFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessageFragmentSubcomponentFactoryProvider)).put(MailMessageNewFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessageNewFragmentSubcomponentFactoryProvider)).put(LoginFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.loginFragmentSubcomponentFactoryProvider)).put(SettingsContainerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.settingsContainerFragmentSubcomponentFactoryProvider)).put(FileViewerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.fileViewerFragmentSubcomponentFactoryProvider)).put(AssistantFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.assistantFragmentSubcomponentFactoryProvider)).put(BotListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.botListFragmentSubcomponentFactoryProvider)).put(ServerFilesListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.serverFilesListFragmentSubcomponentFactoryProvider)).put(FilesTreeSelectFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesTreeSelectFragmentSubcomponentFactoryProvider)).put(BottomSheetFileViewerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.bottomSheetFileViewerFragmentSubcomponentFactoryProvider)).put(PasswordDialogFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.passwordDialogFragmentSubcomponentFactoryProvider)).put(InformationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.informationFragmentSubcomponentFactoryProvider)).put(CalendarAppointmentsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarAppointmentsFragmentSubcomponentFactoryProvider)).put(CalendarNavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarNavigationFragmentSubcomponentFactoryProvider)).put(LogDetailsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.logDetailsFragmentSubcomponentFactoryProvider)).put(CalendarDetailsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarDetailsFragmentSubcomponentFactoryProvider)).put(LegalNoticeFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.legalNoticeFragmentSubcomponentFactoryProvider)).put(FilesListSelectFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesListSelectFragmentSubcomponentFactoryProvider)).put(ListStyleDialogFragment.class, ((Provider) listStyleDialogFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * New injector per call; given to the list fragment so its list-style dialog child can be
     * injected.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * The dialog factory provider is assigned first; it reads fields only when called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MailMessagesListFragment arg0Param) {
      this.listStyleDialogFragmentSubcomponentFactoryProvider = new Provider<ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory>() {
        @Override
        public ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory get() {
          return new ListStyleDialogFragmentSubcomponentFactory(appComponent, mainScreenActivitySubcomponentImpl, mailMessagesListFragmentSubcomponentImpl);
        }
      };
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      // Fourteen inputs, including the activity scope's push and theme interactor factories.
      this.mailMessageListPresenterProvider = MailMessageListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, appComponent.foldersInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, mainScreenActivitySubcomponentImpl.pushInteractorProvider, appComponent.providePushManagerProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailMessageListPresenterProvider);
      this.mailDetailAdapterProvider = DoubleCheck.provider(MailDetailAdapter_Factory.create());
      this.mailCompactAdapterProvider = DoubleCheck.provider(MailCompactAdapter_Factory.create());
    }

    @Override
    public void inject(MailMessagesListFragment arg0) {
      injectMailMessagesListFragment(arg0);
    }

    /**
     * Uses this scope's 32-entry injector rather than the activity's.
     */
    private MailMessagesListFragment injectMailMessagesListFragment(MailMessagesListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MailMessagesListFragment_MembersInjector.injectPushManager(instance, appComponent.providePushManagerProvider.get());
      MailMessagesListFragment_MembersInjector.injectMailMessageListPresenter(instance, bindPresenterProvider.get());
      // Both adapters come from memoized providers, so the single injection sets one of each.
      MailMessagesListFragment_MembersInjector.injectMailDetailAdapter(instance, mailDetailAdapterProvider.get());
      MailMessagesListFragment_MembersInjector.injectMailCompactAdapter(instance, mailCompactAdapterProvider.get());
      return instance;
    }

  }

  // Dialog scope nested under the mail list scope; its presenter uses the activity scope's
  // ThemeInteractor factory.
  private static final class ListStyleDialogFragmentSubcomponentImpl implements ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * Parent list scope, held though the dialog's bindings read only the root and activity scopes.
     */
    private final MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl;

    private final ListStyleDialogFragmentSubcomponentImpl listStyleDialogFragmentSubcomponentImpl = this;

    private Provider<ListStyleDialogFragment> arg0Provider;

    private Provider<ListStyleSelectContract.View> bindViewProvider;

    private Provider<ListStyleSelectPresenter> listStyleSelectPresenterProvider;

        private Provider<ListStyleSelectContract.Presenter> bindPresenterProvider;

    private ListStyleDialogFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl,
        ListStyleDialogFragment arg0Param) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      this.mailMessagesListFragmentSubcomponentImpl = mailMessagesListFragmentSubcomponentImpl;

      initialize(arg0Param);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ListStyleDialogFragment arg0Param) {
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // Four inputs: view, ThemeInteractor, TazkQueue and AuthInteractor.
      this.listStyleSelectPresenterProvider = ListStyleSelectPresenter_Factory.create(bindViewProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) listStyleSelectPresenterProvider);
    }

        @Override
        public void inject(ListStyleDialogFragment fragment) {
            injectListStyleDialogFragment(fragment);
        }

        /**
         * Only the presenter is injected.
         */
        private ListStyleDialogFragment injectListStyleDialogFragment(ListStyleDialogFragment instance) {
            ListStyleDialogFragment_MembersInjector.injectThemeSelectPresenter(instance, bindPresenterProvider.get());
            return instance;
        }

  }

    // Holds nothing but its two parent references; a new factory is made on every injection routed
    // through the activity map.
    private static final class FilesListSelectFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private FilesListSelectFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Null check, then a new scope; the fragment is not stored by that scope.
         */
        @Override
        public FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent create(
                FilesListSelectFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FilesListSelectFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the legal notice scope.
    private static final class LegalNoticeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LegalNoticeFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                       MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Each call yields a scope that only injects the shared view-model factory.
         */
        @Override
        public FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent create(
                LegalNoticeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LegalNoticeFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the calendar details scope.
    private static final class CalendarDetailsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Rejects null, then builds a scope that sets only the view-model factory.
         */
        @Override
        public FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent create(
                CalendarDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CalendarDetailsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the log details scope.
    private static final class LogDetailsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LogDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                      MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Same null check and one-member scope as the legal notice factory.
         */
        @Override
        public FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent create(
                LogDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LogDetailsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the calendar navigation scope.
    private static final class CalendarNavigationFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                              MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * The resulting scope reads the activity scope's injector, so the activity reference
         * passed here matters.
         */
        @Override
        public FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent create(
                CalendarNavigationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CalendarNavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the appointments scope, keyed under CalendarAppointmentsFragment.
    private static final class CalendarAppointmentsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarAppointmentsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                                MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Builds a scope that sets the activity injector and the view-model factory.
         */
        @Override
        public FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent create(
                CalendarAppointmentsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CalendarAppointmentsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the information scope.
    private static final class InformationFragmentSubcomponentFactory implements InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private InformationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                       MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * The fragment passed here is kept by the scope and becomes the presenter's view.
         */
        @Override
        public InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent create(
                InformationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new InformationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the password dialog scope.
    private static final class PasswordDialogFragmentSubcomponentFactory implements PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private PasswordDialogFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                          MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Rejects null; the scope built next wraps the fragment in an InstanceFactory.
         */
        @Override
        public PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent create(
                PasswordDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PasswordDialogFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the bottom-sheet viewer scope.
    private static final class BottomSheetFileViewerFragmentSubcomponentFactory implements BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private BottomSheetFileViewerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                                 MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Each create gives a new scope and therefore a new memoized presenter.
         */
        @Override
        public BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent create(
                BottomSheetFileViewerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BottomSheetFileViewerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the files tree selection scope.
    private static final class FilesTreeSelectFragmentSubcomponentFactory implements FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private FilesTreeSelectFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * The scope created reads the activity scope's ThemeInteractor factory.
         */
        @Override
        public FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent create(
                FilesTreeSelectFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FilesTreeSelectFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the server files list scope.
    private static final class ServerFilesListFragmentSubcomponentFactory implements ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private ServerFilesListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Builds the scope whose presenter takes the downloader.
         */
        @Override
        public ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent create(
                ServerFilesListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ServerFilesListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the bot list scope.
    private static final class BotListFragmentSubcomponentFactory implements BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private BotListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                   MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Rejects null, then builds a new scope over AssistantInteractor.
         */
        @Override
        public BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent create(BotListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BotListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the assistant scope.
    private static final class AssistantFragmentSubcomponentFactory implements AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private AssistantFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                     MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Each call creates a new local LocalBoxInteractor factory inside the scope.
         */
        @Override
        public AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent create(
                AssistantFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AssistantFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the file viewer scope.
    private static final class FileViewerFragmentSubcomponentFactory implements FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private FileViewerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                      MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Null check, then a new scope with its own memoized presenter.
         */
        @Override
        public FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent create(FileViewerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FileViewerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

    // Factory for the settings container scope.
    private static final class SettingsContainerFragmentSubcomponentFactory implements SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private SettingsContainerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                             MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Rejects null before building the scope.
         */
        @Override
        public SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent create(
                SettingsContainerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingsContainerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }

    }

    // Factory for the login scope.
    private static final class LoginFragmentSubcomponentFactory implements LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LoginFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                 MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        /**
         * Each call gives a new login presenter over the shared router and scopes.
         */
        @Override
        public LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent create(LoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoginFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }

    }

  // Factory for the new-message scope.
  private static final class MailMessageNewFragmentSubcomponentFactory implements MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessageNewFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Creates a new MailModule per call, so each new-message fragment gets its own module instance
     * and contact repository factory.
     */
    @Override
    public MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent create(
        MailMessageNewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailMessageNewFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, new MailModule(), fragment);
    }

  }

  // Factory for the single-message scope.
  private static final class MailMessageFragmentSubcomponentFactory implements MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessageFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Rejects null, then builds a scope with its own memoized presenter.
     */
    @Override
    public MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent create(
        MailMessageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailMessageFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the navigation scope.
  private static final class NavigationFragmentSubcomponentFactory implements NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private NavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Null check, then a new navigation scope.
     */
    @Override
    public NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent create(
        NavigationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the general settings scope.
  private static final class GeneralSettingsFragmentSubcomponentFactory implements GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private GeneralSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * The scope created injects only the presenter.
     */
    @Override
    public GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent create(
        GeneralSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GeneralSettingsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the settings scope.
  private static final class SettingsFragmentSubcomponentFactory implements SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Rejects null before building the scope.
     */
    @Override
    public SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the auth dialog scope.
  private static final class Office365AuthFragmentSubcomponentFactory implements Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private Office365AuthFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Each scope it creates reads a new FoldersInteractor.
     */
    @Override
    public Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent create(
        Office365AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Office365AuthFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the local-box folders scope.
  private static final class LocalBoxFoldersListFragmentSubcomponentFactory implements LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LocalBoxFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Rejects null; the scope wraps the fragment as its view.
     */
    @Override
    public LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent create(
        LocalBoxFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalBoxFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the local-box list scope.
  private static final class LocalBoxListFragmentSubcomponentFactory implements LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LocalBoxListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Null check, then a new scope with a local LocalBoxInteractor factory.
     */
    @Override
    public LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent create(
        LocalBoxListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalBoxListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the attachments list scope.
  private static final class FileAttachmentsListFragmentSubcomponentFactory implements FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private FileAttachmentsListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * The scope created builds its own AttachmentsInteractor factory.
     */
    @Override
    public FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent create(
        FileAttachmentsListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FileAttachmentsListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the files navigation scope.
  private static final class FilesNavigationFragmentSubcomponentFactory implements FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private FilesNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Rejects null before building the scope.
     */
    @Override
    public FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent create(
        FilesNavigationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilesNavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the mail folder selection scope.
  private static final class MailFolderSelectionFragmentSubcomponentFactory implements MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailFolderSelectionFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Null check, then a new scope over FoldersInteractor.
     */
    @Override
    public MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent create(
        MailFolderSelectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailFolderSelectionFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the contact folders scope.
  private static final class ContactFoldersListFragmentSubcomponentFactory implements ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private ContactFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * The scope created needs only the router and base members.
     */
    @Override
    public ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent create(
        ContactFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContactFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the mail folders list scope.
  private static final class MailFoldersListFragmentSubcomponentFactory implements MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Rejects null, then builds the scope.
     */
    @Override
    public MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent create(
        MailFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Factory for the mail list scope, whose scope adds its own injector map.
  private static final class MailMessagesListFragmentSubcomponentFactory implements MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessagesListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Each call yields a new list scope, including a new list-style dialog factory provider.
     */
    @Override
    public MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent create(
        MailMessagesListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailMessagesListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }

  }

  // Holds three parents, one more than the activity-level factories, because the dialog scope sits
  // under the mail list scope.
  private static final class ListStyleDialogFragmentSubcomponentFactory implements ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl;

    private ListStyleDialogFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      this.mailMessagesListFragmentSubcomponentImpl = mailMessagesListFragmentSubcomponentImpl;
    }

    /**
     * Rejects null, then passes all three parents to the dialog scope.
     */
    @Override
    public ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent create(
        ListStyleDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ListStyleDialogFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, mailMessagesListFragmentSubcomponentImpl, fragment);
    }

  }

  // Root-level factory for the activity scope.
  private static final class MainScreenActivitySubcomponentFactory implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MainScreenActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Rejects a null activity, then builds a new activity scope, so each activity injection
     * through a map gets fresh fragment factories.
     */
    @Override
    public MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent create(
        MainScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainScreenActivitySubcomponentImpl(appComponent, activity);
    }

  }

  // Collects the Application and creates the modules only at build time.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Null until application is called; build checks it.
     */
    private Application application;

    /**
     * Rejects null at once with a NullPointerException; a second call replaces the stored
     * Application.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Throws IllegalStateException if application was never set. Otherwise it creates new module
     * instances, so each built component is an independent graph with its own memoized objects.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Five modules are created here with no arguments; only the Application comes from the
      // caller.
      return new DaggerAppComponent(new AppModule(), new NetModule(), new DbModule(), new NavigationModule(), new CoroutineScopeModule(), application);
    }

  }


}

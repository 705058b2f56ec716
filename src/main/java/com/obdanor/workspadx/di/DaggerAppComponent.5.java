package com.obdanor.workspadx.di;

import android.content.Context;
import android.content.SharedPreferences;
import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.interactor.PushInteractor_Factory;
import com.obdanor.workspadx.data.interactor.ThemeInteractor_Factory;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.PushRepository;
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager;
import com.obdanor.workspadx.data.repository.ThemeRepository;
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
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarDetailsFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarEventsListFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarNavigationFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeFilesListSelectFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLegalNoticeFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLogDetailsFragment;
import com.obdanor.workspadx.presenters.MainScreenContract;
import com.obdanor.workspadx.presenters.MainScreenPresenter_Factory;
import com.obdanor.workspadx.utils.SortingHelper;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Root component that owns the application-wide providers. Activity subcomponents read these
 * fields directly through their appComponent reference rather than through accessors, so each
 * field must be assigned before any subcomponent's initialize runs. Otherwise a null provider
 * would be handed to a factory and fail only when the value is first requested.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AuthInteractor> authInteractorProvider;
    private Provider<FoldersInteractor> foldersInteractorProvider;
    private Provider<MailsInteractor> mailsInteractorProvider;
    private Provider<Context> provideContextProvider;
    /**
     * The three CoroutineScope providers share one type and differ only by field. Passing one
     * where another is expected still compiles, so a mix-up only shows up as work running on the
     * wrong scope.
     */
    private Provider<CoroutineScope> provideEmwMainCoroutineScopeProvider;
    private Provider<CoroutineScope> provideIOCoroutineScopeProvider;
    private Provider<CoroutineScope> provideMainCoroutineScopeProvider;
    private Provider<PushManager> providePushManagerProvider;
    private Provider<PushRepository> providePushRepositoryProvider;
    private Provider<Router> provideRouterProvider;
    private Provider<SaveDraftMessageManager> provideSaveDraftMessageManagerProvider;
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<SortingHelper> provideSortingHelperProvider;
    private Provider<TazkQueue> provideTazkQueueProvider;
    private Provider<ThemeRepository> provideThemeRepositoryProvider;
    /**
     * Self reference, so nested classes can reach this component's providers under the same name
     * as from inside it.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * Holds the bindings for one MainScreenActivity. It is a static nested class with no implicit
     * outer instance, so it reaches the root component only through its appComponent field. Each
     * activity gets its own instance, and bindings cached here live as long as that instance.
     */
    private static final class MainScreenActivitySubcomponentImpl
            implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent {
        private Provider<AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory> assistantFragmentSubcomponentFactoryProvider;
        private Provider<BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory> botListFragmentSubcomponentFactoryProvider;
        private Provider<BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory> bottomSheetFileViewerFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory> calendarAppointmentsFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory> calendarDetailsFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory> calendarNavigationFragmentSubcomponentFactoryProvider;
        private Provider<ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory> contactFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory> fileAttachmentsListFragmentSubcomponentFactoryProvider;
        private Provider<FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory> fileViewerFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory> filesListSelectFragmentSubcomponentFactoryProvider;
        private Provider<FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory> filesNavigationFragmentSubcomponentFactoryProvider;
        private Provider<FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory> filesTreeSelectFragmentSubcomponentFactoryProvider;
        private Provider<GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory> generalSettingsFragmentSubcomponentFactoryProvider;
        private Provider<InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory> legalNoticeFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory> localBoxFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory> localBoxListFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory> logDetailsFragmentSubcomponentFactoryProvider;
        /**
         * Wraps the activity passed in when the subcomponent is built. Every get() returns that
         * same object.
         */
        private Provider<MainScreenActivity> arg0Provider;
        /**
         * Cached through DoubleCheck, so every consumer in this subcomponent shares one presenter
         * for the activity.
         */
        private Provider<MainScreenContract.Presenter> bindMainScreenPresenterProvider;
        /**
         * Cached view binding. It resolves to the same activity instance held by arg0Provider.
         */
        private Provider<MainScreenContract.View> bindMainScreenContractViewProvider;
        /**
         * Set once, and shared with every fragment subcomponent factory created below.
         */
        private final DaggerAppComponent appComponent;

        /**
         * Order matters. A provider must be assigned before it is passed into another factory,
         * because the factory keeps the reference it receives, including a null one. The view
         * provider must exist before the presenter factory is built, and the presenter factory
         * before it is wrapped in DoubleCheck. The fragment factory providers come last because
         * nothing above depends on them.
         */
        private void initialize(final MainScreenActivity mainScreenActivityParam) {
            this.arg0Provider = InstanceFactory.create(mainScreenActivityParam);
            // Wrapping keeps the view binding scoped like the presenter. The wrapped provider
            // already returns a single instance, so the result is the activity itself.
            this.bindMainScreenContractViewProvider = DoubleCheck.provider(this.arg0Provider);
            // Not wrapped in DoubleCheck, so each get() builds a new interactor. It is only
            // requested when a presenter is built, and the presenter is cached, so in practice one
            // is made per activity.
            this.pushInteractorProvider = PushInteractor_Factory.create(this.appComponent.providePushRepositoryProvider);
            // Same as the push interactor: unscoped, and built once per presenter creation.
            this.themeInteractorProvider = ThemeInteractor_Factory.create(this.appComponent.provideThemeRepositoryProvider);
            // Arguments are positional and must follow the parameter order of
            // MainScreenPresenter_Factory.create. Several share a type, such as the three
            // CoroutineScope providers, so reordering them would not be a type error and would
            // silently swap dependencies. Only the view, push interactor and theme interactor
            // providers come from this subcomponent; the rest are root-level.
            this.mainScreenPresenterProvider = MainScreenPresenter_Factory.create(this.bindMainScreenContractViewProvider, this.appComponent.provideRouterProvider, this.appComponent.provideContextProvider, this.appComponent.provideSharedPreferencesProvider, this.appComponent.mailsInteractorProvider, this.appComponent.provideSortingHelperProvider, this.appComponent.foldersInteractorProvider, this.pushInteractorProvider, this.themeInteractorProvider, this.appComponent.providePushManagerProvider, this.appComponent.provideSaveDraftMessageManagerProvider, this.appComponent.provideMainCoroutineScopeProvider, this.appComponent.provideIOCoroutineScopeProvider, this.appComponent.provideEmwMainCoroutineScopeProvider, this.appComponent.provideTazkQueueProvider, this.appComponent.authInteractorProvider);
            // DoubleCheck makes the first get() construct the presenter and later calls return it.
            // It is built lazily, on first injection, not here.
            this.bindMainScreenPresenterProvider = DoubleCheck.provider(this.mainScreenPresenterProvider);
            // Each fragment binding is an anonymous Provider that returns a new factory on every
            // get(), so nothing fragment-related is built until a fragment is injected.
            // `MainScreenActivitySubcomponentImpl.this` is required because a bare `this` inside
            // the anonymous class refers to the Provider. Every factory receives both the root
            // component and this activity subcomponent, so fragment subcomponents can reach root
            // bindings and the cached activity-level view and presenter. Adding a fragment means
            // declaring its provider field and assigning it here in the same pattern.
            this.mailMessagesListFragmentSubcomponentFactoryProvider = new Provider<MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory>() {
                @Override
                public MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory get() {
                    // A new factory instance per call. The factory carries no state of its own
                    // beyond the two component references.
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
            // Same pattern as the other fragment factories. The dialog fragment is injected
            // through this activity subcomponent like any other fragment.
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
            // The password dialog factory is likewise scoped to this activity, so its subcomponent
            // sees the same presenter instance as the other fragments.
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
            // The calendar, log details, legal notice and files-list-select bindings come from
            // FragmentBuildersModule, not from per-fragment modules. They are still wired the same
            // way, with the same two component references.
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
            this.filesListSelectFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory get() {
                    return new FilesListSelectFragmentSubcomponentFactory(MainScreenActivitySubcomponentImpl.this.appComponent, MainScreenActivitySubcomponentImpl.this.mainScreenActivitySubcomponentImpl);
                }
            };
        }
    }
}

package com.obdanor.workspadx.di;
import com.obdanor.workspadx.data.interactor.PushInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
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
import com.obdanor.workspadx.presenters.MainScreenPresenter;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import com.obdanor.workspadx.view.assistant.AssistantFragment;
import com.obdanor.workspadx.view.assistant.BotListFragment;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment;
import com.obdanor.workspadx.view.files.FileViewerFragment;
import com.obdanor.workspadx.view.files.FilesNavigationFragment;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;
import com.obdanor.workspadx.view.files.LocalBoxListFragment;
import com.obdanor.workspadx.view.files.ServerFilesListFragment;
import com.obdanor.workspadx.view.login.LoginFragment;
import com.obdanor.workspadx.view.login.Office365AuthFragment;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment;
import com.obdanor.workspadx.view.mail.MailMessageFragment;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment;
import com.obdanor.workspadx.view.navigation.NavigationFragment;
import com.obdanor.workspadx.view.navigation.SettingsFragment;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;
import com.obdanor.workspadx.view.settings.InformationFragment;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Application component; holds the subcomponent that injects the main screen activity and its
 * fragments, with its providers and injector map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "AvoidInnerClassWithLessVisibility"
})
public final class DaggerAppComponent implements AppComponent {
  // Kept as a field so this component can be passed along as the parent of the subcomponents it
  // creates.
  private final DaggerAppComponent appComponent = this;

  // Injection scope for one MainScreenActivity instance. It owns the factories for every fragment
  // injected inside that activity and exposes them through the class-keyed injector map.
  private static final class MainScreenActivitySubcomponentImpl implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent {
    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl = this;

    /**
     * The parent component, through which app-wide bindings such as the theme repository and the
     * activity subcomponent factory are reached.
     */
    private final DaggerAppComponent appComponent;

    /**
     * These provider fields are not final because they are assigned in initialize rather than at
     * declaration. They stay null until the constructor has called initialize, so nothing may read
     * them earlier.
     */
    private Provider<MainScreenPresenter> mainScreenPresenterProvider;

    private Provider<PushInteractor> pushInteractorProvider;

    /**
     * Provider used for theme interactors in this scope. It is distinct from the themeInteractor
     * method below, which constructs one directly.
     */
    private Provider<ThemeInteractor> themeInteractorProvider;

    /**
     * Each fragment factory provider below becomes one value in the injector map, keyed by the
     * matching fragment class. Adding a field without a map entry leaves that fragment
     * uninjectable through the dispatching injector.
     */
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

    private Provider<LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private Provider<MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory> mailFolderSelectionFragmentSubcomponentFactoryProvider;

    private Provider<MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory> mailFoldersListFragmentSubcomponentFactoryProvider;

    private Provider<MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory> mailMessageFragmentSubcomponentFactoryProvider;

    private Provider<MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory> mailMessageNewFragmentSubcomponentFactoryProvider;

    private Provider<MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory> mailMessagesListFragmentSubcomponentFactoryProvider;

    private Provider<NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory> navigationFragmentSubcomponentFactoryProvider;

    private Provider<Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory> office365AuthFragmentSubcomponentFactoryProvider;

    private Provider<PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory> passwordDialogFragmentSubcomponentFactoryProvider;

    private Provider<ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory> serverFilesListFragmentSubcomponentFactoryProvider;

    private Provider<SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory> settingsContainerFragmentSubcomponentFactoryProvider;

    private Provider<SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    /**
     * Built once per activity instance. The activity is passed on to initialize, so bindings set
     * up there can depend on it.
     */
    private MainScreenActivitySubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivity mainScreenActivity) {
      this.appComponent = appComponent;
      // appComponent is assigned before initialize runs, so anything initialize reads from the
      // parent component is already set.
      initialize(mainScreenActivity);
    }

    /**
     * Returns a new ThemeInteractor on every call, never a cached one. The repository comes from
     * the parent component's provider, so every interactor built here shares whatever scoping that
     * provider applies. The cast is needed because the parent's provider field is not typed as
     * ThemeRepository.
     */
    private ThemeInteractor themeInteractor() {
      return new ThemeInteractor((ThemeRepository) appComponent.provideThemeRepositoryProvider.get());
    }

    /**
     * The map is built from the current provider fields, so it must not be built before initialize
     * has assigned them. Otherwise its values would be null.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Each fragment class is mapped to its own subcomponent factory provider, plus the
      // activity's factory taken from the parent component, for 31 entries in all, which matches
      // the size passed to newMapBuilder. Keys are concrete classes, and
      // DispatchingAndroidInjector looks up the exact runtime class of the object being injected.
      // So a new fragment needs its own put here, and injecting a subclass whose class is not a
      // key fails. The raw Provider casts are needed because a provider of a specific subcomponent
      // factory is not assignable to a provider of AndroidInjector.Factory<?> under Java generics.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(31).put(MainScreenActivity.class, (Provider) appComponent.mainScreenActivitySubcomponentFactoryProvider).put(MailMessagesListFragment.class, (Provider) mailMessagesListFragmentSubcomponentFactoryProvider).put(MailFoldersListFragment.class, (Provider) mailFoldersListFragmentSubcomponentFactoryProvider).put(ContactFoldersListFragment.class, (Provider) contactFoldersListFragmentSubcomponentFactoryProvider).put(MailFolderSelectionFragment.class, (Provider) mailFolderSelectionFragmentSubcomponentFactoryProvider).put(FilesNavigationFragment.class, (Provider) filesNavigationFragmentSubcomponentFactoryProvider).put(FileAttachmentsListFragment.class, (Provider) fileAttachmentsListFragmentSubcomponentFactoryProvider).put(LocalBoxListFragment.class, (Provider) localBoxListFragmentSubcomponentFactoryProvider).put(LocalBoxFoldersListFragment.class, (Provider) localBoxFoldersListFragmentSubcomponentFactoryProvider).put(Office365AuthFragment.class, (Provider) office365AuthFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(GeneralSettingsFragment.class, (Provider) generalSettingsFragmentSubcomponentFactoryProvider).put(NavigationFragment.class, (Provider) navigationFragmentSubcomponentFactoryProvider).put(MailMessageFragment.class, (Provider) mailMessageFragmentSubcomponentFactoryProvider).put(MailMessageNewFragment.class, (Provider) mailMessageNewFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(SettingsContainerFragment.class, (Provider) settingsContainerFragmentSubcomponentFactoryProvider).put(FileViewerFragment.class, (Provider) fileViewerFragmentSubcomponentFactoryProvider).put(AssistantFragment.class, (Provider) assistantFragmentSubcomponentFactoryProvider).put(BotListFragment.class, (Provider) botListFragmentSubcomponentFactoryProvider).put(ServerFilesListFragment.class, (Provider) serverFilesListFragmentSubcomponentFactoryProvider).put(FilesTreeSelectFragment.class, (Provider) filesTreeSelectFragmentSubcomponentFactoryProvider).put(BottomSheetFileViewerFragment.class, (Provider) bottomSheetFileViewerFragmentSubcomponentFactoryProvider).put(PasswordDialogFragment.class, (Provider) passwordDialogFragmentSubcomponentFactoryProvider).put(InformationFragment.class, (Provider) informationFragmentSubcomponentFactoryProvider).put(CalendarAppointmentsFragment.class, (Provider) calendarAppointmentsFragmentSubcomponentFactoryProvider).put(CalendarNavigationFragment.class, (Provider) calendarNavigationFragmentSubcomponentFactoryProvider).put(LogDetailsFragment.class, (Provider) logDetailsFragmentSubcomponentFactoryProvider).put(CalendarDetailsFragment.class, (Provider) calendarDetailsFragmentSubcomponentFactoryProvider).put(LegalNoticeFragment.class, (Provider) legalNoticeFragmentSubcomponentFactoryProvider).put(FilesListSelectFragment.class, (Provider) filesListSelectFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // The second argument is the string-keyed injector map, which is always empty here, so every
      // lookup goes through the class-keyed map. Each call builds a new map and a new dispatching
      // injector rather than reusing one.
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }

}

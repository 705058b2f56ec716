package com.obdanor.workspadx.di;
import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FoldersInteractor;
import com.obdanor.workspadx.data.interactor.MailsInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.data.repository.AttachmentsRepository;
import com.obdanor.workspadx.data.repository.AuthRepository;
import com.obdanor.workspadx.di.fragment.ListStyleSelectModule_ProvideThemeSelectDialogFragment;
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule_ProvideMailFoldersListFragment;
import com.obdanor.workspadx.di.fragment.MailMessageListFragmentModule_ProvideMailMessagesListFragment;
import com.obdanor.workspadx.presenters.ListStyleSelectContract;
import com.obdanor.workspadx.presenters.ListStyleSelectPresenter;
import com.obdanor.workspadx.presenters.ListStyleSelectPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailFolderListContract;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailMessageListContract;
import com.obdanor.workspadx.presenters.mail.MailMessageListPresenter;
import com.obdanor.workspadx.presenters.mail.MailMessageListPresenter_Factory;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;
import com.obdanor.workspadx.utils.EmwDownloader;
import com.obdanor.workspadx.utils.FileUtils;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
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
import com.obdanor.workspadx.view.mail.MailFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessageFragment;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter;
import com.obdanor.workspadx.view.mail.adapters.mail.MailCompactAdapter_Factory;
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter;
import com.obdanor.workspadx.view.mail.adapters.mail.MailDetailAdapter_Factory;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment;
import com.obdanor.workspadx.view.navigation.NavigationFragment;
import com.obdanor.workspadx.view.navigation.SettingsFragment;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;
import com.obdanor.workspadx.view.settings.InformationFragment;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suppressions cover the raw Provider casts in the injector maps: Provider is not covariant, so a
 * provider of a concrete subcomponent Factory cannot be stored as
 * Provider<AndroidInjector.Factory<?>> without a raw cast.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Self-reference so nested subcomponents receive the root the same way they receive their other
  // parents, through explicit fields.
  private final DaggerAppComponent appComponent = this;

  // Root providers are read when a subcomponent's initialize runs and are captured into its
  // factories then, so they must all be set before the first subcomponent is created; a provider
  // still null at that point stays null in that factory.
  private Provider<FoldersInteractor> foldersInteractorProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<MailsInteractor> mailsInteractorProvider;

  private Provider<FileUtils> provideFileUtilsProvider;

  private Provider<AttachmentsRepository> provideAttachmentsRepositoryProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<EmwDownloader> provideEmwDownloaderProvider;

  private Provider<PushManager> providePushManagerProvider;

  private Provider<CoroutineScope> provideMainCoroutineScopeProvider;

  private Provider<CoroutineScope> provideIOCoroutineScopeProvider;

  private Provider<CoroutineScope> provideEmwMainCoroutineScopeProvider;

  private Provider<TazkQueue> provideTazkQueueProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  // Static nested class, so each parent it needs is passed in explicitly; one instance serves one
  // MailFoldersListFragment.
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
      // InstanceFactory rejects a null instance, so creating this subcomponent with a null
      // fragment fails here, not at first use.
      this.arg0Provider = InstanceFactory.create(arg0Param);
      // The view binding is the fragment itself; wrapping it keeps a single reference per
      // subcomponent.
      this.bindViewProvider = DoubleCheck.provider(arg0Provider);
      // The presenter factory captures these providers now, so bindViewProvider must be assigned
      // before this line.
      this.mailFolderListPresenterProvider = MailFolderListPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // Only the bound presenter is memoised; every get() of the unwrapped provider above would
      // build a new presenter, so consumers must go through this one.
      this.bindPresenterProvider = DoubleCheck.provider(mailFolderListPresenterProvider);
    }

    @Override
    public void inject(MailFoldersListFragment arg0) {
      injectMailFoldersListFragment(arg0);
    }

    private MailFoldersListFragment injectMailFoldersListFragment(MailFoldersListFragment instance) {
      // Uses the activity's dispatching injector rather than one of its own, so anything injected
      // from this fragment resolves only through the activity's bindings.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The first get() builds the presenter, with this fragment as its view, during injection.
      MailFoldersListFragment_MembersInjector.injectMailFolderListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  // Unlike the folder list, this subcomponent owns a child (the list style dialog) and therefore
  // builds its own dispatching injector.
  private static final class MailMessagesListFragmentSubcomponentImpl implements MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * Passed to the dialog factory so the dialog subcomponent can reach this one as its parent.
     */
    private final MailMessagesListFragmentSubcomponentImpl mailMessagesListFragmentSubcomponentImpl = this;

    private Provider<MailMessagesListFragment> arg0Provider;

    private Provider<ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory> listStyleDialogFragmentSubcomponentFactoryProvider;

    private Provider<MailMessageListContract.View> bindViewProvider;

    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    private Provider<MailMessageListPresenter> mailMessageListPresenterProvider;

    private Provider<MailMessageListContract.Presenter> bindPresenterProvider;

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
     * Thirty-two entries, matching the size hint of 32; the hint only presizes the map, but keep
     * it in step when adding a fragment. All entries except the last delegate to the activity or
     * root, and ListStyleDialogFragment is added on top, so the dialog is injectable only through
     * this fragment's injector.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32).put(MainScreenActivity.class, ((Provider) appComponent.mainScreenActivitySubcomponentFactoryProvider)).put(MailMessagesListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessagesListFragmentSubcomponentFactoryProvider)).put(MailFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailFoldersListFragmentSubcomponentFactoryProvider)).put(ContactFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.contactFoldersListFragmentSubcomponentFactoryProvider)).put(MailFolderSelectionFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailFolderSelectionFragmentSubcomponentFactoryProvider)).put(FilesNavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesNavigationFragmentSubcomponentFactoryProvider)).put(FileAttachmentsListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.fileAttachmentsListFragmentSubcomponentFactoryProvider)).put(LocalBoxListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.localBoxListFragmentSubcomponentFactoryProvider)).put(LocalBoxFoldersListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.localBoxFoldersListFragmentSubcomponentFactoryProvider)).put(Office365AuthFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.office365AuthFragmentSubcomponentFactoryProvider)).put(SettingsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.settingsFragmentSubcomponentFactoryProvider)).put(GeneralSettingsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.generalSettingsFragmentSubcomponentFactoryProvider)).put(NavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.navigationFragmentSubcomponentFactoryProvider)).put(MailMessageFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessageFragmentSubcomponentFactoryProvider)).put(MailMessageNewFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.mailMessageNewFragmentSubcomponentFactoryProvider)).put(LoginFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.loginFragmentSubcomponentFactoryProvider)).put(SettingsContainerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.settingsContainerFragmentSubcomponentFactoryProvider)).put(FileViewerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.fileViewerFragmentSubcomponentFactoryProvider)).put(AssistantFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.assistantFragmentSubcomponentFactoryProvider)).put(BotListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.botListFragmentSubcomponentFactoryProvider)).put(ServerFilesListFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.serverFilesListFragmentSubcomponentFactoryProvider)).put(FilesTreeSelectFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesTreeSelectFragmentSubcomponentFactoryProvider)).put(BottomSheetFileViewerFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.bottomSheetFileViewerFragmentSubcomponentFactoryProvider)).put(PasswordDialogFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.passwordDialogFragmentSubcomponentFactoryProvider)).put(InformationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.informationFragmentSubcomponentFactoryProvider)).put(CalendarAppointmentsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarAppointmentsFragmentSubcomponentFactoryProvider)).put(CalendarNavigationFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarNavigationFragmentSubcomponentFactoryProvider)).put(LogDetailsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.logDetailsFragmentSubcomponentFactoryProvider)).put(CalendarDetailsFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.calendarDetailsFragmentSubcomponentFactoryProvider)).put(LegalNoticeFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.legalNoticeFragmentSubcomponentFactoryProvider)).put(FilesListSelectFragment.class, ((Provider) mainScreenActivitySubcomponentImpl.filesListSelectFragmentSubcomponentFactoryProvider)).put(ListStyleDialogFragment.class, ((Provider) listStyleDialogFragmentSubcomponentFactoryProvider)).build();
    }

    /**
     * Builds a new map and injector on every call; the second argument is empty because no
     * string-keyed injector factories are bound.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailMessagesListFragment arg0Param) {
      // Each get() returns a new factory bound to this exact fragment subcomponent, so dialogs
      // opened from different list fragments get different parents.
      this.listStyleDialogFragmentSubcomponentFactoryProvider = new Provider<ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory>() {
        @Override
        public ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory get() {
          return new ListStyleDialogFragmentSubcomponentFactory(appComponent, mainScreenActivitySubcomponentImpl, mailMessagesListFragmentSubcomponentImpl);
        }
      };
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.bindViewProvider = DoubleCheck.provider(arg0Provider);
      // Not memoised: each get() constructs a new AttachmentsInteractor; only one get() happens
      // here, when the presenter is first built.
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      // Order matters: bindViewProvider and attachmentsInteractorProvider are captured here and
      // must already be assigned.
      this.mailMessageListPresenterProvider = MailMessageListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, appComponent.foldersInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, mainScreenActivitySubcomponentImpl.pushInteractorProvider, appComponent.providePushManagerProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider(mailMessageListPresenterProvider);
      // One detail adapter and one compact adapter per subcomponent; repeated gets return the same
      // instances.
      this.mailDetailAdapterProvider = DoubleCheck.provider(MailDetailAdapter_Factory.create());
      this.mailCompactAdapterProvider = DoubleCheck.provider(MailCompactAdapter_Factory.create());
    }

    @Override
    public void inject(MailMessagesListFragment arg0) {
      injectMailMessagesListFragment(arg0);
    }

    private MailMessagesListFragment injectMailMessagesListFragment(MailMessagesListFragment instance) {
      // The injector given to the fragment is the one that includes ListStyleDialogFragment.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MailMessagesListFragment_MembersInjector.injectPushManager(instance, appComponent.providePushManagerProvider.get());
      // Building the presenter here hands it this fragment as its view while the two adapter
      // fields below are still unset; the presenter constructor cannot rely on them.
      MailMessagesListFragment_MembersInjector.injectMailMessageListPresenter(instance, bindPresenterProvider.get());
      MailMessagesListFragment_MembersInjector.injectMailDetailAdapter(instance, mailDetailAdapterProvider.get());
      MailMessagesListFragment_MembersInjector.injectMailCompactAdapter(instance, mailCompactAdapterProvider.get());
      return instance;
    }
  }

  // Child of the message list subcomponent; the presenter it builds still draws on the activity
  // and root providers.
  private static final class ListStyleDialogFragmentSubcomponentImpl implements ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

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
      // Null dialog instances are rejected here, as in the other subcomponents.
      this.arg0Provider = InstanceFactory.create(arg0Param);
      this.bindViewProvider = DoubleCheck.provider(arg0Provider);
      this.listStyleSelectPresenterProvider = ListStyleSelectPresenter_Factory.create(bindViewProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per dialog subcomponent; each new factory from the list fragment yields a
      // new subcomponent and so a new presenter.
      this.bindPresenterProvider = DoubleCheck.provider(listStyleSelectPresenterProvider);
    }
  }
}

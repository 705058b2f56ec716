package com.obdanor.workspadx.di;

import com.obdanor.workspadx.Workspad;
import com.obdanor.workspadx.Workspad_MembersInjector;
import com.obdanor.workspadx.data.dto.ContactOperation;
import com.obdanor.workspadx.data.interactor.ContactsInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor_Factory;
import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.data.repository.MailsRepository;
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
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule_ProvideLocalBoxListFragment;
import com.obdanor.workspadx.di.fragment.LoginFragmentModule_ProvideLoginFragment;
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment;
import com.obdanor.workspadx.di.module.ContactInteractorModule;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideInteractorFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideListExecutorFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideListSubjectFactory;
import com.obdanor.workspadx.di.module.ContactInteractorModule_ProvideSavingExecutorFactory;
import com.obdanor.workspadx.di.module.ContactRepoModule;
import com.obdanor.workspadx.di.module.ContactRepoModule_ProvideContactDeviceRepositoryFactory;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarDetailsFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarEventsListFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarNavigationFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeFilesListSelectFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLegalNoticeFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLogDetailsFragment;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.presenters.MainScreenContract;
import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter;
import com.obdanor.workspadx.presenters.contact.AllContactsListPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.ContactNewPresenter;
import com.obdanor.workspadx.presenters.contact.ContactNewPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.ContactPresenter;
import com.obdanor.workspadx.presenters.contact.ContactPresenter_Factory;
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter;
import com.obdanor.workspadx.presenters.contact.FavoriteContactListPresenter_Factory;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import com.obdanor.workspadx.view.contact.ContactFragment;
import com.obdanor.workspadx.view.contact.ContactFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactListFragment;
import com.obdanor.workspadx.view.contact.ContactListFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactNewFragment;
import com.obdanor.workspadx.view.contact.ContactNewFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Passed to every child component so they read the parent's providers directly rather than
     * copying them.
     */
    private final DaggerAppComponent appComponent = this;
    private Provider<MailsRepository> provideMailsRepositoryProvider;

    @Override
    public void injectApplication(Workspad app) {
        injectWorkspad(app);
    }

    @Override
    public ContactComponent plusContactComponent() {
        // Each call builds a new ContactComponentImpl with its own cached providers. Screens share
        // one ContactsInteractor, list subject and executor pair only if their subcomponents come
        // from the same returned instance; two calls give two interactors.
        return new ContactComponentImpl(appComponent);
    }

    /**
     * provideMailsRepositoryProvider must be assigned before this runs, or the get() call throws
     * NullPointerException. The members are injected in the order listed, so a failure on the
     * repository leaves the first two already set on the instance.
     */
    private Workspad injectWorkspad(Workspad instance) {
        Workspad_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        Workspad_MembersInjector.injectFoldersInteractor(instance, foldersInteractor());
        Workspad_MembersInjector.injectMailsRepository(instance, provideMailsRepositoryProvider.get());
        return instance;
    }

    /**
     * Holds the contact-scoped objects: the device repository, list subject, two executors and the
     * interactor. The list, screen and new-contact subcomponents all take their ContactsInteractor
     * from here.
     */
    private static final class ContactComponentImpl implements ContactComponent {

        private final ContactComponentImpl contactComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactInteractorModule contactInteractorModule;
        private final ContactRepoModule contactRepoModule;
        private Provider<ContactDeviceRepository> provideContactDeviceRepositoryProvider;
        private Provider<PublishSubject<ContactOperation>> provideListSubjectProvider;
        private Provider<Executor> provideListExecutorProvider;
        private Provider<Executor> provideSavingExecutorProvider;
        private Provider<ContactsInteractor> provideInteractorProvider;

        private ContactComponentImpl(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
            contactInteractorModule = new ContactInteractorModule();
            contactRepoModule = new ContactRepoModule();
            initialize();
        }

        /**
         * Assignment order matters. Each create call captures the provider references it is given
         * at that moment, so the four providers passed into the interactor factory must already be
         * assigned. Moving that line up would hand it nulls.
         */
        private void initialize() {
            // DoubleCheck.provider caches the first value it builds and returns it for as long as
            // this ContactComponentImpl lives, with locking so concurrent first calls still get
            // one repository. Every provider in this method is wrapped the same way.
            provideContactDeviceRepositoryProvider = DoubleCheck.provider(ContactRepoModule_ProvideContactDeviceRepositoryFactory.create(contactRepoModule, appComponent.provideContextProvider, appComponent.provideFileUtilsProvider));
            // A single PublishSubject per ContactComponentImpl. The interactor and anything else
            // taking it from this component see one stream of ContactOperation events.
            provideListSubjectProvider = DoubleCheck.provider(ContactInteractorModule_ProvideListSubjectFactory.create(contactInteractorModule));
            // The list and saving executors come from separate module methods and are cached
            // separately. Consumers get two distinct executors, not one shared one.
            provideListExecutorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideListExecutorFactory.create(contactInteractorModule));
            provideSavingExecutorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideSavingExecutorFactory.create(contactInteractorModule));
            provideInteractorProvider = DoubleCheck.provider(ContactInteractorModule_ProvideInteractorFactory.create(contactInteractorModule, appComponent.provideFileUtilsProvider, provideContactDeviceRepositoryProvider, appComponent.provideFileStorageProvider, provideListSubjectProvider, provideListExecutorProvider, provideSavingExecutorProvider));
        }

        @Override
        public ContactListComponent contactListComponent(ContactListModule contactListModule) {
            // A null module fails here with NullPointerException, before any subcomponent state is
            // created. The two sibling methods below do the same.
            Preconditions.checkNotNull(contactListModule);
            return new ContactListComponentImpl(appComponent, contactComponentImpl, contactListModule);
        }

        @Override
        public ContactScreenComponent contactScreenComponent(ContactScreenModule contactScreenModule) {
            Preconditions.checkNotNull(contactScreenModule);
            return new ContactScreenComponentImpl(appComponent, contactComponentImpl, contactScreenModule);
        }

        @Override
        public ContactNewComponent contactNewComponent(ContactNewModule contactNewModule) {
            Preconditions.checkNotNull(contactNewModule);
            return new ContactNewComponentImpl(appComponent, contactComponentImpl, contactNewModule);
        }
    }

    /**
     * Builds its providers once in initialize and reuses them for every inject call. The screen
     * and new-contact components instead construct their whole graph inside each inject call.
     */
    private static final class ContactListComponentImpl implements ContactListComponent {

        private final ContactListComponentImpl contactListComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        private Provider<ContactListFragment> provideListViewProvider;
        private Provider<AllContactsListPresenter> allContactsListPresenterProvider;
        private Provider<FavoriteContactListPresenter> favoriteContactListPresenterProvider;
        private Provider<ThemeInteractor> themeInteractorProvider;

        private ContactListComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactListModule contactListModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            initialize(contactListModule);
        }

        private void initialize(final ContactListModule contactListModule) {
            // Not wrapped in DoubleCheck, so every get() calls into the module again. The
            // all-contacts and favourites presenters each request the view separately.
            provideListViewProvider = ContactListModule_ProvideListViewFactory.create(contactListModule);
            // Also unscoped: each presenter built here gets its own ThemeInteractor over the
            // shared theme repository.
            themeInteractorProvider = ThemeInteractor_Factory.create(appComponent.provideThemeRepositoryProvider);
            // The raw Provider cast passes the ContactListFragment provider where the presenter
            // factory expects its own view type. The conversion is unchecked, so a mismatch would
            // only show up at runtime.
            allContactsListPresenterProvider = AllContactsListPresenter_Factory.create((Provider) provideListViewProvider, contactComponentImpl.provideInteractorProvider, appComponent.provideRouterProvider, themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
            favoriteContactListPresenterProvider = FavoriteContactListPresenter_Factory.create((Provider) provideListViewProvider, contactComponentImpl.provideInteractorProvider, appComponent.provideRouterProvider, themeInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
        }

        @Override
        public void inject(ContactListFragment contactListFragment) {
            injectContactListFragment(contactListFragment);
        }

        private ContactListFragment injectContactListFragment(ContactListFragment instance) {
            BaseFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            // DoubleCheck.lazy defers building the presenter until the fragment first calls get(),
            // then returns that same instance. Each inject call wraps the provider in a fresh
            // Lazy, so a fragment injected again gets new presenters. Both presenters still share
            // the interactor cached in ContactComponentImpl.
            ContactListFragment_MembersInjector.injectAllContactListPresenter(instance, DoubleCheck.lazy(allContactsListPresenterProvider));
            ContactListFragment_MembersInjector.injectFavContactListPresenter(instance, DoubleCheck.lazy(favoriteContactListPresenterProvider));
            return instance;
        }
    }

    private static final class ContactScreenComponentImpl implements ContactScreenComponent {

        private final ContactScreenComponentImpl contactScreenComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        private final ContactScreenModule contactScreenModule;

        private ContactScreenComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactScreenModule contactScreenModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            this.contactScreenModule = contactScreenModule;
        }

        /**
         * A new ThemeInteractor each call; nothing here caches it between presenters.
         */
        private ThemeInteractor themeInteractor() {
            return new ThemeInteractor(appComponent.provideThemeRepositoryProvider.get());
        }

        /**
         * Builds a new ContactPresenter on every call, with a new ThemeInteractor and whatever
         * view the module returns. Only the router, interactor and extensions helper come from
         * cached or parent providers.
         */
        private ContactPresenter contactPresenter() {
            return injectContactPresenter(ContactPresenter_Factory.newInstance(ContactScreenModule_ProvideScreenViewFactory.provideScreenView(contactScreenModule), appComponent.provideRouterProvider.get(), contactComponentImpl.provideInteractorProvider.get(), themeInteractor(), appComponent.provideExtensionsHelperProvider.get()));
        }

        @Override
        public void inject(ContactFragment contactFragment) {
            injectContactFragment(contactFragment);
        }

        /**
         * The task queue and auth interactor are set after construction through BasePresenter's
         * members, so the presenter constructor cannot use them yet.
         */
        private ContactPresenter injectContactPresenter(ContactPresenter instance) {
            BasePresenter_MembersInjector.injectTaskQueue(instance, appComponent.provideTazkQueueProvider.get());
            BasePresenter_MembersInjector.injectAuthInteractor(instance, appComponent.authInteractorProvider.get());
            return instance;
        }

        /**
         * The Android injector is set before the presenter, and a presenter is built for each
         * inject call. Injecting the same fragment twice replaces its presenter with a new one.
         */
        private ContactFragment injectContactFragment(ContactFragment instance) {
            BaseFragment_MembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
            ContactFragment_MembersInjector.injectContactPresenter(instance, contactPresenter());
            return instance;
        }
    }

    private static final class ContactNewComponentImpl implements ContactNewComponent {

        private final ContactNewComponentImpl contactNewComponentImpl = this;
        private final DaggerAppComponent appComponent;
        private final ContactComponentImpl contactComponentImpl;
        private final ContactNewModule contactNewModule;

        private ContactNewComponentImpl(DaggerAppComponent appComponent, ContactComponentImpl contactComponentImpl, ContactNewModule contactNewModule) {
            this.appComponent = appComponent;
            this.contactComponentImpl = contactComponentImpl;
            this.contactNewModule = contactNewModule;
        }

        private ThemeInteractor themeInteractor() {
            return new ThemeInteractor(appComponent.provideThemeRepositoryProvider.get());
        }

        private ContactNewPresenter contactNewPresenter() {
            // ContactNewPresenter takes the router last, unlike ContactPresenter where it comes
            // second. Keep the argument order matched to each constructor when editing.
            return injectContactNewPresenter(ContactNewPresenter_Factory.newInstance(ContactNewModule_ProvideNewContactViewFactory.provideNewContactView(contactNewModule), contactComponentImpl.provideInteractorProvider.get(), themeInteractor(), appComponent.provideRouterProvider.get()));
        }

        @Override
        public void inject(ContactNewFragment contactNewFragment) {
            injectContactNewFragment(contactNewFragment);
        }

        /**
         * Like the contact screen, the task queue and auth interactor arrive only after the
         * constructor has returned.
         */
        private ContactNewPresenter injectContactNewPresenter(ContactNewPresenter instance) {
            BasePresenter_MembersInjector.injectTaskQueue(instance, appComponent.provideTazkQueueProvider.get());
            BasePresenter_MembersInjector.injectAuthInteractor(instance, appComponent.authInteractorProvider.get());
            return instance;
        }

        /**
         * Each injection creates its own ContactNewPresenter. Nothing is shared between two
         * ContactNewFragment instances except the objects cached in ContactComponentImpl and the
         * parent component.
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
    private static final class MainScreenActivitySubcomponentImpl implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent {

        private Provider<MainScreenActivity> arg0Provider;
        private Provider<MainScreenContract.View> bindMainScreenContractViewProvider;
        private Provider<MainScreenContract.Presenter> bindMainScreenPresenterProvider;
        private Provider<LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;
        private Provider<FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory> filesNavigationFragmentSubcomponentFactoryProvider;
        private Provider<ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory> contactFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory> localBoxFoldersListFragmentSubcomponentFactoryProvider;
        private Provider<FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory> filesTreeSelectFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory> calendarAppointmentsFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory> calendarDetailsFragmentSubcomponentFactoryProvider;
        private Provider<LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory> localBoxListFragmentSubcomponentFactoryProvider;
        private Provider<BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory> botListFragmentSubcomponentFactoryProvider;
        private Provider<AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory> assistantFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory> calendarNavigationFragmentSubcomponentFactoryProvider;
        private Provider<BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory> bottomSheetFileViewerFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory> legalNoticeFragmentSubcomponentFactoryProvider;
        private Provider<GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory> generalSettingsFragmentSubcomponentFactoryProvider;
        private Provider<InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory> informationFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory> logDetailsFragmentSubcomponentFactoryProvider;
        private Provider<MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory> mailFolderSelectionFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory> filesListSelectFragmentSubcomponentFactoryProvider;
        private Provider<FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory> fileAttachmentsListFragmentSubcomponentFactoryProvider;
        private Provider<FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory> fileViewerFragmentSubcomponentFactoryProvider;

    }
}

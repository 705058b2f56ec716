package com.obdanor.workspadx.di;

import com.obdanor.workspadx.di.fragment.AssistantFragmentModule_ProvideAssistantFragment;
import com.obdanor.workspadx.di.fragment.BotListFragmentModule_ProvideBotListFragment;
import com.obdanor.workspadx.di.fragment.BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment;
import com.obdanor.workspadx.di.fragment.FileViewerModule_ProvideViewerFragment;
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment;
import com.obdanor.workspadx.di.fragment.InformationFragmentModule_ProvideInformationFragment;
import com.obdanor.workspadx.di.fragment.ListStyleSelectModule_ProvideThemeSelectDialogFragment;
import com.obdanor.workspadx.di.fragment.LoginFragmentModule_ProvideLoginFragment;
import com.obdanor.workspadx.di.fragment.PasswordDialogModule_ProvidePasswordDialogFragment;
import com.obdanor.workspadx.di.fragment.ServerFilesListFragmentModule_ProvideServerFilesListFragment;
import com.obdanor.workspadx.di.fragment.SettingsContainerFragmentModule_ProvideSettingsContainerFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarDetailsFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarEventsListFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarNavigationFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeFilesListSelectFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLegalNoticeFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLogDetailsFragment;
import com.obdanor.workspadx.presenters.ListStyleSelectContract;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;
import com.obdanor.workspadx.view.assistant.AssistantFragment;
import com.obdanor.workspadx.view.assistant.BotListFragment;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment;
import com.obdanor.workspadx.view.files.FileViewerFragment;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;
import com.obdanor.workspadx.view.files.ServerFilesListFragment;
import com.obdanor.workspadx.view.login.LoginFragment;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.InformationFragment;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root dependency graph for the app. Each nested factory below builds a per-fragment subcomponent
 * under a MainScreenActivitySubcomponentImpl. They all follow one pattern, so a change made to one
 * factory usually has to be made to every one of them.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Held as an explicit field so it can be passed to the static nested classes, which have no
     * implicit reference to an enclosing instance.
     */
    private final DaggerAppComponent appComponent = this;

    /**
     * Injects a ListStyleDialogFragment. The module type is named for a theme-select dialog and
     * the injector method for a theme-select presenter, yet both serve this list-style dialog.
     * Search by those names when tracing the binding.
     */
    private static final class ListStyleDialogFragmentSubcomponentImpl implements ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent {
        /**
         * The presenter is fetched through this provider at each injection, not when this object
         * is built.
         */
        private Provider<ListStyleSelectContract.Presenter> bindPresenterProvider;

        /**
         * Injection happens in place on the given fragment. The instance returned by the helper is
         * not passed on.
         */
        @Override
        public void inject(ListStyleDialogFragment fragment) {
            injectListStyleDialogFragment(fragment);
        }

        /**
         * Sets the presenter on the given instance and returns that same instance.
         */
        private ListStyleDialogFragment injectListStyleDialogFragment(ListStyleDialogFragment instance) {
            // One provider lookup per call. Injecting the same fragment twice assigns whatever the
            // provider hands out on the second call.
            ListStyleDialogFragment_MembersInjector.injectThemeSelectPresenter(instance, bindPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Creates the subcomponent for one FilesListSelectFragment. The class is static and its
     * constructor is private, so only DaggerAppComponent can create it, and it holds no hidden
     * link to an outer instance.
     */
    private static final class FilesListSelectFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        /**
         * Both the root component and the activity-level subcomponent are kept. Every subcomponent
         * made here is attached to that same activity-level instance, and a factory built from
         * another activity subcomponent yields subcomponents under that one instead.
         */
        private FilesListSelectFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent create(
                FilesListSelectFragment fragment) {
            // Fails fast with a NullPointerException on a null fragment, before any subcomponent
            // is allocated.
            Preconditions.checkNotNull(fragment);
            // Builds a new subcomponent on every call and caches nothing, so two fragment
            // instances never share one.
            return new FilesListSelectFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same construction and null check as the files-list factory, for LegalNoticeFragment.
     */
    private static final class LegalNoticeFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LegalNoticeFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                       MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeLegalNoticeFragment.LegalNoticeFragmentSubcomponent create(
                LegalNoticeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LegalNoticeFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for CalendarDetailsFragment; each subcomponent is tied to the activity-level
     * subcomponent passed in.
     */
    private static final class CalendarDetailsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeCalendarDetailsFragment.CalendarDetailsFragmentSubcomponent create(
                CalendarDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CalendarDetailsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for LogDetailsFragment.
     */
    private static final class LogDetailsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LogDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                      MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeLogDetailsFragment.LogDetailsFragmentSubcomponent create(
                LogDetailsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LogDetailsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for CalendarNavigationFragment.
     */
    private static final class CalendarNavigationFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                              MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeCalendarNavigationFragment.CalendarNavigationFragmentSubcomponent create(
                CalendarNavigationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CalendarNavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Builds subcomponents for CalendarAppointmentsFragment. The interface it implements is
     * declared under the module method named for an events-list fragment, and both names refer to
     * this one binding.
     */
    private static final class CalendarAppointmentsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private CalendarAppointmentsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                                MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FragmentBuildersModule_ContributeCalendarEventsListFragment.CalendarAppointmentsFragmentSubcomponent create(
                CalendarAppointmentsFragment fragment) {
            // A null fragment is rejected here as in every other factory, so no subcomponent ever
            // exists without its fragment.
            Preconditions.checkNotNull(fragment);
            return new CalendarAppointmentsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Same pattern, for InformationFragment.
     */
    private static final class InformationFragmentSubcomponentFactory implements InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private InformationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                       MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent create(
                InformationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new InformationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for PasswordDialogFragment.
     */
    private static final class PasswordDialogFragmentSubcomponentFactory implements PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private PasswordDialogFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                          MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent create(
                PasswordDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PasswordDialogFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for BottomSheetFileViewerFragment.
     */
    private static final class BottomSheetFileViewerFragmentSubcomponentFactory implements BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private BottomSheetFileViewerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                                 MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment.BottomSheetFileViewerFragmentSubcomponent create(
                BottomSheetFileViewerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BottomSheetFileViewerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Same pattern, for FilesTreeSelectFragment.
     */
    private static final class FilesTreeSelectFragmentSubcomponentFactory implements FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private FilesTreeSelectFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent create(
                FilesTreeSelectFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FilesTreeSelectFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Same pattern, for ServerFilesListFragment.
     */
    private static final class ServerFilesListFragmentSubcomponentFactory implements ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private ServerFilesListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                           MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public ServerFilesListFragmentModule_ProvideServerFilesListFragment.ServerFilesListFragmentSubcomponent create(
                ServerFilesListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ServerFilesListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Same pattern, for BotListFragment.
     */
    private static final class BotListFragmentSubcomponentFactory implements BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private BotListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                   MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public BotListFragmentModule_ProvideBotListFragment.BotListFragmentSubcomponent create(BotListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BotListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for AssistantFragment.
     */
    private static final class AssistantFragmentSubcomponentFactory implements AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private AssistantFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                     MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent create(
                AssistantFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AssistantFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Builds subcomponents for FileViewerFragment. The interface sits under a module named for a
     * viewer fragment, so look there when tracing this binding.
     */
    private static final class FileViewerFragmentSubcomponentFactory implements FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private FileViewerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                      MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public FileViewerModule_ProvideViewerFragment.FileViewerFragmentSubcomponent create(FileViewerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new FileViewerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same pattern, for SettingsContainerFragment.
     */
    private static final class SettingsContainerFragmentSubcomponentFactory implements SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private SettingsContainerFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                             MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public SettingsContainerFragmentModule_ProvideSettingsContainerFragment.SettingsContainerFragmentSubcomponent create(
                SettingsContainerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingsContainerFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl,
                    fragment);
        }
    }

    /**
     * Same pattern, for LoginFragment. Each call yields a fresh subcomponent tied to the
     * activity-level subcomponent held here.
     */
    private static final class LoginFragmentSubcomponentFactory implements LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent.Factory {
        private final DaggerAppComponent appComponent;

        private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

        private LoginFragmentSubcomponentFactory(DaggerAppComponent appComponent,
                                                 MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
            this.appComponent = appComponent;
            this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
        }

        @Override
        public LoginFragmentModule_ProvideLoginFragment.LoginFragmentSubcomponent create(LoginFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoginFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
        }
    }

}

package com.obdanor.workspadx.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;

import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.di.fragment.BottomSheetFileViewerModule_ProvideBottomSheetFileViewerFragment;
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment;
import com.obdanor.workspadx.di.fragment.InformationFragmentModule_ProvideInformationFragment;
import com.obdanor.workspadx.di.fragment.PasswordDialogModule_ProvidePasswordDialogFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarDetailsFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarEventsListFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeCalendarNavigationFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeFilesListSelectFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLegalNoticeFragment;
import com.obdanor.workspadx.di.module.FragmentBuildersModule_ContributeLogDetailsFragment;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;
import com.obdanor.workspadx.presenters.MainScreenContract;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerContract;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerPresenter;
import com.obdanor.workspadx.presenters.files.BottomSheetFileViewerPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract;
import com.obdanor.workspadx.presenters.settings.InformationPresenter;
import com.obdanor.workspadx.presenters.settings.InformationPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.PasswordDialogContract;
import com.obdanor.workspadx.presenters.settings.PasswordDialogPresenter;
import com.obdanor.workspadx.presenters.settings.PasswordDialogPresenter_Factory;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment;
import com.obdanor.workspadx.screens.calendardetail.CalendarDetailsFragment_MembersInjector;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment;
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment_MembersInjector;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment;
import com.obdanor.workspadx.screens.calendarnavigation.CalendarNavigationFragment_MembersInjector;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment;
import com.obdanor.workspadx.screens.fileslistselect.FilesListSelectFragment_MembersInjector;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment;
import com.obdanor.workspadx.screens.legalnotice.LegalNoticeFragment_MembersInjector;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment;
import com.obdanor.workspadx.screens.settingslogs.LogDetailsFragment_MembersInjector;
import com.obdanor.workspadx.security.WebCertsProvider;
import com.obdanor.workspadx.utils.NetworkMonitor;
import com.obdanor.workspadx.view.BaseFragmentMvvm_MembersInjector;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import com.obdanor.workspadx.view.activity.MainScreenActivity_MembersInjector;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment;
import com.obdanor.workspadx.view.files.BottomSheetFileViewerFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;
import com.obdanor.workspadx.view.settings.InformationFragment;
import com.obdanor.workspadx.view.settings.InformationFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment;
import com.obdanor.workspadx.view.settings.PasswordDialogFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root of the injection graph. Every subcomponent below takes this instance and reads its
 * providers, so app-level bindings are shared by all activities and fragments built from it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Passed to each subcomponent as the owning graph. Because it is simply this, it is never null
   * once construction starts.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Builds the main activity. Each fragment subcomponent keeps a reference to it, so fragments can
   * reach the activity's android injector.
   */
  private static final class MainScreenActivitySubcomponentImpl implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent {
    private Provider<MainScreenContract.Presenter> bindMainScreenPresenterProvider;

    private final DaggerAppComponent appComponent;

    @Override
    public void inject(MainScreenActivity mainScreenActivity) {
      injectMainScreenActivity(mainScreenActivity);
    }

    /**
     * Fields are set one after another through app-level providers. Each get() happens at
     * injection time, so a binding that cannot be provided fails here, before the activity uses
     * any field.
     */
    private MainScreenActivity injectMainScreenActivity(MainScreenActivity instance) {
      MainScreenActivity_MembersInjector.injectPushManager(instance, (PushManager) appComponent.providePushManagerProvider.get());
      MainScreenActivity_MembersInjector.injectNavigatorHolder(instance, (NavigatorHolder) appComponent.provideNavigatorHolderProvider.get());
      // Taken from the subcomponent's own provider rather than the root, so the presenter binding
      // belongs to this activity graph.
      MainScreenActivity_MembersInjector.injectMainScreenPresenter(instance, bindMainScreenPresenterProvider.get());
      MainScreenActivity_MembersInjector.injectThemeInteractor(instance, themeInteractor());
      MainScreenActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) appComponent.provideSharedPreferencesProvider.get());
      MainScreenActivity_MembersInjector.injectWebCertsProvider(instance, (WebCertsProvider) appComponent.provideTrustCertManagerProvider.get());
      MainScreenActivity_MembersInjector.injectNetworkMonitor(instance, (NetworkMonitor) appComponent.provideNetworkMonitorProvider.get());
      // Fragments hosted by this activity get their injector from the same call on this
      // subcomponent. That call is the link that lets the fragment subcomponents below be reached.
      MainScreenActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private static final class FilesListSelectFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeFilesListSelectFragment.FilesListSelectFragmentSubcomponent {
    private final FilesListSelectFragmentSubcomponentImpl filesListSelectFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * The fragment argument is not stored. Injection needs only the shared view-model factory from
     * the root.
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

    private FilesListSelectFragment injectFilesListSelectFragment(FilesListSelectFragment instance) {
      // The cast narrows the provider's value to the framework factory type the fragment field
      // expects.
      FilesListSelectFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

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

    private LegalNoticeFragment injectLegalNoticeFragment(LegalNoticeFragment instance) {
      LegalNoticeFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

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

    private CalendarDetailsFragment injectCalendarDetailsFragment(CalendarDetailsFragment instance) {
      CalendarDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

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

    private LogDetailsFragment injectLogDetailsFragment(LogDetailsFragment instance) {
      LogDetailsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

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
     * Base-class members are injected first, then the subclass field. Both calls run on every
     * inject, so a reused fragment gets its fields set again.
     */
    private CalendarNavigationFragment injectCalendarNavigationFragment(CalendarNavigationFragment instance) {
      // The android injector comes from the activity subcomponent, not the root, so child
      // fragments resolve through the hosting activity's graph.
      BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CalendarNavigationFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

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

    private CalendarAppointmentsFragment injectCalendarAppointmentsFragment(CalendarAppointmentsFragment instance) {
      BaseFragmentMvvm_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      CalendarAppointmentsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) appComponent.workspadViewModelFactoryProvider.get());
      return instance;
    }
  }

  private static final class InformationFragmentSubcomponentImpl implements InformationFragmentModule_ProvideInformationFragment.InformationFragmentSubcomponent {
    private final InformationFragmentSubcomponentImpl informationFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * The fragment given at construction is kept, and it becomes the presenter's view. It is not
     * the instance later passed to inject().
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
     * Not memoized: each call builds a new presenter with a fresh Router lookup. Calling it twice
     * gives two presenters.
     */
    private InformationPresenter informationPresenter() {
      return injectInformationPresenter(InformationPresenter_Factory.newInstance(fragment, (Router) appComponent.provideRouterProvider.get()));
    }

    @Override
    public void inject(InformationFragment informationFragment) {
      injectInformationFragment(informationFragment);
    }

    /**
     * The shared base-presenter fields, task queue then auth interactor, are set after
     * construction. They are not available inside the presenter's constructor.
     */
    private InformationPresenter injectInformationPresenter(InformationPresenter instance) {
      BasePresenter_MembersInjector.injectTaskQueue(instance, (TazkQueue) appComponent.provideTazkQueueProvider.get());
      BasePresenter_MembersInjector.injectAuthInteractor(instance, (AuthInteractor) appComponent.authInteractorProvider.get());
      return instance;
    }

    /**
     * The android injector is set before the presenter is built, so the fragment holds it by the
     * time its presenter exists.
     */
    private InformationFragment injectInformationFragment(InformationFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      InformationFragment_MembersInjector.injectInformationPresenter(instance, informationPresenter());
      return instance;
    }
  }

  private static final class PasswordDialogFragmentSubcomponentImpl implements PasswordDialogModule_ProvidePasswordDialogFragment.PasswordDialogFragmentSubcomponent {
    private Provider<PasswordDialogFragment> fragmentProvider;

    private Provider<PasswordDialogContract.Presenter> bindPresenterProvider;

    private Provider<PasswordDialogContract.View> bindViewProvider;

    private Provider<PasswordDialogPresenter> passwordDialogPresenterProvider;

    private final PasswordDialogFragmentSubcomponentImpl passwordDialogFragmentSubcomponentImpl = this;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private PasswordDialogFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        PasswordDialogFragment passwordDialogFragmentArg) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(passwordDialogFragmentArg);

    }

    /**
     * The raw Provider casts below are why unchecked warnings are suppressed. The casts only widen
     * or narrow generic types and are not checked at run time.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PasswordDialogFragment passwordDialogFragmentArg) {
      // Order matters. Each provider here is built from the one before it, so moving a line up
      // would pass a still-null field to the next factory.
      this.fragmentProvider = InstanceFactory.create(passwordDialogFragmentArg);
      // The view binding is the fragment passed to the constructor, wrapped so every get() returns
      // that same instance.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // The factory receives providers, not values. The task queue and auth interactor are
      // resolved only when the presenter is first created.
      this.passwordDialogPresenterProvider = PasswordDialogPresenter_Factory.create(bindViewProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // DoubleCheck memoizes the presenter. It is created on the first get() and the same instance
      // is returned afterwards for the life of this subcomponent, even across repeated inject
      // calls.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) passwordDialogPresenterProvider);
    }

    @Override
    public void inject(PasswordDialogFragment passwordDialogFragment) {
      injectPasswordDialogFragment(passwordDialogFragment);
    }

    /**
     * The presenter is created here on first injection. That happens after initialize() has wired
     * all providers, because the constructor runs before any inject call.
     */
    private PasswordDialogFragment injectPasswordDialogFragment(PasswordDialogFragment instance) {
      PasswordDialogFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same wiring as the password dialog. The fragment becomes the view and the presenter is
   * memoized per subcomponent.
   */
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
      // The task queue and auth interactor come from root providers, so every presenter created
      // here shares the app-level instances that those providers return.
      this.bottomSheetFileViewerPresenterProvider = BottomSheetFileViewerPresenter_Factory.create(bindViewProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // Wrapped so the fragment always receives one presenter per subcomponent, built lazily on
      // first injection.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) bottomSheetFileViewerPresenterProvider);
    }

    @Override
    public void inject(BottomSheetFileViewerFragment bottomSheetFileViewerFragment) {
      injectBottomSheetFileViewerFragment(bottomSheetFileViewerFragment);
    }

    /**
     * Only the presenter field is injected. No android injector is set for this fragment.
     */
    private BottomSheetFileViewerFragment injectBottomSheetFileViewerFragment(
        BottomSheetFileViewerFragment instance) {
      BottomSheetFileViewerFragment_MembersInjector.injectBottomSheetFileViewerPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Holds the fragment and bound-presenter providers for the files tree selection screen.
   */
  private static final class FilesTreeSelectFragmentSubcomponentImpl implements FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent {
    private Provider<FilesTreeSelectFragment> fragmentProvider;

    private Provider<FilesTreeSelectContract.Presenter> bindPresenterProvider;
  }
}

package com.obdanor.workspadx.di;

import com.obdanor.workspadx.data.PushManager;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor;
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor_Factory;
import com.obdanor.workspadx.data.interactor.HintsInteractor;
import com.obdanor.workspadx.data.interactor.HintsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor_Factory;
import com.obdanor.workspadx.data.repository.ContactDeviceRepository;
import com.obdanor.workspadx.di.fragment.GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory;
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment;
import com.obdanor.workspadx.di.fragment.MessageFragmentModule_ProvideMailMessageFragment;
import com.obdanor.workspadx.di.fragment.MessageNewFragmentModule_ProvideMailMessageNewFragment;
import com.obdanor.workspadx.di.fragment.NavigationFragmentModule_ContributeNavigationFragment;
import com.obdanor.workspadx.di.fragment.Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment;
import com.obdanor.workspadx.di.fragment.SettingsFragmentModule_ProvideSettingsFragment;
import com.obdanor.workspadx.di.module.MailModule;
import com.obdanor.workspadx.di.module.MailModule_ProvideContactDeviceRepositoryFactory;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract;
import com.obdanor.workspadx.presenters.login.Office365AuthContract;
import com.obdanor.workspadx.presenters.login.Office365AuthPresenter;
import com.obdanor.workspadx.presenters.login.Office365AuthPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailMessageContract;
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
import com.obdanor.workspadx.presenters.settings.SettingsContract;
import com.obdanor.workspadx.presenters.settings.SettingsPresenter;
import com.obdanor.workspadx.presenters.settings.SettingsPresenter_Factory;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;
import com.obdanor.workspadx.view.login.Office365AuthFragment;
import com.obdanor.workspadx.view.login.Office365AuthFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessageFragment;
import com.obdanor.workspadx.view.mail.MailMessageFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment_MembersInjector;
import com.obdanor.workspadx.view.navigation.NavigationFragment;
import com.obdanor.workspadx.view.navigation.NavigationFragment_MembersInjector;
import com.obdanor.workspadx.view.navigation.SettingsFragment;
import com.obdanor.workspadx.view.navigation.SettingsFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/*
 * Application Dagger component. Its nested subcomponent implementations for the
 * fragments under the main screen wire their presenters and inject their members.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final DaggerAppComponent appComponent = this;

  /**
   * One subcomponent per MailMessageNewFragment instance. Its scoped providers, the view and
   * presenter, hold a single object for that fragment's lifetime, while interactors it builds are
   * not shared with other fragments.
   */
  private static final class MailMessageNewFragmentSubcomponentImpl implements MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent {
    private final MailMessageNewFragmentSubcomponentImpl mailMessageNewFragmentSubcomponentImpl = this;

    private Provider<MailMessageNewFragment> arg0Provider;

    private Provider<ContactDeviceRepository> provideContactDeviceRepositoryProvider;

    private Provider<HintsInteractor> hintsInteractorProvider;

    private Provider<DeviceStorageInteractor> deviceStorageInteractorProvider;

    private Provider<AttachmentsInteractor> attachmentsInteractorProvider;

    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<MailNewMessagePresenter> mailNewMessagePresenterProvider;

    private Provider<MailMessageNewContract.Presenter> bindPresenterProvider;

    private Provider<MailMessageNewContract.View> bindViewProvider;

    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessageNewFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailModule mailModuleParam, MailMessageNewFragment fragmentParam) {
      // Both references must be set before initialize runs, since initialize reads providers from
      // the app and activity components and would throw on a null reference.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
      initialize(mailModuleParam, fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailModule mailModuleParam,
        final MailMessageNewFragment fragmentParam) {
      // InstanceFactory always returns this one fragment, so every view the presenters receive is
      // the very object being injected.
      this.arg0Provider = InstanceFactory.create(fragmentParam);
      // The raw cast turns the fragment provider into a contract View provider; it holds only
      // while the fragment class implements MailMessageNewContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) arg0Provider);
      // Factories keep the provider references passed to create, so every provider used below must
      // already be assigned; moving a line above its dependency hands the factory a null.
      this.provideContactDeviceRepositoryProvider = MailModule_ProvideContactDeviceRepositoryFactory.create(mailModuleParam, appComponent.provideContextProvider, appComponent.provideFileUtilsProvider);
      // The hints, device storage, attachments and local box interactors are plain factories, so
      // each get builds a new one. They are only requested through the scoped presenter below,
      // which in practice means once per subcomponent.
      this.hintsInteractorProvider = HintsInteractor_Factory.create(provideContactDeviceRepositoryProvider, appComponent.provideAddressHintsRepositoryProvider);
      this.deviceStorageInteractorProvider = DeviceStorageInteractor_Factory.create(appComponent.provideContextProvider, appComponent.provideFileUtilsProvider);
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Arguments are matched by position to the presenter's constructor. Several coroutine scope
      // providers share a type, so swapping two of them still compiles but hands the presenter the
      // wrong scope.
      this.mailNewMessagePresenterProvider = MailNewMessagePresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, hintsInteractorProvider, deviceStorageInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, localBoxInteractorProvider, appComponent.serverFilesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideSaveDraftMessageManagerProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideEmwUploadCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // The unscoped presenter factory is wrapped here, so every bindPresenterProvider.get()
      // returns the same presenter, while mailNewMessagePresenterProvider.get() would build a
      // fresh one.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailNewMessagePresenterProvider);
    }

    @Override
    public void inject(MailMessageNewFragment fragment) {
      injectMailMessageNewFragment(fragment);
    }

    /**
     * Calling inject more than once on the same subcomponent sets the same presenter each time,
     * because the presenter provider is memoized.
     */
    private MailMessageNewFragment injectMailMessageNewFragment(MailMessageNewFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailMessageNewFragment_MembersInjector.injectPushManager(instance, (PushManager) appComponent.providePushManagerProvider.get());
      // The first get builds the presenter with this fragment as its view, before this field is
      // assigned. The presenter's constructor therefore sees a fragment whose presenter field is
      // still unset.
      MailMessageNewFragment_MembersInjector.injectMailNewMessagePresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same wiring as the new-message subcomponent, but the presenter is injected as the concrete
   * MailMessagePresenter rather than through a contract binding.
   */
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
      // Here the memoizing wrapper sits directly around the presenter factory, so
      // mailMessagePresenterProvider itself is scoped to this subcomponent. Its scope arguments
      // run main, IO, Emw main, which differs from the new-message presenter's order.
      this.mailMessagePresenterProvider = DoubleCheck.provider(MailMessagePresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, appComponent.foldersInteractorProvider, attachmentsInteractorProvider, appComponent.provideEmwDownloaderProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideMainCoroutineScopeProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider));
    }

    @Override
    public void inject(MailMessageFragment fragment) {
      injectMailMessageFragment(fragment);
    }

    private MailMessageFragment injectMailMessageFragment(MailMessageFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailMessageFragment_MembersInjector.injectMailMessagePresenter(instance, mailMessagePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Navigation subcomponent: the presenter is created lazily on the first inject and then reused
   * for this fragment.
   */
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
      // The argument order must follow NavigationPresenter's constructor. Only app-level providers
      // are used besides the view, so no interactor is built per fragment.
      this.navigationPresenterProvider = NavigationPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // The wrapper over the unscoped factory keeps one NavigationPresenter per subcomponent.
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

  /**
   * General settings subcomponent. Its presenter is scoped, and it takes the theme interactor from
   * the enclosing activity subcomponent.
   */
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
      // The activity subcomponent's theme interactor provider must already be assigned when this
      // subcomponent is created, since the reference is captured here.
      this.generalSettingsFragmentPresenterProvider = DoubleCheck.provider(GeneralSettingsFragmentPresenter_Factory.create(bindViewProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider));
    }

    @Override
    public void inject(GeneralSettingsFragment fragment) {
      injectGeneralSettingsFragment(fragment);
    }

    /**
     * Only the presenter field is set on this fragment.
     */
    private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
      GeneralSettingsFragment_MembersInjector.injectPresenter(instance, generalSettingsFragmentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Settings subcomponent: one SettingsPresenter per fragment, reached through the contract
   * Presenter type.
   */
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
      // The factory captures bindViewProvider by reference, so the view provider must be assigned
      // first, as on the line above.
      this.settingsPresenterProvider = SettingsPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // Memoizes the unscoped factory, so repeated injects on this subcomponent share one
      // presenter.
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

  /**
   * Office 365 auth subcomponent. The presenter is built from the view, the folders interactor,
   * the task queue and the auth interactor, and it is held once per fragment.
   */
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
      // Positional arguments must match Office365AuthPresenter's constructor. The view provider,
      // assigned above, is captured at this point.
      this.office365AuthPresenterProvider = Office365AuthPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) office365AuthPresenterProvider);
    }

    @Override
    public void inject(Office365AuthFragment fragment) {
      injectOffice365AuthFragment(fragment);
    }

    private Office365AuthFragment injectOffice365AuthFragment(Office365AuthFragment instance) {
      // The Android injector comes from the enclosing activity subcomponent, so nested fragments
      // dispatch through the activity's bindings.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The first get constructs the presenter with this fragment as its view; later injects reuse
      // it.
      Office365AuthFragment_MembersInjector.injectLoginPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This subcomponent declares only its provider fields; it has no constructor or inject method of
   * its own.
   */
  private static final class LocalBoxFoldersListFragmentSubcomponentImpl implements LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent {
    private Provider<LocalBoxFoldersListFragment> arg0Provider;

    private Provider<LocalBoxFoldersListContract.View> bindViewProvider;

    private Provider<LocalBoxFoldersListContract.Presenter> bindPresenterProvider;
  }
}

package com.obdanor.workspadx.di;
import com.obdanor.workspadx.data.interactor.FilesInteractor;
import com.obdanor.workspadx.data.interactor.FilesInteractor_Factory;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor_Factory;
import com.obdanor.workspadx.di.fragment.AssistantFragmentModule_ProvideAssistantFragment;
import com.obdanor.workspadx.di.fragment.BotListFragmentModule_ProvideBotListFragment;
import com.obdanor.workspadx.di.fragment.FileViewerModule_ProvideViewerFragment;
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment;
import com.obdanor.workspadx.di.fragment.LoginFragmentModule_ProvideLoginFragment;
import com.obdanor.workspadx.di.fragment.ServerFilesListFragmentModule_ProvideServerFilesListFragment;
import com.obdanor.workspadx.di.fragment.SettingsContainerFragmentModule_ProvideSettingsContainerFragment;
import com.obdanor.workspadx.presenters.assistant.AssistantContract;
import com.obdanor.workspadx.presenters.assistant.AssistantPresenter;
import com.obdanor.workspadx.presenters.assistant.AssistantPresenter_Factory;
import com.obdanor.workspadx.presenters.assistant.BotListFragmentContract;
import com.obdanor.workspadx.presenters.assistant.BotListPresenter;
import com.obdanor.workspadx.presenters.assistant.BotListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FileViewerContract;
import com.obdanor.workspadx.presenters.files.FileViewerPresenter;
import com.obdanor.workspadx.presenters.files.FileViewerPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectContract;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectPresenter;
import com.obdanor.workspadx.presenters.files.FilesTreeSelectPresenter_Factory;
import com.obdanor.workspadx.presenters.files.ServerFilesListContract;
import com.obdanor.workspadx.presenters.files.ServerFilesListPresenter;
import com.obdanor.workspadx.presenters.files.ServerFilesListPresenter_Factory;
import com.obdanor.workspadx.presenters.login.LoginContract;
import com.obdanor.workspadx.presenters.login.LoginPresenter;
import com.obdanor.workspadx.presenters.login.LoginPresenter_Factory;
import com.obdanor.workspadx.presenters.settings.SettingsContainerContract;
import com.obdanor.workspadx.presenters.settings.SettingsContainerPresenter;
import com.obdanor.workspadx.presenters.settings.SettingsContainerPresenter_Factory;
import com.obdanor.workspadx.security.WebCertsProvider;
import com.obdanor.workspadx.utils.ExtensionsHelper;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.assistant.AssistantFragment;
import com.obdanor.workspadx.view.assistant.AssistantFragment_MembersInjector;
import com.obdanor.workspadx.view.assistant.BotListFragment;
import com.obdanor.workspadx.view.assistant.BotListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FileViewerFragment;
import com.obdanor.workspadx.view.files.FileViewerFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment;
import com.obdanor.workspadx.view.files.FilesTreeSelectFragment_MembersInjector;
import com.obdanor.workspadx.view.files.ServerFilesListFragment;
import com.obdanor.workspadx.view.files.ServerFilesListFragment_MembersInjector;
import com.obdanor.workspadx.view.login.LoginFragment;
import com.obdanor.workspadx.view.login.LoginFragment_MembersInjector;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment;
import com.obdanor.workspadx.view.settings.SettingsContainerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root component. Each fragment subcomponent below is a static nested class, so it receives this
 * component and its parent activity subcomponent explicitly and reads their provider fields
 * directly.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  private final DaggerAppComponent appComponent = this;

  /**
   * Object graph for one FilesTreeSelectFragment instance. The fragment passed to the constructor
   * becomes the presenter's view, so inject must be called with that same fragment; injecting
   * another one would give it a presenter whose view is the first fragment.
   */
  private static final class FilesTreeSelectFragmentSubcomponentImpl implements FilesTreeSelectFragmentModule_ProvideFilesTreeSelectFragment.FilesTreeSelectFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final FilesTreeSelectFragmentSubcomponentImpl filesTreeSelectFragmentSubcomponentImpl = this;

    private Provider<FilesTreeSelectFragment> fragmentProvider;

    private Provider<FilesInteractor> filesInteractorProvider;

    private Provider<FilesTreeSelectPresenter> filesTreeSelectPresenterProvider;

    private Provider<FilesTreeSelectContract.Presenter> bindPresenterProvider;

    private Provider<FilesTreeSelectContract.View> bindViewProvider;

    private FilesTreeSelectFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        FilesTreeSelectFragment fragmentParam) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    /**
     * Order matters: each create call stores the provider objects it is handed at that moment, so
     * bindViewProvider and filesInteractorProvider must be assigned before the presenter factory
     * is created, or it would hold null and fail on its first get().
     */
    private void initialize(final FilesTreeSelectFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // The raw cast is needed because a Provider of the fragment type is not a Provider of the
      // contract's view type. It is correct only while the fragment implements
      // FilesTreeSelectContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Unscoped, so a new FilesInteractor is built each time the presenter factory runs. Because
      // the presenter is memoized below, that happens once per subcomponent.
      this.filesInteractorProvider = FilesInteractor_Factory.create(appComponent.provideLocalBoxRepositoryProvider, appComponent.provideServerSourcesRepositoryProvider, appComponent.provideFileFolderRepositoryProvider, appComponent.fileFolderInteractorProvider, appComponent.provideAuthRepositoryProvider);
      // The theme interactor comes from the activity subcomponent and follows that component's
      // lifetime. Every other dependency is read from the app component.
      this.filesTreeSelectPresenterProvider = FilesTreeSelectPresenter_Factory.create(bindViewProvider, filesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // DoubleCheck memoizes the presenter: the first get() builds it and later calls return the
      // same object. Without it, each get() would build a fresh presenter with its own interactor.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) filesTreeSelectPresenterProvider);
    }

    @Override
    public void inject(FilesTreeSelectFragment arg0) {
      injectFilesTreeSelectFragment(arg0);
    }

    private FilesTreeSelectFragment injectFilesTreeSelectFragment(
        FilesTreeSelectFragment instance) {
      // The android injector is taken from the activity subcomponent on every call, so anything
      // this fragment injects is resolved through the activity's bindings.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The first get() here constructs the presenter. Presenter construction therefore happens at
      // injection time, not when the subcomponent is created.
      FilesTreeSelectFragment_MembersInjector.injectFilesTreeSelectPresenter(instance, bindPresenterProvider.get());
      // The cast is needed because the app-level provider field is not typed as ExtensionsHelper.
      // It throws ClassCastException if that binding yields another type.
      FilesTreeSelectFragment_MembersInjector.injectExtensionsHelper(instance, (ExtensionsHelper) appComponent.provideExtensionsHelperProvider.get());
      return instance;
    }
  }

  /**
   * Object graph for one ServerFilesListFragment, with the same view and presenter rules as the
   * files tree subcomponent. No interactor is built here; all of them and the downloader come from
   * the app component.
   */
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
      // This needs bindViewProvider to be assigned on the line above, because the factory keeps
      // the provider objects passed in here.
      this.serverFilesListPresenterProvider = ServerFilesListPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideEmwDownloaderProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // Memoized, so this fragment gets one presenter for the lifetime of its subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) serverFilesListPresenterProvider);
    }

    @Override
    public void inject(ServerFilesListFragment arg0) {
      injectServerFilesListFragment(arg0);
    }

    private ServerFilesListFragment injectServerFilesListFragment(ServerFilesListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ServerFilesListFragment_MembersInjector.injectServerFilesListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Object graph for one BotListFragment. The presenter's view is the fragment given to the
   * constructor, and the presenter needs only app-level dependencies besides it.
   */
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
      // This must follow the bindViewProvider assignment, since the factory stores the provider it
      // receives now.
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

  /**
   * Object graph for one AssistantFragment. It builds its own LocalBoxInteractor provider instead
   * of using the app component's field of the same name, so the presenter gets an interactor
   * created for this subcomponent.
   */
  private static final class AssistantFragmentSubcomponentImpl implements AssistantFragmentModule_ProvideAssistantFragment.AssistantFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final AssistantFragmentSubcomponentImpl assistantFragmentSubcomponentImpl = this;

    private Provider<AssistantFragment> fragmentProvider;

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
      // Unscoped and not wrapped in DoubleCheck; it runs once per subcomponent only because the
      // presenter that consumes it is memoized. The FileUtils provider is also passed to the
      // presenter directly, so both receive whatever that app-level binding yields.
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // Both the view and the local interactor providers must already be assigned, because the
      // factory captures them here.
      this.assistantPresenterProvider = AssistantPresenter_Factory.create(bindViewProvider, appComponent.assistantInteractorProvider, localBoxInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideFileUtilsProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) assistantPresenterProvider);
    }

    @Override
    public void inject(AssistantFragment arg0) {
      injectAssistantFragment(arg0);
    }

    private AssistantFragment injectAssistantFragment(AssistantFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      AssistantFragment_MembersInjector.injectAssistantPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Object graph for one FileViewerFragment. The presenter depends only on the view, router, task
   * queue and auth interactor.
   */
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
      // This must follow the bindViewProvider assignment, since the factory stores the provider it
      // receives now.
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

  /**
   * Object graph for one SettingsContainerFragment. Its presenter takes only the view, the task
   * queue and the auth interactor.
   */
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
      // This must follow the bindViewProvider assignment, since the factory stores the provider it
      // receives now.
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

  /**
   * Object graph for one LoginFragment. Besides the presenter, the fragment receives a
   * WebCertsProvider from the app component.
   */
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
      // Both coroutine scopes are taken from the app component rather than created per fragment,
      // so every login presenter shares those same bindings.
      this.loginPresenterProvider = LoginPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideIOCoroutineScopeProvider, appComponent.provideEmwMainCoroutineScopeProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      this.bindPresenterProvider = DoubleCheck.provider((Provider) loginPresenterProvider);
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The cast is needed because the app-level trust certificate provider field is not typed as
      // WebCertsProvider. It is set before the presenter's first get() runs.
      LoginFragment_MembersInjector.injectWebCertsProvider(instance, (WebCertsProvider) appComponent.provideTrustCertManagerProvider.get());
      LoginFragment_MembersInjector.injectLoginPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }
}

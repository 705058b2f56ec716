package com.obdanor.workspadx.di;

import com.obdanor.workspadx.data.interactor.AttachmentsInteractor;
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor_Factory;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor;
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor_Factory;
import com.obdanor.workspadx.di.fragment.ContactFolderListFragmentModule_ProvideContactFoldersListFragment;
import com.obdanor.workspadx.di.fragment.FileAttachmentsListFragmentModule_ProvideFilesListFragment;
import com.obdanor.workspadx.di.fragment.FilesNavigationFragmentModule_ProvideFilesNavigationFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule_ProvideLocalBoxListFragment;
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule_ProvideMailFoldersListFragment;
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment;
import com.obdanor.workspadx.presenters.contact.ContactFolderListContract;
import com.obdanor.workspadx.presenters.contact.ContactFolderListPresenter;
import com.obdanor.workspadx.presenters.contact.ContactFolderListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListContract;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListPresenter;
import com.obdanor.workspadx.presenters.files.FileAttachmentsListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.FilesNavigationContract;
import com.obdanor.workspadx.presenters.files.FilesNavigationPresenter;
import com.obdanor.workspadx.presenters.files.FilesNavigationPresenter_Factory;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter;
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter_Factory;
import com.obdanor.workspadx.presenters.files.LocalBoxListContract;
import com.obdanor.workspadx.presenters.files.LocalBoxListPresenter;
import com.obdanor.workspadx.presenters.files.LocalBoxListPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailFolderListContract;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter;
import com.obdanor.workspadx.presenters.mail.MailFolderListPresenter_Factory;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionContract;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionPresenter;
import com.obdanor.workspadx.presenters.mail.MailFolderSelectionPresenter_Factory;
import com.obdanor.workspadx.view.BaseFragment_MembersInjector;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.FilesNavigationFragment;
import com.obdanor.workspadx.view.files.FilesNavigationFragment_MembersInjector;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment_MembersInjector;
import com.obdanor.workspadx.view.files.LocalBoxListFragment;
import com.obdanor.workspadx.view.files.LocalBoxListFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment_MembersInjector;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Unchecked warnings are silenced because every fragment subcomponent below narrows its providers
 * to contract types through raw Provider casts.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Refers to this same root instance. Fragment subcomponents take the root as their appComponent
   * and read app-wide providers from it, such as the router, the task queue and the auth
   * interactor.
   */
  private final DaggerAppComponent appComponent = this;

  private Provider<LocalBoxInteractor> localBoxInteractorProvider;

  /**
   * Each instance serves exactly one LocalBoxFoldersListFragment. The fragment passed to the
   * constructor becomes the presenter's view, and the view and presenter are memoized for the life
   * of this object.
   */
  private static final class LocalBoxFoldersListFragmentSubcomponentImpl implements LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final LocalBoxFoldersListFragmentSubcomponentImpl localBoxFoldersListFragmentSubcomponentImpl =
        this;

    private Provider<LocalBoxFoldersListFragment> fragmentProvider;

    private Provider<LocalBoxInteractor> localBoxInteractorProvider;

    private Provider<LocalBoxFoldersListPresenter> localBoxFoldersListPresenterProvider;

    private Provider<LocalBoxFoldersListContract.View> bindViewProvider;

    private Provider<LocalBoxFoldersListContract.Presenter> bindPresenterProvider;

    private LocalBoxFoldersListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        LocalBoxFoldersListFragment fragmentParam) {
      // Both fields are set before initialize runs because initialize reads them. Calling
      // initialize first would dereference null.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalBoxFoldersListFragment fragmentParam) {
      // Dagger's InstanceFactory rejects a null instance, so a subcomponent cannot be built
      // without its fragment.
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Exposes the fragment as the contract View. The raw cast is not checked at compile time. It
      // relies on the fragment class implementing LocalBoxFoldersListContract.View, and a mismatch
      // would only surface at runtime.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // This binding is unscoped, so each get() builds a new LocalBoxInteractor. It is read only
      // when the memoized presenter is built, which gives one interactor per presenter. The local
      // box list subcomponent builds its own, so the two fragments never share one.
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // This must come after bindViewProvider is assigned. The factory captures provider
      // references when it is created, and a later assignment would leave it holding null.
      // Arguments are positional and follow the presenter's constructor order. The theme
      // interactor comes from the activity subcomponent; everything else except the view comes
      // from the root.
      this.localBoxFoldersListPresenterProvider = LocalBoxFoldersListPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, localBoxInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // DoubleCheck gives one presenter per subcomponent, so repeated get() or inject calls return
      // the same presenter rather than a new one.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) localBoxFoldersListPresenterProvider);
    }

    @Override
    public void inject(LocalBoxFoldersListFragment fragment) {
      injectLocalBoxFoldersListFragment(fragment);
    }

    /**
     * The base-class injector is set before the screen's presenter. The presenter's view is always
     * the fragment given at construction, not this instance, so inject must receive that same
     * fragment.
     */
    private LocalBoxFoldersListFragment injectLocalBoxFoldersListFragment(
        LocalBoxFoldersListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LocalBoxFoldersListFragment_MembersInjector.injectLocalBoxFoldersListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same one-fragment-per-instance pattern as the local box folders subcomponent.
   */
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
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalBoxListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing LocalBoxListContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Unscoped, with a separate interactor for this fragment's presenter. It is not shared with
      // the folders list.
      this.localBoxInteractorProvider = LocalBoxInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideLocalBoxRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider, appComponent.provideSortingHelperProvider);
      // The interactor arguments are in the reverse order from the folders list factory:
      // LocalBoxInteractor comes before the file-folder interactor. Keep the order of this
      // presenter's constructor when editing.
      this.localBoxListPresenterProvider = LocalBoxListPresenter_Factory.create(bindViewProvider, localBoxInteractorProvider, appComponent.fileFolderInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) localBoxListPresenterProvider);
    }

    @Override
    public void inject(LocalBoxListFragment fragment) {
      injectLocalBoxListFragment(fragment);
    }

    /**
     * The presenter's view is the constructor fragment, so instance must be that same fragment.
     */
    private LocalBoxListFragment injectLocalBoxListFragment(LocalBoxListFragment instance) {
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      LocalBoxListFragment_MembersInjector.injectLocalBoxListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per FileAttachmentsListFragment, with a memoized view and presenter.
   */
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
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FileAttachmentsListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing FileAttachmentsListContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Unscoped. A new AttachmentsInteractor is built when the presenter is built, so there is
      // one per presenter. Unlike LocalBoxInteractor, it takes the auth repository and no sorting
      // helper.
      this.attachmentsInteractorProvider = AttachmentsInteractor_Factory.create(appComponent.provideFileUtilsProvider, appComponent.provideAuthRepositoryProvider, appComponent.provideAttachmentsRepositoryProvider);
      // Nine positional dependencies that must match the presenter constructor. Only the theme
      // interactor is activity-level; the mails, folders and downloader providers come from the
      // root.
      this.fileAttachmentsListPresenterProvider = FileAttachmentsListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.mailsInteractorProvider, attachmentsInteractorProvider, appComponent.foldersInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideEmwDownloaderProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) fileAttachmentsListPresenterProvider);
    }

    @Override
    public void inject(FileAttachmentsListFragment fragment) {
      injectFileAttachmentsListFragment(fragment);
    }

    private FileAttachmentsListFragment injectFileAttachmentsListFragment(
        FileAttachmentsListFragment instance) {
      // The presenter's view is the constructor fragment, not necessarily this instance.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FileAttachmentsListFragment_MembersInjector.injectFileAttachmentsListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per FilesNavigationFragment.
   */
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
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FilesNavigationFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing FilesNavigationContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // No activity-level dependency is used here. Apart from the view, every provider comes from
      // the root component.
      this.filesNavigationPresenterProvider = FilesNavigationPresenter_Factory.create(bindViewProvider, appComponent.fileFolderInteractorProvider, appComponent.serverFilesInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) filesNavigationPresenterProvider);
    }

    @Override
    public void inject(FilesNavigationFragment fragment) {
      injectFilesNavigationFragment(fragment);
    }

    private FilesNavigationFragment injectFilesNavigationFragment(FilesNavigationFragment instance) {
      // The presenter's view is the constructor fragment.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      FilesNavigationFragment_MembersInjector.injectFilesNavigationPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per MailFolderSelectionFragment.
   */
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
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailFolderSelectionFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing MailFolderSelectionContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // This must follow the view provider assignment. The theme interactor is activity-level and
      // the rest come from the root.
      this.mailFolderSelectionPresenterProvider = MailFolderSelectionPresenter_Factory.create(bindViewProvider, appComponent.foldersInteractorProvider, mainScreenActivitySubcomponentImpl.themeInteractorProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailFolderSelectionPresenterProvider);
    }

    @Override
    public void inject(MailFolderSelectionFragment fragment) {
      injectMailFolderSelectionFragment(fragment);
    }

    private MailFolderSelectionFragment injectMailFolderSelectionFragment(
        MailFolderSelectionFragment instance) {
      // The presenter's view is the constructor fragment.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailFolderSelectionFragment_MembersInjector.injectMailFolderSelectionPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per ContactFoldersListFragment.
   */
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
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContactFoldersListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing ContactFolderListContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // The presenter takes no interactor beyond auth, only the view, router, task queue and auth.
      this.contactFolderListPresenterProvider = ContactFolderListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) contactFolderListPresenterProvider);
    }

    @Override
    public void inject(ContactFoldersListFragment fragment) {
      injectContactFoldersListFragment(fragment);
    }

    private ContactFoldersListFragment injectContactFoldersListFragment(
        ContactFoldersListFragment instance) {
      // The presenter's view is the constructor fragment.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      ContactFoldersListFragment_MembersInjector.injectContactFolderListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per MailFoldersListFragment.
   */
  private static final class MailFoldersListFragmentSubcomponentImpl implements MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private final MailFoldersListFragmentSubcomponentImpl mailFoldersListFragmentSubcomponentImpl =
        this;

    private Provider<MailFoldersListFragment> fragmentProvider;

    private Provider<MailFolderListPresenter> mailFolderListPresenterProvider;

    private Provider<MailFolderListContract.View> bindViewProvider;

    private Provider<MailFolderListContract.Presenter> bindPresenterProvider;

    private MailFoldersListFragmentSubcomponentImpl(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl,
        MailFoldersListFragment fragmentParam) {
      // Fields are assigned before initialize, which reads them.
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;

      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MailFoldersListFragment fragmentParam) {
      this.fragmentProvider = InstanceFactory.create(fragmentParam);
      // Unchecked cast that relies on the fragment implementing MailFolderListContract.View.
      this.bindViewProvider = DoubleCheck.provider((Provider) fragmentProvider);
      // Same four dependencies as the contact folders presenter, and none from the activity
      // subcomponent.
      this.mailFolderListPresenterProvider = MailFolderListPresenter_Factory.create(bindViewProvider, appComponent.provideRouterProvider, appComponent.provideTazkQueueProvider, appComponent.authInteractorProvider);
      // One presenter per subcomponent.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) mailFolderListPresenterProvider);
    }

    @Override
    public void inject(MailFoldersListFragment fragment) {
      injectMailFoldersListFragment(fragment);
    }

    private MailFoldersListFragment injectMailFoldersListFragment(MailFoldersListFragment instance) {
      // The presenter's view is the constructor fragment, so this must be called with that
      // fragment.
      BaseFragment_MembersInjector.injectAndroidInjector(instance, mainScreenActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      MailFoldersListFragment_MembersInjector.injectMailFolderListPresenter(instance, bindPresenterProvider.get());
      return instance;
    }
  }
}

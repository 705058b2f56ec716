package com.obdanor.workspadx.di;

import android.app.Application;
import com.obdanor.workspadx.di.fragment.ContactFolderListFragmentModule_ProvideContactFoldersListFragment;
import com.obdanor.workspadx.di.fragment.FileAttachmentsListFragmentModule_ProvideFilesListFragment;
import com.obdanor.workspadx.di.fragment.FilesNavigationFragmentModule_ProvideFilesNavigationFragment;
import com.obdanor.workspadx.di.fragment.GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory;
import com.obdanor.workspadx.di.fragment.ListStyleSelectModule_ProvideThemeSelectDialogFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment;
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule_ProvideLocalBoxListFragment;
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule_ProvideMailFoldersListFragment;
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment;
import com.obdanor.workspadx.di.fragment.MailMessageListFragmentModule_ProvideMailMessagesListFragment;
import com.obdanor.workspadx.di.fragment.MessageFragmentModule_ProvideMailMessageFragment;
import com.obdanor.workspadx.di.fragment.MessageNewFragmentModule_ProvideMailMessageNewFragment;
import com.obdanor.workspadx.di.fragment.NavigationFragmentModule_ContributeNavigationFragment;
import com.obdanor.workspadx.di.fragment.Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment;
import com.obdanor.workspadx.di.fragment.SettingsFragmentModule_ProvideSettingsFragment;
import com.obdanor.workspadx.di.module.AppModule;
import com.obdanor.workspadx.di.module.CoroutineScopeModule;
import com.obdanor.workspadx.di.module.DbModule;
import com.obdanor.workspadx.di.module.MailModule;
import com.obdanor.workspadx.di.module.NavigationModule;
import com.obdanor.workspadx.di.module.NetModule;
import com.obdanor.workspadx.view.activity.MainScreenActivity;
import com.obdanor.workspadx.view.contact.ContactFoldersListFragment;
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment;
import com.obdanor.workspadx.view.files.FilesNavigationFragment;
import com.obdanor.workspadx.view.files.LocalBoxFoldersListFragment;
import com.obdanor.workspadx.view.files.LocalBoxListFragment;
import com.obdanor.workspadx.view.login.Office365AuthFragment;
import com.obdanor.workspadx.view.mail.MailFolderSelectionFragment;
import com.obdanor.workspadx.view.mail.MailFoldersListFragment;
import com.obdanor.workspadx.view.mail.MailMessageFragment;
import com.obdanor.workspadx.view.mail.MailMessageNewFragment;
import com.obdanor.workspadx.view.mail.MailMessagesListFragment;
import com.obdanor.workspadx.view.navigation.ListStyleDialogFragment;
import com.obdanor.workspadx.view.navigation.NavigationFragment;
import com.obdanor.workspadx.view.navigation.SettingsFragment;
import com.obdanor.workspadx.view.settings.GeneralSettingsFragment;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  /**
   * The root component passes this reference into every nested factory and subcomponent. The
   * nested classes are static, so they reach root bindings only through it, not through an
   * implicit outer instance.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Builds MailMessageNewFragment graphs as children of one MainScreenActivity graph. The activity
   * reference is fixed at construction, so every graph from this factory belongs to that same
   * activity.
   */
  private static final class MailMessageNewFragmentSubcomponentFactory implements MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    /**
     * Private constructor, so only code inside DaggerAppComponent can bind a factory to an
     * activity graph.
     */
    private MailMessageNewFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    /**
     * Nothing is cached here. Every call returns a new subcomponent, so each fragment instance
     * gets its own graph, even for the same fragment object passed twice.
     */
    @Override
    public MessageNewFragmentModule_ProvideMailMessageNewFragment.MailMessageNewFragmentSubcomponent create(
        MailMessageNewFragment fragment) {
      // A null fragment fails here with a NullPointerException before any subcomponent is built,
      // rather than later during injection.
      Preconditions.checkNotNull(fragment);
      // This is the only fragment subcomponent given its own MailModule, and it gets a new
      // instance on every create call. Two MailMessageNewFragment instances never share that
      // module object. MailModule is not among the modules the root builder creates.
      return new MailMessageNewFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, new MailModule(), fragment);
    }
  }

  /**
   * Same pattern as the other fragment factories: bound to one activity graph, null fragment
   * rejected, new subcomponent per call. Unlike the MailMessageNewFragment factory, it supplies no
   * module of its own.
   */
  private static final class MailMessageFragmentSubcomponentFactory implements MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessageFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public MessageFragmentModule_ProvideMailMessageFragment.MailMessageFragmentSubcomponent create(
        MailMessageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailMessageFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class NavigationFragmentSubcomponentFactory implements NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private NavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public NavigationFragmentModule_ContributeNavigationFragment.NavigationFragmentSubcomponent create(
        NavigationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class GeneralSettingsFragmentSubcomponentFactory implements GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private GeneralSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public GeneralSettingsFragmentModule_ProvideNavigationFragmentFactory.GeneralSettingsFragmentSubcomponent create(
        GeneralSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GeneralSettingsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class SettingsFragmentSubcomponentFactory implements SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private SettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public SettingsFragmentModule_ProvideSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class Office365AuthFragmentSubcomponentFactory implements Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private Office365AuthFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public Office365AuthDialogFragmentModule_ProvideOffice365AuthDialogFragment.Office365AuthFragmentSubcomponent create(
        Office365AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Office365AuthFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class LocalBoxFoldersListFragmentSubcomponentFactory implements LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LocalBoxFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public LocalBoxFoldersListFragmentModule_ProvideLocalBoxFoldersListFragment.LocalBoxFoldersListFragmentSubcomponent create(
        LocalBoxFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalBoxFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class LocalBoxListFragmentSubcomponentFactory implements LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private LocalBoxListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public LocalBoxListFragmentModule_ProvideLocalBoxListFragment.LocalBoxListFragmentSubcomponent create(
        LocalBoxListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalBoxListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class FileAttachmentsListFragmentSubcomponentFactory implements FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private FileAttachmentsListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public FileAttachmentsListFragmentModule_ProvideFilesListFragment.FileAttachmentsListFragmentSubcomponent create(
        FileAttachmentsListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FileAttachmentsListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class FilesNavigationFragmentSubcomponentFactory implements FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private FilesNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public FilesNavigationFragmentModule_ProvideFilesNavigationFragment.FilesNavigationFragmentSubcomponent create(
        FilesNavigationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FilesNavigationFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class MailFolderSelectionFragmentSubcomponentFactory implements MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailFolderSelectionFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public MailFolderSelectionFragmentModule_ProvideMailFolderSelectionFragment.MailFolderSelectionFragmentSubcomponent create(
        MailFolderSelectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailFolderSelectionFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class ContactFoldersListFragmentSubcomponentFactory implements ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private ContactFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public ContactFolderListFragmentModule_ProvideContactFoldersListFragment.ContactFoldersListFragmentSubcomponent create(
        ContactFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ContactFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class MailFoldersListFragmentSubcomponentFactory implements MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailFoldersListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public MailFolderListFragmentModule_ProvideMailFoldersListFragment.MailFoldersListFragmentSubcomponent create(
        MailFoldersListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailFoldersListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  private static final class MailMessagesListFragmentSubcomponentFactory implements MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private final MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl;

    private MailMessagesListFragmentSubcomponentFactory(DaggerAppComponent appComponent,
        MainScreenActivitySubcomponentImpl mainScreenActivitySubcomponentImpl) {
      this.appComponent = appComponent;
      this.mainScreenActivitySubcomponentImpl = mainScreenActivitySubcomponentImpl;
    }

    @Override
    public MailMessageListFragmentModule_ProvideMailMessagesListFragment.MailMessagesListFragmentSubcomponent create(
        MailMessagesListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MailMessagesListFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This is the only factory that also holds a MailMessagesListFragmentSubcomponentImpl. A
   * ListStyleDialogFragment graph therefore hangs under a message-list fragment's graph rather
   * than directly under the activity. It can only be created once such a fragment subcomponent
   * exists.
   */
  private static final class ListStyleDialogFragmentSubcomponentFactory implements ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent.Factory {
    /**
     * The three fields are set once in the constructor and never reassigned. Every dialog graph
     * from this factory shares the same root, activity and message-list parents.
     */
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

    @Override
    public ListStyleSelectModule_ProvideThemeSelectDialogFragment.ListStyleDialogFragmentSubcomponent create(
        ListStyleDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // The dialog subcomponent receives all three enclosing graphs, root, activity and
      // message-list fragment, so bindings from each level can be resolved for the dialog.
      return new ListStyleDialogFragmentSubcomponentImpl(appComponent, mainScreenActivitySubcomponentImpl, mailMessagesListFragmentSubcomponentImpl, fragment);
    }
  }

  /**
   * Creates the activity-level graph, holding only the root. Every fragment factory above needs a
   * MainScreenActivitySubcomponentImpl, so no fragment graph can exist without an activity graph
   * above it.
   */
  private static final class MainScreenActivitySubcomponentFactory implements MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    /**
     * Only the root is needed here. The activity itself arrives later through create().
     */
    private MainScreenActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent create(
        MainScreenActivity activity) {
      // A null activity is rejected here with a NullPointerException, so no activity graph is ever
      // built without its activity.
      Preconditions.checkNotNull(activity);
      // Each call builds a new activity subcomponent, so a recreated MainScreenActivity gets a
      // fresh graph rather than reusing the previous one.
      return new MainScreenActivitySubcomponentImpl(appComponent, activity);
    }
  }

  /**
   * Collects the one required input, the Application, before the root graph can be built.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // A null Application is rejected at the call site with a NullPointerException. Because of
      // this, build() can only see an unset value, never an explicit null.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so a root graph is never
      // created without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build() call creates new instances of these five modules. Two components built from
      // the same builder share only the Application object, never module instances. The argument
      // order must match the component constructor's parameter order.
      return new DaggerAppComponent(new AppModule(), new NetModule(), new DbModule(), new NavigationModule(), new CoroutineScopeModule(), application);
    }
  }
}

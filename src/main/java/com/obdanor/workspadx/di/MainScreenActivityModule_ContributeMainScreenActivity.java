/*
 * Registers the injector for MainScreenActivity with dagger.android. The binding below puts this
 * module's subcomponent factory into a map keyed by the activity class. When the activity asks to
 * be injected, the dispatching injector finds that factory by the instance's class, builds an
 * activity-scoped subcomponent and fills the activity's fields. The subcomponent installs every
 * module listed on it, so the bindings those modules declare are resolved inside this activity's
 * graph.
 */
package com.obdanor.workspadx.di;

import com.obdanor.workspadx.di.fragment.AssistantFragmentModule;
import com.obdanor.workspadx.di.fragment.BotListFragmentModule;
import com.obdanor.workspadx.di.fragment.BottomSheetFileViewerModule;
import com.obdanor.workspadx.di.fragment.ContactFolderListFragmentModule;
import com.obdanor.workspadx.di.fragment.FileAttachmentsListFragmentModule;
import com.obdanor.workspadx.di.fragment.FileViewerModule;
import com.obdanor.workspadx.di.fragment.FilesNavigationFragmentModule;
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule;
import com.obdanor.workspadx.di.fragment.GeneralSettingsFragmentModule;
import com.obdanor.workspadx.di.fragment.InformationFragmentModule;
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule;
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule;
import com.obdanor.workspadx.di.fragment.LoginFragmentModule;
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule;
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule;
import com.obdanor.workspadx.di.fragment.MailMessageListFragmentModule;
import com.obdanor.workspadx.di.fragment.MessageFragmentModule;
import com.obdanor.workspadx.di.fragment.MessageNewFragmentModule;
import com.obdanor.workspadx.di.fragment.NavigationFragmentModule;
import com.obdanor.workspadx.di.fragment.Office365AuthDialogFragmentModule;
import com.obdanor.workspadx.di.fragment.PasswordDialogModule;
import com.obdanor.workspadx.di.fragment.ServerFilesListFragmentModule;
import com.obdanor.workspadx.di.fragment.SettingsContainerFragmentModule;
import com.obdanor.workspadx.di.fragment.SettingsFragmentModule;
import com.obdanor.workspadx.di.module.FragmentBuildersModule;
import com.obdanor.workspadx.di.scope.ActivityScope;
import com.obdanor.workspadx.view.activity.MainScreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = MainScreenActivityModule_ContributeMainScreenActivity.MainScreenActivitySubcomponent.class
)
public abstract class MainScreenActivityModule_ContributeMainScreenActivity {
  /**
   * With a private constructor on an abstract class, no instance is ever made; the class only
   * carries binding declarations that Dagger reads.
   */
  private MainScreenActivityModule_ContributeMainScreenActivity() {}

  /**
   * Places the subcomponent factory under the MainScreenActivity class key. A second binding with
   * the same key into the same map in one component makes the Dagger build fail with a duplicate
   * key error.
   */
  @Binds
  @IntoMap
  @ClassKey(MainScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainScreenActivitySubcomponent.Factory builder);

  /**
   * One subcomponent is built per injection, so ActivityScope makes each scoped binding in the
   * listed modules a single instance per injected activity. This scope may not match the scope of
   * any ancestor component.
   */
  @ActivityScope
  @Subcomponent(
    modules = {
      MailMessageListFragmentModule.class,
      MailFolderListFragmentModule.class,
      ContactFolderListFragmentModule.class,
      MailFolderSelectionFragmentModule.class,
      FilesNavigationFragmentModule.class,
      FileAttachmentsListFragmentModule.class,
      LocalBoxListFragmentModule.class,
      LocalBoxFoldersListFragmentModule.class,
      Office365AuthDialogFragmentModule.class,
      SettingsFragmentModule.class,
      GeneralSettingsFragmentModule.class,
      NavigationFragmentModule.class,
      MessageFragmentModule.class,
      MessageNewFragmentModule.class,
      LoginFragmentModule.class,
      SettingsContainerFragmentModule.class,
      FileViewerModule.class,
      AssistantFragmentModule.class,
      BotListFragmentModule.class,
      ActivityViewPresenterModule.class,
      ServerFilesListFragmentModule.class,
      FilesTreeSelectFragmentModule.class,
      BottomSheetFileViewerModule.class,
      PasswordDialogModule.class,
      InformationFragmentModule.class,
      FragmentBuildersModule.class
    }
  )
  public interface MainScreenActivitySubcomponent extends AndroidInjector<MainScreenActivity> {
    // create receives the activity instance, which becomes bindable inside this subcomponent, and
    // returns the injector whose inject call fills the activity.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainScreenActivity> {}
  }
}

/*
 * Registers the main screen activity with Dagger's Android injection. When the activity injects
 * itself, a per-activity subcomponent is built holding the fragment modules, the view-presenter
 * bindings and the fragment builders. AppComponent includes this module, and that is how the
 * subcomponent joins the singleton graph and can use its singletons. Objects marked with the
 * activity scope live as long as one such subcomponent.
 */
package com.obdanor.workspadx.di

import com.obdanor.workspadx.di.fragment.AssistantFragmentModule
import com.obdanor.workspadx.di.fragment.BotListFragmentModule
import com.obdanor.workspadx.di.fragment.BottomSheetFileViewerModule
import com.obdanor.workspadx.di.fragment.ContactFolderListFragmentModule
import com.obdanor.workspadx.di.fragment.FileAttachmentsListFragmentModule
import com.obdanor.workspadx.di.fragment.FileViewerModule
import com.obdanor.workspadx.di.fragment.FilesNavigationFragmentModule
import com.obdanor.workspadx.di.fragment.FilesTreeSelectFragmentModule
import com.obdanor.workspadx.di.fragment.GeneralSettingsFragmentModule
import com.obdanor.workspadx.di.fragment.InformationFragmentModule
import com.obdanor.workspadx.di.fragment.LocalBoxFoldersListFragmentModule
import com.obdanor.workspadx.di.fragment.LocalBoxListFragmentModule
import com.obdanor.workspadx.di.fragment.LoginFragmentModule
import com.obdanor.workspadx.di.fragment.MailFolderListFragmentModule
import com.obdanor.workspadx.di.fragment.MailFolderSelectionFragmentModule
import com.obdanor.workspadx.di.fragment.MailMessageListFragmentModule
import com.obdanor.workspadx.di.fragment.MessageFragmentModule
import com.obdanor.workspadx.di.fragment.MessageNewFragmentModule
import com.obdanor.workspadx.di.fragment.NavigationFragmentModule
import com.obdanor.workspadx.di.fragment.Office365AuthDialogFragmentModule
import com.obdanor.workspadx.di.fragment.PasswordDialogModule
import com.obdanor.workspadx.di.fragment.ServerFilesListFragmentModule
import com.obdanor.workspadx.di.fragment.SettingsContainerFragmentModule
import com.obdanor.workspadx.di.fragment.SettingsFragmentModule
import com.obdanor.workspadx.di.module.FragmentBuildersModule
import com.obdanor.workspadx.di.scope.ActivityScope
import com.obdanor.workspadx.view.activity.MainScreenActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Declared abstract because its only member is an abstract declaration that Dagger's annotation
 * processor turns into generated code.
 */
@Module
abstract class MainScreenActivityModule {
    /**
     * Each activity-scoped binding in the listed modules, such as the view and presenter from
     * ActivityViewPresenterModule, is created once per activity injection and shared by all
     * fragments injected within it. Every module in the list becomes part of that generated
     * subcomponent. A fragment or binding added to the main screen therefore needs its module
     * entered here, or injection of it fails at compile time.
     */
    @ActivityScope
    @ContributesAndroidInjector(
            modules = [   MailMessageListFragmentModule::class,
                MailFolderListFragmentModule::class,
                ContactFolderListFragmentModule::class,
                MailFolderSelectionFragmentModule::class,
                FilesNavigationFragmentModule::class,
                FileAttachmentsListFragmentModule::class,
                LocalBoxListFragmentModule::class,
                LocalBoxFoldersListFragmentModule::class,
                Office365AuthDialogFragmentModule::class,
                SettingsFragmentModule::class,
                GeneralSettingsFragmentModule::class,
                NavigationFragmentModule::class,
                MessageFragmentModule::class,
                MessageNewFragmentModule::class,
                LoginFragmentModule::class,
                SettingsContainerFragmentModule::class,
                FileViewerModule::class,
                AssistantFragmentModule::class,
                BotListFragmentModule::class,
                ActivityViewPresenterModule::class,
                ServerFilesListFragmentModule::class,
                FilesTreeSelectFragmentModule::class,
                BottomSheetFileViewerModule::class,
                PasswordDialogModule::class,
                InformationFragmentModule::class,

                FragmentBuildersModule::class]
    )
    /**
     * From this declaration alone, Dagger generates a subcomponent and an injector factory keyed
     * by MainScreenActivity.
     */
    abstract fun contributeMainScreenActivity(): MainScreenActivity

}

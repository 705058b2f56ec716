/*
 * Dagger module that builds the application-wide object graph: every @Provides method here is
 * @Singleton, so the component creates each binding once and hands the same instance to every
 * dependent. The Application is the root. It is exposed as Context and, by casting, as
 * SessionManager, PushManager and SaveDraftMessageManager. One default SharedPreferences instance
 * is shared by the theme, auth, folders, sorting and push code. Dagger orders construction by the
 * parameters, so a binding such as the task queue is built only after the repository it wraps.
 */
package com.obdanor.workspadx.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.SessionManager
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.db.dao.AddressHintsDao
import com.obdanor.workspadx.data.db.dao.AttachmentsDao
import com.obdanor.workspadx.data.db.dao.CalendarDao
import com.obdanor.workspadx.data.db.dao.FoldersDao
import com.obdanor.workspadx.data.db.dao.LocalBoxDao
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.dao.TaskQueueDao
import com.obdanor.workspadx.data.db.dao.TasksQueueDao
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao
import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao
import com.obdanor.workspadx.data.queue.TaskQueue
import com.obdanor.workspadx.data.queue.TaskQueueImpl
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.data.queue.TazkQueueImpl
import com.obdanor.workspadx.data.repository.AddressHintsRepository
import com.obdanor.workspadx.data.repository.AddressHintsRepositoryImpl
import com.obdanor.workspadx.data.repository.AssistantRepository
import com.obdanor.workspadx.data.repository.AssistantRepositoryImpl
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AttachmentsRepositoryImpl
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.AuthRepositoryImpl
import com.obdanor.workspadx.data.repository.CalendarRepository
import com.obdanor.workspadx.data.repository.CalendarRepositoryImpl
import com.obdanor.workspadx.data.repository.ContactViewStateRepository
import com.obdanor.workspadx.data.repository.ContactViewStateRepositoryImpl
import com.obdanor.workspadx.data.repository.FileFolderRepository
import com.obdanor.workspadx.data.repository.FileFolderRepositoryImpl
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.data.repository.FoldersRepositoryImpl
import com.obdanor.workspadx.data.repository.LocalBoxRepository
import com.obdanor.workspadx.data.repository.LocalBoxRepositoryImpl
import com.obdanor.workspadx.data.repository.MailsRepository
import com.obdanor.workspadx.data.repository.MailsRepositoryImpl
import com.obdanor.workspadx.data.repository.PushRepository
import com.obdanor.workspadx.data.repository.PushRepositoryImpl
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager
import com.obdanor.workspadx.data.repository.ServerFilesRepository
import com.obdanor.workspadx.data.repository.ServerFilesRepositoryImpl
import com.obdanor.workspadx.data.repository.TasksRepository
import com.obdanor.workspadx.data.repository.TasksRepositoryImpl
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepository
import com.obdanor.workspadx.data.repository.TemporaryMailMessageRepositoryImpl
import com.obdanor.workspadx.data.repository.ThemeRepository
import com.obdanor.workspadx.data.repository.ThemeRepositoryImpl
import com.obdanor.workspadx.security.AccountManagerWrapper
import com.obdanor.workspadx.security.CryptoWrapper
import com.obdanor.workspadx.security.Encryptor
import com.obdanor.workspadx.security.WebCertsProvider
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.NetworkMonitor
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.utils.XmlHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule {

    /**
     * Context is bound to the Application itself, so singletons that keep it hold a context that
     * lives as long as the app rather than one tied to a short-lived component.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Reads the default preferences file for the app's package. Because this is a singleton,
        // every consumer below shares one SharedPreferences object and one key namespace, so keys
        // must not collide between repositories.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideThemeRepository(sharedPreferences: SharedPreferences): ThemeRepository {
        return ThemeRepositoryImpl(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideAuthRepository(
        apiInterface: ApiInterface,
        sharedPreferences: SharedPreferences,
        accountManagerWrapper: AccountManagerWrapper,
        encryptor: Encryptor,
        xmlHelper: XmlHelper
    ): AuthRepository {
        // The Encryptor parameter resolves to the CryptoWrapper built by provideEncryptor, so auth
        // code encrypts with whatever that method binds.
        return AuthRepositoryImpl(apiInterface, sharedPreferences, accountManagerWrapper, encryptor, xmlHelper)
    }

    @Provides
    @Singleton
    fun provideMailsRepository(
        context: Context,
        apiInterface: ApiInterface,
        mailMessagesDao: MailMessagesDao,
        xmlHelper: XmlHelper
    ): MailsRepository {
        return MailsRepositoryImpl(context, apiInterface, mailMessagesDao, xmlHelper)
    }

    /**
     * Dagger picks bindings by return type, so despite the method name this supplies
     * ContactViewStateRepository, built with no dependencies.
     */
    @Provides
    @Singleton
    fun provideFileStorage(): ContactViewStateRepository {
        return ContactViewStateRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideFoldersRepository (
        apiInterface: ApiInterface,
        foldersDao: FoldersDao,
        sharedPreferences: SharedPreferences
    ) : FoldersRepository = FoldersRepositoryImpl(apiInterface, foldersDao, sharedPreferences)

    @Provides
    @Singleton
    fun provideAttachmentsRepository (
        fileUtils : FileUtils,
        apiInterface: ApiInterface,
        attachmentsDao: AttachmentsDao,
        xmlHelper: XmlHelper,
        extensionsHelper: ExtensionsHelper
    ) : AttachmentsRepository = AttachmentsRepositoryImpl(fileUtils, apiInterface, attachmentsDao, xmlHelper, extensionsHelper)

    /**
     * Any request for Encryptor gets CryptoWrapper; swapping the class here changes the encryption
     * used by AuthRepository.
     */
    @Provides
    @Singleton
    fun provideEncryptor (context: Context) : Encryptor = CryptoWrapper(context)

    /**
     * Binds WebCertsProvider as its own type; the method name plays no part in the binding.
     */
    @Provides
    @Singleton
    fun provideTrustCertManager (
        context: Context
    ) : WebCertsProvider = WebCertsProvider(context)

    @Provides
    @Singleton
    fun provideAccountManagerWrapper (context: Context) : AccountManagerWrapper =
        AccountManagerWrapper(context)

    @Provides
    @Singleton
    fun provideAddressHintsRepository(
        addressHintsDao : AddressHintsDao
    ) : AddressHintsRepository = AddressHintsRepositoryImpl(addressHintsDao)

    @Provides
    @Singleton
    fun provideFileFolderRepository(
        context: Context,
        fileUtils: FileUtils
    ) : FileFolderRepository = FileFolderRepositoryImpl(context, fileUtils)

    @Provides
    @Singleton
    fun provideLocalBoxRepository(
        localBoxDao: LocalBoxDao
    ) : LocalBoxRepository = LocalBoxRepositoryImpl(localBoxDao)

    /**
     * ServerFilesRepository is built from two DAOs, one for sources and one for files, plus the
     * shared XML and file helpers.
     */
    @Provides
    @Singleton
    fun provideServerSourcesRepository (
        apiInterface : ApiInterface,
        serverSourcesDao : ServerSourcesDao,
        serverFilesDao : ServerFilesDao,
        xmlHelper: XmlHelper,
        fileUtils: FileUtils
    ): ServerFilesRepository = ServerFilesRepositoryImpl(apiInterface, serverSourcesDao, serverFilesDao, xmlHelper, fileUtils)

    /**
     * FileUtils feeds the attachments, file-folder and server-files repositories, so all three
     * share this one instance.
     */
    @Provides
    @Singleton
    fun provideFileUtils (
        context: Context
    ) : FileUtils = FileUtils(context)

    /**
     * This TasksRepository is the data.repository type, backed by TaskQueueDao and
     * TemporaryFlagsDao. TaskQueueImpl wraps it, and TemporaryMailMessageRepository takes that
     * TaskQueue, so Dagger builds these three in that order.
     */
    @Provides
    @Singleton
    fun provideTasksRepository(
        taskQueueDao: TaskQueueDao,
        temporaryFlagsDao: TemporaryFlagsDao
    ): TasksRepository = TasksRepositoryImpl(taskQueueDao, temporaryFlagsDao)

    @Provides
    @Singleton
    fun provideTaskQueue(
        tasksRepository: TasksRepository
    ): TaskQueue = TaskQueueImpl(tasksRepository)

    @Provides
    @Singleton
    fun provideTemporaryMailMessageRepository(
        temporaryMailMessageDao: TemporaryMailMessageDao,
        taskQueue: TaskQueue
    ): TemporaryMailMessageRepository =
        TemporaryMailMessageRepositoryImpl(temporaryMailMessageDao, taskQueue)

    /**
     * The cast is checked at runtime. The Application passed in must implement SessionManager, or
     * the first request for it throws ClassCastException. The same rule holds for PushManager and
     * SaveDraftMessageManager below.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        application: Application
    ): SessionManager = application as SessionManager

    /**
     * XmlHelper has no dependencies. The one instance is shared by the auth, mails, attachments,
     * server-files and calendar repositories.
     */
    @Provides
    @Singleton
    fun provideXmlHelper(): XmlHelper = XmlHelper()

    @Provides
    @Singleton
    fun provideExtensionsHelper(): ExtensionsHelper = ExtensionsHelper()

    @Provides
    @Singleton
    fun provideSortingHelper(sharedPreferences: SharedPreferences): SortingHelper {
        return SortingHelper(sharedPreferences)
    }

    /**
     * This is a second, distinct TasksRepository from the data.queue package. The fully qualified
     * names keep it apart from the imported data.repository type, and Dagger treats the two as
     * separate keys. It is backed by TasksQueueDao, not TaskQueueDao.
     */
    @Provides
    @Singleton
    fun provideTaskRepository(tasksQueueDao: TasksQueueDao): com.obdanor.workspadx.data.queue.TasksRepository {
        return com.obdanor.workspadx.data.queue.TasksRepositoryImpl(tasksQueueDao)
    }

    /**
     * TazkQueueImpl receives the data.queue TasksRepository from the method above, not the one
     * that TaskQueueImpl wraps.
     */
    @Provides
    @Singleton
    fun provideTazkQueue(tasksRepository: com.obdanor.workspadx.data.queue.TasksRepository): TazkQueue {
        return TazkQueueImpl(tasksRepository)
    }

    @Provides
    @Singleton
    fun provideAssistantRepository(apiInterface: ApiInterface) : AssistantRepository {
        return AssistantRepositoryImpl(apiInterface)
    }

    @Provides
    @Singleton
    fun providePushRepository(sharedPreferences: SharedPreferences): PushRepository {
        return PushRepositoryImpl(sharedPreferences)
    }

    @Provides
    @Singleton
    fun providePushManager(application: Application): PushManager {
        return application as PushManager
    }

    @Provides
    @Singleton
    fun provideSaveDraftMessageManager(application: Application): SaveDraftMessageManager {
        return application as SaveDraftMessageManager
    }

    @Provides
    @Singleton
    fun provideCalendarRepository(
        apiInterface: ApiInterface,
        calendarDao: CalendarDao,
        xmlHelper: XmlHelper
    ): CalendarRepository {
        return CalendarRepositoryImpl(apiInterface, calendarDao, xmlHelper)
    }

    /**
     * Takes Application rather than Context, though here both resolve to the same object.
     */
    @Provides
    @Singleton
    fun provideNetworkMonitor(
        application: Application
    ): NetworkMonitor = NetworkMonitor(application)

}

/*
 * Supplies the app's Room data-access objects to Dagger. Each provider asks
 * WorkspadXDatabase.getInstance with the injected Context for the database and returns one of its
 * DAO accessors. Because every method is @Singleton, the component creates each DAO once and hands
 * the same object to every injection site. A new DAO needs an accessor on the database class and a
 * matching provider here. A second provider for an already bound type fails Dagger's compile-time
 * duplicate binding check.
 */
package com.obdanor.workspadx.di.module

import android.content.Context
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.dao.AddressHintsDao
import com.obdanor.workspadx.data.db.dao.AttachmentsDao
import com.obdanor.workspadx.data.db.dao.CalendarDao
import com.obdanor.workspadx.data.db.dao.EmwContactDao
import com.obdanor.workspadx.data.db.dao.FoldersDao
import com.obdanor.workspadx.data.db.dao.LocalBoxDao
import com.obdanor.workspadx.data.db.dao.MailBodyDao
import com.obdanor.workspadx.data.db.dao.MailMessagesDao
import com.obdanor.workspadx.data.db.dao.ServerFilesDao
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao
import com.obdanor.workspadx.data.db.dao.TaskQueueDao
import com.obdanor.workspadx.data.db.dao.TasksQueueDao
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao
import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DbModule {
    @Provides
    @Singleton
    fun provideMailMessagesDao(context: Context): MailMessagesDao {
        // Dagger keys this binding by the return type MailMessagesDao, not by the method name. It
        // runs only the first time a MailMessagesDao is requested within the scoped component.
        return WorkspadXDatabase.getInstance(context).mailMessagesDao()
    }

    @Provides
    @Singleton
    fun provideEmwContactDao(context: Context): EmwContactDao {
        return WorkspadXDatabase.getInstance(context).emwContactDao()
    }

    @Provides
    @Singleton
    fun provideFoldersDao(context: Context): FoldersDao {
        return WorkspadXDatabase.getInstance(context).foldersDao()
    }

    @Provides
    @Singleton
    fun provideMailBodyDao(context: Context): MailBodyDao {
        return WorkspadXDatabase.getInstance(context).mailBodyDao()
    }

    @Provides
    @Singleton
    fun provideAttachmentsDao(context: Context): AttachmentsDao {
        return WorkspadXDatabase.getInstance(context).attachmentsDao()
    }

    @Provides
    @Singleton
    fun provideAddressHintsDao(context: Context): AddressHintsDao {
        return WorkspadXDatabase.getInstance(context).addressHintsDao()
    }

    @Provides
    @Singleton
    fun provideLocalBoxDao(context: Context): LocalBoxDao {
        return WorkspadXDatabase.getInstance(context).localBoxDao()
    }

    @Provides
    @Singleton
    fun provideTaskQueueDao(context: Context): TaskQueueDao {
        return WorkspadXDatabase.getInstance(context).taskQueueDao()
    }

    @Provides
    @Singleton
    fun provideTemporaryMailMessageDao(context: Context): TemporaryMailMessageDao {
        return WorkspadXDatabase.getInstance(context).temporaryMailMessageDao()
    }

    @Provides
    @Singleton
    fun provideTemporaryFlagsDao(context: Context): TemporaryFlagsDao {
        return WorkspadXDatabase.getInstance(context).temporaryFlagsDao()
    }

    @Provides
    @Singleton
    fun provideServerSourcesDao(context: Context): ServerSourcesDao {
        return WorkspadXDatabase.getInstance(context).serverSourcesDao()
    }

    @Provides
    @Singleton
    fun provideServerFilesDao(context: Context): ServerFilesDao {
        return WorkspadXDatabase.getInstance(context).serverFilesDao()
    }

    @Provides
    @Singleton
    fun provideCalendarFoldersDao(context: Context): CalendarDao {
        // The method name mentions folders, but the binding is for CalendarDao, so consumers
        // inject CalendarDao directly.
        return WorkspadXDatabase.getInstance(context).calendarDao()
    }

    @Provides
    @Singleton
    fun provideTasksQueueDao(context: Context): TasksQueueDao {
        // TasksQueueDao is a separate type from TaskQueueDao above, so the two bindings are
        // independent and do not clash.
        return WorkspadXDatabase.getInstance(context).tasksQueueDao()
    }
}

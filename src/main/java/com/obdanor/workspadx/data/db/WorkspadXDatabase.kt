/*
 * Defines the app's single Room database. It lists the stored entity tables at schema version 44,
 * exposes one DAO accessor per data area, and lazily builds one shared instance on the first
 * getInstance call. When the database is opened, Room applies the registered migrations whose
 * version ranges chain from the version on disk. If no chain reaches the target, it drops and
 * recreates every table instead. The companion's INSTANCE is state shared by getInstance, clear
 * and clearDb, and both clear methods do nothing until getInstance has built the instance.
 */
package com.obdanor.workspadx.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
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
import com.obdanor.workspadx.data.db.entities.*
import io.reactivex.rxjava3.core.Completable

/**
 * Room database entry point for the WorkspadX data layer.
 */
@Database(
    entities = [
        ServerSourceEntity::class,
        MailMessageEntity::class,
        AttachmentEntity::class,
        MailBodyEntity::class,
        EmwContactEntity::class,
        FolderEntity::class,
        FolderMailEntity::class,
        MailAddressHintsEntity::class,
        TaskEntity::class,
        TemporaryFlagsEntity::class,
        FolderLocalBoxMailsEntity::class,
        TasksQueueEntity::class,
        CalendarFolderEntity::class,
        CalendarFolderChildEntity::class,
        AppointmentEntity::class
    ],
    version = 44,
    exportSchema = false
)
/**
 * Room generates the concrete subclass at build time. That generated code implements each abstract
 * DAO accessor below and ties it to this database.
 */
abstract class WorkspadXDatabase : RoomDatabase() {

    abstract fun localBoxDao(): LocalBoxDao

    abstract fun taskQueueDao(): TaskQueueDao

    abstract fun mailBodyDao(): MailBodyDao

    abstract fun mailMessagesDao(): MailMessagesDao

    abstract fun attachmentsDao(): AttachmentsDao

    abstract fun serverSourcesDao(): ServerSourcesDao

    abstract fun serverFilesDao(): ServerFilesDao

    abstract fun foldersDao(): FoldersDao

    abstract fun addressHintsDao(): AddressHintsDao

    abstract fun temporaryFlagsDao(): TemporaryFlagsDao

    abstract fun tasksQueueDao(): TasksQueueDao

    abstract fun emwContactDao(): EmwContactDao

    abstract fun temporaryMailMessageDao(): TemporaryMailMessageDao

    abstract fun calendarDao(): CalendarDao

    companion object {

        /**
         * Volatile makes a write done inside getInstance's synchronized block visible to threads
         * that read INSTANCE on the unlocked fast path.
         */
        @Volatile
        private var INSTANCE: WorkspadXDatabase? = null

        // ----------------------- version 32 → 33 -----------------------
        private val MIGRATION_32_33 = object : Migration(32, 33) {
            // Renaming keeps the existing rows and their indexes, so data stored under the old
            // table name survives under server_sources.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE server_files RENAME TO server_sources");
            }
        };

        // ----------------------- version 33 → 34 -----------------------
         private val MIGRATION_33_34 = object : Migration(33, 34) {
             override fun migrate(db: SupportSQLiteDatabase) {
                 db.execSQL(
                     "CREATE TABLE server_files (" +
                             "id TEXT, " +
                             "name TEXT, " +
                             "creation_time INTEGER, " +
                             "last_access_time INTEGER, " +
                             "last_write_time INTEGER, " +
                             "is_directory BOOLEAN, " +
                             "has_child_dirs BOOLEAN, " +
                             "size INTEGER, " +
                             "path TEXT, " +
                             "sourceId TEXT, " +
                             "PRIMARY KEY(id)" +
                             ")"
                 );
             }
        };

        // migration for version 34 to 35
        private val MIGRATION_34_35 = object : Migration(34,35){
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite accepts an added NOT NULL column only with a non-null default. Every
                // existing row therefore gets 0 in both new columns.
                db.execSQL("ALTER table server_files ADD COLUMN last_write_time_server INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER table server_files ADD COLUMN last_write_time_sync INTEGER NOT NULL DEFAULT 0")
            }
        }

        // ----------------------- version 37 → 38 -----------------------
        private val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Dropping the table discards every row stored in it before version 38, and
                // nothing is copied across. The table is rebuilt empty under the new layout.
                db.execSQL("DROP TABLE IF EXISTS server_files");
                // In the new layout every column is NOT NULL with a default, so inserts that omit
                // a column still succeed. The primary key moves from the text id to the integer
                // local_id, and booleans are stored as INTEGER 0 or 1.
                db.execSQL(
                    "CREATE TABLE server_files (" +
                            "name TEXT NOT NULL DEFAULT \"\", " +
                            "creation_time INTEGER NOT NULL DEFAULT 0, " +
                            "last_access_time INTEGER NOT NULL DEFAULT 0, " +
                            "last_write_time INTEGER NOT NULL DEFAULT 0, " +
                            "is_directory INTEGER NOT NULL DEFAULT 0, " +
                            "has_child_dirs INTEGER NOT NULL DEFAULT 0, " +
                            "size INTEGER NOT NULL DEFAULT 0, " +
                            "path TEXT NOT NULL DEFAULT \"\", " +
                            "source_id TEXT NOT NULL DEFAULT '', " +
                            "last_write_time_server INTEGER NOT NULL DEFAULT 0, " +
                            "last_write_time_sync INTEGER NOT NULL DEFAULT 0, " +
                            "location_type INTEGER NOT NULL DEFAULT 0, " +
                            "device_path TEXT NOT NULL DEFAULT \"\", " +
                            "local_id INTEGER NOT NULL DEFAULT 0, " +
                            "PRIMARY KEY(local_id)" +
                            ")"
                );
                // A second row with the same source_id, path and name breaks this constraint; for
                // example, two rows of ("s1", "/docs", "a.txt") collide. The name follows Room's
                // index_<table>_<columns> pattern, which lets Room's schema check after migration
                // match the entity's declared index.
                db.execSQL(
                    "CREATE UNIQUE INDEX index_server_files_source_id_path_name ON server_files(source_id, path, name)"
                );
            }
        };

        // ----------------------- version 38 → 39 -----------------------
        private val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step run without error when the table is already
                // present. With AUTOINCREMENT, ids keep increasing and are never reused after
                // deletes, so id order matches insertion order.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS tasks_queue (" +
                            "className TEXT NOT NULL, " +
                            "serializedTask TEXT NOT NULL, " +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                            ")"
                );
            }
        };

        // ----------------------- version 39 → 40: calendar tables -----------------------
        private val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // local_id is the row key that SQLite assigns. The separate text id is the value
                // that the unique index below keeps distinct.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS calendar_folders (" +
                            "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "id TEXT NOT NULL, " +
                            "type INTEGER NOT NULL, " +
                            "error_code INTEGER NOT NULL" +
                            ")"
                )
                // A second insert with an id that already exists in calendar_folders fails on this
                // index rather than creating a duplicate folder row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_calendar_folders_id ON calendar_folders (id)")

                // These child rows refer to a folder by the text folder_id. No foreign key is
                // declared, so removing a calendar_folders row leaves its children in place.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS calendar_folders_child (" +
                            "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "id TEXT NOT NULL, " +
                            "folder_id TEXT NOT NULL, " +
                            "calendar_id TEXT NOT NULL, " +
                            "base_calendar INTEGER NOT NULL, " +
                            "display_name TEXT NOT NULL, " +
                            "owner TEXT NOT NULL, " +
                            "rights INTEGER NOT NULL, " +
                            "error_code INTEGER NOT NULL, " +
                            "sync_state TEXT NOT NULL" +
                            ")"
                )
                // Child rows are unique by their own id, not by folder_id, so a single folder may
                // have many children.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_calendar_folders_child_id ON calendar_folders_child (id)")

                // Every column is NOT NULL with no default, so each insert must supply all of
                // them. List-like values such as attendees and attachments are stored as single
                // TEXT columns.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS appointments (" +
                            "local_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "id TEXT NOT NULL, " +
                            "index_field TEXT NOT NULL, " +
                            "search_key TEXT NOT NULL, " +
                            "error_code INTEGER NOT NULL, " +
                            "folder_id TEXT NOT NULL, " +
                            "change_type TEXT NOT NULL, " +
                            "send_mode INTEGER NOT NULL, " +
                            "subject TEXT NOT NULL, " +
                            "body_type TEXT NOT NULL, " +
                            "location TEXT NOT NULL, " +
                            "organizer_status INTEGER NOT NULL, " +
                            "type INTEGER NOT NULL, " +
                            "importance INTEGER NOT NULL, " +
                            "sensitivity INTEGER NOT NULL, " +
                            "response_actions INTEGER NOT NULL, " +
                            "my_response_type INTEGER NOT NULL, " +
                            "rights INTEGER NOT NULL, " +
                            "size INTEGER NOT NULL, " +
                            "original_start INTEGER NOT NULL, " +
                            "start INTEGER NOT NULL, " +
                            "end_field INTEGER NOT NULL, " +
                            "created INTEGER NOT NULL, " +
                            "received INTEGER NOT NULL, " +
                            "sent INTEGER NOT NULL, " +
                            "modified INTEGER NOT NULL, " +
                            "reminder_due_by INTEGER NOT NULL, " +
                            "reminder_minutes INTEGER NOT NULL, " +
                            "attachments TEXT NOT NULL, " +
                            "embedded_body_text TEXT NOT NULL, " +
                            "embedded_body_contcdata INTEGER NOT NULL, " +
                            "embedded_body_type TEXT NOT NULL, " +
                            "conversation_id TEXT NOT NULL, " +
                            "conversation_change_key TEXT NOT NULL, " +
                            "organizer_address TEXT NOT NULL, " +
                            "organizer_name TEXT NOT NULL, " +
                            "flag_all_day_event INTEGER NOT NULL, " +
                            "flag_cancelled INTEGER NOT NULL, " +
                            "flag_meeting INTEGER NOT NULL, " +
                            "flag_recurring INTEGER NOT NULL, " +
                            "flag_reminder_set INTEGER NOT NULL, " +
                            "flag_response_requested INTEGER NOT NULL, " +
                            "flag_request_was_sent INTEGER NOT NULL, " +
                            "flag_new_time_proposal INTEGER NOT NULL, " +
                            "recurrence_type TEXT NOT NULL, " +
                            "recurrence_start INTEGER NOT NULL, " +
                            "recurrence_interval INTEGER NOT NULL, " +
                            "recurrence_end INTEGER NOT NULL, " +
                            "recurrence_number_occurrences INTEGER NOT NULL, " +
                            "recurrence_first_day INTEGER NOT NULL, " +
                            "recurrence_day_week TEXT NOT NULL, " +
                            "recurrence_day_week_index INTEGER NOT NULL, " +
                            "recurrence_day_month INTEGER NOT NULL, " +
                            "recurrence_month INTEGER NOT NULL, " +
                            "modified_occurrences_appointments_list TEXT NOT NULL, " +
                            "deleted_occurrences_original_start_list TEXT NOT NULL, " +
                            "required_attendees TEXT NOT NULL, " +
                            "optional_attendees TEXT NOT NULL, " +
                            "resources TEXT NOT NULL" +
                            ")"
                )
                // Each appointment id can occur only once; inserting the same id again conflicts
                // with the existing row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_appointments_id ON appointments (id)")
            }
        }

        /**
         * Room chooses migrations by their start and end versions, not by array order. Only the
         * ranges listed here can take part in an upgrade path.
         */
        private val ALL_MIGRATIONS: Array<Migration> = arrayOf(
            MIGRATION_32_33,
            MIGRATION_34_35,
            MIGRATION_37_38,
            MIGRATION_38_39,
            MIGRATION_39_40
        )

        /**
         * Double-checked locking: the first null check avoids taking the lock once the instance
         * exists. The second check inside synchronized stops two threads that both saw null from
         * building two databases.
         */
        fun getInstance(context: Context): WorkspadXDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Using applicationContext keeps the singleton from holding on to an Activity or other
         * short-lived context.
         */
        private fun buildDatabase(context: Context): WorkspadXDatabase {
            // Because of fallbackToDestructiveMigration, an upgrade that cannot be assembled from
            // the registered migrations recreates all tables empty instead of throwing. That means
            // any data held in those tables is lost.
            return Room.databaseBuilder(
                context.applicationContext,
                WorkspadXDatabase::class.java,
                "workspad_x.db"
            )
                .addMigrations(*ALL_MIGRATIONS)
                .fallbackToDestructiveMigration()
                .build()
        }

        /**
         * Clearing is deferred until subscription, so the caller picks the thread; Room's
         * clearAllTables refuses to run on the main thread. If INSTANCE is null, the Completable
         * completes without touching anything.
         */
        fun clear() = Completable.fromCallable{
            INSTANCE?.clearAllTables()
        }

        /**
         * This runs at once on the calling thread, so it must be called off the main thread. It
         * does nothing when no instance has been built.
         */
        fun clearDb() {
            INSTANCE?.clearAllTables()
        }
    }
}

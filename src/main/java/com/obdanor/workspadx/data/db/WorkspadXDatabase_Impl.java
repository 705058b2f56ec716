/*
 * Defines the app's SQLite schema of eighteen tables for mail, folders, contacts, local and server
 * files, task queues and calendar data, and builds the open helper that creates, checks and opens
 * it through Room. createOpenHelper hands RoomOpenHelper a delegate whose callbacks run in a fixed
 * order: createAllTables on a fresh file, dropAllTables on a destructive migration,
 * onValidateSchema after creation or migration, then onOpen on every open. The DDL, the expected
 * TableInfo sets and the invalidation tracker's table list describe the same tables and must be
 * kept in step. Each DAO is built lazily on first request and cached in a volatile field behind
 * double-checked locking, so every caller shares one instance per database object.
 */
package com.obdanor.workspadx.data.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obdanor.workspadx.data.db.dao.AddressHintsDao;
import com.obdanor.workspadx.data.db.dao.AddressHintsDao_Impl;
import com.obdanor.workspadx.data.db.dao.AttachmentsDao;
import com.obdanor.workspadx.data.db.dao.AttachmentsDao_Impl;
import com.obdanor.workspadx.data.db.dao.CalendarDao;
import com.obdanor.workspadx.data.db.dao.CalendarDao_Impl;
import com.obdanor.workspadx.data.db.dao.EmwContactDao;
import com.obdanor.workspadx.data.db.dao.EmwContactDao_Impl;
import com.obdanor.workspadx.data.db.dao.FoldersDao;
import com.obdanor.workspadx.data.db.dao.FoldersDao_Impl;
import com.obdanor.workspadx.data.db.dao.LocalBoxDao;
import com.obdanor.workspadx.data.db.dao.LocalBoxDao_Impl;
import com.obdanor.workspadx.data.db.dao.MailBodyDao;
import com.obdanor.workspadx.data.db.dao.MailBodyDao_Impl;
import com.obdanor.workspadx.data.db.dao.MailMessagesDao;
import com.obdanor.workspadx.data.db.dao.MailMessagesDao_Impl;
import com.obdanor.workspadx.data.db.dao.ServerFilesDao;
import com.obdanor.workspadx.data.db.dao.ServerFilesDao_Impl;
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao;
import com.obdanor.workspadx.data.db.dao.ServerSourcesDao_Impl;
import com.obdanor.workspadx.data.db.dao.TaskQueueDao;
import com.obdanor.workspadx.data.db.dao.TaskQueueDao_Impl;
import com.obdanor.workspadx.data.db.dao.TasksQueueDao;
import com.obdanor.workspadx.data.db.dao.TasksQueueDao_Impl;
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao;
import com.obdanor.workspadx.data.db.dao.TemporaryFlagsDao_Impl;
import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao;
import com.obdanor.workspadx.data.db.dao.TemporaryMailMessageDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The unchecked warning is silenced for the whole class; all the fields below are DAO caches that
 * start null and are filled by their matching accessor.
 */
@SuppressWarnings("unchecked")
public final class WorkspadXDatabase_Impl extends WorkspadXDatabase {
  /**
   * Holds the one MailMessagesDao for this database; volatile so that a thread reading it outside
   * the lock in mailMessagesDao() sees a fully built object and not a half-published one.
   */
  private volatile MailMessagesDao _mailMessagesDao;

  /**
   * Cache for foldersDao(); null until that accessor first runs, then fixed for the life of this
   * object.
   */
  private volatile FoldersDao _foldersDao;

  /**
   * Cache for mailBodyDao(); set once under the database lock and read without it afterwards.
   */
  private volatile MailBodyDao _mailBodyDao;

  /**
   * Cache for addressHintsDao(); null until first requested.
   */
  private volatile AddressHintsDao _addressHintsDao;

  /**
   * Cache for attachmentsDao(); null until first requested.
   */
  private volatile AttachmentsDao _attachmentsDao;

  /**
   * Cache for localBoxDao(); null until first requested.
   */
  private volatile LocalBoxDao _localBoxDao;

  /**
   * Cache for emwContactDao(); null until first requested.
   */
  private volatile EmwContactDao _emwContactDao;

  /**
   * Cache for taskQueueDao(); a separate object from the tasksQueueDao() cache below, since the
   * two accessors build different implementation classes.
   */
  private volatile TaskQueueDao _taskQueueDao;

  /**
   * Cache for temporaryMailMessageDao(); null until first requested.
   */
  private volatile TemporaryMailMessageDao _temporaryMailMessageDao;

  /**
   * Cache for temporaryFlagsDao(); null until first requested.
   */
  private volatile TemporaryFlagsDao _temporaryFlagsDao;

  /**
   * Cache for serverSourcesDao(); null until first requested.
   */
  private volatile ServerSourcesDao _serverSourcesDao;

  /**
   * Cache for serverFilesDao(); null until first requested.
   */
  private volatile ServerFilesDao _serverFilesDao;

  /**
   * Cache for tasksQueueDao(); null until first requested.
   */
  private volatile TasksQueueDao _tasksQueueDao;

  /**
   * Cache for calendarDao(); null until first requested.
   */
  private volatile CalendarDao _calendarDao;

  /**
   * Builds the open helper that Room uses for every connection: the anonymous delegate carries the
   * schema code, RoomOpenHelper wraps it with the version and the two identity strings, and the
   * result is passed to the helper factory from the builder configuration. Room calls this once
   * while the database object is initialised, before any DAO query runs.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 40 given to the delegate is the schema version; opening a file stored with a lower
    // version makes RoomOpenHelper look for migrations to 40, and with none found and destructive
    // fallback allowed it calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(40) {
      // Runs only on a file with no schema yet, or right after dropAllTables; IF NOT EXISTS on
      // every statement means rerunning it on tables that already exist adds nothing and raises no
      // error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL with no default, so each insert must supply all 23 values; the
        // backticks are required because to is an SQL keyword and would not parse as a bare column
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mail_messages` (`id` TEXT NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folder_id` TEXT NOT NULL, `subject` TEXT NOT NULL, `to` TEXT NOT NULL, `cc` TEXT NOT NULL, `bcc` TEXT NOT NULL, `received` INTEGER NOT NULL, `importance` INTEGER NOT NULL, `plain_text` TEXT NOT NULL, `see_more` INTEGER NOT NULL, `is_there_original_message` INTEGER NOT NULL, `from_address` TEXT NOT NULL, `from_name` TEXT NOT NULL, `flag_status` INTEGER NOT NULL, `flag_draft` INTEGER NOT NULL, `flag_new` INTEGER NOT NULL, `flag_read` INTEGER NOT NULL, `flag_answered` INTEGER NOT NULL, `flag_forwarded` INTEGER NOT NULL, `flag_receipt_requested` INTEGER NOT NULL, `flag_delivery_receipt_requested` INTEGER NOT NULL, `flag_submitted` INTEGER NOT NULL)");
        // Unique on the text id, so storing a second row with the same id conflicts, while
        // local_id stays the row's own autoincrement key.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mail_messages_id` ON `mail_messages` (`id`)");
        // Non-unique index that speeds the lookups of messages filtered by folder_id; many
        // messages may share one folder.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mail_messages_folder_id` ON `mail_messages` (`folder_id`)");
        // Non-unique index on received, which lets queries order or range-filter messages by that
        // integer without scanning the whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mail_messages_received` ON `mail_messages` (`received`)");
        // Folder rows keep both a text id and an autoincrement local_id, like mail_messages; all
        // ten columns must be given on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` TEXT NOT NULL, `name` TEXT NOT NULL, `folder_type` INTEGER NOT NULL, `sync_state` TEXT NOT NULL, `fetch_date` INTEGER NOT NULL, `total` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `min_received_date` INTEGER NOT NULL)");
        // Only one folder row may carry a given id; a second insert with the same id conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_folders_id` ON `folders` (`id`)");
        // Each body row points at a message by its local_id; ON DELETE CASCADE removes a message's
        // bodies when the message is deleted, but only while foreign keys are switched on, which
        // onOpen does for every connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mail_body` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_local_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, FOREIGN KEY(`message_local_id`) REFERENCES `mail_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child column lets the cascade and body lookups find rows for one message
        // without a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mail_body_message_local_id` ON `mail_body` (`message_local_id`)");
        // Two columns only, an autoincrement key and a sync_state string, with no index and no
        // link to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_sync_states` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sync_state` TEXT NOT NULL)");
        // Same cascade as mail_body: deleting message local_id 7 also deletes every attachment row
        // whose message_local_id is 7.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`id` TEXT NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_local_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `type` TEXT NOT NULL, `inline` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `path` TEXT NOT NULL, FOREIGN KEY(`message_local_id`) REFERENCES `mail_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Speeds the cascade and the per-message attachment lookups, as the mail_body index does.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachments_message_local_id` ON `attachments` (`message_local_id`)");
        // The email text is the primary key, so there is at most one row per address; counter and
        // name belong to that one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address_hints` (`email` TEXT NOT NULL, `name` TEXT NOT NULL, `counter` INTEGER NOT NULL, PRIMARY KEY(`email`))");
        // Holds files and folders with a parent_local_id integer; no foreign key ties it to its
        // own local_id, so the database does not check that a parent exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_box` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_local_id` INTEGER NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `is_folder` INTEGER NOT NULL)");
        // path is unique, so two entries can never share the same path string even if their names
        // or parents differ.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_box_path` ON `local_box` (`path`)");
        // Contact rows with a text server_id and an autoincrement local_id; all twelve columns are
        // NOT NULL with no default values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_card` (`server_id` TEXT NOT NULL, `local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `family_name` TEXT NOT NULL, `given_name` TEXT NOT NULL, `middle_name` TEXT NOT NULL, `phones` TEXT NOT NULL, `emails` TEXT NOT NULL, `image` TEXT NOT NULL, `company` TEXT NOT NULL, `position` TEXT NOT NULL, `notes` TEXT NOT NULL, `starred` INTEGER NOT NULL)");
        // A unique index on local_id, which as the primary key is already unique on its own.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contact_card_local_id` ON `contact_card` (`local_id`)");
        // At most one contact per server_id; a second row with the same server_id conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contact_card_server_id` ON `contact_card` (`server_id`)");
        // The single text column is the primary key, so a task whose serialized text equals one
        // already stored conflicts instead of being kept twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`serializedTask` TEXT NOT NULL, PRIMARY KEY(`serializedTask`))");
        // One row per messageLocalId, which is the primary key; there is no foreign key, so rows
        // here are not removed when the message is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_messages` (`messageLocalId` INTEGER NOT NULL, `folderId` TEXT NOT NULL, PRIMARY KEY(`messageLocalId`))");
        // Composite primary key: each (messageId, flagName) pair holds one flagValue, so setting
        // the same flag for the same message again conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temporary_flags` (`messageId` TEXT NOT NULL, `flagName` INTEGER NOT NULL, `flagValue` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `flagName`))");
        // Backticks matter here because group is an SQL keyword; the table carries five generic
        // param columns and four credential columns, all NOT NULL text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server_sources` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, `path` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `last_access_time` INTEGER NOT NULL, `last_write_time` INTEGER NOT NULL, `is_directory` INTEGER NOT NULL, `has_child_dirs` INTEGER NOT NULL, `note` TEXT NOT NULL, `type` INTEGER NOT NULL, `group` TEXT NOT NULL, `is_group` INTEGER NOT NULL, `is_visible` INTEGER NOT NULL, `param1` TEXT NOT NULL, `param2` TEXT NOT NULL, `param3` TEXT NOT NULL, `param4` TEXT NOT NULL, `param5` TEXT NOT NULL, `credential_id` TEXT NOT NULL, `credential_type` TEXT NOT NULL, `credential_name` TEXT NOT NULL, `credential_domains` TEXT NOT NULL)");
        // The text id must be unique across server sources, apart from the local_id key.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_server_sources_id` ON `server_sources` (`id`)");
        // Keeps three write-time integers side by side for each file; nothing in the schema
        // relates them, so any rule between them lives in the code that writes rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `server_files` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `last_access_time` INTEGER NOT NULL, `last_write_time` INTEGER NOT NULL, `last_write_time_server` INTEGER NOT NULL, `last_write_time_sync` INTEGER NOT NULL, `is_directory` INTEGER NOT NULL, `has_child_dirs` INTEGER NOT NULL, `size` INTEGER NOT NULL, `path` TEXT NOT NULL, `source_id` TEXT NOT NULL, `device_path` TEXT NOT NULL, `location_type` INTEGER NOT NULL)");
        // Uniqueness is over the three columns together: source s, path /a and name x.txt may
        // appear once, while the same name under path /b or under another source is allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_server_files_source_id_path_name` ON `server_files` (`source_id`, `path`, `name`)");
        // message_local_id is both the primary key and a cascading foreign key into mail_messages,
        // so each message has at most one meeting row and loses it when deleted; end is backticked
        // because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meeting_requests` (`message_local_id` INTEGER NOT NULL, `appointment_id` TEXT NOT NULL, `location` TEXT NOT NULL, `alldayevent` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `meeting` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `requestwassent` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, PRIMARY KEY(`message_local_id`), FOREIGN KEY(`message_local_id`) REFERENCES `mail_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // An extra non-unique index on the primary key column; the expected set in
        // onValidateSchema lists it too, so it must stay in both places.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_meeting_requests_message_local_id` ON `meeting_requests` (`message_local_id`)");
        // Unlike tasks, rows here get an autoincrement id, so identical className and
        // serializedTask pairs may be stored more than once and ids keep rising.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_queue` (`className` TEXT NOT NULL, `serializedTask` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Calendar folder rows keyed by local_id, with the text id kept unique by the next index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_folders` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `error_code` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_calendar_folders_id` ON `calendar_folders` (`id`)");
        // Child calendar rows hold folder_id and calendar_id as plain text with no foreign key, so
        // the database does not check them against calendar_folders.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_folders_child` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `folder_id` TEXT NOT NULL, `calendar_id` TEXT NOT NULL, `base_calendar` INTEGER NOT NULL, `display_name` TEXT NOT NULL, `owner` TEXT NOT NULL, `rights` INTEGER NOT NULL, `error_code` INTEGER NOT NULL, `sync_state` TEXT NOT NULL)");
        // The child's text id must be unique across all child rows.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_calendar_folders_child_id` ON `calendar_folders_child` (`id`)");
        // The widest table at 59 columns, all NOT NULL with no defaults, so any insert must supply
        // every value, including the text list columns such as attendees and occurrence lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `index_field` TEXT NOT NULL, `search_key` TEXT NOT NULL, `error_code` INTEGER NOT NULL, `folder_id` TEXT NOT NULL, `change_type` TEXT NOT NULL, `send_mode` INTEGER NOT NULL, `subject` TEXT NOT NULL, `body_type` TEXT NOT NULL, `location` TEXT NOT NULL, `organizer_status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `importance` INTEGER NOT NULL, `sensitivity` INTEGER NOT NULL, `response_actions` INTEGER NOT NULL, `my_response_type` INTEGER NOT NULL, `rights` INTEGER NOT NULL, `size` INTEGER NOT NULL, `original_start` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end_field` INTEGER NOT NULL, `created` INTEGER NOT NULL, `received` INTEGER NOT NULL, `sent` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `reminder_due_by` INTEGER NOT NULL, `reminder_minutes` INTEGER NOT NULL, `attachments` TEXT NOT NULL, `embedded_body_text` TEXT NOT NULL, `embedded_body_contcdata` INTEGER NOT NULL, `embedded_body_type` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `conversation_change_key` TEXT NOT NULL, `organizer_address` TEXT NOT NULL, `organizer_name` TEXT NOT NULL, `flag_all_day_event` INTEGER NOT NULL, `flag_cancelled` INTEGER NOT NULL, `flag_meeting` INTEGER NOT NULL, `flag_recurring` INTEGER NOT NULL, `flag_reminder_set` INTEGER NOT NULL, `flag_response_requested` INTEGER NOT NULL, `flag_request_was_sent` INTEGER NOT NULL, `flag_new_time_proposal` INTEGER NOT NULL, `recurrence_type` TEXT NOT NULL, `recurrence_start` INTEGER NOT NULL, `recurrence_interval` INTEGER NOT NULL, `recurrence_end` INTEGER NOT NULL, `recurrence_number_occurrences` INTEGER NOT NULL, `recurrence_first_day` INTEGER NOT NULL, `recurrence_day_week` TEXT NOT NULL, `recurrence_day_week_index` INTEGER NOT NULL, `recurrence_day_month` INTEGER NOT NULL, `recurrence_month` INTEGER NOT NULL, `modified_occurrences_appointments_list` TEXT NOT NULL, `deleted_occurrences_original_start_list` TEXT NOT NULL, `required_attendees` TEXT NOT NULL, `optional_attendees` TEXT NOT NULL, `resources` TEXT NOT NULL)");
        // Only one appointment per text id; a second row with the same id conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_appointments_id` ON `appointments` (`id`)");
        // Room's own bookkeeping table, created alongside the entity tables so the schema identity
        // can be read back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps exactly one row; the stored string must equal
        // the first identity string given to RoomOpenHelper below, or the legacy one, or opening
        // the database throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '461daf280e64df034e33ff6cb9802ccd')");
      }

      // Called on a destructive fallback migration; it drops all eighteen entity tables but leaves
      // room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // mail_messages goes first; its three cascade children are dropped a few lines later in
        // the same call, so no table survives that refers to a missing parent.
        _db.execSQL("DROP TABLE IF EXISTS `mail_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `folders`");
        _db.execSQL("DROP TABLE IF EXISTS `mail_body`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_sync_states`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `address_hints`");
        _db.execSQL("DROP TABLE IF EXISTS `local_box`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_card`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `temporary_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `temporary_flags`");
        _db.execSQL("DROP TABLE IF EXISTS `server_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `server_files`");
        _db.execSQL("DROP TABLE IF EXISTS `meeting_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks_queue`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_folders`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_folders_child`");
        _db.execSQL("DROP TABLE IF EXISTS `appointments`");
        // Builder callbacks hear of the destructive migration only after every table is gone, so
        // they see the empty database; with no callbacks registered the list may be null and is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after RoomOpenHelper has created the tables on a new file; it only forwards the event
      // to each callback registered on the builder, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after the identity check; the order inside matters because callbacks
      // registered on the builder expect foreign keys on and change tracking ready when they are
      // called.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection on the database object before anything else so later steps
        // and queries use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up, on this connection, the tracking state that the InvalidationTracker from
        // createInvalidationTracker uses to notice writes to the listed tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; it removes the full-text sync triggers Room may have left,
      // so a migration can alter tables without firing them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations; the schema check in onValidateSchema has already run by the
      // time this is called.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each of the eighteen tables as it exists in the file against the expected shape
      // built here, in a fixed order, and returns a failure at the first mismatch, so later tables
      // are not checked once one fails. RoomOpenHelper calls this after creating or migrating and
      // throws if the result is not valid, which is how a migration that leaves a table wrong is
      // caught.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, 23, so the map never resizes while
        // filling; map order does not matter because columns are compared by name.
        final HashMap<String, TableInfo.Column> _columnsMailMessages = new HashMap<String, TableInfo.Column>(23);
        // Column arguments are name, declared type, not-null flag, primary-key position (0 means
        // not in the key), default value (null means none) and a marker that the column comes from
        // an entity.
        _columnsMailMessages.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks local_id as the only primary key column; it must match the PRIMARY KEY
        // in the DDL or the comparison fails.
        _columnsMailMessages.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("cc", new TableInfo.Column("cc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("bcc", new TableInfo.Column("bcc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("plain_text", new TableInfo.Column("plain_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("see_more", new TableInfo.Column("see_more", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("is_there_original_message", new TableInfo.Column("is_there_original_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("from_address", new TableInfo.Column("from_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("from_name", new TableInfo.Column("from_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_status", new TableInfo.Column("flag_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_draft", new TableInfo.Column("flag_draft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_new", new TableInfo.Column("flag_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_read", new TableInfo.Column("flag_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_answered", new TableInfo.Column("flag_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_forwarded", new TableInfo.Column("flag_forwarded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_receipt_requested", new TableInfo.Column("flag_receipt_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_delivery_receipt_requested", new TableInfo.Column("flag_delivery_receipt_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailMessages.put("flag_submitted", new TableInfo.Column("flag_submitted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set still takes part in the check: a foreign key found in the real table but
        // not listed here makes the tables unequal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailMessages = new HashSet<TableInfo.ForeignKey>(0);
        // Every index created for this table in createAllTables must be listed here, with the same
        // name, uniqueness and columns, or the check fails.
        final HashSet<TableInfo.Index> _indicesMailMessages = new HashSet<TableInfo.Index>(3);
        _indicesMailMessages.add(new TableInfo.Index("index_mail_messages_id", true, Arrays.asList("id")));
        _indicesMailMessages.add(new TableInfo.Index("index_mail_messages_folder_id", false, Arrays.asList("folder_id")));
        _indicesMailMessages.add(new TableInfo.Index("index_mail_messages_received", false, Arrays.asList("received")));
        // Bundles the expected name, columns, foreign keys and indices into one value that can be
        // compared as a whole.
        final TableInfo _infoMailMessages = new TableInfo("mail_messages", _columnsMailMessages, _foreignKeysMailMessages, _indicesMailMessages);
        // Reads the live table's columns, foreign keys and indices from the database, so the
        // result reflects the real file, not the entity definitions.
        final TableInfo _existingMailMessages = TableInfo.read(_db, "mail_messages");
        // Equality covers the column set by name with type, nullability and key position, plus the
        // foreign keys and indices; any single difference stops validation here.
        if (! _infoMailMessages.equals(_existingMailMessages)) {
          // The message names the table and its entity class and prints both shapes one under the
          // other, which shows exactly which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "mail_messages(com.obdanor.workspadx.data.db.entities.MailMessageEntity).\n"
                  + " Expected:\n" + _infoMailMessages + "\n"
                  + " Found:\n" + _existingMailMessages);
        }
        // Folders check: ten columns, no foreign keys and the single unique index on id.
        final HashMap<String, TableInfo.Column> _columnsFolders = new HashMap<String, TableInfo.Column>(10);
        _columnsFolders.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("parent_id", new TableInfo.Column("parent_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("folder_type", new TableInfo.Column("folder_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("sync_state", new TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("fetch_date", new TableInfo.Column("fetch_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFolders.put("min_received_date", new TableInfo.Column("min_received_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFolders = new HashSet<TableInfo.Index>(1);
        _indicesFolders.add(new TableInfo.Index("index_folders_id", true, Arrays.asList("id")));
        final TableInfo _infoFolders = new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders);
        final TableInfo _existingFolders = TableInfo.read(_db, "folders");
        if (! _infoFolders.equals(_existingFolders)) {
          return new RoomOpenHelper.ValidationResult(false, "folders(com.obdanor.workspadx.data.db.entities.FolderEntity).\n"
                  + " Expected:\n" + _infoFolders + "\n"
                  + " Found:\n" + _existingFolders);
        }
        // Body check: four columns and one foreign key, so a table that lost its cascade rule
        // fails here even when its columns still match.
        final HashMap<String, TableInfo.Column> _columnsMailBody = new HashMap<String, TableInfo.Column>(4);
        _columnsMailBody.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailBody.put("message_local_id", new TableInfo.Column("message_local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailBody.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMailBody.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMailBody = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the delete action, the update action, the child
        // columns and the parent columns; CASCADE and NO ACTION must match the DDL text exactly.
        _foreignKeysMailBody.add(new TableInfo.ForeignKey("mail_messages", "CASCADE", "NO ACTION", Arrays.asList("message_local_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMailBody = new HashSet<TableInfo.Index>(1);
        _indicesMailBody.add(new TableInfo.Index("index_mail_body_message_local_id", false, Arrays.asList("message_local_id")));
        final TableInfo _infoMailBody = new TableInfo("mail_body", _columnsMailBody, _foreignKeysMailBody, _indicesMailBody);
        final TableInfo _existingMailBody = TableInfo.read(_db, "mail_body");
        if (! _infoMailBody.equals(_existingMailBody)) {
          return new RoomOpenHelper.ValidationResult(false, "mail_body(com.obdanor.workspadx.data.db.entities.MailBodyEntity).\n"
                  + " Expected:\n" + _infoMailBody + "\n"
                  + " Found:\n" + _existingMailBody);
        }
        // Sync-state check: two columns with no keys to other tables and no indices, so only the
        // columns can differ.
        final HashMap<String, TableInfo.Column> _columnsContactSyncStates = new HashMap<String, TableInfo.Column>(2);
        _columnsContactSyncStates.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactSyncStates.put("sync_state", new TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactSyncStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactSyncStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactSyncStates = new TableInfo("contact_sync_states", _columnsContactSyncStates, _foreignKeysContactSyncStates, _indicesContactSyncStates);
        final TableInfo _existingContactSyncStates = TableInfo.read(_db, "contact_sync_states");
        if (! _infoContactSyncStates.equals(_existingContactSyncStates)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_sync_states(com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity).\n"
                  + " Expected:\n" + _infoContactSyncStates + "\n"
                  + " Found:\n" + _existingContactSyncStates);
        }
        // Attachments check: nine columns plus the same cascading key into mail_messages that
        // mail_body has.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(9);
        _columnsAttachments.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("message_local_id", new TableInfo.Column("message_local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("inline", new TableInfo.Column("inline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(1);
        // Same parent table, actions and columns as the mail_body key; a migration must recreate
        // this rule for validation to pass.
        _foreignKeysAttachments.add(new TableInfo.ForeignKey("mail_messages", "CASCADE", "NO ACTION", Arrays.asList("message_local_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(1);
        _indicesAttachments.add(new TableInfo.Index("index_attachments_message_local_id", false, Arrays.asList("message_local_id")));
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (! _infoAttachments.equals(_existingAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "attachments(com.obdanor.workspadx.data.db.entities.AttachmentEntity).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // Address hints check: three columns, no foreign keys, no indices.
        final HashMap<String, TableInfo.Column> _columnsAddressHints = new HashMap<String, TableInfo.Column>(3);
        // email carries key position 1 here, matching PRIMARY KEY(email), while local tables
        // elsewhere use local_id.
        _columnsAddressHints.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHints.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressHints.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressHints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddressHints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddressHints = new TableInfo("address_hints", _columnsAddressHints, _foreignKeysAddressHints, _indicesAddressHints);
        final TableInfo _existingAddressHints = TableInfo.read(_db, "address_hints");
        if (! _infoAddressHints.equals(_existingAddressHints)) {
          return new RoomOpenHelper.ValidationResult(false, "address_hints(com.obdanor.workspadx.data.db.entities.AddressEntity).\n"
                  + " Expected:\n" + _infoAddressHints + "\n"
                  + " Found:\n" + _existingAddressHints);
        }
        // Local box check: seven columns and the unique path index.
        final HashMap<String, TableInfo.Column> _columnsLocalBox = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalBox.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("parent_local_id", new TableInfo.Column("parent_local_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBox.put("is_folder", new TableInfo.Column("is_folder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalBox = new HashSet<TableInfo.Index>(1);
        _indicesLocalBox.add(new TableInfo.Index("index_local_box_path", true, Arrays.asList("path")));
        final TableInfo _infoLocalBox = new TableInfo("local_box", _columnsLocalBox, _foreignKeysLocalBox, _indicesLocalBox);
        final TableInfo _existingLocalBox = TableInfo.read(_db, "local_box");
        if (! _infoLocalBox.equals(_existingLocalBox)) {
          return new RoomOpenHelper.ValidationResult(false, "local_box(com.obdanor.workspadx.data.db.entities.LocalBoxEntity).\n"
                  + " Expected:\n" + _infoLocalBox + "\n"
                  + " Found:\n" + _existingLocalBox);
        }
        // Contact check: twelve columns and two unique indices, both of which must exist under
        // these exact names.
        final HashMap<String, TableInfo.Column> _columnsContactCard = new HashMap<String, TableInfo.Column>(12);
        _columnsContactCard.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("family_name", new TableInfo.Column("family_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("given_name", new TableInfo.Column("given_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("middle_name", new TableInfo.Column("middle_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("phones", new TableInfo.Column("phones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("company", new TableInfo.Column("company", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("position", new TableInfo.Column("position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactCard.put("starred", new TableInfo.Column("starred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCard = new HashSet<TableInfo.Index>(2);
        _indicesContactCard.add(new TableInfo.Index("index_contact_card_local_id", true, Arrays.asList("local_id")));
        _indicesContactCard.add(new TableInfo.Index("index_contact_card_server_id", true, Arrays.asList("server_id")));
        final TableInfo _infoContactCard = new TableInfo("contact_card", _columnsContactCard, _foreignKeysContactCard, _indicesContactCard);
        final TableInfo _existingContactCard = TableInfo.read(_db, "contact_card");
        if (! _infoContactCard.equals(_existingContactCard)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_card(com.obdanor.workspadx.data.db.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContactCard + "\n"
                  + " Found:\n" + _existingContactCard);
        }
        // Tasks check: a single text column that is also the whole primary key.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(1);
        _columnsTasks.put("serializedTask", new TableInfo.Column("serializedTask", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks(com.obdanor.workspadx.data.db.entities.TaskEntity).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // Temporary messages check: messageLocalId is the key and there is no foreign key to
        // mail_messages.
        final HashMap<String, TableInfo.Column> _columnsTemporaryMessages = new HashMap<String, TableInfo.Column>(2);
        _columnsTemporaryMessages.put("messageLocalId", new TableInfo.Column("messageLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryMessages.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryMessages = new TableInfo("temporary_messages", _columnsTemporaryMessages, _foreignKeysTemporaryMessages, _indicesTemporaryMessages);
        final TableInfo _existingTemporaryMessages = TableInfo.read(_db, "temporary_messages");
        if (! _infoTemporaryMessages.equals(_existingTemporaryMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "temporary_messages(com.obdanor.workspadx.data.db.entities.TemporaryMailMessageEntity).\n"
                  + " Expected:\n" + _infoTemporaryMessages + "\n"
                  + " Found:\n" + _existingTemporaryMessages);
        }
        // Temporary flags check with a two-column key.
        final HashMap<String, TableInfo.Column> _columnsTemporaryFlags = new HashMap<String, TableInfo.Column>(3);
        _columnsTemporaryFlags.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 makes flagName the second part of the key after messageId; swapping the
        // positions would fail against PRIMARY KEY(messageId, flagName).
        _columnsTemporaryFlags.put("flagName", new TableInfo.Column("flagName", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemporaryFlags.put("flagValue", new TableInfo.Column("flagValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemporaryFlags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemporaryFlags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemporaryFlags = new TableInfo("temporary_flags", _columnsTemporaryFlags, _foreignKeysTemporaryFlags, _indicesTemporaryFlags);
        final TableInfo _existingTemporaryFlags = TableInfo.read(_db, "temporary_flags");
        if (! _infoTemporaryFlags.equals(_existingTemporaryFlags)) {
          return new RoomOpenHelper.ValidationResult(false, "temporary_flags(com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity).\n"
                  + " Expected:\n" + _infoTemporaryFlags + "\n"
                  + " Found:\n" + _existingTemporaryFlags);
        }
        // Server sources check: 23 columns and one unique index on id.
        final HashMap<String, TableInfo.Column> _columnsServerSources = new HashMap<String, TableInfo.Column>(23);
        _columnsServerSources.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("last_write_time", new TableInfo.Column("last_write_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("is_directory", new TableInfo.Column("is_directory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("has_child_dirs", new TableInfo.Column("has_child_dirs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("is_group", new TableInfo.Column("is_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("is_visible", new TableInfo.Column("is_visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("param1", new TableInfo.Column("param1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("param2", new TableInfo.Column("param2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("param3", new TableInfo.Column("param3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("param4", new TableInfo.Column("param4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("param5", new TableInfo.Column("param5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("credential_id", new TableInfo.Column("credential_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("credential_type", new TableInfo.Column("credential_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("credential_name", new TableInfo.Column("credential_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerSources.put("credential_domains", new TableInfo.Column("credential_domains", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerSources = new HashSet<TableInfo.Index>(1);
        _indicesServerSources.add(new TableInfo.Index("index_server_sources_id", true, Arrays.asList("id")));
        final TableInfo _infoServerSources = new TableInfo("server_sources", _columnsServerSources, _foreignKeysServerSources, _indicesServerSources);
        final TableInfo _existingServerSources = TableInfo.read(_db, "server_sources");
        if (! _infoServerSources.equals(_existingServerSources)) {
          return new RoomOpenHelper.ValidationResult(false, "server_sources(com.obdanor.workspadx.data.db.entities.ServerSourceEntity).\n"
                  + " Expected:\n" + _infoServerSources + "\n"
                  + " Found:\n" + _existingServerSources);
        }
        // Server files check: fourteen columns and the three-column unique index.
        final HashMap<String, TableInfo.Column> _columnsServerFiles = new HashMap<String, TableInfo.Column>(14);
        _columnsServerFiles.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("last_write_time", new TableInfo.Column("last_write_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("last_write_time_server", new TableInfo.Column("last_write_time_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("last_write_time_sync", new TableInfo.Column("last_write_time_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("is_directory", new TableInfo.Column("is_directory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("has_child_dirs", new TableInfo.Column("has_child_dirs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("device_path", new TableInfo.Column("device_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerFiles.put("location_type", new TableInfo.Column("location_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServerFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServerFiles = new HashSet<TableInfo.Index>(1);
        // Column order in the index list matters and must follow the DDL: source_id, path, then
        // name.
        _indicesServerFiles.add(new TableInfo.Index("index_server_files_source_id_path_name", true, Arrays.asList("source_id", "path", "name")));
        final TableInfo _infoServerFiles = new TableInfo("server_files", _columnsServerFiles, _foreignKeysServerFiles, _indicesServerFiles);
        final TableInfo _existingServerFiles = TableInfo.read(_db, "server_files");
        if (! _infoServerFiles.equals(_existingServerFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "server_files(com.obdanor.workspadx.data.db.entities.ServerFileEntity).\n"
                  + " Expected:\n" + _infoServerFiles + "\n"
                  + " Found:\n" + _existingServerFiles);
        }
        // Meeting requests check: the key column is also the foreign key, and the extra index on
        // it must be present.
        final HashMap<String, TableInfo.Column> _columnsMeetingRequests = new HashMap<String, TableInfo.Column>(10);
        _columnsMeetingRequests.put("message_local_id", new TableInfo.Column("message_local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("appointment_id", new TableInfo.Column("appointment_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("alldayevent", new TableInfo.Column("alldayevent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("cancelled", new TableInfo.Column("cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("meeting", new TableInfo.Column("meeting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("requestwassent", new TableInfo.Column("requestwassent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRequests.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingRequests = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMeetingRequests.add(new TableInfo.ForeignKey("mail_messages", "CASCADE", "NO ACTION", Arrays.asList("message_local_id"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMeetingRequests = new HashSet<TableInfo.Index>(1);
        _indicesMeetingRequests.add(new TableInfo.Index("index_meeting_requests_message_local_id", false, Arrays.asList("message_local_id")));
        final TableInfo _infoMeetingRequests = new TableInfo("meeting_requests", _columnsMeetingRequests, _foreignKeysMeetingRequests, _indicesMeetingRequests);
        final TableInfo _existingMeetingRequests = TableInfo.read(_db, "meeting_requests");
        if (! _infoMeetingRequests.equals(_existingMeetingRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "meeting_requests(com.obdanor.workspadx.data.db.entities.MeetingRequestEntity).\n"
                  + " Expected:\n" + _infoMeetingRequests + "\n"
                  + " Found:\n" + _existingMeetingRequests);
        }
        // Tasks queue check: id is the key at position 1 even though it is listed last.
        final HashMap<String, TableInfo.Column> _columnsTasksQueue = new HashMap<String, TableInfo.Column>(3);
        _columnsTasksQueue.put("className", new TableInfo.Column("className", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasksQueue.put("serializedTask", new TableInfo.Column("serializedTask", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasksQueue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasksQueue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasksQueue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasksQueue = new TableInfo("tasks_queue", _columnsTasksQueue, _foreignKeysTasksQueue, _indicesTasksQueue);
        final TableInfo _existingTasksQueue = TableInfo.read(_db, "tasks_queue");
        if (! _infoTasksQueue.equals(_existingTasksQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "tasks_queue(com.obdanor.workspadx.data.db.entities.TazkEntity).\n"
                  + " Expected:\n" + _infoTasksQueue + "\n"
                  + " Found:\n" + _existingTasksQueue);
        }
        // Calendar folders check: four columns and the unique index on id.
        final HashMap<String, TableInfo.Column> _columnsCalendarFolders = new HashMap<String, TableInfo.Column>(4);
        _columnsCalendarFolders.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFolders.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFolders.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFolders.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarFolders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarFolders = new HashSet<TableInfo.Index>(1);
        _indicesCalendarFolders.add(new TableInfo.Index("index_calendar_folders_id", true, Arrays.asList("id")));
        final TableInfo _infoCalendarFolders = new TableInfo("calendar_folders", _columnsCalendarFolders, _foreignKeysCalendarFolders, _indicesCalendarFolders);
        final TableInfo _existingCalendarFolders = TableInfo.read(_db, "calendar_folders");
        if (! _infoCalendarFolders.equals(_existingCalendarFolders)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_folders(com.obdanor.workspadx.data.db.entities.CalendarFolderEntity).\n"
                  + " Expected:\n" + _infoCalendarFolders + "\n"
                  + " Found:\n" + _existingCalendarFolders);
        }
        // Child calendar folders check: ten columns, no foreign keys, one unique index.
        final HashMap<String, TableInfo.Column> _columnsCalendarFoldersChild = new HashMap<String, TableInfo.Column>(10);
        _columnsCalendarFoldersChild.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("calendar_id", new TableInfo.Column("calendar_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("base_calendar", new TableInfo.Column("base_calendar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("rights", new TableInfo.Column("rights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarFoldersChild.put("sync_state", new TableInfo.Column("sync_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarFoldersChild = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarFoldersChild = new HashSet<TableInfo.Index>(1);
        _indicesCalendarFoldersChild.add(new TableInfo.Index("index_calendar_folders_child_id", true, Arrays.asList("id")));
        final TableInfo _infoCalendarFoldersChild = new TableInfo("calendar_folders_child", _columnsCalendarFoldersChild, _foreignKeysCalendarFoldersChild, _indicesCalendarFoldersChild);
        final TableInfo _existingCalendarFoldersChild = TableInfo.read(_db, "calendar_folders_child");
        if (! _infoCalendarFoldersChild.equals(_existingCalendarFoldersChild)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_folders_child(com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity).\n"
                  + " Expected:\n" + _infoCalendarFoldersChild + "\n"
                  + " Found:\n" + _existingCalendarFoldersChild);
        }
        // Appointments check: 59 columns, so a migration that adds or drops any of them without
        // matching the DDL fails here.
        final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(59);
        _columnsAppointments.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("index_field", new TableInfo.Column("index_field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("error_code", new TableInfo.Column("error_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("folder_id", new TableInfo.Column("folder_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("change_type", new TableInfo.Column("change_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("send_mode", new TableInfo.Column("send_mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("body_type", new TableInfo.Column("body_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("organizer_status", new TableInfo.Column("organizer_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("sensitivity", new TableInfo.Column("sensitivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("response_actions", new TableInfo.Column("response_actions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("my_response_type", new TableInfo.Column("my_response_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("rights", new TableInfo.Column("rights", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("original_start", new TableInfo.Column("original_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("end_field", new TableInfo.Column("end_field", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("reminder_due_by", new TableInfo.Column("reminder_due_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("reminder_minutes", new TableInfo.Column("reminder_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("embedded_body_text", new TableInfo.Column("embedded_body_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("embedded_body_contcdata", new TableInfo.Column("embedded_body_contcdata", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("embedded_body_type", new TableInfo.Column("embedded_body_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("conversation_change_key", new TableInfo.Column("conversation_change_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("organizer_address", new TableInfo.Column("organizer_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("organizer_name", new TableInfo.Column("organizer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_all_day_event", new TableInfo.Column("flag_all_day_event", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_cancelled", new TableInfo.Column("flag_cancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_meeting", new TableInfo.Column("flag_meeting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_recurring", new TableInfo.Column("flag_recurring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_reminder_set", new TableInfo.Column("flag_reminder_set", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_response_requested", new TableInfo.Column("flag_response_requested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_request_was_sent", new TableInfo.Column("flag_request_was_sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("flag_new_time_proposal", new TableInfo.Column("flag_new_time_proposal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_type", new TableInfo.Column("recurrence_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_start", new TableInfo.Column("recurrence_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_interval", new TableInfo.Column("recurrence_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_end", new TableInfo.Column("recurrence_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_number_occurrences", new TableInfo.Column("recurrence_number_occurrences", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_first_day", new TableInfo.Column("recurrence_first_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_day_week", new TableInfo.Column("recurrence_day_week", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_day_week_index", new TableInfo.Column("recurrence_day_week_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_day_month", new TableInfo.Column("recurrence_day_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("recurrence_month", new TableInfo.Column("recurrence_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("modified_occurrences_appointments_list", new TableInfo.Column("modified_occurrences_appointments_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("deleted_occurrences_original_start_list", new TableInfo.Column("deleted_occurrences_original_start_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("required_attendees", new TableInfo.Column("required_attendees", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("optional_attendees", new TableInfo.Column("optional_attendees", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointments.put("resources", new TableInfo.Column("resources", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(1);
        _indicesAppointments.add(new TableInfo.Index("index_appointments_id", true, Arrays.asList("id")));
        final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
        final TableInfo _existingAppointments = TableInfo.read(_db, "appointments");
        if (! _infoAppointments.equals(_existingAppointments)) {
          return new RoomOpenHelper.ValidationResult(false, "appointments(com.obdanor.workspadx.data.db.entities.AppointmentEntity).\n"
                  + " Expected:\n" + _infoAppointments + "\n"
                  + " Found:\n" + _existingAppointments);
        }
        // Reached only when all eighteen tables matched; the null message means there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "461daf280e64df034e33ff6cb9802ccd", "4a01dab8b56ae8b236813066eb33f359");
    // The name comes from the builder configuration; the callback is the RoomOpenHelper built
    // above, which is how create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration creates the actual helper, so the SQLite implementation
    // used is the one chosen on the builder.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells Room which tables to watch so observable queries are re-run after writes; a table left
   * out of this list would never notify its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no full-text tables whose shadow tables would need mapping back
    // to a base table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view has to be resolved to its underlying
    // tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The eighteen names must match the CREATE TABLE names exactly; room_master_table is left out
    // because it is not an entity table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mail_messages","folders","mail_body","contact_sync_states","attachments","address_hints","local_box","contact_card","tasks","temporary_messages","temporary_flags","server_sources","server_files","meeting_requests","tasks_queue","calendar_folders","calendar_folders_child","appointments");
  }

  /**
   * Empties every entity table in one transaction, then checkpoints and vacuums the file. It must
   * not be called on the main thread, and it keeps room_master_table, so the schema identity
   * survives.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // deleting and vacuuming can take long.
    super.assertNotMainThread();
    // Opens or reuses the writable connection, which onOpen has already set up with foreign keys
    // on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 (Lollipop) and later use deferred foreign key checks; older releases switch foreign
    // keys off instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share this transaction, so either every table is emptied or none is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign key checks to commit; by then all tables are empty, so no child row can
        // be left pointing at a deleted message.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting all messages also cascades into mail_body, attachments and
      // meeting_requests, so their own deletes below clear whatever is left.
      _db.execSQL("DELETE FROM `mail_messages`");
      _db.execSQL("DELETE FROM `folders`");
      // On older releases foreign keys are off, so no cascade ran and this delete is what clears
      // the body rows.
      _db.execSQL("DELETE FROM `mail_body`");
      _db.execSQL("DELETE FROM `contact_sync_states`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `address_hints`");
      _db.execSQL("DELETE FROM `local_box`");
      _db.execSQL("DELETE FROM `contact_card`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `temporary_messages`");
      _db.execSQL("DELETE FROM `temporary_flags`");
      _db.execSQL("DELETE FROM `server_sources`");
      _db.execSQL("DELETE FROM `server_files`");
      _db.execSQL("DELETE FROM `meeting_requests`");
      _db.execSQL("DELETE FROM `tasks_queue`");
      _db.execSQL("DELETE FROM `calendar_folders`");
      _db.execSQL("DELETE FROM `calendar_folders_child`");
      _db.execSQL("DELETE FROM `appointments`");
      // Marks the transaction for commit; if any delete above throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception so the transaction is always closed; Room's endTransaction
      // also lets the invalidation tracker learn that the tables changed.
      super.endTransaction();
      // Restores the foreign key setting switched off before the transaction on older releases, so
      // later writes cascade again.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is still
      // open; otherwise it rebuilds the file and frees the emptied pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can match
   * converter instances given on the builder to the DAOs that use them. Each list comes from the
   * DAO implementation's own getRequiredConverters.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the interface class, not the implementation, because callers obtain DAOs through
    // the interface accessors below.
    _typeConvertersMap.put(MailMessagesDao.class, MailMessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FoldersDao.class, FoldersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MailBodyDao.class, MailBodyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressHintsDao.class, AddressHintsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentsDao.class, AttachmentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalBoxDao.class, LocalBoxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmwContactDao.class, EmwContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskQueueDao.class, TaskQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemporaryMailMessageDao.class, TemporaryMailMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemporaryFlagsDao.class, TemporaryFlagsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerSourcesDao.class, ServerSourcesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerFilesDao.class, ServerFilesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TasksQueueDao.class, TasksQueueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarDao.class, CalendarDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns the one shared MailMessagesDao, creating it on first use with double-checked locking;
   * every accessor below follows the same steps with its own field.
   */
  @Override
  public MailMessagesDao mailMessagesDao() {
    // Fast path without locking once the field is set; volatile makes this read see a fully built
    // object.
    if (_mailMessagesDao != null) {
      return _mailMessagesDao;
    } else {
      // Locks on the database object, the same lock every accessor uses, so two threads cannot
      // both build a DAO.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the instance
        // between the first check and taking the lock.
        if(_mailMessagesDao == null) {
          // The implementation is given this database so its queries run on the connection and
          // tracker set up by createOpenHelper and createInvalidationTracker.
          _mailMessagesDao = new MailMessagesDao_Impl(this);
        }
        return _mailMessagesDao;
      }
    }
  }

  /**
   * Lazily creates and caches the FoldersDao with the same double-checked locking as
   * mailMessagesDao().
   */
  @Override
  public FoldersDao foldersDao() {
    if (_foldersDao != null) {
      return _foldersDao;
    } else {
      synchronized(this) {
        if(_foldersDao == null) {
          _foldersDao = new FoldersDao_Impl(this);
        }
        return _foldersDao;
      }
    }
  }

  /**
   * Lazily creates and caches the MailBodyDao; the second null check inside the lock prevents a
   * duplicate instance.
   */
  @Override
  public MailBodyDao mailBodyDao() {
    if (_mailBodyDao != null) {
      return _mailBodyDao;
    } else {
      synchronized(this) {
        if(_mailBodyDao == null) {
          _mailBodyDao = new MailBodyDao_Impl(this);
        }
        return _mailBodyDao;
      }
    }
  }

  /**
   * Lazily creates and caches the AddressHintsDao under the database lock.
   */
  @Override
  public AddressHintsDao addressHintsDao() {
    if (_addressHintsDao != null) {
      return _addressHintsDao;
    } else {
      synchronized(this) {
        if(_addressHintsDao == null) {
          _addressHintsDao = new AddressHintsDao_Impl(this);
        }
        return _addressHintsDao;
      }
    }
  }

  /**
   * Lazily creates and caches the AttachmentsDao under the database lock.
   */
  @Override
  public AttachmentsDao attachmentsDao() {
    if (_attachmentsDao != null) {
      return _attachmentsDao;
    } else {
      synchronized(this) {
        if(_attachmentsDao == null) {
          _attachmentsDao = new AttachmentsDao_Impl(this);
        }
        return _attachmentsDao;
      }
    }
  }

  /**
   * Lazily creates and caches the LocalBoxDao under the database lock.
   */
  @Override
  public LocalBoxDao localBoxDao() {
    if (_localBoxDao != null) {
      return _localBoxDao;
    } else {
      synchronized(this) {
        if(_localBoxDao == null) {
          _localBoxDao = new LocalBoxDao_Impl(this);
        }
        return _localBoxDao;
      }
    }
  }

  /**
   * Lazily creates and caches the EmwContactDao under the database lock.
   */
  @Override
  public EmwContactDao emwContactDao() {
    if (_emwContactDao != null) {
      return _emwContactDao;
    } else {
      synchronized(this) {
        if(_emwContactDao == null) {
          _emwContactDao = new EmwContactDao_Impl(this);
        }
        return _emwContactDao;
      }
    }
  }

  /**
   * Lazily creates and caches the TaskQueueDao; it is a separate instance from the one
   * tasksQueueDao() returns.
   */
  @Override
  public TaskQueueDao taskQueueDao() {
    if (_taskQueueDao != null) {
      return _taskQueueDao;
    } else {
      synchronized(this) {
        if(_taskQueueDao == null) {
          _taskQueueDao = new TaskQueueDao_Impl(this);
        }
        return _taskQueueDao;
      }
    }
  }

  /**
   * Lazily creates and caches the TemporaryMailMessageDao under the database lock.
   */
  @Override
  public TemporaryMailMessageDao temporaryMailMessageDao() {
    if (_temporaryMailMessageDao != null) {
      return _temporaryMailMessageDao;
    } else {
      synchronized(this) {
        if(_temporaryMailMessageDao == null) {
          _temporaryMailMessageDao = new TemporaryMailMessageDao_Impl(this);
        }
        return _temporaryMailMessageDao;
      }
    }
  }

  /**
   * Lazily creates and caches the TemporaryFlagsDao under the database lock.
   */
  @Override
  public TemporaryFlagsDao temporaryFlagsDao() {
    if (_temporaryFlagsDao != null) {
      return _temporaryFlagsDao;
    } else {
      synchronized(this) {
        if(_temporaryFlagsDao == null) {
          _temporaryFlagsDao = new TemporaryFlagsDao_Impl(this);
        }
        return _temporaryFlagsDao;
      }
    }
  }

  /**
   * Lazily creates and caches the ServerSourcesDao under the database lock.
   */
  @Override
  public ServerSourcesDao serverSourcesDao() {
    if (_serverSourcesDao != null) {
      return _serverSourcesDao;
    } else {
      synchronized(this) {
        if(_serverSourcesDao == null) {
          _serverSourcesDao = new ServerSourcesDao_Impl(this);
        }
        return _serverSourcesDao;
      }
    }
  }

  /**
   * Lazily creates and caches the ServerFilesDao under the database lock.
   */
  @Override
  public ServerFilesDao serverFilesDao() {
    if (_serverFilesDao != null) {
      return _serverFilesDao;
    } else {
      synchronized(this) {
        if(_serverFilesDao == null) {
          _serverFilesDao = new ServerFilesDao_Impl(this);
        }
        return _serverFilesDao;
      }
    }
  }

  /**
   * Lazily creates and caches the TasksQueueDao, built from TasksQueueDao_Impl and not from the
   * TaskQueueDao_Impl used above.
   */
  @Override
  public TasksQueueDao tasksQueueDao() {
    if (_tasksQueueDao != null) {
      return _tasksQueueDao;
    } else {
      synchronized(this) {
        if(_tasksQueueDao == null) {
          _tasksQueueDao = new TasksQueueDao_Impl(this);
        }
        return _tasksQueueDao;
      }
    }
  }

  /**
   * Lazily creates and caches the CalendarDao under the database lock.
   */
  @Override
  public CalendarDao calendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        // As in every accessor, the field is written only inside the lock and only while still
        // null, so at most one CalendarDao_Impl is ever built per database object.
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }
}

/*
 * Stores calendar folders, their child calendars and appointments in SQLite through Room, and maps
 * rows back into entity objects. Each DAO method wraps its SQL in a Callable or block that is
 * handed to CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, so the caller suspends while
 * the database work runs. Inserts and the full-row update use adapters built once in the
 * constructor, and their bind methods fill placeholders in the exact order of their column lists.
 * The readers find columns by name and rebuild nested parts such as body, flags and recurrence
 * from flattened columns. Folder-with-children reads collect folder ids first, then load the
 * children in batches through a private relation helper.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.AppointmentEntity;
import com.obdanor.workspadx.data.db.entities.CalendarFolderChildEntity;
import com.obdanor.workspadx.data.db.entities.CalendarFolderEntity;
import com.obdanor.workspadx.data.db.entities.CalendarFolderTypeConverter;
import com.obdanor.workspadx.data.dto.CalendarFolderWithChild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements CalendarDao for one RoomDatabase. The adapters, shared statements and converters
 * below are created once in the constructor and reused by every call on this instance, so an
 * instance stays tied to the database it was built with. Write methods commit inside transactions.
 * Read methods build new entity objects for every row on every call, and nothing is cached between
 * calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl implements CalendarDao {
  // Database used by every adapter, shared statement and query in this class. Transaction calls on
  // it always follow the same order: beginTransaction, then setTransactionSuccessful as the last
  // step on success, then endTransaction in a finally block. If setTransactionSuccessful is
  // skipped, endTransaction rolls the work back.
  private final RoomDatabase __db;

  // Converts CalendarFolderEntity.Type to the integer stored in calendar_folders.type, and back.
  // The folder insert writes with toInt, while getCalendarFolders and
  // getCalendarFoldersWithChildList read with toFolderType. Both directions must keep the same
  // mapping, or stored folders come back as a different type.
  private final CalendarFolderTypeConverter __calendarFolderTypeConverter = new CalendarFolderTypeConverter();

  // Inserts calendar_folders rows. It keeps one compiled INSERT OR IGNORE statement and rebinds it
  // for each entity of a list, instead of compiling per row.
  private final EntityInsertionAdapter<CalendarFolderEntity> __insertionAdapterOfCalendarFolderEntity;

  // Inserts calendar_folders_child rows with INSERT OR IGNORE, rebinding one compiled statement
  // for each entity.
  private final EntityInsertionAdapter<CalendarFolderChildEntity> __insertionAdapterOfCalendarFolderChildEntity;

  // Turns an appointment's attachment list into the single text value of the attachments column,
  // and back. The same instance serves the insert adapter, the update adapter and every
  // appointment reader.
  private final AppointmentEntity.AttachmentsListConverter __attachmentsListConverter = new AppointmentEntity.AttachmentsListConverter();

  // Packs the recurrence weekday list into the recurrence_day_week text column and unpacks it when
  // appointments are read.
  private final AppointmentEntity.IntListConverter __intListConverter = new AppointmentEntity.IntListConverter();

  // Serializes a list of whole AppointmentEntity objects into
  // modified_occurrences_appointments_list. This lets one appointment row carry its changed
  // occurrences inside a single column rather than as separate rows of the table.
  private final AppointmentEntity.AppointmentsConverter __appointmentsConverter = new AppointmentEntity.AppointmentsConverter();

  // Packs the list of long values held by DeletedOccurrences into
  // deleted_occurrences_original_start_list, and back.
  private final AppointmentEntity.LongListConverter __longListConverter = new AppointmentEntity.LongListConverter();

  // One attendee converter shared by three columns: required_attendees, optional_attendees and
  // resources. Changing its text format changes all three at once, and rows already stored in the
  // old format still have to parse.
  private final AppointmentEntity.AttendeesConverter __attendeesConverter = new AppointmentEntity.AttendeesConverter();

  // Inserts appointments with INSERT OR REPLACE. Storing an appointment whose key collides with an
  // existing row swaps the whole stored row for the new one instead of skipping it.
  private final EntityInsertionAdapter<AppointmentEntity> __insertionAdapterOfAppointmentEntity;

  // Rewrites every column of one appointment row, locating the row by local_id.
  private final EntityDeletionOrUpdateAdapter<AppointmentEntity> __updateAdapterOfAppointmentEntity;

  // Reusable UPDATE that sets sync_state on all child rows with a given calendar_id. Only
  // updateCalendarSyncState binds and runs it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCalendarSyncState;

  // Reusable UPDATE that sets my_response_type on all appointments with a given server id. Only
  // updateAppointmentResponseType uses it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppointmentResponseType;

  // Builds the statement helpers without touching the database. Each helper compiles the SQL from
  // its createQuery the first time it is used, so construction does no I/O.
  public CalendarDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarFolderEntity = new EntityInsertionAdapter<CalendarFolderEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR IGNORE skips a row that would break the table's key or a unique constraint; it
        // leaves the stored row unchanged and does not throw. nullif(?, 0) turns a local id of 0
        // into NULL. Example: an entity built with localId 0 inserts NULL there, while localId 7
        // inserts 7, and if row 7 already exists the new row is silently dropped.
        return "INSERT OR IGNORE INTO `calendar_folders` (`local_id`,`id`,`type`,`error_code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarFolderEntity entity) {
        // Placeholder 1 feeds nullif in the query, so a value of 0 here means the entity has no
        // local id yet.
        statement.bindLong(1, entity.getLocalId());
        // Placeholders follow the column list of createQuery one by one. A null id is stored as
        // NULL, not as an empty string.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // The enum is written as the integer the converter chooses, so this column is never NULL
        // for rows inserted here.
        statement.bindLong(3, __calendarFolderTypeConverter.toInt(entity.getType()));
        statement.bindLong(4, entity.getErrorCode());
      }
    };
    this.__insertionAdapterOfCalendarFolderChildEntity = new EntityInsertionAdapter<CalendarFolderChildEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same ignore-on-conflict rule as the folder insert. Re-inserting a child that collides
        // with a stored one keeps the stored values, including its sync_state, so running this
        // insert again cannot reset a sync state that updateCalendarSyncState has written. As with
        // folders, a local_id of 0 becomes NULL through nullif.
        return "INSERT OR IGNORE INTO `calendar_folders_child` (`local_id`,`id`,`folder_id`,`calendar_id`,`base_calendar`,`display_name`,`owner`,`rights`,`error_code`,`sync_state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarFolderChildEntity entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // folder_id links the child to a folder's id. The relation helper later selects children
        // by this column, and a NULL never matches its IN list, so a child stored with a NULL
        // folder_id appears in no folder's child list.
        if (entity.getFolderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFolderId());
        }
        // calendar_id is the value that updateCalendarSyncState, getCalendar and getSyncState
        // match against.
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        // true is stored as exactly 1 and false as 0. getBaseCalendar filters on base_calendar =
        // 1, which matches only the true case.
        final int _tmp = entity.getBaseCalendar() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getDisplayName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayName());
        }
        if (entity.getOwner() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getOwner());
        }
        // rights and error_code come from primitive ints, so they are always stored as numbers and
        // never NULL.
        statement.bindLong(8, entity.getRights());
        statement.bindLong(9, entity.getErrorCode());
        // A null sync state is stored as NULL. getSyncState then reports null, which is the same
        // answer it gives for a calendar that has no row.
        if (entity.getSyncState() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSyncState());
        }
      }
    };
    // For a list, insert binds and executes this statement once per entity, in list order. Every
    // caller in this class wraps the call in a transaction, so a failure partway through rolls
    // back the rows already written in that call.
    this.__insertionAdapterOfAppointmentEntity = new EntityInsertionAdapter<AppointmentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // 59 columns and 59 placeholders, where the k-th placeholder feeds the k-th listed column;
        // for example, 21 feeds start and 22 feeds end_field. OR REPLACE deletes any row that
        // conflicts on a key or unique constraint and then inserts the new one, so every column
        // takes the new entity's value, including NULLs for nested parts the entity lacks. A
        // local_id of 0 goes through nullif to NULL.
        return "INSERT OR REPLACE INTO `appointments` (`local_id`,`id`,`index_field`,`search_key`,`error_code`,`folder_id`,`change_type`,`send_mode`,`subject`,`body_type`,`location`,`organizer_status`,`type`,`importance`,`sensitivity`,`response_actions`,`my_response_type`,`rights`,`size`,`original_start`,`start`,`end_field`,`created`,`received`,`sent`,`modified`,`reminder_due_by`,`reminder_minutes`,`attachments`,`embedded_body_text`,`embedded_body_contcdata`,`embedded_body_type`,`conversation_id`,`conversation_change_key`,`organizer_address`,`organizer_name`,`flag_all_day_event`,`flag_cancelled`,`flag_meeting`,`flag_recurring`,`flag_reminder_set`,`flag_response_requested`,`flag_request_was_sent`,`flag_new_time_proposal`,`recurrence_type`,`recurrence_start`,`recurrence_interval`,`recurrence_end`,`recurrence_number_occurrences`,`recurrence_first_day`,`recurrence_day_week`,`recurrence_day_week_index`,`recurrence_day_month`,`recurrence_month`,`modified_occurrences_appointments_list`,`deleted_occurrences_original_start_list`,`required_attendees`,`optional_attendees`,`resources`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AppointmentEntity entity) {
        // Index 1 pairs with nullif(?, 0) in the query text.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        // The text columns id, index_field and search_key (placeholders 2 to 4) bind NULL when
        // their value is absent.
        if (entity.getIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIndex());
        }
        if (entity.getSearchKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSearchKey());
        }
        // Plain int and long getters bind directly and cannot produce NULL, so these columns
        // always hold a number after an insert.
        statement.bindLong(5, entity.getErrorCode());
        if (entity.getFolderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFolderId());
        }
        // change_type is stored as text exactly as given, with no conversion.
        if (entity.getChangeType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChangeType());
        }
        statement.bindLong(8, entity.getSendMode());
        if (entity.getSubject() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubject());
        }
        if (entity.getBodyType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBodyType());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocation());
        }
        // Placeholders 12 to 19 hold numeric codes and counters. They are written unconverted, so
        // readers get back exactly the integers stored here.
        statement.bindLong(12, entity.getOrganizerStatus());
        statement.bindLong(13, entity.getType());
        statement.bindLong(14, entity.getImportance());
        statement.bindLong(15, entity.getSensitivity());
        statement.bindLong(16, entity.getResponseActions());
        statement.bindLong(17, entity.getMyResponseType());
        statement.bindLong(18, entity.getRights());
        statement.bindLong(19, entity.getSize());
        // Placeholders 20 to 27 carry the timestamps as raw long values. getAppointmentsForPeriod
        // compares the start column (placeholder 21) against its bounds, so start has to use the
        // same unit as the bounds callers pass there.
        statement.bindLong(20, entity.getOriginalStart());
        statement.bindLong(21, entity.getStart());
        statement.bindLong(22, entity.getEnd());
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getReceived());
        statement.bindLong(25, entity.getSent());
        statement.bindLong(26, entity.getModified());
        statement.bindLong(27, entity.getReminderDueBy());
        statement.bindLong(28, entity.getReminderMinutes());
        // The converter produces the attachments text. If it returns null, the column is NULL, and
        // readers later pass null back to toAttachmentsList.
        final String _tmp = __attachmentsListConverter.toString(entity.getAttachments());
        if (_tmp == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp);
        }
        // Body is flattened into placeholders 30 to 32. A null body writes three NULLs, which
        // every reader turns back into a null body. A non-null body always writes 0 or 1 into 31,
        // so it reads back as a Body even when its text and type are both null.
        final AppointmentEntity.Body _tmpBody = entity.getBody();
        if (_tmpBody != null) {
          if (_tmpBody.getText() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpBody.getText());
          }
          final int _tmp_1 = _tmpBody.getContcdata() ? 1 : 0;
          statement.bindLong(31, _tmp_1);
          if (_tmpBody.getType() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpBody.getType());
          }
        } else {
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
        }
        // Conversation fills 33 and 34. A conversation whose id and change key are both null
        // writes two NULLs, exactly like a null conversation, so it reads back as null rather than
        // as an empty Conversation.
        final AppointmentEntity.Conversation _tmpConversation = entity.getConversation();
        if (_tmpConversation != null) {
          if (_tmpConversation.getId() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConversation.getId());
          }
          if (_tmpConversation.getChangeKey() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpConversation.getChangeKey());
          }
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
        }
        // Organizer fills 35 and 36 under the same rule: an organizer with both address and name
        // null reads back as null.
        final AppointmentEntity.Organizer _tmpOrganizer = entity.getOrganizer();
        if (_tmpOrganizer != null) {
          if (_tmpOrganizer.getAddress() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpOrganizer.getAddress());
          }
          if (_tmpOrganizer.getName() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpOrganizer.getName());
          }
        } else {
          statement.bindNull(35);
          statement.bindNull(36);
        }
        // The eight flags fill 37 to 44 as 1 or 0. A non-null Flags always writes numbers, so it
        // survives a round trip. A null Flags writes eight NULLs, and for rows written here that
        // is the only way a reader gets null flags back.
        final AppointmentEntity.Flags _tmpFlags = entity.getFlags();
        if (_tmpFlags != null) {
          final int _tmp_2 = _tmpFlags.getAllDayEvent() ? 1 : 0;
          statement.bindLong(37, _tmp_2);
          final int _tmp_3 = _tmpFlags.getCancelled() ? 1 : 0;
          statement.bindLong(38, _tmp_3);
          final int _tmp_4 = _tmpFlags.getMeeting() ? 1 : 0;
          statement.bindLong(39, _tmp_4);
          final int _tmp_5 = _tmpFlags.getRecurring() ? 1 : 0;
          statement.bindLong(40, _tmp_5);
          final int _tmp_6 = _tmpFlags.getReminderSet() ? 1 : 0;
          statement.bindLong(41, _tmp_6);
          final int _tmp_7 = _tmpFlags.getResponseRequested() ? 1 : 0;
          statement.bindLong(42, _tmp_7);
          final int _tmp_8 = _tmpFlags.getRequestWasSent() ? 1 : 0;
          statement.bindLong(43, _tmp_8);
          final int _tmp_9 = _tmpFlags.getNewTimeProposal() ? 1 : 0;
          statement.bindLong(44, _tmp_9);
        } else {
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
        // Recurrence occupies 45 to 54. Start, interval, end, occurrence count, first day and the
        // three day and month values are primitives, so any non-null recurrence leaves non-NULL
        // columns and reads back as non-null. A null recurrence writes ten NULLs.
        final AppointmentEntity.Recurrence _tmpRecurrence = entity.getRecurrence();
        if (_tmpRecurrence != null) {
          if (_tmpRecurrence.getType() == null) {
            statement.bindNull(45);
          } else {
            statement.bindString(45, _tmpRecurrence.getType());
          }
          statement.bindLong(46, _tmpRecurrence.getStart());
          statement.bindLong(47, _tmpRecurrence.getInterval());
          statement.bindLong(48, _tmpRecurrence.getEnd());
          statement.bindLong(49, _tmpRecurrence.getNumberOccurrences());
          statement.bindLong(50, _tmpRecurrence.getFirstDay());
          // The weekday list is the only recurrence part that needs a converter. Its text lands in
          // 51, or NULL when the converter returns null.
          final String _tmp_10 = __intListConverter.toString(_tmpRecurrence.getDayWeekList());
          if (_tmp_10 == null) {
            statement.bindNull(51);
          } else {
            statement.bindString(51, _tmp_10);
          }
          statement.bindLong(52, _tmpRecurrence.getDayWeekIndex());
          statement.bindLong(53, _tmpRecurrence.getDayMonth());
          statement.bindLong(54, _tmpRecurrence.getMonth());
        } else {
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
        }
        // Modified occurrences use a single column, 55. A non-null wrapper whose list converts to
        // null stores NULL, and readers then return a null wrapper, not a wrapper holding a null
        // list.
        final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences = entity.getModifiedOccurrences();
        if (_tmpModifiedOccurrences != null) {
          final String _tmp_11 = __appointmentsConverter.toString(_tmpModifiedOccurrences.getAppointments());
          if (_tmp_11 == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmp_11);
          }
        } else {
          statement.bindNull(55);
        }
        // Deleted occurrences follow the same one-column pattern in 56, using the long-list
        // converter.
        final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences = entity.getDeletedOccurrences();
        if (_tmpDeletedOccurrences != null) {
          final String _tmp_12 = __longListConverter.toString(_tmpDeletedOccurrences.getOriginalStartList());
          if (_tmp_12 == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmp_12);
          }
        } else {
          statement.bindNull(56);
        }
        // Required attendees go to 57 through the shared attendee converter.
        final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees = entity.getRequiredAttendees();
        if (_tmpRequiredAttendees != null) {
          final String _tmp_13 = __attendeesConverter.toString(_tmpRequiredAttendees.getAttendees());
          if (_tmp_13 == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmp_13);
          }
        } else {
          statement.bindNull(57);
        }
        // Optional attendees use the same converter and go to 58; the two attendee kinds differ
        // only by the column they use.
        final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees = entity.getOptionalAttendees();
        if (_tmpOptionalAttendees != null) {
          final String _tmp_14 = __attendeesConverter.toString(_tmpOptionalAttendees.getAttendees());
          if (_tmp_14 == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmp_14);
          }
        } else {
          statement.bindNull(58);
        }
        // Resources are also stored as an attendee list, in 59, the last insert placeholder.
        final AppointmentEntity.Resources _tmpResources = entity.getResources();
        if (_tmpResources != null) {
          final String _tmp_15 = __attendeesConverter.toString(_tmpResources.getAttendees());
          if (_tmp_15 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmp_15);
          }
        } else {
          statement.bindNull(59);
        }
      }
    };
    // handle runs this UPDATE once for each entity it is given and adds up the changed-row counts.
    this.__updateAdapterOfAppointmentEntity = new EntityDeletionOrUpdateAdapter<AppointmentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all 59 columns and finds the row through an extra 60th placeholder on local_id, so
        // an update needs the entity's stored local id; its server id plays no part in finding the
        // row. OR ABORT makes a constraint violation throw and undo this statement. Finding no
        // matching row is not an error; the update simply changes nothing.
        return "UPDATE OR ABORT `appointments` SET `local_id` = ?,`id` = ?,`index_field` = ?,`search_key` = ?,`error_code` = ?,`folder_id` = ?,`change_type` = ?,`send_mode` = ?,`subject` = ?,`body_type` = ?,`location` = ?,`organizer_status` = ?,`type` = ?,`importance` = ?,`sensitivity` = ?,`response_actions` = ?,`my_response_type` = ?,`rights` = ?,`size` = ?,`original_start` = ?,`start` = ?,`end_field` = ?,`created` = ?,`received` = ?,`sent` = ?,`modified` = ?,`reminder_due_by` = ?,`reminder_minutes` = ?,`attachments` = ?,`embedded_body_text` = ?,`embedded_body_contcdata` = ?,`embedded_body_type` = ?,`conversation_id` = ?,`conversation_change_key` = ?,`organizer_address` = ?,`organizer_name` = ?,`flag_all_day_event` = ?,`flag_cancelled` = ?,`flag_meeting` = ?,`flag_recurring` = ?,`flag_reminder_set` = ?,`flag_response_requested` = ?,`flag_request_was_sent` = ?,`flag_new_time_proposal` = ?,`recurrence_type` = ?,`recurrence_start` = ?,`recurrence_interval` = ?,`recurrence_end` = ?,`recurrence_number_occurrences` = ?,`recurrence_first_day` = ?,`recurrence_day_week` = ?,`recurrence_day_week_index` = ?,`recurrence_day_month` = ?,`recurrence_month` = ?,`modified_occurrences_appointments_list` = ?,`deleted_occurrences_original_start_list` = ?,`required_attendees` = ?,`optional_attendees` = ?,`resources` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AppointmentEntity entity) {
        // Placeholder 1 rewrites local_id with the entity's own value, without nullif, so the key
        // stays the same whenever it equals the WHERE value bound last.
        statement.bindLong(1, entity.getLocalId());
        // Placeholders 1 to 59 bind exactly as in the insert adapter. A column added to the table
        // needs the same position in both column lists and both bind methods, or values end up in
        // the wrong columns.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIndex());
        }
        if (entity.getSearchKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSearchKey());
        }
        statement.bindLong(5, entity.getErrorCode());
        if (entity.getFolderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFolderId());
        }
        if (entity.getChangeType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChangeType());
        }
        statement.bindLong(8, entity.getSendMode());
        if (entity.getSubject() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSubject());
        }
        if (entity.getBodyType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBodyType());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLocation());
        }
        statement.bindLong(12, entity.getOrganizerStatus());
        statement.bindLong(13, entity.getType());
        statement.bindLong(14, entity.getImportance());
        statement.bindLong(15, entity.getSensitivity());
        statement.bindLong(16, entity.getResponseActions());
        statement.bindLong(17, entity.getMyResponseType());
        statement.bindLong(18, entity.getRights());
        statement.bindLong(19, entity.getSize());
        statement.bindLong(20, entity.getOriginalStart());
        statement.bindLong(21, entity.getStart());
        statement.bindLong(22, entity.getEnd());
        statement.bindLong(23, entity.getCreated());
        statement.bindLong(24, entity.getReceived());
        statement.bindLong(25, entity.getSent());
        statement.bindLong(26, entity.getModified());
        statement.bindLong(27, entity.getReminderDueBy());
        statement.bindLong(28, entity.getReminderMinutes());
        final String _tmp = __attachmentsListConverter.toString(entity.getAttachments());
        if (_tmp == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, _tmp);
        }
        // Nested parts are flattened exactly as on insert. An update that passes a null body,
        // conversation, organizer, flags or recurrence therefore clears those columns to NULL
        // instead of keeping the stored values.
        final AppointmentEntity.Body _tmpBody = entity.getBody();
        if (_tmpBody != null) {
          if (_tmpBody.getText() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpBody.getText());
          }
          final int _tmp_1 = _tmpBody.getContcdata() ? 1 : 0;
          statement.bindLong(31, _tmp_1);
          if (_tmpBody.getType() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpBody.getType());
          }
        } else {
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
        }
        final AppointmentEntity.Conversation _tmpConversation = entity.getConversation();
        if (_tmpConversation != null) {
          if (_tmpConversation.getId() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConversation.getId());
          }
          if (_tmpConversation.getChangeKey() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpConversation.getChangeKey());
          }
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
        }
        final AppointmentEntity.Organizer _tmpOrganizer = entity.getOrganizer();
        if (_tmpOrganizer != null) {
          if (_tmpOrganizer.getAddress() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpOrganizer.getAddress());
          }
          if (_tmpOrganizer.getName() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpOrganizer.getName());
          }
        } else {
          statement.bindNull(35);
          statement.bindNull(36);
        }
        final AppointmentEntity.Flags _tmpFlags = entity.getFlags();
        if (_tmpFlags != null) {
          final int _tmp_2 = _tmpFlags.getAllDayEvent() ? 1 : 0;
          statement.bindLong(37, _tmp_2);
          final int _tmp_3 = _tmpFlags.getCancelled() ? 1 : 0;
          statement.bindLong(38, _tmp_3);
          final int _tmp_4 = _tmpFlags.getMeeting() ? 1 : 0;
          statement.bindLong(39, _tmp_4);
          final int _tmp_5 = _tmpFlags.getRecurring() ? 1 : 0;
          statement.bindLong(40, _tmp_5);
          final int _tmp_6 = _tmpFlags.getReminderSet() ? 1 : 0;
          statement.bindLong(41, _tmp_6);
          final int _tmp_7 = _tmpFlags.getResponseRequested() ? 1 : 0;
          statement.bindLong(42, _tmp_7);
          final int _tmp_8 = _tmpFlags.getRequestWasSent() ? 1 : 0;
          statement.bindLong(43, _tmp_8);
          final int _tmp_9 = _tmpFlags.getNewTimeProposal() ? 1 : 0;
          statement.bindLong(44, _tmp_9);
        } else {
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
        }
        final AppointmentEntity.Recurrence _tmpRecurrence = entity.getRecurrence();
        if (_tmpRecurrence != null) {
          if (_tmpRecurrence.getType() == null) {
            statement.bindNull(45);
          } else {
            statement.bindString(45, _tmpRecurrence.getType());
          }
          statement.bindLong(46, _tmpRecurrence.getStart());
          statement.bindLong(47, _tmpRecurrence.getInterval());
          statement.bindLong(48, _tmpRecurrence.getEnd());
          statement.bindLong(49, _tmpRecurrence.getNumberOccurrences());
          statement.bindLong(50, _tmpRecurrence.getFirstDay());
          final String _tmp_10 = __intListConverter.toString(_tmpRecurrence.getDayWeekList());
          if (_tmp_10 == null) {
            statement.bindNull(51);
          } else {
            statement.bindString(51, _tmp_10);
          }
          statement.bindLong(52, _tmpRecurrence.getDayWeekIndex());
          statement.bindLong(53, _tmpRecurrence.getDayMonth());
          statement.bindLong(54, _tmpRecurrence.getMonth());
        } else {
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
        }
        // The list columns 55 to 59 are rewritten from the entity as well. Passing an entity whose
        // occurrence or attendee wrappers are null erases the stored lists.
        final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences = entity.getModifiedOccurrences();
        if (_tmpModifiedOccurrences != null) {
          final String _tmp_11 = __appointmentsConverter.toString(_tmpModifiedOccurrences.getAppointments());
          if (_tmp_11 == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmp_11);
          }
        } else {
          statement.bindNull(55);
        }
        final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences = entity.getDeletedOccurrences();
        if (_tmpDeletedOccurrences != null) {
          final String _tmp_12 = __longListConverter.toString(_tmpDeletedOccurrences.getOriginalStartList());
          if (_tmp_12 == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmp_12);
          }
        } else {
          statement.bindNull(56);
        }
        final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees = entity.getRequiredAttendees();
        if (_tmpRequiredAttendees != null) {
          final String _tmp_13 = __attendeesConverter.toString(_tmpRequiredAttendees.getAttendees());
          if (_tmp_13 == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmp_13);
          }
        } else {
          statement.bindNull(57);
        }
        final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees = entity.getOptionalAttendees();
        if (_tmpOptionalAttendees != null) {
          final String _tmp_14 = __attendeesConverter.toString(_tmpOptionalAttendees.getAttendees());
          if (_tmp_14 == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmp_14);
          }
        } else {
          statement.bindNull(58);
        }
        final AppointmentEntity.Resources _tmpResources = entity.getResources();
        if (_tmpResources != null) {
          final String _tmp_15 = __attendeesConverter.toString(_tmpResources.getAttendees());
          if (_tmp_15 == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmp_15);
          }
        } else {
          statement.bindNull(59);
        }
        // This is the WHERE value. The inserts here never write 0 to local_id because of nullif,
        // so an entity whose localId is still 0 matches no row written by this class, and the
        // update changes nothing.
        statement.bindLong(60, entity.getLocalId());
      }
    };
    // Keeps one compiled copy of this UPDATE for reuse across calls; createQuery supplies its
    // text.
    this.__preparedStmtOfUpdateCalendarSyncState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding follows the placeholder order: the sync_state value first, then calendar_id.
        // Every child row with that calendar_id is updated, not only the first.
        final String _query = "UPDATE calendar_folders_child SET sync_state = ? WHERE calendar_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppointmentResponseType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the server id column, not on local_id. If several rows share that id, they
        // all receive the new response type.
        final String _query = "UPDATE appointments SET my_response_type = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list inside one transaction. CoroutinesRoom.execute with true runs the
  // Callable on Room's transaction executor while the caller suspends, and the Callable opens its
  // own transaction as well. Rows skipped by OR IGNORE do not throw. Any other failure leaves
  // setTransactionSuccessful uncalled, so endTransaction rolls back every row of the list.
  @Override
  public Object insertFolders(final List<CalendarFolderEntity> calendarFolders,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // beginTransaction comes before the insert and is matched by endTransaction in finally,
        // which runs even when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalendarFolderEntity.insert(calendarFolders);
          // Marks the work for commit. It is the last step inside try, because anything that
          // failed after this call would still be committed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same transactional pattern as insertFolders, applied to child rows. An empty list opens and
  // commits a transaction that changes nothing. Because conflicting children are ignored, the
  // stored copy wins for any child that is already present.
  @Override
  public Object insertFoldersChildList(final List<CalendarFolderChildEntity> calendarFolderChildList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalendarFolderChildEntity.insert(calendarFolderChildList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Adds or replaces appointments as one unit. Every entity in the list goes through INSERT OR
  // REPLACE within one transaction, so other connections never see half of a batch, and a thrown
  // error also undoes the rows already replaced earlier in the same call.
  @Override
  public Object insertAppointments(final List<AppointmentEntity> appointments,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppointmentEntity.insert(appointments);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the full-row UPDATE for one entity inside a transaction. handle returns the number of
  // changed rows, which is dropped here, so callers cannot tell from the result whether the
  // local_id matched a row.
  @Override
  public Object updateAppointment(final AppointmentEntity appointment,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAppointmentEntity.handle(appointment);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Delegates to the default body declared on CalendarDao and runs it through
  // RoomDatabaseKt.withTransaction. The whole suspending body, including any DAO calls it makes on
  // this instance, shares one transaction. It commits only if the body returns normally and rolls
  // back if the body throws.
  @Override
  public Object insertAndGetFolderWithChildListFromDb(
      final List<CalendarFolderWithChild> calendarFoldersWithChildList,
      final Continuation<? super List<CalendarFolderWithChild>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<CalendarFolderWithChild>>, Object>() {
      @Override
      public Object invoke(
          @NonNull final Continuation<? super List<CalendarFolderWithChild>> __cont) {
        return CalendarDao.DefaultImpls.insertAndGetFolderWithChildListFromDb(CalendarDao_Impl.this, calendarFoldersWithChildList, __cont);
      }
    }, $completion);
  }

  // Same wrapping for the appointment insert-and-read default body. Everything it writes and then
  // reads happens inside one transaction, so its reads see its own writes before they are
  // committed.
  @Override
  public Object insertAndGetAppointmentsFromDb(
      final List<AppointmentEntity> appointmentEntities,
      final Continuation<? super List<AppointmentEntity>> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<AppointmentEntity>>, Object>() {
      @Override
      public Object invoke(@NonNull final Continuation<? super List<AppointmentEntity>> __cont) {
        return CalendarDao.DefaultImpls.insertAndGetAppointmentsFromDb(CalendarDao_Impl.this, appointmentEntities, __cont);
      }
    }, $completion);
  }

  // Runs CalendarDao's default updateAndGetCalendarFromDb body in one transaction. calendarId and
  // syncState are passed through unchanged, so null handling is whatever that body and the
  // statements it calls apply.
  @Override
  public Object updateAndGetCalendarFromDb(final String calendarId, final String syncState,
      final Continuation<? super CalendarFolderChildEntity> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super CalendarFolderChildEntity>, Object>() {
      @Override
      public Object invoke(@NonNull final Continuation<? super CalendarFolderChildEntity> __cont) {
        return CalendarDao.DefaultImpls.updateAndGetCalendarFromDb(CalendarDao_Impl.this, calendarId, syncState, __cont);
      }
    }, $completion);
  }

  // Runs CalendarDao's default updateAppointments body in one transaction, so a list of updates
  // commits together or not at all.
  @Override
  public Object updateAppointments(final List<AppointmentEntity> appointments,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(@NonNull final Continuation<? super Unit> __cont) {
        return CalendarDao.DefaultImpls.updateAppointments(CalendarDao_Impl.this, appointments, __cont);
      }
    }, $completion);
  }

  // Sets sync_state for one calendar id. The arguments are bound before the transaction begins,
  // and only the execution sits between beginTransaction and endTransaction.
  @Override
  public Object updateCalendarSyncState(final String calendarId, final String syncState,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The finally block must release it so
        // later calls can reuse it, and it is released only after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCalendarSyncState.acquire();
        int _argIndex = 1;
        // A null syncState binds NULL, which clears the stored state.
        if (syncState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, syncState);
        }
        _argIndex = 2;
        // A null calendarId binds NULL. Because calendar_id = NULL is never true in SQL, nothing
        // is updated.
        if (calendarId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, calendarId);
        }
        __db.beginTransaction();
        try {
          // Returns the number of changed rows, which is ignored here. Zero matching rows is not
          // an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCalendarSyncState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores a response type on every appointment with the given server id, inside a transaction run
  // on the transaction executor.
  @Override
  public Object updateAppointmentResponseType(final String id, final int responseType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppointmentResponseType.acquire();
        int _argIndex = 1;
        // responseType is bound as given, with no range check.
        _stmt.bindLong(_argIndex, responseType);
        _argIndex = 2;
        // A null id binds NULL, which the id = ? comparison never matches, so no rows change.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, inside finally, so the statement is returned even
          // when executeUpdateDelete throws.
          __preparedStmtOfUpdateAppointmentResponseType.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads every calendar_folders row. There is no ORDER BY, so the list keeps whatever order
  // SQLite returns. The false argument asks for a plain read without a transaction.
  @Override
  public Object getCalendarFolders(
      final Continuation<? super List<CalendarFolderEntity>> $completion) {
    final String _sql = "SELECT * FROM calendar_folders";
    // Borrows a pooled query object with room for 0 arguments. It must be released once the cursor
    // is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CalendarFolderEntity>>() {
      @Override
      @NonNull
      public List<CalendarFolderEntity> call() throws Exception {
        // The false argument means the cursor is used as returned, without being copied into
        // memory, since it is walked only once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // fails at once if a column is missing, rather than reading the wrong position.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          // getCount sizes the list up front, so adding rows does not make it grow.
          final List<CalendarFolderEntity> _result = new ArrayList<CalendarFolderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarFolderEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final CalendarFolderEntity.Type _tmpType;
            final int _tmp;
            // The raw integer goes through toFolderType, the inverse of the toInt the insert
            // adapter uses.
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __calendarFolderTypeConverter.toFolderType(_tmp);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            _item = new CalendarFolderEntity(_tmpLocalId,_tmpId,_tmpType,_tmpErrorCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every child calendar in the table, whichever folder it belongs to, using the same column
  // mapping as the relation helper.
  @Override
  public Object getAllChildList(
      final Continuation<? super List<CalendarFolderChildEntity>> $completion) {
    final String _sql = "SELECT * FROM calendar_folders_child";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CalendarFolderChildEntity>>() {
      @Override
      @NonNull
      public List<CalendarFolderChildEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
          final int _cursorIndexOfBaseCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "base_calendar");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final List<CalendarFolderChildEntity> _result = new ArrayList<CalendarFolderChildEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarFolderChildEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpCalendarId;
            if (_cursor.isNull(_cursorIndexOfCalendarId)) {
              _tmpCalendarId = null;
            } else {
              _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
            }
            final boolean _tmpBaseCalendar;
            final int _tmp;
            // Any nonzero integer becomes true. Rows written by the child insert hold only 0 or 1.
            _tmp = _cursor.getInt(_cursorIndexOfBaseCalendar);
            _tmpBaseCalendar = _tmp != 0;
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            // The constructor arguments follow the same order as the column list of the child
            // insert.
            _item = new CalendarFolderChildEntity(_tmpLocalId,_tmpId,_tmpFolderId,_tmpCalendarId,_tmpBaseCalendar,_tmpDisplayName,_tmpOwner,_tmpRights,_tmpErrorCode,_tmpSyncState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the first child row with base_calendar = 1, or null when there is none. There is no
  // ORDER BY, so when several rows are marked, SQLite decides which one comes first.
  @Override
  public Object getBaseCalendar(final Continuation<? super CalendarFolderChildEntity> $completion) {
    final String _sql = "SELECT * FROM calendar_folders_child WHERE base_calendar = 1 LIMIT 1";
    // No arguments are needed, because the filter value 1 is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CalendarFolderChildEntity>() {
      @Override
      @Nullable
      public CalendarFolderChildEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
          final int _cursorIndexOfBaseCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "base_calendar");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final CalendarFolderChildEntity _result;
          // For an empty result, moveToFirst returns false, and the method yields null instead of
          // throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpCalendarId;
            if (_cursor.isNull(_cursorIndexOfCalendarId)) {
              _tmpCalendarId = null;
            } else {
              _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
            }
            final boolean _tmpBaseCalendar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBaseCalendar);
            _tmpBaseCalendar = _tmp != 0;
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            _result = new CalendarFolderChildEntity(_tmpLocalId,_tmpId,_tmpFolderId,_tmpCalendarId,_tmpBaseCalendar,_tmpDisplayName,_tmpOwner,_tmpRights,_tmpErrorCode,_tmpSyncState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads every folder together with its child calendars. It runs two queries, the folder scan and
  // the child lookup, so it asks CoroutinesRoom.execute for a transaction and also opens one
  // itself; both reads then see the same database state. Children are attached by matching
  // calendar_folders.id to calendar_folders_child.folder_id.
  @Override
  public Object getCalendarFoldersWithChildList(
      final Continuation<? super List<CalendarFolderWithChild>> $completion) {
    final String _sql = "SELECT * FROM calendar_folders";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CalendarFolderWithChild>>() {
      @Override
      @NonNull
      public List<CalendarFolderWithChild> call() throws Exception {
        // This explicit transaction covers both the folder cursor and the child query issued by
        // the relation helper.
        __db.beginTransaction();
        try {
          // The true argument lets DBUtil copy the cursor into memory, because this cursor is
          // walked twice and rewound in between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
            // Maps each folder id to the list that will collect its children. It starts with one
            // empty list per distinct id, and folders that share an id share one list.
            final ArrayMap<String, ArrayList<CalendarFolderChildEntity>> _collectionCalendarFolderChild = new ArrayMap<String, ArrayList<CalendarFolderChildEntity>>();
            while(_cursor.moveToNext()) {
              final String _tmpKey;
              // getString is called without a NULL check, so a folder with a NULL id produces a
              // null key; ArrayMap accepts null keys.
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<CalendarFolderChildEntity> _tmpRelation = _collectionCalendarFolderChild.get(_tmpKey);
              if (_tmpRelation == null) {
                // Created once per distinct id; a repeated id finds the list made for its first
                // occurrence.
                _tmpRelation = new ArrayList<CalendarFolderChildEntity>();
                _collectionCalendarFolderChild.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so that moveToNext in the second loop starts at row
            // 0 again. Without it, the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with matching children before any result object is
            // built, using one IN query per batch of keys.
            __fetchRelationshipcalendarFoldersChildAscomObdanorWorkspadxDataDbEntitiesCalendarFolderChildEntity(_collectionCalendarFolderChild);
            final List<CalendarFolderWithChild> _result = new ArrayList<CalendarFolderWithChild>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final CalendarFolderWithChild _item;
              final CalendarFolderEntity _tmpParent;
              // The parent folder becomes null only when all four of its columns are NULL. One
              // non-NULL column is enough to build it, and getInt reads 0 for any NULL numeric
              // column.
              if (! (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfErrorCode))) {
                final int _tmpLocalId;
                _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final CalendarFolderEntity.Type _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                _tmpType = __calendarFolderTypeConverter.toFolderType(_tmp);
                final int _tmpErrorCode;
                _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
                _tmpParent = new CalendarFolderEntity(_tmpLocalId,_tmpId,_tmpType,_tmpErrorCode);
              }  else  {
                _tmpParent = null;
              }
              final ArrayList<CalendarFolderChildEntity> _tmpChildList;
              final String _tmpKey_1;
              // Looks up the list again with the same id key. A folder whose id finds no list gets
              // a new empty list, so the child list in a result is never null.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<CalendarFolderChildEntity> _tmpChildList_1 = _collectionCalendarFolderChild.get(_tmpKey_1);
              if (_tmpChildList_1 != null) {
                _tmpChildList = _tmpChildList_1;
              } else {
                _tmpChildList = new ArrayList<CalendarFolderChildEntity>();
              }
              // The child list is the object stored in the map, so two folders with the same id
              // get the same list instance.
              _item = new CalendarFolderWithChild(_tmpParent,_tmpChildList);
              _result.add(_item);
            }
            // Marked successful only after both passes. If mapping throws, the transaction ends
            // without this call.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed and the query released before the outer finally ends the
            // transaction.
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs last, after the cursor is closed. It commits if setTransactionSuccessful was
          // reached and rolls back otherwise.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reads every appointment row and rebuilds each AppointmentEntity, including nested parts and
  // converted list columns. The whole table is returned as one list, so memory use grows with the
  // row count.
  @Override
  public Object getAppointments(
      final Continuation<? super List<AppointmentEntity>> $completion) {
    final String _sql = "SELECT * FROM appointments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Plain read with no transaction requested; it sees whatever has been committed when the query
    // runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppointmentEntity>>() {
      @Override
      @NonNull
      public List<AppointmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each of the 59 columns is found once by name. The names must match the ones the insert
          // and update adapters write, and a missing name throws before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_field");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
          final int _cursorIndexOfSendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "send_mode");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "body_type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrganizerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitivity");
          final int _cursorIndexOfResponseActions = CursorUtil.getColumnIndexOrThrow(_cursor, "response_actions");
          final int _cursorIndexOfMyResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "my_response_type");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_field");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfReminderDueBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_due_by");
          final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfTextBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_text");
          final int _cursorIndexOfContcdataBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_contcdata");
          final int _cursorIndexOfTypeBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_type");
          final int _cursorIndexOfIdConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfChangeKeyConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_change_key");
          final int _cursorIndexOfAddressOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_address");
          final int _cursorIndexOfNameOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_name");
          final int _cursorIndexOfAllDayEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_all_day_event");
          final int _cursorIndexOfCancelledFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_cancelled");
          final int _cursorIndexOfMeetingFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_meeting");
          final int _cursorIndexOfRecurringFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_recurring");
          final int _cursorIndexOfReminderSetFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_reminder_set");
          final int _cursorIndexOfResponseRequestedFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_response_requested");
          final int _cursorIndexOfRequestWasSentFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_request_was_sent");
          final int _cursorIndexOfNewTimeProposalFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new_time_proposal");
          final int _cursorIndexOfTypeRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_type");
          final int _cursorIndexOfStartRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_start");
          final int _cursorIndexOfIntervalRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_interval");
          final int _cursorIndexOfEndRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_end");
          final int _cursorIndexOfNumberOccurrencesRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_number_occurrences");
          final int _cursorIndexOfFirstDayRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_first_day");
          final int _cursorIndexOfDayWeekListRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week");
          final int _cursorIndexOfDayWeekIndexRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week_index");
          final int _cursorIndexOfDayMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_month");
          final int _cursorIndexOfMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_month");
          final int _cursorIndexOfAppointmentsModifiedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_occurrences_appointments_list");
          final int _cursorIndexOfOriginalStartListDeletedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_occurrences_original_start_list");
          final int _cursorIndexOfAttendeesRequiredAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "required_attendees");
          final int _cursorIndexOfAttendeesOptionalAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "optional_attendees");
          final int _cursorIndexOfAttendeesResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final List<AppointmentEntity> _result = new ArrayList<AppointmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppointmentEntity _item;
            final int _tmpLocalId;
            // Columns backed by primitives are read directly with getInt or getLong; a NULL stored
            // in one of them would read as 0.
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
            }
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpSendMode;
            _tmpSendMode = _cursor.getInt(_cursorIndexOfSendMode);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpBodyType;
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _tmpBodyType = null;
            } else {
              _tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpOrganizerStatus;
            _tmpOrganizerStatus = _cursor.getInt(_cursorIndexOfOrganizerStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpImportance;
            _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
            final int _tmpSensitivity;
            _tmpSensitivity = _cursor.getInt(_cursorIndexOfSensitivity);
            final int _tmpResponseActions;
            _tmpResponseActions = _cursor.getInt(_cursorIndexOfResponseActions);
            final int _tmpMyResponseType;
            _tmpMyResponseType = _cursor.getInt(_cursorIndexOfMyResponseType);
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            // size and the timestamps are read as long, and the other counters as int, matching
            // the entity's field types.
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpOriginalStart;
            _tmpOriginalStart = _cursor.getLong(_cursorIndexOfOriginalStart);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final long _tmpSent;
            _tmpSent = _cursor.getLong(_cursorIndexOfSent);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final long _tmpReminderDueBy;
            _tmpReminderDueBy = _cursor.getLong(_cursorIndexOfReminderDueBy);
            final int _tmpReminderMinutes;
            _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
            final List<AppointmentEntity.Attachment> _tmpAttachments;
            final String _tmp;
            // The converter is always called, with null when the column is NULL, so attachments
            // come back as whatever toAttachmentsList returns for null.
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsListConverter.toAttachmentsList(_tmp);
            final AppointmentEntity.Body _tmpBody;
            // Body is rebuilt from three columns and is null only when all three are NULL.
            // Example: text NULL, contcdata 0 and type NULL give Body(null, false, null), not
            // null, because 0 is not NULL.
            if (! (_cursor.isNull(_cursorIndexOfTextBody) && _cursor.isNull(_cursorIndexOfContcdataBody) && _cursor.isNull(_cursorIndexOfTypeBody))) {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfTextBody)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfTextBody);
              }
              final boolean _tmpContcdata;
              final int _tmp_1;
              // If contcdata is NULL while text or type is set, getInt reads 0 and the flag
              // becomes false.
              _tmp_1 = _cursor.getInt(_cursorIndexOfContcdataBody);
              _tmpContcdata = _tmp_1 != 0;
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfTypeBody)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfTypeBody);
              }
              _tmpBody = new AppointmentEntity.Body(_tmpText,_tmpContcdata,_tmpType_1);
            }  else  {
              _tmpBody = null;
            }
            final AppointmentEntity.Conversation _tmpConversation;
            // A Conversation is built when either its id or its change key is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfIdConversation) && _cursor.isNull(_cursorIndexOfChangeKeyConversation))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfIdConversation)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfIdConversation);
              }
              final String _tmpChangeKey;
              if (_cursor.isNull(_cursorIndexOfChangeKeyConversation)) {
                _tmpChangeKey = null;
              } else {
                _tmpChangeKey = _cursor.getString(_cursorIndexOfChangeKeyConversation);
              }
              _tmpConversation = new AppointmentEntity.Conversation(_tmpId_1,_tmpChangeKey);
            }  else  {
              _tmpConversation = null;
            }
            final AppointmentEntity.Organizer _tmpOrganizer;
            // Organizer follows the same two-column rule: if either address or name is present, an
            // Organizer is built.
            if (! (_cursor.isNull(_cursorIndexOfAddressOrganizer) && _cursor.isNull(_cursorIndexOfNameOrganizer))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddressOrganizer)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddressOrganizer);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameOrganizer)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfNameOrganizer);
              }
              _tmpOrganizer = new AppointmentEntity.Organizer(_tmpAddress,_tmpName);
            }  else  {
              _tmpOrganizer = null;
            }
            final AppointmentEntity.Flags _tmpFlags;
            // Flags are null only when all eight flag columns are NULL. Any one set column builds
            // a Flags object, and its NULL neighbours read as false.
            if (! (_cursor.isNull(_cursorIndexOfAllDayEventFlags) && _cursor.isNull(_cursorIndexOfCancelledFlags) && _cursor.isNull(_cursorIndexOfMeetingFlags) && _cursor.isNull(_cursorIndexOfRecurringFlags) && _cursor.isNull(_cursorIndexOfReminderSetFlags) && _cursor.isNull(_cursorIndexOfResponseRequestedFlags) && _cursor.isNull(_cursorIndexOfRequestWasSentFlags) && _cursor.isNull(_cursorIndexOfNewTimeProposalFlags))) {
              final boolean _tmpAllDayEvent;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAllDayEventFlags);
              _tmpAllDayEvent = _tmp_2 != 0;
              final boolean _tmpCancelled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCancelledFlags);
              _tmpCancelled = _tmp_3 != 0;
              final boolean _tmpMeeting;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMeetingFlags);
              _tmpMeeting = _tmp_4 != 0;
              final boolean _tmpRecurring;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecurringFlags);
              _tmpRecurring = _tmp_5 != 0;
              final boolean _tmpReminderSet;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfReminderSetFlags);
              _tmpReminderSet = _tmp_6 != 0;
              final boolean _tmpResponseRequested;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseRequestedFlags);
              _tmpResponseRequested = _tmp_7 != 0;
              final boolean _tmpRequestWasSent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequestWasSentFlags);
              _tmpRequestWasSent = _tmp_8 != 0;
              final boolean _tmpNewTimeProposal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfNewTimeProposalFlags);
              _tmpNewTimeProposal = _tmp_9 != 0;
              _tmpFlags = new AppointmentEntity.Flags(_tmpAllDayEvent,_tmpCancelled,_tmpMeeting,_tmpRecurring,_tmpReminderSet,_tmpResponseRequested,_tmpRequestWasSent,_tmpNewTimeProposal);
            }  else  {
              _tmpFlags = null;
            }
            final AppointmentEntity.Recurrence _tmpRecurrence;
            // Recurrence is rebuilt if any of its ten columns is non-NULL. Its number columns read
            // 0 when NULL, and the weekday list goes through toIntList, which receives null for a
            // NULL column.
            if (! (_cursor.isNull(_cursorIndexOfTypeRec) && _cursor.isNull(_cursorIndexOfStartRec) && _cursor.isNull(_cursorIndexOfIntervalRec) && _cursor.isNull(_cursorIndexOfEndRec) && _cursor.isNull(_cursorIndexOfNumberOccurrencesRec) && _cursor.isNull(_cursorIndexOfFirstDayRec) && _cursor.isNull(_cursorIndexOfDayWeekListRec) && _cursor.isNull(_cursorIndexOfDayWeekIndexRec) && _cursor.isNull(_cursorIndexOfDayMonthRec) && _cursor.isNull(_cursorIndexOfMonthRec))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfTypeRec)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfTypeRec);
              }
              final long _tmpStart_1;
              _tmpStart_1 = _cursor.getLong(_cursorIndexOfStartRec);
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfIntervalRec);
              final long _tmpEnd_1;
              _tmpEnd_1 = _cursor.getLong(_cursorIndexOfEndRec);
              final int _tmpNumberOccurrences;
              _tmpNumberOccurrences = _cursor.getInt(_cursorIndexOfNumberOccurrencesRec);
              final int _tmpFirstDay;
              _tmpFirstDay = _cursor.getInt(_cursorIndexOfFirstDayRec);
              final List<Integer> _tmpDayWeekList;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDayWeekListRec)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDayWeekListRec);
              }
              _tmpDayWeekList = __intListConverter.toIntList(_tmp_10);
              final int _tmpDayWeekIndex;
              _tmpDayWeekIndex = _cursor.getInt(_cursorIndexOfDayWeekIndexRec);
              final int _tmpDayMonth;
              _tmpDayMonth = _cursor.getInt(_cursorIndexOfDayMonthRec);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonthRec);
              _tmpRecurrence = new AppointmentEntity.Recurrence(_tmpType_2,_tmpStart_1,_tmpInterval,_tmpEnd_1,_tmpNumberOccurrences,_tmpFirstDay,_tmpDayWeekList,_tmpDayWeekIndex,_tmpDayMonth,_tmpMonth);
            }  else  {
              _tmpRecurrence = null;
            }
            final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences;
            // Each list wrapper depends on a single column. NULL there means no wrapper at all;
            // otherwise the wrapper is built around whatever the converter returns.
            if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
              _tmpModifiedOccurrences = null;
            } else {
              final List<AppointmentEntity> _tmpAppointmentsList;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAppointmentsModifiedOccurrences);
              }
              // toAppointments rebuilds full AppointmentEntity objects from the stored text. These
              // nested entities come from this column, not from rows of the appointments table.
              _tmpAppointmentsList = __appointmentsConverter.toAppointments(_tmp_11);
              _tmpModifiedOccurrences = new AppointmentEntity.ModifiedOccurrences(_tmpAppointmentsList);
            }
            final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences;
            if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
              _tmpDeletedOccurrences = null;
            } else {
              final List<Long> _tmpOriginalStartList;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfOriginalStartListDeletedOccurrences);
              }
              // The stored long list of deleted occurrences is restored through the long-list
              // converter.
              _tmpOriginalStartList = __longListConverter.toLongList(_tmp_12);
              _tmpDeletedOccurrences = new AppointmentEntity.DeletedOccurrences(_tmpOriginalStartList);
            }
            final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
              _tmpRequiredAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAttendeesRequiredAttendees);
              }
              // Required, optional and resource attendees are all decoded with the same
              // toAttendees.
              _tmpAttendeesList = __attendeesConverter.toAttendees(_tmp_13);
              _tmpRequiredAttendees = new AppointmentEntity.RequiredAttendees(_tmpAttendeesList);
            }
            final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
              _tmpOptionalAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfAttendeesOptionalAttendees);
              }
              _tmpAttendeesList_1 = __attendeesConverter.toAttendees(_tmp_14);
              _tmpOptionalAttendees = new AppointmentEntity.OptionalAttendees(_tmpAttendeesList_1);
            }
            final AppointmentEntity.Resources _tmpResources;
            if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
              _tmpResources = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_2;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfAttendeesResources);
              }
              _tmpAttendeesList_2 = __attendeesConverter.toAttendees(_tmp_15);
              _tmpResources = new AppointmentEntity.Resources(_tmpAttendeesList_2);
            }
            // The constructor order differs from the column order: body comes after subject,
            // conversation after body type, organizer after location, and attachments last. A new
            // field has to be placed according to the AppointmentEntity constructor, not the SQL
            // column list.
            _item = new AppointmentEntity(_tmpLocalId,_tmpId,_tmpIndex,_tmpSearchKey,_tmpErrorCode,_tmpFolderId,_tmpChangeType,_tmpSendMode,_tmpSubject,_tmpBody,_tmpBodyType,_tmpConversation,_tmpLocation,_tmpOrganizer,_tmpOrganizerStatus,_tmpType,_tmpImportance,_tmpSensitivity,_tmpResponseActions,_tmpMyResponseType,_tmpRights,_tmpSize,_tmpOriginalStart,_tmpStart,_tmpEnd,_tmpCreated,_tmpReceived,_tmpSent,_tmpModified,_tmpReminderDueBy,_tmpReminderMinutes,_tmpFlags,_tmpRecurrence,_tmpModifiedOccurrences,_tmpDeletedOccurrences,_tmpRequiredAttendees,_tmpOptionalAttendees,_tmpResources,_tmpAttachments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one appointment by server id. A null id binds NULL, which id = ? never matches, so
  // the result is null. If several rows share the id, only the first one SQLite returns is mapped.
  @Override
  public Object getAppointment(final String id,
      final Continuation<? super AppointmentEntity> $completion) {
    final String _sql = "SELECT * FROM appointments WHERE id = ?";
    // One bind slot for the id. The argument is bound here, before the Callable runs, so the query
    // object carries it to the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppointmentEntity>() {
      @Override
      @Nullable
      public AppointmentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_field");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
          final int _cursorIndexOfSendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "send_mode");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "body_type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrganizerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitivity");
          final int _cursorIndexOfResponseActions = CursorUtil.getColumnIndexOrThrow(_cursor, "response_actions");
          final int _cursorIndexOfMyResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "my_response_type");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_field");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfReminderDueBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_due_by");
          final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfTextBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_text");
          final int _cursorIndexOfContcdataBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_contcdata");
          final int _cursorIndexOfTypeBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_type");
          final int _cursorIndexOfIdConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfChangeKeyConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_change_key");
          final int _cursorIndexOfAddressOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_address");
          final int _cursorIndexOfNameOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_name");
          final int _cursorIndexOfAllDayEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_all_day_event");
          final int _cursorIndexOfCancelledFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_cancelled");
          final int _cursorIndexOfMeetingFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_meeting");
          final int _cursorIndexOfRecurringFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_recurring");
          final int _cursorIndexOfReminderSetFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_reminder_set");
          final int _cursorIndexOfResponseRequestedFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_response_requested");
          final int _cursorIndexOfRequestWasSentFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_request_was_sent");
          final int _cursorIndexOfNewTimeProposalFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new_time_proposal");
          final int _cursorIndexOfTypeRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_type");
          final int _cursorIndexOfStartRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_start");
          final int _cursorIndexOfIntervalRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_interval");
          final int _cursorIndexOfEndRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_end");
          final int _cursorIndexOfNumberOccurrencesRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_number_occurrences");
          final int _cursorIndexOfFirstDayRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_first_day");
          final int _cursorIndexOfDayWeekListRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week");
          final int _cursorIndexOfDayWeekIndexRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week_index");
          final int _cursorIndexOfDayMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_month");
          final int _cursorIndexOfMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_month");
          final int _cursorIndexOfAppointmentsModifiedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_occurrences_appointments_list");
          final int _cursorIndexOfOriginalStartListDeletedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_occurrences_original_start_list");
          final int _cursorIndexOfAttendeesRequiredAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "required_attendees");
          final int _cursorIndexOfAttendeesOptionalAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "optional_attendees");
          final int _cursorIndexOfAttendeesResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final AppointmentEntity _result;
          // An empty cursor gives null instead of an exception. Otherwise the single row is mapped
          // with the same column rules as the list readers.
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
            }
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpSendMode;
            _tmpSendMode = _cursor.getInt(_cursorIndexOfSendMode);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpBodyType;
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _tmpBodyType = null;
            } else {
              _tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpOrganizerStatus;
            _tmpOrganizerStatus = _cursor.getInt(_cursorIndexOfOrganizerStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpImportance;
            _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
            final int _tmpSensitivity;
            _tmpSensitivity = _cursor.getInt(_cursorIndexOfSensitivity);
            final int _tmpResponseActions;
            _tmpResponseActions = _cursor.getInt(_cursorIndexOfResponseActions);
            final int _tmpMyResponseType;
            _tmpMyResponseType = _cursor.getInt(_cursorIndexOfMyResponseType);
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpOriginalStart;
            _tmpOriginalStart = _cursor.getLong(_cursorIndexOfOriginalStart);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final long _tmpSent;
            _tmpSent = _cursor.getLong(_cursorIndexOfSent);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final long _tmpReminderDueBy;
            _tmpReminderDueBy = _cursor.getLong(_cursorIndexOfReminderDueBy);
            final int _tmpReminderMinutes;
            _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
            final List<AppointmentEntity.Attachment> _tmpAttachments;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsListConverter.toAttachmentsList(_tmp);
            final AppointmentEntity.Body _tmpBody;
            if (! (_cursor.isNull(_cursorIndexOfTextBody) && _cursor.isNull(_cursorIndexOfContcdataBody) && _cursor.isNull(_cursorIndexOfTypeBody))) {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfTextBody)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfTextBody);
              }
              final boolean _tmpContcdata;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfContcdataBody);
              _tmpContcdata = _tmp_1 != 0;
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfTypeBody)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfTypeBody);
              }
              _tmpBody = new AppointmentEntity.Body(_tmpText,_tmpContcdata,_tmpType_1);
            }  else  {
              _tmpBody = null;
            }
            final AppointmentEntity.Conversation _tmpConversation;
            if (! (_cursor.isNull(_cursorIndexOfIdConversation) && _cursor.isNull(_cursorIndexOfChangeKeyConversation))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfIdConversation)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfIdConversation);
              }
              final String _tmpChangeKey;
              if (_cursor.isNull(_cursorIndexOfChangeKeyConversation)) {
                _tmpChangeKey = null;
              } else {
                _tmpChangeKey = _cursor.getString(_cursorIndexOfChangeKeyConversation);
              }
              _tmpConversation = new AppointmentEntity.Conversation(_tmpId_1,_tmpChangeKey);
            }  else  {
              _tmpConversation = null;
            }
            final AppointmentEntity.Organizer _tmpOrganizer;
            if (! (_cursor.isNull(_cursorIndexOfAddressOrganizer) && _cursor.isNull(_cursorIndexOfNameOrganizer))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddressOrganizer)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddressOrganizer);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameOrganizer)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfNameOrganizer);
              }
              _tmpOrganizer = new AppointmentEntity.Organizer(_tmpAddress,_tmpName);
            }  else  {
              _tmpOrganizer = null;
            }
            final AppointmentEntity.Flags _tmpFlags;
            if (! (_cursor.isNull(_cursorIndexOfAllDayEventFlags) && _cursor.isNull(_cursorIndexOfCancelledFlags) && _cursor.isNull(_cursorIndexOfMeetingFlags) && _cursor.isNull(_cursorIndexOfRecurringFlags) && _cursor.isNull(_cursorIndexOfReminderSetFlags) && _cursor.isNull(_cursorIndexOfResponseRequestedFlags) && _cursor.isNull(_cursorIndexOfRequestWasSentFlags) && _cursor.isNull(_cursorIndexOfNewTimeProposalFlags))) {
              final boolean _tmpAllDayEvent;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAllDayEventFlags);
              _tmpAllDayEvent = _tmp_2 != 0;
              final boolean _tmpCancelled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCancelledFlags);
              _tmpCancelled = _tmp_3 != 0;
              final boolean _tmpMeeting;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMeetingFlags);
              _tmpMeeting = _tmp_4 != 0;
              final boolean _tmpRecurring;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecurringFlags);
              _tmpRecurring = _tmp_5 != 0;
              final boolean _tmpReminderSet;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfReminderSetFlags);
              _tmpReminderSet = _tmp_6 != 0;
              final boolean _tmpResponseRequested;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseRequestedFlags);
              _tmpResponseRequested = _tmp_7 != 0;
              final boolean _tmpRequestWasSent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequestWasSentFlags);
              _tmpRequestWasSent = _tmp_8 != 0;
              final boolean _tmpNewTimeProposal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfNewTimeProposalFlags);
              _tmpNewTimeProposal = _tmp_9 != 0;
              _tmpFlags = new AppointmentEntity.Flags(_tmpAllDayEvent,_tmpCancelled,_tmpMeeting,_tmpRecurring,_tmpReminderSet,_tmpResponseRequested,_tmpRequestWasSent,_tmpNewTimeProposal);
            }  else  {
              _tmpFlags = null;
            }
            final AppointmentEntity.Recurrence _tmpRecurrence;
            if (! (_cursor.isNull(_cursorIndexOfTypeRec) && _cursor.isNull(_cursorIndexOfStartRec) && _cursor.isNull(_cursorIndexOfIntervalRec) && _cursor.isNull(_cursorIndexOfEndRec) && _cursor.isNull(_cursorIndexOfNumberOccurrencesRec) && _cursor.isNull(_cursorIndexOfFirstDayRec) && _cursor.isNull(_cursorIndexOfDayWeekListRec) && _cursor.isNull(_cursorIndexOfDayWeekIndexRec) && _cursor.isNull(_cursorIndexOfDayMonthRec) && _cursor.isNull(_cursorIndexOfMonthRec))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfTypeRec)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfTypeRec);
              }
              final long _tmpStart_1;
              _tmpStart_1 = _cursor.getLong(_cursorIndexOfStartRec);
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfIntervalRec);
              final long _tmpEnd_1;
              _tmpEnd_1 = _cursor.getLong(_cursorIndexOfEndRec);
              final int _tmpNumberOccurrences;
              _tmpNumberOccurrences = _cursor.getInt(_cursorIndexOfNumberOccurrencesRec);
              final int _tmpFirstDay;
              _tmpFirstDay = _cursor.getInt(_cursorIndexOfFirstDayRec);
              final List<Integer> _tmpDayWeekList;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDayWeekListRec)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDayWeekListRec);
              }
              _tmpDayWeekList = __intListConverter.toIntList(_tmp_10);
              final int _tmpDayWeekIndex;
              _tmpDayWeekIndex = _cursor.getInt(_cursorIndexOfDayWeekIndexRec);
              final int _tmpDayMonth;
              _tmpDayMonth = _cursor.getInt(_cursorIndexOfDayMonthRec);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonthRec);
              _tmpRecurrence = new AppointmentEntity.Recurrence(_tmpType_2,_tmpStart_1,_tmpInterval,_tmpEnd_1,_tmpNumberOccurrences,_tmpFirstDay,_tmpDayWeekList,_tmpDayWeekIndex,_tmpDayMonth,_tmpMonth);
            }  else  {
              _tmpRecurrence = null;
            }
            // The nested occurrence appointments are stored inside this single row, so looking up
            // one appointment also returns its stored modified occurrences, already decoded.
            final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences;
            if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
              _tmpModifiedOccurrences = null;
            } else {
              final List<AppointmentEntity> _tmpAppointmentsList;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAppointmentsModifiedOccurrences);
              }
              _tmpAppointmentsList = __appointmentsConverter.toAppointments(_tmp_11);
              _tmpModifiedOccurrences = new AppointmentEntity.ModifiedOccurrences(_tmpAppointmentsList);
            }
            final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences;
            if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
              _tmpDeletedOccurrences = null;
            } else {
              final List<Long> _tmpOriginalStartList;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfOriginalStartListDeletedOccurrences);
              }
              _tmpOriginalStartList = __longListConverter.toLongList(_tmp_12);
              _tmpDeletedOccurrences = new AppointmentEntity.DeletedOccurrences(_tmpOriginalStartList);
            }
            final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
              _tmpRequiredAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAttendeesRequiredAttendees);
              }
              _tmpAttendeesList = __attendeesConverter.toAttendees(_tmp_13);
              _tmpRequiredAttendees = new AppointmentEntity.RequiredAttendees(_tmpAttendeesList);
            }
            final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
              _tmpOptionalAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfAttendeesOptionalAttendees);
              }
              _tmpAttendeesList_1 = __attendeesConverter.toAttendees(_tmp_14);
              _tmpOptionalAttendees = new AppointmentEntity.OptionalAttendees(_tmpAttendeesList_1);
            }
            final AppointmentEntity.Resources _tmpResources;
            if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
              _tmpResources = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_2;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfAttendeesResources);
              }
              _tmpAttendeesList_2 = __attendeesConverter.toAttendees(_tmp_15);
              _tmpResources = new AppointmentEntity.Resources(_tmpAttendeesList_2);
            }
            _result = new AppointmentEntity(_tmpLocalId,_tmpId,_tmpIndex,_tmpSearchKey,_tmpErrorCode,_tmpFolderId,_tmpChangeType,_tmpSendMode,_tmpSubject,_tmpBody,_tmpBodyType,_tmpConversation,_tmpLocation,_tmpOrganizer,_tmpOrganizerStatus,_tmpType,_tmpImportance,_tmpSensitivity,_tmpResponseActions,_tmpMyResponseType,_tmpRights,_tmpSize,_tmpOriginalStart,_tmpStart,_tmpEnd,_tmpCreated,_tmpReceived,_tmpSent,_tmpModified,_tmpReminderDueBy,_tmpReminderMinutes,_tmpFlags,_tmpRecurrence,_tmpModifiedOccurrences,_tmpDeletedOccurrences,_tmpRequiredAttendees,_tmpOptionalAttendees,_tmpResources,_tmpAttachments);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Finds a child calendar by comparing calendar_id with the folderId argument. The result is null
  // when nothing matches or when folderId is null, since calendar_id = NULL never holds. If
  // several rows share that calendar_id, only the first is mapped.
  @Override
  public Object getCalendar(final String folderId,
      final Continuation<? super CalendarFolderChildEntity> $completion) {
    final String _sql = "SELECT * FROM calendar_folders_child WHERE calendar_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CalendarFolderChildEntity>() {
      @Override
      @Nullable
      public CalendarFolderChildEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
          final int _cursorIndexOfBaseCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "base_calendar");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final CalendarFolderChildEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpCalendarId;
            if (_cursor.isNull(_cursorIndexOfCalendarId)) {
              _tmpCalendarId = null;
            } else {
              _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
            }
            final boolean _tmpBaseCalendar;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBaseCalendar);
            _tmpBaseCalendar = _tmp != 0;
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            _result = new CalendarFolderChildEntity(_tmpLocalId,_tmpId,_tmpFolderId,_tmpCalendarId,_tmpBaseCalendar,_tmpDisplayName,_tmpOwner,_tmpRights,_tmpErrorCode,_tmpSyncState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the appointments of one calendar, matched on folder_id, whose own start lies in the
  // half-open range from startTimestamp up to but not including endTimestamp. Example: bounds 1000
  // and 2000 include starts 1000 and 1999 but not 2000. An appointment starting at 900 and ending
  // at 1500 is left out, because only start is compared. If endTimestamp is not greater than
  // startTimestamp, the range is empty.
  @Override
  public Object getAppointmentsForPeriod(final String calendarId, final long startTimestamp,
      final long endTimestamp, final Continuation<? super List<AppointmentEntity>> $completion) {
    // Occurrences nested in a master's modified-occurrences column are not rows of the table, so
    // this filter never matches them on their own.
    final String _sql = "SELECT * FROM appointments WHERE folder_id = ? AND start >= ? AND start < ?";
    // Three bind slots, filled in placeholder order: calendar id, lower bound, upper bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null calendarId binds NULL, and folder_id = NULL matches no row, so the list comes back
    // empty.
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    _argIndex = 2;
    // The bounds are bound as long values and compared directly with the stored start numbers.
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endTimestamp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppointmentEntity>>() {
      @Override
      @NonNull
      public List<AppointmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved once per call rather than per row, so the loop below only reads
          // values.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_field");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
          final int _cursorIndexOfSendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "send_mode");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "body_type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrganizerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitivity");
          final int _cursorIndexOfResponseActions = CursorUtil.getColumnIndexOrThrow(_cursor, "response_actions");
          final int _cursorIndexOfMyResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "my_response_type");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_field");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfReminderDueBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_due_by");
          final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfTextBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_text");
          final int _cursorIndexOfContcdataBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_contcdata");
          final int _cursorIndexOfTypeBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_type");
          final int _cursorIndexOfIdConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfChangeKeyConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_change_key");
          final int _cursorIndexOfAddressOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_address");
          final int _cursorIndexOfNameOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_name");
          final int _cursorIndexOfAllDayEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_all_day_event");
          final int _cursorIndexOfCancelledFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_cancelled");
          final int _cursorIndexOfMeetingFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_meeting");
          final int _cursorIndexOfRecurringFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_recurring");
          final int _cursorIndexOfReminderSetFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_reminder_set");
          final int _cursorIndexOfResponseRequestedFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_response_requested");
          final int _cursorIndexOfRequestWasSentFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_request_was_sent");
          final int _cursorIndexOfNewTimeProposalFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new_time_proposal");
          final int _cursorIndexOfTypeRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_type");
          final int _cursorIndexOfStartRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_start");
          final int _cursorIndexOfIntervalRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_interval");
          final int _cursorIndexOfEndRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_end");
          final int _cursorIndexOfNumberOccurrencesRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_number_occurrences");
          final int _cursorIndexOfFirstDayRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_first_day");
          final int _cursorIndexOfDayWeekListRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week");
          final int _cursorIndexOfDayWeekIndexRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week_index");
          final int _cursorIndexOfDayMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_month");
          final int _cursorIndexOfMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_month");
          final int _cursorIndexOfAppointmentsModifiedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_occurrences_appointments_list");
          final int _cursorIndexOfOriginalStartListDeletedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_occurrences_original_start_list");
          final int _cursorIndexOfAttendeesRequiredAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "required_attendees");
          final int _cursorIndexOfAttendeesOptionalAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "optional_attendees");
          final int _cursorIndexOfAttendeesResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final List<AppointmentEntity> _result = new ArrayList<AppointmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppointmentEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
            }
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpSendMode;
            _tmpSendMode = _cursor.getInt(_cursorIndexOfSendMode);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpBodyType;
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _tmpBodyType = null;
            } else {
              _tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpOrganizerStatus;
            _tmpOrganizerStatus = _cursor.getInt(_cursorIndexOfOrganizerStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpImportance;
            _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
            final int _tmpSensitivity;
            _tmpSensitivity = _cursor.getInt(_cursorIndexOfSensitivity);
            final int _tmpResponseActions;
            _tmpResponseActions = _cursor.getInt(_cursorIndexOfResponseActions);
            final int _tmpMyResponseType;
            _tmpMyResponseType = _cursor.getInt(_cursorIndexOfMyResponseType);
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpOriginalStart;
            _tmpOriginalStart = _cursor.getLong(_cursorIndexOfOriginalStart);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final long _tmpSent;
            _tmpSent = _cursor.getLong(_cursorIndexOfSent);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final long _tmpReminderDueBy;
            _tmpReminderDueBy = _cursor.getLong(_cursorIndexOfReminderDueBy);
            final int _tmpReminderMinutes;
            _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
            final List<AppointmentEntity.Attachment> _tmpAttachments;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsListConverter.toAttachmentsList(_tmp);
            final AppointmentEntity.Body _tmpBody;
            // Nested parts follow the same all-NULL rule as in getAppointments. Rows inserted with
            // a non-null Body or Flags always come back with one, because their 0 or 1 columns are
            // never NULL.
            if (! (_cursor.isNull(_cursorIndexOfTextBody) && _cursor.isNull(_cursorIndexOfContcdataBody) && _cursor.isNull(_cursorIndexOfTypeBody))) {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfTextBody)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfTextBody);
              }
              final boolean _tmpContcdata;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfContcdataBody);
              _tmpContcdata = _tmp_1 != 0;
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfTypeBody)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfTypeBody);
              }
              _tmpBody = new AppointmentEntity.Body(_tmpText,_tmpContcdata,_tmpType_1);
            }  else  {
              _tmpBody = null;
            }
            final AppointmentEntity.Conversation _tmpConversation;
            if (! (_cursor.isNull(_cursorIndexOfIdConversation) && _cursor.isNull(_cursorIndexOfChangeKeyConversation))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfIdConversation)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfIdConversation);
              }
              final String _tmpChangeKey;
              if (_cursor.isNull(_cursorIndexOfChangeKeyConversation)) {
                _tmpChangeKey = null;
              } else {
                _tmpChangeKey = _cursor.getString(_cursorIndexOfChangeKeyConversation);
              }
              _tmpConversation = new AppointmentEntity.Conversation(_tmpId_1,_tmpChangeKey);
            }  else  {
              _tmpConversation = null;
            }
            final AppointmentEntity.Organizer _tmpOrganizer;
            if (! (_cursor.isNull(_cursorIndexOfAddressOrganizer) && _cursor.isNull(_cursorIndexOfNameOrganizer))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddressOrganizer)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddressOrganizer);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameOrganizer)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfNameOrganizer);
              }
              _tmpOrganizer = new AppointmentEntity.Organizer(_tmpAddress,_tmpName);
            }  else  {
              _tmpOrganizer = null;
            }
            final AppointmentEntity.Flags _tmpFlags;
            if (! (_cursor.isNull(_cursorIndexOfAllDayEventFlags) && _cursor.isNull(_cursorIndexOfCancelledFlags) && _cursor.isNull(_cursorIndexOfMeetingFlags) && _cursor.isNull(_cursorIndexOfRecurringFlags) && _cursor.isNull(_cursorIndexOfReminderSetFlags) && _cursor.isNull(_cursorIndexOfResponseRequestedFlags) && _cursor.isNull(_cursorIndexOfRequestWasSentFlags) && _cursor.isNull(_cursorIndexOfNewTimeProposalFlags))) {
              final boolean _tmpAllDayEvent;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAllDayEventFlags);
              _tmpAllDayEvent = _tmp_2 != 0;
              final boolean _tmpCancelled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCancelledFlags);
              _tmpCancelled = _tmp_3 != 0;
              final boolean _tmpMeeting;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMeetingFlags);
              _tmpMeeting = _tmp_4 != 0;
              final boolean _tmpRecurring;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecurringFlags);
              _tmpRecurring = _tmp_5 != 0;
              final boolean _tmpReminderSet;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfReminderSetFlags);
              _tmpReminderSet = _tmp_6 != 0;
              final boolean _tmpResponseRequested;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseRequestedFlags);
              _tmpResponseRequested = _tmp_7 != 0;
              final boolean _tmpRequestWasSent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequestWasSentFlags);
              _tmpRequestWasSent = _tmp_8 != 0;
              final boolean _tmpNewTimeProposal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfNewTimeProposalFlags);
              _tmpNewTimeProposal = _tmp_9 != 0;
              _tmpFlags = new AppointmentEntity.Flags(_tmpAllDayEvent,_tmpCancelled,_tmpMeeting,_tmpRecurring,_tmpReminderSet,_tmpResponseRequested,_tmpRequestWasSent,_tmpNewTimeProposal);
            }  else  {
              _tmpFlags = null;
            }
            final AppointmentEntity.Recurrence _tmpRecurrence;
            // A stored recurrence rule is returned with its row but is not expanded here. Only
            // rows whose own start falls inside the range are returned.
            if (! (_cursor.isNull(_cursorIndexOfTypeRec) && _cursor.isNull(_cursorIndexOfStartRec) && _cursor.isNull(_cursorIndexOfIntervalRec) && _cursor.isNull(_cursorIndexOfEndRec) && _cursor.isNull(_cursorIndexOfNumberOccurrencesRec) && _cursor.isNull(_cursorIndexOfFirstDayRec) && _cursor.isNull(_cursorIndexOfDayWeekListRec) && _cursor.isNull(_cursorIndexOfDayWeekIndexRec) && _cursor.isNull(_cursorIndexOfDayMonthRec) && _cursor.isNull(_cursorIndexOfMonthRec))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfTypeRec)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfTypeRec);
              }
              final long _tmpStart_1;
              _tmpStart_1 = _cursor.getLong(_cursorIndexOfStartRec);
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfIntervalRec);
              final long _tmpEnd_1;
              _tmpEnd_1 = _cursor.getLong(_cursorIndexOfEndRec);
              final int _tmpNumberOccurrences;
              _tmpNumberOccurrences = _cursor.getInt(_cursorIndexOfNumberOccurrencesRec);
              final int _tmpFirstDay;
              _tmpFirstDay = _cursor.getInt(_cursorIndexOfFirstDayRec);
              final List<Integer> _tmpDayWeekList;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDayWeekListRec)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDayWeekListRec);
              }
              _tmpDayWeekList = __intListConverter.toIntList(_tmp_10);
              final int _tmpDayWeekIndex;
              _tmpDayWeekIndex = _cursor.getInt(_cursorIndexOfDayWeekIndexRec);
              final int _tmpDayMonth;
              _tmpDayMonth = _cursor.getInt(_cursorIndexOfDayMonthRec);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonthRec);
              _tmpRecurrence = new AppointmentEntity.Recurrence(_tmpType_2,_tmpStart_1,_tmpInterval,_tmpEnd_1,_tmpNumberOccurrences,_tmpFirstDay,_tmpDayWeekList,_tmpDayWeekIndex,_tmpDayMonth,_tmpMonth);
            }  else  {
              _tmpRecurrence = null;
            }
            final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences;
            if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
              _tmpModifiedOccurrences = null;
            } else {
              final List<AppointmentEntity> _tmpAppointmentsList;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAppointmentsModifiedOccurrences);
              }
              _tmpAppointmentsList = __appointmentsConverter.toAppointments(_tmp_11);
              _tmpModifiedOccurrences = new AppointmentEntity.ModifiedOccurrences(_tmpAppointmentsList);
            }
            final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences;
            if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
              _tmpDeletedOccurrences = null;
            } else {
              final List<Long> _tmpOriginalStartList;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfOriginalStartListDeletedOccurrences);
              }
              _tmpOriginalStartList = __longListConverter.toLongList(_tmp_12);
              _tmpDeletedOccurrences = new AppointmentEntity.DeletedOccurrences(_tmpOriginalStartList);
            }
            final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
              _tmpRequiredAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAttendeesRequiredAttendees);
              }
              _tmpAttendeesList = __attendeesConverter.toAttendees(_tmp_13);
              _tmpRequiredAttendees = new AppointmentEntity.RequiredAttendees(_tmpAttendeesList);
            }
            final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
              _tmpOptionalAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfAttendeesOptionalAttendees);
              }
              _tmpAttendeesList_1 = __attendeesConverter.toAttendees(_tmp_14);
              _tmpOptionalAttendees = new AppointmentEntity.OptionalAttendees(_tmpAttendeesList_1);
            }
            final AppointmentEntity.Resources _tmpResources;
            if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
              _tmpResources = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_2;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfAttendeesResources);
              }
              _tmpAttendeesList_2 = __attendeesConverter.toAttendees(_tmp_15);
              _tmpResources = new AppointmentEntity.Resources(_tmpAttendeesList_2);
            }
            // Every row becomes a new AppointmentEntity. Nothing is cached between calls, so each
            // call hands back new objects.
            _item = new AppointmentEntity(_tmpLocalId,_tmpId,_tmpIndex,_tmpSearchKey,_tmpErrorCode,_tmpFolderId,_tmpChangeType,_tmpSendMode,_tmpSubject,_tmpBody,_tmpBodyType,_tmpConversation,_tmpLocation,_tmpOrganizer,_tmpOrganizerStatus,_tmpType,_tmpImportance,_tmpSensitivity,_tmpResponseActions,_tmpMyResponseType,_tmpRights,_tmpSize,_tmpOriginalStart,_tmpStart,_tmpEnd,_tmpCreated,_tmpReceived,_tmpSent,_tmpModified,_tmpReminderDueBy,_tmpReminderMinutes,_tmpFlags,_tmpRecurrence,_tmpModifiedOccurrences,_tmpDeletedOccurrences,_tmpRequiredAttendees,_tmpOptionalAttendees,_tmpResources,_tmpAttachments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns every appointment of one calendar, matched on folder_id, whose type column equals 3,
  // with no time limit. SQLite treats == the same as =. A null calendarId matches nothing and
  // gives an empty list.
  @Override
  public Object getRecurringMasterAppointments(final String calendarId,
      final Continuation<? super List<AppointmentEntity>> $completion) {
    final String _sql = "SELECT * FROM appointments WHERE folder_id = ? AND type == 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AppointmentEntity>>() {
      @Override
      @NonNull
      public List<AppointmentEntity> call() throws Exception {
        // Rows are mapped exactly as in getAppointments and only the WHERE clause differs. A
        // change to the column mapping therefore has to be made in all four appointment readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_field");
          final int _cursorIndexOfSearchKey = CursorUtil.getColumnIndexOrThrow(_cursor, "search_key");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfChangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "change_type");
          final int _cursorIndexOfSendMode = CursorUtil.getColumnIndexOrThrow(_cursor, "send_mode");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "body_type");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfOrganizerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "sensitivity");
          final int _cursorIndexOfResponseActions = CursorUtil.getColumnIndexOrThrow(_cursor, "response_actions");
          final int _cursorIndexOfMyResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "my_response_type");
          final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfOriginalStart = CursorUtil.getColumnIndexOrThrow(_cursor, "original_start");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_field");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfReminderDueBy = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_due_by");
          final int _cursorIndexOfReminderMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_minutes");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfTextBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_text");
          final int _cursorIndexOfContcdataBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_contcdata");
          final int _cursorIndexOfTypeBody = CursorUtil.getColumnIndexOrThrow(_cursor, "embedded_body_type");
          final int _cursorIndexOfIdConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfChangeKeyConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_change_key");
          final int _cursorIndexOfAddressOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_address");
          final int _cursorIndexOfNameOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "organizer_name");
          final int _cursorIndexOfAllDayEventFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_all_day_event");
          final int _cursorIndexOfCancelledFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_cancelled");
          final int _cursorIndexOfMeetingFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_meeting");
          final int _cursorIndexOfRecurringFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_recurring");
          final int _cursorIndexOfReminderSetFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_reminder_set");
          final int _cursorIndexOfResponseRequestedFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_response_requested");
          final int _cursorIndexOfRequestWasSentFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_request_was_sent");
          final int _cursorIndexOfNewTimeProposalFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new_time_proposal");
          final int _cursorIndexOfTypeRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_type");
          final int _cursorIndexOfStartRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_start");
          final int _cursorIndexOfIntervalRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_interval");
          final int _cursorIndexOfEndRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_end");
          final int _cursorIndexOfNumberOccurrencesRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_number_occurrences");
          final int _cursorIndexOfFirstDayRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_first_day");
          final int _cursorIndexOfDayWeekListRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week");
          final int _cursorIndexOfDayWeekIndexRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_week_index");
          final int _cursorIndexOfDayMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_day_month");
          final int _cursorIndexOfMonthRec = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrence_month");
          final int _cursorIndexOfAppointmentsModifiedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_occurrences_appointments_list");
          final int _cursorIndexOfOriginalStartListDeletedOccurrences = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_occurrences_original_start_list");
          final int _cursorIndexOfAttendeesRequiredAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "required_attendees");
          final int _cursorIndexOfAttendeesOptionalAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "optional_attendees");
          final int _cursorIndexOfAttendeesResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final List<AppointmentEntity> _result = new ArrayList<AppointmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppointmentEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
            }
            final String _tmpSearchKey;
            if (_cursor.isNull(_cursorIndexOfSearchKey)) {
              _tmpSearchKey = null;
            } else {
              _tmpSearchKey = _cursor.getString(_cursorIndexOfSearchKey);
            }
            final int _tmpErrorCode;
            _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpChangeType;
            if (_cursor.isNull(_cursorIndexOfChangeType)) {
              _tmpChangeType = null;
            } else {
              _tmpChangeType = _cursor.getString(_cursorIndexOfChangeType);
            }
            final int _tmpSendMode;
            _tmpSendMode = _cursor.getInt(_cursorIndexOfSendMode);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpBodyType;
            if (_cursor.isNull(_cursorIndexOfBodyType)) {
              _tmpBodyType = null;
            } else {
              _tmpBodyType = _cursor.getString(_cursorIndexOfBodyType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final int _tmpOrganizerStatus;
            _tmpOrganizerStatus = _cursor.getInt(_cursorIndexOfOrganizerStatus);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpImportance;
            _tmpImportance = _cursor.getInt(_cursorIndexOfImportance);
            final int _tmpSensitivity;
            _tmpSensitivity = _cursor.getInt(_cursorIndexOfSensitivity);
            final int _tmpResponseActions;
            _tmpResponseActions = _cursor.getInt(_cursorIndexOfResponseActions);
            final int _tmpMyResponseType;
            _tmpMyResponseType = _cursor.getInt(_cursorIndexOfMyResponseType);
            final int _tmpRights;
            _tmpRights = _cursor.getInt(_cursorIndexOfRights);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpOriginalStart;
            _tmpOriginalStart = _cursor.getLong(_cursorIndexOfOriginalStart);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final long _tmpSent;
            _tmpSent = _cursor.getLong(_cursorIndexOfSent);
            final long _tmpModified;
            _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            final long _tmpReminderDueBy;
            _tmpReminderDueBy = _cursor.getLong(_cursorIndexOfReminderDueBy);
            final int _tmpReminderMinutes;
            _tmpReminderMinutes = _cursor.getInt(_cursorIndexOfReminderMinutes);
            final List<AppointmentEntity.Attachment> _tmpAttachments;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = __attachmentsListConverter.toAttachmentsList(_tmp);
            final AppointmentEntity.Body _tmpBody;
            if (! (_cursor.isNull(_cursorIndexOfTextBody) && _cursor.isNull(_cursorIndexOfContcdataBody) && _cursor.isNull(_cursorIndexOfTypeBody))) {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfTextBody)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfTextBody);
              }
              final boolean _tmpContcdata;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfContcdataBody);
              _tmpContcdata = _tmp_1 != 0;
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfTypeBody)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfTypeBody);
              }
              _tmpBody = new AppointmentEntity.Body(_tmpText,_tmpContcdata,_tmpType_1);
            }  else  {
              _tmpBody = null;
            }
            final AppointmentEntity.Conversation _tmpConversation;
            if (! (_cursor.isNull(_cursorIndexOfIdConversation) && _cursor.isNull(_cursorIndexOfChangeKeyConversation))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfIdConversation)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfIdConversation);
              }
              final String _tmpChangeKey;
              if (_cursor.isNull(_cursorIndexOfChangeKeyConversation)) {
                _tmpChangeKey = null;
              } else {
                _tmpChangeKey = _cursor.getString(_cursorIndexOfChangeKeyConversation);
              }
              _tmpConversation = new AppointmentEntity.Conversation(_tmpId_1,_tmpChangeKey);
            }  else  {
              _tmpConversation = null;
            }
            final AppointmentEntity.Organizer _tmpOrganizer;
            if (! (_cursor.isNull(_cursorIndexOfAddressOrganizer) && _cursor.isNull(_cursorIndexOfNameOrganizer))) {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddressOrganizer)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddressOrganizer);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfNameOrganizer)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfNameOrganizer);
              }
              _tmpOrganizer = new AppointmentEntity.Organizer(_tmpAddress,_tmpName);
            }  else  {
              _tmpOrganizer = null;
            }
            final AppointmentEntity.Flags _tmpFlags;
            if (! (_cursor.isNull(_cursorIndexOfAllDayEventFlags) && _cursor.isNull(_cursorIndexOfCancelledFlags) && _cursor.isNull(_cursorIndexOfMeetingFlags) && _cursor.isNull(_cursorIndexOfRecurringFlags) && _cursor.isNull(_cursorIndexOfReminderSetFlags) && _cursor.isNull(_cursorIndexOfResponseRequestedFlags) && _cursor.isNull(_cursorIndexOfRequestWasSentFlags) && _cursor.isNull(_cursorIndexOfNewTimeProposalFlags))) {
              final boolean _tmpAllDayEvent;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfAllDayEventFlags);
              _tmpAllDayEvent = _tmp_2 != 0;
              final boolean _tmpCancelled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCancelledFlags);
              _tmpCancelled = _tmp_3 != 0;
              final boolean _tmpMeeting;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMeetingFlags);
              _tmpMeeting = _tmp_4 != 0;
              final boolean _tmpRecurring;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfRecurringFlags);
              _tmpRecurring = _tmp_5 != 0;
              final boolean _tmpReminderSet;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfReminderSetFlags);
              _tmpReminderSet = _tmp_6 != 0;
              final boolean _tmpResponseRequested;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseRequestedFlags);
              _tmpResponseRequested = _tmp_7 != 0;
              final boolean _tmpRequestWasSent;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequestWasSentFlags);
              _tmpRequestWasSent = _tmp_8 != 0;
              final boolean _tmpNewTimeProposal;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfNewTimeProposalFlags);
              _tmpNewTimeProposal = _tmp_9 != 0;
              _tmpFlags = new AppointmentEntity.Flags(_tmpAllDayEvent,_tmpCancelled,_tmpMeeting,_tmpRecurring,_tmpReminderSet,_tmpResponseRequested,_tmpRequestWasSent,_tmpNewTimeProposal);
            }  else  {
              _tmpFlags = null;
            }
            final AppointmentEntity.Recurrence _tmpRecurrence;
            if (! (_cursor.isNull(_cursorIndexOfTypeRec) && _cursor.isNull(_cursorIndexOfStartRec) && _cursor.isNull(_cursorIndexOfIntervalRec) && _cursor.isNull(_cursorIndexOfEndRec) && _cursor.isNull(_cursorIndexOfNumberOccurrencesRec) && _cursor.isNull(_cursorIndexOfFirstDayRec) && _cursor.isNull(_cursorIndexOfDayWeekListRec) && _cursor.isNull(_cursorIndexOfDayWeekIndexRec) && _cursor.isNull(_cursorIndexOfDayMonthRec) && _cursor.isNull(_cursorIndexOfMonthRec))) {
              final String _tmpType_2;
              if (_cursor.isNull(_cursorIndexOfTypeRec)) {
                _tmpType_2 = null;
              } else {
                _tmpType_2 = _cursor.getString(_cursorIndexOfTypeRec);
              }
              final long _tmpStart_1;
              _tmpStart_1 = _cursor.getLong(_cursorIndexOfStartRec);
              final int _tmpInterval;
              _tmpInterval = _cursor.getInt(_cursorIndexOfIntervalRec);
              final long _tmpEnd_1;
              _tmpEnd_1 = _cursor.getLong(_cursorIndexOfEndRec);
              final int _tmpNumberOccurrences;
              _tmpNumberOccurrences = _cursor.getInt(_cursorIndexOfNumberOccurrencesRec);
              final int _tmpFirstDay;
              _tmpFirstDay = _cursor.getInt(_cursorIndexOfFirstDayRec);
              final List<Integer> _tmpDayWeekList;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDayWeekListRec)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDayWeekListRec);
              }
              _tmpDayWeekList = __intListConverter.toIntList(_tmp_10);
              final int _tmpDayWeekIndex;
              _tmpDayWeekIndex = _cursor.getInt(_cursorIndexOfDayWeekIndexRec);
              final int _tmpDayMonth;
              _tmpDayMonth = _cursor.getInt(_cursorIndexOfDayMonthRec);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonthRec);
              _tmpRecurrence = new AppointmentEntity.Recurrence(_tmpType_2,_tmpStart_1,_tmpInterval,_tmpEnd_1,_tmpNumberOccurrences,_tmpFirstDay,_tmpDayWeekList,_tmpDayWeekIndex,_tmpDayMonth,_tmpMonth);
            }  else  {
              _tmpRecurrence = null;
            }
            final AppointmentEntity.ModifiedOccurrences _tmpModifiedOccurrences;
            if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
              _tmpModifiedOccurrences = null;
            } else {
              final List<AppointmentEntity> _tmpAppointmentsList;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAppointmentsModifiedOccurrences)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAppointmentsModifiedOccurrences);
              }
              // The modified occurrences decoded here are the ones stored with each row; no
              // separate query fetches them.
              _tmpAppointmentsList = __appointmentsConverter.toAppointments(_tmp_11);
              _tmpModifiedOccurrences = new AppointmentEntity.ModifiedOccurrences(_tmpAppointmentsList);
            }
            final AppointmentEntity.DeletedOccurrences _tmpDeletedOccurrences;
            if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
              _tmpDeletedOccurrences = null;
            } else {
              final List<Long> _tmpOriginalStartList;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfOriginalStartListDeletedOccurrences)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfOriginalStartListDeletedOccurrences);
              }
              _tmpOriginalStartList = __longListConverter.toLongList(_tmp_12);
              _tmpDeletedOccurrences = new AppointmentEntity.DeletedOccurrences(_tmpOriginalStartList);
            }
            final AppointmentEntity.RequiredAttendees _tmpRequiredAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
              _tmpRequiredAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAttendeesRequiredAttendees)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAttendeesRequiredAttendees);
              }
              _tmpAttendeesList = __attendeesConverter.toAttendees(_tmp_13);
              _tmpRequiredAttendees = new AppointmentEntity.RequiredAttendees(_tmpAttendeesList);
            }
            final AppointmentEntity.OptionalAttendees _tmpOptionalAttendees;
            if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
              _tmpOptionalAttendees = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_1;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAttendeesOptionalAttendees)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfAttendeesOptionalAttendees);
              }
              _tmpAttendeesList_1 = __attendeesConverter.toAttendees(_tmp_14);
              _tmpOptionalAttendees = new AppointmentEntity.OptionalAttendees(_tmpAttendeesList_1);
            }
            final AppointmentEntity.Resources _tmpResources;
            if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
              _tmpResources = null;
            } else {
              final List<AppointmentEntity.Attendee> _tmpAttendeesList_2;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfAttendeesResources)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfAttendeesResources);
              }
              _tmpAttendeesList_2 = __attendeesConverter.toAttendees(_tmp_15);
              _tmpResources = new AppointmentEntity.Resources(_tmpAttendeesList_2);
            }
            _item = new AppointmentEntity(_tmpLocalId,_tmpId,_tmpIndex,_tmpSearchKey,_tmpErrorCode,_tmpFolderId,_tmpChangeType,_tmpSendMode,_tmpSubject,_tmpBody,_tmpBodyType,_tmpConversation,_tmpLocation,_tmpOrganizer,_tmpOrganizerStatus,_tmpType,_tmpImportance,_tmpSensitivity,_tmpResponseActions,_tmpMyResponseType,_tmpRights,_tmpSize,_tmpOriginalStart,_tmpStart,_tmpEnd,_tmpCreated,_tmpReceived,_tmpSent,_tmpModified,_tmpReminderDueBy,_tmpReminderMinutes,_tmpFlags,_tmpRecurrence,_tmpModifiedOccurrences,_tmpDeletedOccurrences,_tmpRequiredAttendees,_tmpOptionalAttendees,_tmpResources,_tmpAttachments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only sync_state for one calendar_id. The result is null both when no row matches and
  // when the stored value is NULL, so callers cannot tell the two apart. With several matching
  // rows, only the first is read.
  @Override
  public Object getSyncState(final String calendarId, final Continuation<? super String> $completion) {
    final String _sql = "SELECT sync_state FROM calendar_folders_child WHERE calendar_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        // Plain read outside a transaction; the cursor holds one row per child with that
        // calendar_id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is sync_state, the only selected column, so no lookup by name is needed.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Deletes the appointments whose server id is in the list. The SQL is built on each call with
  // one placeholder per id; three ids give DELETE FROM appointments WHERE id IN (?,?,?). Null
  // entries bind NULL and match nothing.
  @Override
  public Object deleteAppointments(final List<String> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM appointments WHERE id IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes n comma-separated question marks for n ids. For an empty list
        // it writes none, which gives IN (); SQLite accepts this and deletes nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because the placeholder count, and so the SQL text, depends
        // on the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at 1. Duplicate ids simply repeat a value in the IN
        // list.
        for (String _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The delete runs in a transaction after all ids have been bound.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Fills each list in _map with the child calendars whose folder_id equals that list's key. The
  // map arrives with its keys and empty lists; this method adds children to those lists in place
  // and returns nothing. getCalendarFoldersWithChildList calls it inside its open transaction, so
  // the children match the folder rows already read.
  private void __fetchRelationshipcalendarFoldersChildAscomObdanorWorkspadxDataDbEntitiesCalendarFolderChildEntity(
      @NonNull final ArrayMap<String, ArrayList<CalendarFolderChildEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no folders, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind arguments per statement, so large key sets are split. Keys
    // are copied in map order into batches of MAX_BIND_PARAMETER_CNT, and each batch recurses. The
    // batch maps hold the same list objects as the original, so children still reach the caller's
    // map. For instance, with the limit at 999, 2100 keys give calls with 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<CalendarFolderChildEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CalendarFolderChildEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcalendarFoldersChildAscomObdanorWorkspadxDataDbEntitiesCalendarFolderChildEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CalendarFolderChildEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. It is skipped when the key count is an exact multiple of the
      // limit, because the loop has already sent every batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipcalendarFoldersChildAscomObdanorWorkspadxDataDbEntitiesCalendarFolderChildEntity(_tmpInnerMap);
      }
      // Returns here so the full-size map is never queried directly.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the child columns by name and filters with folder_id IN (...), using one placeholder
    // per key.
    _stringBuilder.append("SELECT `local_id`,`id`,`folder_id`,`calendar_id`,`base_calendar`,`display_name`,`owner`,`rights`,`error_code`,`sync_state` FROM `calendar_folders_child` WHERE `folder_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Every bind argument is a key; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL, and folder_id IN (NULL) is never true, so a folder with a null id
      // keeps an empty list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Plain cursor, walked once, with its rows not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If folder_id were absent from the result,
      // no row could be routed, so the method returns with every list left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "folder_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendar_id");
      final int _cursorIndexOfBaseCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "base_calendar");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfRights = CursorUtil.getColumnIndexOrThrow(_cursor, "rights");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "error_code");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      while (_cursor.moveToNext()) {
        // Each child row is routed by its folder_id to the list for that key. Rows whose folder_id
        // has no list in the map are skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CalendarFolderChildEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CalendarFolderChildEntity _item_1;
          final int _tmpLocalId;
          _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpFolderId;
          if (_cursor.isNull(_cursorIndexOfFolderId)) {
            _tmpFolderId = null;
          } else {
            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
          }
          final String _tmpCalendarId;
          if (_cursor.isNull(_cursorIndexOfCalendarId)) {
            _tmpCalendarId = null;
          } else {
            _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
          }
          final boolean _tmpBaseCalendar;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfBaseCalendar);
          _tmpBaseCalendar = _tmp != 0;
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpOwner;
          if (_cursor.isNull(_cursorIndexOfOwner)) {
            _tmpOwner = null;
          } else {
            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
          }
          final int _tmpRights;
          _tmpRights = _cursor.getInt(_cursorIndexOfRights);
          final int _tmpErrorCode;
          _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
          final String _tmpSyncState;
          if (_cursor.isNull(_cursorIndexOfSyncState)) {
            _tmpSyncState = null;
          } else {
            _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
          }
          _item_1 = new CalendarFolderChildEntity(_tmpLocalId,_tmpId,_tmpFolderId,_tmpCalendarId,_tmpBaseCalendar,_tmpDisplayName,_tmpOwner,_tmpRights,_tmpErrorCode,_tmpSyncState);
          // Children are appended in the order the cursor returns them. There is no ORDER BY, so
          // the order within a folder's list is left to SQLite.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because every converter this class uses is created directly as a field,
  // so none has to be supplied when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

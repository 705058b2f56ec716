/*
 * Stores and queries mail messages in mail_messages, together with the rows kept for a message in
 * mail_body, attachments and meeting_requests, and the per-message rows of temporary_flags, all
 * through one shared RoomDatabase. The constructor builds every reusable statement and insert,
 * update and delete adapter once, and later calls borrow them, bind arguments by position and hand
 * them back. Many operations come in pairs: a blocking form that opens its own transaction, and a
 * Suspend form that runs the same SQL through CoroutinesRoom.execute or withTransaction off the
 * caller's thread. Compound operations open a transaction and run the interface's default body
 * against this DAO, so the calls it makes commit or roll back together. Messages are stored
 * flattened: sender address and name, follow-up status and eight flag booleans each get their own
 * column, and recipient lists and importance go through converters.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.obdanor.workspadx.data.db.entities.AttachmentEntity;
import com.obdanor.workspadx.data.db.entities.Email;
import com.obdanor.workspadx.data.db.entities.EmailListConverter;
import com.obdanor.workspadx.data.db.entities.Flags;
import com.obdanor.workspadx.data.db.entities.FollowUpFlag;
import com.obdanor.workspadx.data.db.entities.ImportanceConverter;
import com.obdanor.workspadx.data.db.entities.MailBodyEntity;
import com.obdanor.workspadx.data.db.entities.MailBodyTypeConverter;
import com.obdanor.workspadx.data.db.entities.MailMessageEntity;
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity;
import com.obdanor.workspadx.data.db.entities.TemporaryFlagName;
import com.obdanor.workspadx.data.db.entities.TemporaryFlagNameConverter;
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity;
import com.obdanor.workspadx.data.dto.AttachmentWithSubject;
import com.obdanor.workspadx.data.dto.MessageDto;
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto;
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto;
import com.obdanor.workspadx.data.interactor.entities.LocalIdReceivedData;
import com.obdanor.workspadx.data.interactor.entities.MessageHeaderData;
import com.obdanor.workspadx.data.repository.entities.MessageWithBodyDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for mail_messages and the rows that hang off a message: mail_body, attachments and
 * meeting_requests (all keyed by message_local_id and removed with the message through the foreign
 * key cascade), plus temporary_flags. Messages are found by their server id or by local_id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MailMessagesDao_Impl implements MailMessagesDao {
  // Shared by every method; statements compile against it and all transactions, blocking or
  // suspending, are opened on it.
  private final RoomDatabase __db;

  // Deletes every message whose folder_id equals the bound value.
  private final SharedSQLiteStatement __preparedStmtOfRemoveFolderMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  // Rewrites every column of a message, matched on local_id; the server id and folder id are among
  // the overwritten values, so both change to whatever the entity holds.
  private final EntityDeletionOrUpdateAdapter<MailMessageEntity> __updateAdapterOfMailMessageEntity;

  // Sets the follow-up status, with the row found by server id rather than local_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFlagStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadFlag;

  // Deletes by local_id alone; every other field of the entity handed in is ignored.
  private final EntityDeletionOrUpdateAdapter<MailMessageEntity> __deletionAdapterOfMailMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAttachments;

  // INSERT OR ABORT: a clash on a unique key fails the insert and throws, unlike the replacing
  // insert used for temporary flags.
  private final EntityInsertionAdapter<MailMessageEntity> __insertionAdapterOfMailMessageEntity;

  // Sets an attachment's server id, with the row found by content id together with name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentIdByCid;

  // Abort-on-conflict insert for attachments; a local id of 0 is turned into NULL in its SQL.
  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  // Rewrites every attachment column, with the row matched on local_id.
  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __updateAdapterOfAttachmentEntity;

  private final EntityDeletionOrUpdateAdapter<MailBodyEntity> __updateAdapterOfMailBodyEntity;

  // This insert aborts on a conflict, where MailBodyDao's body insert would replace the old row.
  private final EntityInsertionAdapter<MailBodyEntity> __insertionAdapterOfMailBodyEntity;

  private final EntityInsertionAdapter<MeetingRequestEntity> __insertionAdapterOfMeetingRequestEntity;

  // Meeting request updates are matched by message_local_id; there is no separate local id for
  // these rows.
  private final EntityDeletionOrUpdateAdapter<MeetingRequestEntity> __updateAdapterOfMeetingRequestEntity;

  // Replaces a message's server id, with the row found by local_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageReplyFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageForwardFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageFolderId;

  // Replacing insert: a temporary flag that clashes with an existing row on a unique key
  // overwrites it instead of failing.
  private final EntityInsertionAdapter<TemporaryFlagsEntity> __insertionAdapterOfTemporaryFlagsEntity;

  // The converters below are built once and shared by every adapter and reader in this class, so
  // each column is encoded and decoded by the same object.
  private final MailBodyTypeConverter __mailBodyTypeConverter = new MailBodyTypeConverter();

  private final EmailListConverter __emailListConverter = new EmailListConverter();

  private final TemporaryFlagNameConverter __temporaryFlagNameConverter = new TemporaryFlagNameConverter();

  private final ImportanceConverter __importanceConverter = new ImportanceConverter();

  public MailMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfRemoveFolderMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The folder id is compared with =, so a NULL argument matches no row and deletes nothing.
        final String _query = "DELETE FROM mail_messages WHERE folder_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears mail_messages only; attachments have their own clearing statement below.
        final String _query = "DELETE FROM mail_messages";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the server id column, not local_id; every row holding that id is removed.
        final String _query = "DELETE FROM mail_messages WHERE id = ?";
        return _query;
      }
    };
    this.__updateAdapterOfMailMessageEntity = new EntityDeletionOrUpdateAdapter<MailMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four parameters: the 23 column values in the order listed, then local_id again
        // for the WHERE clause. Parameter 2 and parameter 24 carry the same value, so the key
        // stays the same.
        return "UPDATE OR ABORT `mail_messages` SET `id` = ?,`local_id` = ?,`folder_id` = ?,`subject` = ?,`to` = ?,`cc` = ?,`bcc` = ?,`received` = ?,`importance` = ?,`plain_text` = ?,`see_more` = ?,`is_there_original_message` = ?,`from_address` = ?,`from_name` = ?,`flag_status` = ?,`flag_draft` = ?,`flag_new` = ?,`flag_read` = ?,`flag_answered` = ?,`flag_forwarded` = ?,`flag_receipt_requested` = ?,`flag_delivery_receipt_requested` = ?,`flag_submitted` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MailMessageEntity value) {
        // A null server id is written as NULL, so updating from an entity without an id clears the
        // stored one.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getLocalId());
        if (value.getFolderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFolderId());
        }
        if (value.getSubject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubject());
        }
        // Each recipient list becomes one text column through the converter; when the converter
        // returns null the column gets NULL.
        final String _tmp_11 = __emailListConverter.toString(value.getTo());
        if (_tmp_11 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_11);
        }
        final String _tmp_12 = __emailListConverter.toString(value.getCc());
        if (_tmp_12 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_12);
        }
        final String _tmp_13 = __emailListConverter.toString(value.getBcc());
        if (_tmp_13 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_13);
        }
        statement.bindLong(8, value.getReceived());
        // The converter yields a plain int, so importance is always bound as a number and never as
        // NULL.
        statement.bindLong(9, __importanceConverter.toInt(value.getImportance()));
        if (value.getPlainText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPlainText());
        }
        // Booleans are stored as 1 or 0; readers below treat any nonzero value as true.
        statement.bindLong(11, value.getSeeMore() ? 1 : 0);
        statement.bindLong(12, value.isThereOriginalMessage() ? 1 : 0);
        // The sender's address and name go to two separate columns, each written as NULL when
        // absent.
        if (value.getFrom().getAddress() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFrom().getAddress());
        }
        if (value.getFrom().getName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getFrom().getName());
        }
        // Only the integer status of the follow-up flag is stored.
        statement.bindLong(15, value.getFollowUpFlag().getFlagStatus());
        // The eight Flags booleans take columns 16 to 23 in the order draft, new, read, answered,
        // forwarded, receipt requested, delivery receipt requested, submitted, the same order in
        // which readers pass them to the Flags constructor.
        statement.bindLong(16, value.getFlags().getDraft() ? 1 : 0);
        statement.bindLong(17, value.getFlags().getNew_() ? 1 : 0);
        statement.bindLong(18, value.getFlags().getRead() ? 1 : 0);
        statement.bindLong(19, value.getFlags().getAnswered() ? 1 : 0);
        statement.bindLong(20, value.getFlags().getForwarded() ? 1 : 0);
        statement.bindLong(21, value.getFlags().getReceiptRequested() ? 1 : 0);
        statement.bindLong(22, value.getFlags().getDeliveryReceiptRequested() ? 1 : 0);
        statement.bindLong(23, value.getFlags().getSubmitted() ? 1 : 0);
        // The same local_id as parameter 2, this time selecting the row to update.
        statement.bindLong(24, value.getLocalId());
      }
    };
    this.__preparedStmtOfUpdateFlagStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by server id; if several rows hold the same id, all of them get the new status.
        final String _query = "UPDATE mail_messages SET flag_status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by server id like the status update; the value bound for flag_read is 1 or 0.
        final String _query = "UPDATE mail_messages SET flag_read = ? WHERE id = ?";
        return _query;
      }
    };
    this.__deletionAdapterOfMailMessageEntity = new EntityDeletionOrUpdateAdapter<MailMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // One parameter: the local_id of the message to remove.
        return "DELETE FROM `mail_messages` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MailMessageEntity value) {
        statement.bindLong(1, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAllAttachments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every attachment of every message in one statement.
        final String _query = "DELETE FROM attachments";
        return _query;
      }
    };
    this.__insertionAdapterOfMailMessageEntity = new EntityInsertionAdapter<MailMessageEntity>(__db) {
      @Override
      public String createQuery() {
        // Only local_id goes through nullif: a bound 0 becomes NULL, while id and all other values
        // are written as given. insertAndReturnId then reports the row id the insert produced.
        return "INSERT OR ABORT INTO `mail_messages` (`id`,`local_id`,`folder_id`,`subject`,`to`,`cc`,`bcc`,`received`,`importance`,`plain_text`,`see_more`,`is_there_original_message`,`from_address`,`from_name`,`flag_status`,`flag_draft`,`flag_new`,`flag_read`,`flag_answered`,`flag_forwarded`,`flag_receipt_requested`,`flag_delivery_receipt_requested`,`flag_submitted`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MailMessageEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getLocalId());
        if (value.getFolderId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFolderId());
        }
        if (value.getSubject() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSubject());
        }
        final String _tmp_14 = __emailListConverter.toString(value.getTo());
        if (_tmp_14 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_14);
        }
        final String _tmp_15 = __emailListConverter.toString(value.getCc());
        if (_tmp_15 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_15);
        }
        final String _tmp_16 = __emailListConverter.toString(value.getBcc());
        if (_tmp_16 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_16);
        }
        statement.bindLong(8, value.getReceived());
        statement.bindLong(9, __importanceConverter.toInt(value.getImportance()));
        if (value.getPlainText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPlainText());
        }
        statement.bindLong(11, value.getSeeMore() ? 1 : 0);
        statement.bindLong(12, value.isThereOriginalMessage() ? 1 : 0);
        if (value.getFrom().getAddress() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getFrom().getAddress());
        }
        if (value.getFrom().getName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getFrom().getName());
        }
        statement.bindLong(15, value.getFollowUpFlag().getFlagStatus());
        statement.bindLong(16, value.getFlags().getDraft() ? 1 : 0);
        statement.bindLong(17, value.getFlags().getNew_() ? 1 : 0);
        statement.bindLong(18, value.getFlags().getRead() ? 1 : 0);
        statement.bindLong(19, value.getFlags().getAnswered() ? 1 : 0);
        statement.bindLong(20, value.getFlags().getForwarded() ? 1 : 0);
        statement.bindLong(21, value.getFlags().getReceiptRequested() ? 1 : 0);
        statement.bindLong(22, value.getFlags().getDeliveryReceiptRequested() ? 1 : 0);
        statement.bindLong(23, value.getFlags().getSubmitted() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateAttachmentIdByCid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold. A NULL content id or name never equals anything, so an
        // attachment with either one NULL cannot be reached through this statement.
        final String _query = "Update attachments SET id = ? WHERE content_id = ? AND name = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine columns, with nullif applied to local_id only; message_local_id is written as
        // given.
        return "INSERT OR ABORT INTO `attachments` (`id`,`local_id`,`message_local_id`,`name`,`size`,`type`,`inline`,`content_id`,`path`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AttachmentEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Goes through nullif, so 0 is stored as NULL.
        statement.bindLong(2, value.getLocalId());
        statement.bindLong(3, value.getMessageLocalId());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        // The size is bound as a long here and read back with getInt.
        statement.bindLong(5, value.getSize());
        if (value.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getType());
        }
        // Inline is stored as 1 or 0.
        statement.bindLong(7, value.getInline() ? 1 : 0);
        if (value.getContentId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getContentId());
        }
        if (value.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPath());
        }
      }
    };
    this.__updateAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // Ten parameters: nine SET values, then local_id again for the match.
        return "UPDATE OR ABORT `attachments` SET `id` = ?,`local_id` = ?,`message_local_id` = ?,`name` = ?,`size` = ?,`type` = ?,`inline` = ?,`content_id` = ?,`path` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AttachmentEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getLocalId());
        statement.bindLong(3, value.getMessageLocalId());
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getSize());
        if (value.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getType());
        }
        statement.bindLong(7, value.getInline() ? 1 : 0);
        if (value.getContentId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getContentId());
        }
        if (value.getPath() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPath());
        }
        statement.bindLong(10, value.getLocalId());
      }
    };
    this.__updateAdapterOfMailBodyEntity = new EntityDeletionOrUpdateAdapter<MailBodyEntity>(__db) {
      @Override
      public String createQuery() {
        // Same update as in MailBodyDao: the row is matched on local_id and that key is rewritten
        // with its own value.
        return "UPDATE OR ABORT `mail_body` SET `local_id` = ?,`message_local_id` = ?,`text` = ?,`type` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MailBodyEntity value) {
        statement.bindLong(1, value.getLocalId());
        statement.bindLong(2, value.getMessageLocalId());
        if (value.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getText());
        }
        // The body type goes through the same converter object the body readers in this class use.
        final String _tmp_17 = __mailBodyTypeConverter.toString(value.getType());
        if (_tmp_17 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_17);
        }
        statement.bindLong(5, value.getLocalId());
      }
    };
    this.__insertionAdapterOfMailBodyEntity = new EntityInsertionAdapter<MailBodyEntity>(__db) {
      @Override
      public String createQuery() {
        // Abort on conflict, where MailBodyDao's insert replaces; a local id of 0 still becomes
        // NULL.
        return "INSERT OR ABORT INTO `mail_body` (`local_id`,`message_local_id`,`text`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MailBodyEntity value) {
        statement.bindLong(1, value.getLocalId());
        statement.bindLong(2, value.getMessageLocalId());
        if (value.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getText());
        }
        final String _tmp_18 = __mailBodyTypeConverter.toString(value.getType());
        if (_tmp_18 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_18);
        }
      }
    };
    this.__insertionAdapterOfMeetingRequestEntity = new EntityInsertionAdapter<MeetingRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: message_local_id is bound as given, so a 0 is stored as 0.
        return "INSERT OR ABORT INTO `meeting_requests` (`message_local_id`,`appointment_id`,`location`,`alldayevent`,`cancelled`,`meeting`,`recurring`,`requestwassent`,`start`,`end`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MeetingRequestEntity value) {
        statement.bindLong(1, value.getMessageLocalId());
        if (value.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAppointmentId());
        }
        if (value.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocation());
        }
        // The five flags are stored as 1 or 0 and read back as nonzero means true.
        statement.bindLong(4, value.getAlldayevent() ? 1 : 0);
        statement.bindLong(5, value.getCancelled() ? 1 : 0);
        statement.bindLong(6, value.getMeeting() ? 1 : 0);
        statement.bindLong(7, value.getRecurring() ? 1 : 0);
        statement.bindLong(8, value.getRequestwassent() ? 1 : 0);
        // start and end are bound as longs with no conversion.
        statement.bindLong(9, value.getStart());
        statement.bindLong(10, value.getEnd());
      }
    };
    this.__updateAdapterOfMeetingRequestEntity = new EntityDeletionOrUpdateAdapter<MeetingRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // Matched by message_local_id, which parameter 1 also rewrites with the same value.
        return "UPDATE OR ABORT `meeting_requests` SET `message_local_id` = ?,`appointment_id` = ?,`location` = ?,`alldayevent` = ?,`cancelled` = ?,`meeting` = ?,`recurring` = ?,`requestwassent` = ?,`start` = ?,`end` = ? WHERE `message_local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MeetingRequestEntity value) {
        statement.bindLong(1, value.getMessageLocalId());
        if (value.getAppointmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAppointmentId());
        }
        if (value.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLocation());
        }
        statement.bindLong(4, value.getAlldayevent() ? 1 : 0);
        statement.bindLong(5, value.getCancelled() ? 1 : 0);
        statement.bindLong(6, value.getMeeting() ? 1 : 0);
        statement.bindLong(7, value.getRecurring() ? 1 : 0);
        statement.bindLong(8, value.getRequestwassent() ? 1 : 0);
        statement.bindLong(9, value.getStart());
        statement.bindLong(10, value.getEnd());
        statement.bindLong(11, value.getMessageLocalId());
      }
    };
    this.__preparedStmtOfUpdateMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the server id of the message found by local_id; a null new id clears it.
        final String _query = "UPDATE mail_messages SET id = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageReplyFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // flag_answered receives the raw int passed in, not a value forced to 1 or 0; readers
        // treat any nonzero value as true, so 2 would be stored as 2 and read back as true.
        final String _query = "UPDATE mail_messages SET flag_answered = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageForwardFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The forward flag works the same way: the raw int is stored and any nonzero value reads
        // as true.
        final String _query = "UPDATE mail_messages SET flag_forwarded = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageFolderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only folder_id, leaving every other column of the message untouched.
        final String _query = "UPDATE mail_messages SET folder_id = ? WHERE local_id = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfTemporaryFlagsEntity = new EntityInsertionAdapter<TemporaryFlagsEntity>(__db) {
      @Override
      public String createQuery() {
        // Which columns form the clashing key comes from the table definition; on a clash the
        // existing row is deleted and this one inserted.
        return "INSERT OR REPLACE INTO `temporary_flags` (`messageId`,`flagName`,`flagValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TemporaryFlagsEntity value) {
        if (value.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMessageId());
        }
        // The flag name is stored as the converter's integer code and the value as 1 or 0.
        statement.bindLong(2, __temporaryFlagNameConverter.toInt(value.getFlagName()));
        statement.bindLong(3, value.getFlagValue() ? 1 : 0);
      }
    };
  }

  @Override
  public List<MailMessageEntity> getAll() {
    // No limit and no filter: every message is loaded, newest received first.
    final String _sql = "SELECT * FROM mail_messages ORDER BY received DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and reused for each row; a missing column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      // Presized from the cursor count, so the list never grows while rows are copied.
      final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailMessageEntity _item;
        final String _tmpId;
        // A NULL server id maps to a null field.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        // A NULL recipient column passes null to the converter, and its result goes into the
        // entity as is.
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        // The stored int is decoded by the same converter that encoded it when writing.
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        // Any nonzero value reads as true; only 0 gives false.
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        // The flattened columns are regrouped: address and name into the sender Email, status into
        // FollowUpFlag, and the eight flag columns into Flags.
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        // Argument order differs from column order: the sender comes fifth, right after the
        // subject, and the follow-up flag and flags come before plain text.
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so the pooled query goes back even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MailMessageEntity> getAll(final int limit) {
    // Only the newest limit messages. A limit of 0 returns an empty list, and in SQLite a negative
    // limit means no upper bound.
    final String _sql = "SELECT * FROM mail_messages ORDER BY received DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long with no clamping, so the value reaches SQLite unchanged.
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      // The cursor count, and so the list capacity, is at most limit.
      final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MailMessageEntity> getAll(final int limit, final int offset) {
    // One page: skip offset rows, then take limit. Example: limit 20 and offset 40 give rows 41 to
    // 60 of the newest-first order. Messages with equal received times have no set order among
    // themselves, so they can move between pages.
    final String _sql = "SELECT * FROM mail_messages ORDER BY received DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    // Bound second, matching the OFFSET placeholder that follows LIMIT.
    _statement.bindLong(_argIndex, offset);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      // Each element of the page is a full entity with every column mapped.
      final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The header columns of every message, newest first: sender, recipients, received date, importance
  // and the draft flag.
  @Override
  public List<MessageHeaderData> getHeaders() {
    // to is quoted because TO is an SQL keyword; the other column names need no quoting.
    final String _sql = "SELECT local_id, subject, from_address, from_name, `to`, cc, received, importance, flag_draft FROM mail_messages ORDER BY received DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      // Only the nine selected columns exist in this result, so looking up any other column here
      // would throw.
      final List<MessageHeaderData> _result = new ArrayList<MessageHeaderData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageHeaderData _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        // Recipients are decoded with the same converter used for full messages.
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        // bcc, plain text, the sender as an Email object and the flags other than draft are not
        // part of this projection.
        _item = new MessageHeaderData(_tmpLocalId, _tmpSubject, _tmpFromAddress, _tmpFromName, _tmpTo, _tmpCc, _tmpReceived, _tmpImportance, _tmpFlagDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageHeaderData> getHeaders(final int limit) {
    // Same projection as getHeaders, cut to the newest limit rows; a negative limit removes the
    // cap.
    final String _sql = "SELECT local_id, subject, from_address, from_name, `to`, cc, received, importance, flag_draft FROM mail_messages ORDER BY received DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      // Capacity is at most limit rows.
      final List<MessageHeaderData> _result = new ArrayList<MessageHeaderData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageHeaderData _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        _item = new MessageHeaderData(_tmpLocalId, _tmpSubject, _tmpFromAddress, _tmpFromName, _tmpTo, _tmpCc, _tmpReceived, _tmpImportance, _tmpFlagDraft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMessagesCount() {
    // count(id) counts only rows whose id is not NULL, so messages without a server id are left
    // out. An aggregate without GROUP BY always yields exactly one row, so the 0 branch below is
    // only a fallback.
    final String _sql = "SELECT count(id) FROM mail_messages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Read from column 0, the only column of the result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMessagesCount(final String folderId) {
    // A null folderId binds NULL, and folder_id = NULL is never true, so the count is 0.
    final String _sql = "SELECT count(id) FROM mail_messages WHERE folder_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMessagesCountSuspend(final String folderId, final Continuation<? super Integer> $completion) {
    // Same count as the blocking form, but the result is boxed, so the no-row case gives null
    // instead of 0.
    final String _sql = "SELECT count(id) FROM mail_messages WHERE folder_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    // Created here and handed to CoroutinesRoom.execute together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false: this read runs on Room's query executor and opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs on the executor thread, not the caller's; the statement bound above is used and
        // released inside this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // count never returns NULL, so this branch only serves the boxed result type.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  @Override
  public int getMessagesCountById(final String messageId) {
    // Counts rows holding this server id; 0 means none, and a value above 1 means the id is stored
    // on several rows.
    final String _sql = "SELECT count(id) FROM mail_messages where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMessagesCountByIdSuspend(final String messageId, final Continuation<? super Integer> $completion) {
    // Same count as getMessagesCountById, delivered through a coroutine.
    final String _sql = "SELECT count(id) FROM mail_messages where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The statement is released inside the callable's finally, after the cursor closes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  // Attachments are matched by their server id.
  @Override
  public String getAttachmentPath(final String attachmentId) {
    // Null both when nothing matches and when the stored path is NULL, so the caller cannot tell
    // these apart. If several rows share the id, LIMIT 1 picks one without a set order.
    final String _sql = "SELECT path FROM attachments WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public Object getAttachmentsCountByIdSuspend(final String attachmentId, final Continuation<? super Integer> $completion) {
    // LIMIT 1 caps the rows of the result, and count(*) returns exactly one row, so the count is
    // not capped: three attachments sharing an id give 3.
    final String _sql = "SELECT count(*) FROM attachments WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  @Override
  public MailMessageEntity getMessageByLocalId(final int messageLocalId) {
    // LIMIT 1 keeps only the first match; no match returns null.
    final String _sql = "SELECT * FROM mail_messages WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      final MailMessageEntity _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final MailMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        // Sender, follow-up flag and flags are rebuilt from their flattened columns, as in getAll.
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMessageByLocalIdSuspend(final int messageLocalId, final Continuation<? super MailMessageEntity> $completion) {
    // Same query and mapping as getMessageByLocalId, run on Room's query executor.
    final String _sql = "SELECT * FROM mail_messages WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false, so the read opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MailMessageEntity>() {
      @Override
      public MailMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
          final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
          final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
          final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
          final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
          final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
          final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
          final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
          final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
          final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
          final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
          final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
          final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
          final MailMessageEntity _result;
          if (_cursor.moveToFirst()) {
            final MailMessageEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final List<Email> _tmpTo;
            final String _tmpTo_raw;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpTo_raw = null;
            } else {
              _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
            }
            _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
            final List<Email> _tmpCc;
            final String _tmpCc_raw;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc_raw = null;
            } else {
              _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
            }
            _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
            final List<Email> _tmpBcc;
            final String _tmpBcc_raw;
            if (_cursor.isNull(_cursorIndexOfBcc)) {
              _tmpBcc_raw = null;
            } else {
              _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
            }
            _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final MailMessageEntity.Importance _tmpImportance;
            final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
            _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
            final String _tmpPlainText;
            if (_cursor.isNull(_cursorIndexOfPlainText)) {
              _tmpPlainText = null;
            } else {
              _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
            }
            final boolean _tmpSeeMore;
            _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
            final boolean _tmpIsThereOriginalMessage;
            _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
            final String _tmpFromAddress;
            if (_cursor.isNull(_cursorIndexOfFromAddress)) {
              _tmpFromAddress = null;
            } else {
              _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
            }
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            final int _tmpFlagStatus;
            _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
            final boolean _tmpFlagDraft;
            _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
            final boolean _tmpFlagNew;
            _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
            final boolean _tmpFlagRead;
            _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
            final boolean _tmpFlagAnswered;
            _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
            final boolean _tmpFlagForwarded;
            _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
            final boolean _tmpFlagReceiptRequested;
            _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
            final boolean _tmpFlagDeliveryReceiptRequested;
            _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
            final boolean _tmpFlagSubmitted;
            _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
            final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
            final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
            final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
            _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
            _result = _item;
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

  @Override
  public MailMessageEntity getMessageById(final String messageId) {
    // Looks the message up by server id; a null messageId binds NULL and finds nothing, which
    // returns null.
    final String _sql = "SELECT * FROM mail_messages WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      final MailMessageEntity _result;
      // If several rows share the id, only the first one the cursor yields is mapped.
      if (_cursor.moveToFirst()) {
        final MailMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMessageByIdSuspend(final String messageId, final Continuation<? super MailMessageEntity> $completion) {
    // Same lookup as getMessageById, run through a coroutine.
    final String _sql = "SELECT * FROM mail_messages WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The mapping below is the full-row mapping, and the statement is released in the callable's
    // finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MailMessageEntity>() {
      @Override
      public MailMessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
          final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
          final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
          final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
          final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
          final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
          final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
          final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
          final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
          final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
          final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
          final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
          final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
          final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
          final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
          final MailMessageEntity _result;
          if (_cursor.moveToFirst()) {
            final MailMessageEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpFolderId;
            if (_cursor.isNull(_cursorIndexOfFolderId)) {
              _tmpFolderId = null;
            } else {
              _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final List<Email> _tmpTo;
            final String _tmpTo_raw;
            if (_cursor.isNull(_cursorIndexOfTo)) {
              _tmpTo_raw = null;
            } else {
              _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
            }
            _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
            final List<Email> _tmpCc;
            final String _tmpCc_raw;
            if (_cursor.isNull(_cursorIndexOfCc)) {
              _tmpCc_raw = null;
            } else {
              _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
            }
            _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
            final List<Email> _tmpBcc;
            final String _tmpBcc_raw;
            if (_cursor.isNull(_cursorIndexOfBcc)) {
              _tmpBcc_raw = null;
            } else {
              _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
            }
            _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
            final long _tmpReceived;
            _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
            final MailMessageEntity.Importance _tmpImportance;
            final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
            _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
            final String _tmpPlainText;
            if (_cursor.isNull(_cursorIndexOfPlainText)) {
              _tmpPlainText = null;
            } else {
              _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
            }
            final boolean _tmpSeeMore;
            _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
            final boolean _tmpIsThereOriginalMessage;
            _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
            final String _tmpFromAddress;
            if (_cursor.isNull(_cursorIndexOfFromAddress)) {
              _tmpFromAddress = null;
            } else {
              _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
            }
            final String _tmpFromName;
            if (_cursor.isNull(_cursorIndexOfFromName)) {
              _tmpFromName = null;
            } else {
              _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
            }
            final int _tmpFlagStatus;
            _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
            final boolean _tmpFlagDraft;
            _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
            final boolean _tmpFlagNew;
            _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
            final boolean _tmpFlagRead;
            _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
            final boolean _tmpFlagAnswered;
            _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
            final boolean _tmpFlagForwarded;
            _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
            final boolean _tmpFlagReceiptRequested;
            _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
            final boolean _tmpFlagDeliveryReceiptRequested;
            _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
            final boolean _tmpFlagSubmitted;
            _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
            final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
            final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
            final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
            _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
            _result = _item;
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

  @Override
  public MessageDto getMessageDao(final int messageLocalId) {
    // Runs the interface's default getMessageDao against this DAO inside one transaction, so the
    // DAO calls it makes read a single consistent state. The result is returned only after
    // setTransactionSuccessful.
    __db.beginTransaction();
    try {
      final MessageDto _result = MailMessagesDao.DefaultImpls.getMessageDao(MailMessagesDao_Impl.this, messageLocalId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getMessageDaoSuspend(final int messageLocalId, final Continuation<? super MessageDto> $completion) {
    // withTransaction suspends until a transaction is open and runs the default suspend body
    // inside it; the body gets the inner continuation __cont, while $completion receives the final
    // result.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super MessageDto>, Object>() {
      @Override
      public Object invoke(final Continuation<? super MessageDto> __cont) {
        return MailMessagesDao.DefaultImpls.getMessageDaoSuspend(MailMessagesDao_Impl.this, messageLocalId, __cont);
      }
    }, $completion);
  }

  @Override
  public List<LocalIdReceivedData> getLocalIdReceived() {
    // Two columns per message, newest first; each pair of local_id and received time fills one
    // LocalIdReceivedData.
    final String _sql = "SELECT local_id, received FROM mail_messages ORDER BY received DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final List<LocalIdReceivedData> _result = new ArrayList<LocalIdReceivedData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalIdReceivedData _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final long _tmpReceived;
        // received is read as a long, like in the full-row readers.
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        _item = new LocalIdReceivedData(_tmpLocalId, _tmpReceived);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageWithAttachmentsDto> getMessagesWithAttachments(final String folderId) {
    // The default body runs inside one transaction with folderId passed through unchanged; its
    // result is returned after the commit is marked.
    __db.beginTransaction();
    try {
      final List<MessageWithAttachmentsDto> _result = MailMessagesDao.DefaultImpls.getMessagesWithAttachments(MailMessagesDao_Impl.this, folderId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageWithAttachmentsDto> getMessagesWithAttachmentsWithOffset(final String folderId, final int limit, final int offset) {
    // Paged form of getMessagesWithAttachments; limit and offset are passed unchanged to the
    // default body, which runs inside this transaction.
    __db.beginTransaction();
    try {
      final List<MessageWithAttachmentsDto> _result = MailMessagesDao.DefaultImpls.getMessagesWithAttachmentsWithOffset(MailMessagesDao_Impl.this, folderId, limit, offset);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getMessagesWithAttachmentsWithOffsetSuspend(final String folderId, final int limit, final int offset, final Continuation<? super List<MessageWithAttachmentsDto>> $completion) {
    // Suspending form: withTransaction wraps the default suspend body, which receives folderId,
    // limit and offset unchanged.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<MessageWithAttachmentsDto>>, Object>() {
      @Override
      public Object invoke(final Continuation<? super List<MessageWithAttachmentsDto>> __cont) {
        return MailMessagesDao.DefaultImpls.getMessagesWithAttachmentsWithOffsetSuspend(MailMessagesDao_Impl.this, folderId, limit, offset, __cont);
      }
    }, $completion);
  }

  @Override
  public List<MailMessageEntity> getFolderMessages(final String folderId) {
    // Every message of one folder, newest first, with no paging; a null folderId matches no row.
    final String _sql = "SELECT * FROM mail_messages WHERE folder_id = ? ORDER BY received DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
      final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
      final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
      final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
      final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
      final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
      final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
      final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
      final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
      final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
      final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
      final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
      final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
      final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
      final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
      final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MailMessageEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFolderId;
        if (_cursor.isNull(_cursorIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final List<Email> _tmpTo;
        final String _tmpTo_raw;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo_raw = null;
        } else {
          _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
        }
        _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
        final List<Email> _tmpCc;
        final String _tmpCc_raw;
        if (_cursor.isNull(_cursorIndexOfCc)) {
          _tmpCc_raw = null;
        } else {
          _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
        }
        _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
        final List<Email> _tmpBcc;
        final String _tmpBcc_raw;
        if (_cursor.isNull(_cursorIndexOfBcc)) {
          _tmpBcc_raw = null;
        } else {
          _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
        }
        _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
        final long _tmpReceived;
        _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        final MailMessageEntity.Importance _tmpImportance;
        final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
        _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
        final String _tmpPlainText;
        if (_cursor.isNull(_cursorIndexOfPlainText)) {
          _tmpPlainText = null;
        } else {
          _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
        }
        final boolean _tmpSeeMore;
        _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
        final boolean _tmpIsThereOriginalMessage;
        _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
        final String _tmpFromAddress;
        if (_cursor.isNull(_cursorIndexOfFromAddress)) {
          _tmpFromAddress = null;
        } else {
          _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
        }
        final String _tmpFromName;
        if (_cursor.isNull(_cursorIndexOfFromName)) {
          _tmpFromName = null;
        } else {
          _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
        }
        final int _tmpFlagStatus;
        _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
        final boolean _tmpFlagDraft;
        _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
        final boolean _tmpFlagNew;
        _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
        final boolean _tmpFlagRead;
        _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
        final boolean _tmpFlagAnswered;
        _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
        final boolean _tmpFlagForwarded;
        _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
        final boolean _tmpFlagReceiptRequested;
        _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
        final boolean _tmpFlagDeliveryReceiptRequested;
        _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
        final boolean _tmpFlagSubmitted;
        _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
        final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
        final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
        final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
        _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty folder gives 0.
  @Override
  public long getFirstReceivedTimestamp(final String folderId) {
    // Ascending order with LIMIT 1 yields the oldest received value in the folder. A null folderId
    // binds NULL, matches no row and so also gives 0.
    final String _sql = "SELECT received FROM mail_messages WHERE folder_id = ? ORDER BY received ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Read with getLong, keeping the full width of the stored value.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One page of a folder, newest first. Rows with the same received time have no fixed order between
  // pages.
  @Override
  public List<MailMessageEntity> getFolderMessagesWithLimit(final String folderId, final int limit, final int offset) {
    // Example: limit 50 and offset 100 return the 101st to 150th newest messages of the folder.
    final String _sql = "SELECT * FROM mail_messages WHERE folder_id = ? ORDER BY received DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the whole page comes from one committed state of the
    // table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
        final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
        final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
        final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
        final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
        final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
        final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
        final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
        final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
        final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
        final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
        final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
        final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
        final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
        final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
        final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
        final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
        final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
        final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
        final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
        final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
        final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MailMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpLocalId;
          _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
          final String _tmpFolderId;
          if (_cursor.isNull(_cursorIndexOfFolderId)) {
            _tmpFolderId = null;
          } else {
            _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
          }
          final String _tmpSubject;
          if (_cursor.isNull(_cursorIndexOfSubject)) {
            _tmpSubject = null;
          } else {
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
          }
          final List<Email> _tmpTo;
          final String _tmpTo_raw;
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _tmpTo_raw = null;
          } else {
            _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
          }
          _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
          final List<Email> _tmpCc;
          final String _tmpCc_raw;
          if (_cursor.isNull(_cursorIndexOfCc)) {
            _tmpCc_raw = null;
          } else {
            _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
          }
          _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
          final List<Email> _tmpBcc;
          final String _tmpBcc_raw;
          if (_cursor.isNull(_cursorIndexOfBcc)) {
            _tmpBcc_raw = null;
          } else {
            _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
          }
          _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
          final long _tmpReceived;
          _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
          final MailMessageEntity.Importance _tmpImportance;
          final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
          _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
          final String _tmpPlainText;
          if (_cursor.isNull(_cursorIndexOfPlainText)) {
            _tmpPlainText = null;
          } else {
            _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
          }
          final boolean _tmpSeeMore;
          _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
          final boolean _tmpIsThereOriginalMessage;
          _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
          final String _tmpFromAddress;
          if (_cursor.isNull(_cursorIndexOfFromAddress)) {
            _tmpFromAddress = null;
          } else {
            _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
          }
          final String _tmpFromName;
          if (_cursor.isNull(_cursorIndexOfFromName)) {
            _tmpFromName = null;
          } else {
            _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
          }
          final int _tmpFlagStatus;
          _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
          final boolean _tmpFlagDraft;
          _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
          final boolean _tmpFlagNew;
          _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
          final boolean _tmpFlagRead;
          _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
          final boolean _tmpFlagAnswered;
          _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
          final boolean _tmpFlagForwarded;
          _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
          final boolean _tmpFlagReceiptRequested;
          _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
          final boolean _tmpFlagDeliveryReceiptRequested;
          _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
          final boolean _tmpFlagSubmitted;
          _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
          final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
          final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
          final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
          _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
          _result.add(_item);
        }
        // Marked successful only after every row is mapped; an exception while mapping ends the
        // transaction without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The outer finally ends the transaction after the inner finally has closed the cursor and
      // released the query.
      __db.endTransaction();
    }
  }

  @Override
  public Object getFolderMessagesWithLimitSuspend(final String folderId, final int limit, final int offset, final Continuation<? super List<MailMessageEntity>> $completion) {
    // Same paged folder query as getFolderMessagesWithLimit, run through a coroutine.
    final String _sql = "SELECT * FROM mail_messages WHERE folder_id = ? ORDER BY received DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is true, so CoroutinesRoom.execute runs the callable on the transaction
    // executor, where it opens the same read transaction as the blocking form.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MailMessageEntity>>() {
      @Override
      public List<MailMessageEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
            final int _cursorIndexOfBcc = CursorUtil.getColumnIndexOrThrow(_cursor, "bcc");
            final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            final int _cursorIndexOfImportance = CursorUtil.getColumnIndexOrThrow(_cursor, "importance");
            final int _cursorIndexOfPlainText = CursorUtil.getColumnIndexOrThrow(_cursor, "plain_text");
            final int _cursorIndexOfSeeMore = CursorUtil.getColumnIndexOrThrow(_cursor, "see_more");
            final int _cursorIndexOfIsThereOriginalMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_there_original_message");
            final int _cursorIndexOfFromAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "from_address");
            final int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
            final int _cursorIndexOfFlagStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_status");
            final int _cursorIndexOfFlagDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_draft");
            final int _cursorIndexOfFlagNew = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_new");
            final int _cursorIndexOfFlagRead = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_read");
            final int _cursorIndexOfFlagAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_answered");
            final int _cursorIndexOfFlagForwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_forwarded");
            final int _cursorIndexOfFlagReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_receipt_requested");
            final int _cursorIndexOfFlagDeliveryReceiptRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_delivery_receipt_requested");
            final int _cursorIndexOfFlagSubmitted = CursorUtil.getColumnIndexOrThrow(_cursor, "flag_submitted");
            final List<MailMessageEntity> _result = new ArrayList<MailMessageEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MailMessageEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final int _tmpLocalId;
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
              final String _tmpFolderId;
              if (_cursor.isNull(_cursorIndexOfFolderId)) {
                _tmpFolderId = null;
              } else {
                _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
              }
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              final List<Email> _tmpTo;
              final String _tmpTo_raw;
              if (_cursor.isNull(_cursorIndexOfTo)) {
                _tmpTo_raw = null;
              } else {
                _tmpTo_raw = _cursor.getString(_cursorIndexOfTo);
              }
              _tmpTo = __emailListConverter.toEmailList(_tmpTo_raw);
              final List<Email> _tmpCc;
              final String _tmpCc_raw;
              if (_cursor.isNull(_cursorIndexOfCc)) {
                _tmpCc_raw = null;
              } else {
                _tmpCc_raw = _cursor.getString(_cursorIndexOfCc);
              }
              _tmpCc = __emailListConverter.toEmailList(_tmpCc_raw);
              final List<Email> _tmpBcc;
              final String _tmpBcc_raw;
              if (_cursor.isNull(_cursorIndexOfBcc)) {
                _tmpBcc_raw = null;
              } else {
                _tmpBcc_raw = _cursor.getString(_cursorIndexOfBcc);
              }
              _tmpBcc = __emailListConverter.toEmailList(_tmpBcc_raw);
              final long _tmpReceived;
              _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
              final MailMessageEntity.Importance _tmpImportance;
              final int _tmpImportance_raw = _cursor.getInt(_cursorIndexOfImportance);
              _tmpImportance = __importanceConverter.toImportance(_tmpImportance_raw);
              final String _tmpPlainText;
              if (_cursor.isNull(_cursorIndexOfPlainText)) {
                _tmpPlainText = null;
              } else {
                _tmpPlainText = _cursor.getString(_cursorIndexOfPlainText);
              }
              final boolean _tmpSeeMore;
              _tmpSeeMore = _cursor.getInt(_cursorIndexOfSeeMore) != 0;
              final boolean _tmpIsThereOriginalMessage;
              _tmpIsThereOriginalMessage = _cursor.getInt(_cursorIndexOfIsThereOriginalMessage) != 0;
              final String _tmpFromAddress;
              if (_cursor.isNull(_cursorIndexOfFromAddress)) {
                _tmpFromAddress = null;
              } else {
                _tmpFromAddress = _cursor.getString(_cursorIndexOfFromAddress);
              }
              final String _tmpFromName;
              if (_cursor.isNull(_cursorIndexOfFromName)) {
                _tmpFromName = null;
              } else {
                _tmpFromName = _cursor.getString(_cursorIndexOfFromName);
              }
              final int _tmpFlagStatus;
              _tmpFlagStatus = _cursor.getInt(_cursorIndexOfFlagStatus);
              final boolean _tmpFlagDraft;
              _tmpFlagDraft = _cursor.getInt(_cursorIndexOfFlagDraft) != 0;
              final boolean _tmpFlagNew;
              _tmpFlagNew = _cursor.getInt(_cursorIndexOfFlagNew) != 0;
              final boolean _tmpFlagRead;
              _tmpFlagRead = _cursor.getInt(_cursorIndexOfFlagRead) != 0;
              final boolean _tmpFlagAnswered;
              _tmpFlagAnswered = _cursor.getInt(_cursorIndexOfFlagAnswered) != 0;
              final boolean _tmpFlagForwarded;
              _tmpFlagForwarded = _cursor.getInt(_cursorIndexOfFlagForwarded) != 0;
              final boolean _tmpFlagReceiptRequested;
              _tmpFlagReceiptRequested = _cursor.getInt(_cursorIndexOfFlagReceiptRequested) != 0;
              final boolean _tmpFlagDeliveryReceiptRequested;
              _tmpFlagDeliveryReceiptRequested = _cursor.getInt(_cursorIndexOfFlagDeliveryReceiptRequested) != 0;
              final boolean _tmpFlagSubmitted;
              _tmpFlagSubmitted = _cursor.getInt(_cursorIndexOfFlagSubmitted) != 0;
              final Email _tmpFrom = new Email(_tmpFromAddress, _tmpFromName);
              final FollowUpFlag _tmpFollowUpFlag = new FollowUpFlag(_tmpFlagStatus);
              final Flags _tmpFlags = new Flags(_tmpFlagDraft, _tmpFlagNew, _tmpFlagRead, _tmpFlagAnswered, _tmpFlagForwarded, _tmpFlagReceiptRequested, _tmpFlagDeliveryReceiptRequested, _tmpFlagSubmitted);
              _item = new MailMessageEntity(_tmpId, _tmpLocalId, _tmpFolderId, _tmpSubject, _tmpFrom, _tmpTo, _tmpCc, _tmpBcc, _tmpReceived, _tmpImportance, _tmpFollowUpFlag, _tmpFlags, _tmpPlainText, _tmpSeeMore, _tmpIsThereOriginalMessage);
              _result.add(_item);
            }
            // As in the blocking form, the transaction is marked successful only after the last
            // row is mapped.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Bodies, attachments and meeting requests of the deleted messages go with them through the foreign
  // key cascade.
  @Override
  public void removeFolderMessages(final String folderId) {
    // A null folderId binds NULL, matches no row and deletes nothing.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens and released only
    // after it ends, so another caller cannot rebind it meanwhile.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFolderMessages.acquire();
    int _argIndex = 1;
    if (folderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFolderMessages.release(_stmt);
    }
  }

  @Override
  public void removeFolderMessagesWithAttachments(final List<String> folderIds) {
    // The list of folder ids goes unchanged to the interface's default body, which runs against
    // this DAO; any writes it makes through this DAO join this single transaction.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.removeFolderMessagesWithAttachments(MailMessagesDao_Impl.this, folderIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MailBodyEntity getBodyForMessage(final int messageLocalId) {
    // LIMIT 1: if one message has several body rows, one of them is returned without a set order.
    final String _sql = "SELECT * FROM mail_body WHERE message_local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final MailBodyEntity _result;
      if (_cursor.moveToFirst()) {
        final MailBodyEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final MailBodyEntity.BodyType _tmpType;
        final String _tmpType_raw;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType_raw = null;
        } else {
          _tmpType_raw = _cursor.getString(_cursorIndexOfType);
        }
        // A NULL type column reaches the converter as null; whatever it returns is stored in the
        // entity.
        _tmpType = __mailBodyTypeConverter.toBodyType(_tmpType_raw);
        _item = new MailBodyEntity(_tmpLocalId, _tmpMessageLocalId, _tmpText, _tmpType);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getBodyForMessageSuspend(final int messageLocalId, final Continuation<? super MailBodyEntity> $completion) {
    // Same query and mapping as getBodyForMessage, run on Room's query executor.
    final String _sql = "SELECT * FROM mail_body WHERE message_local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is opened for this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MailBodyEntity>() {
      @Override
      public MailBodyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final MailBodyEntity _result;
          if (_cursor.moveToFirst()) {
            final MailBodyEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpMessageLocalId;
            _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final MailBodyEntity.BodyType _tmpType;
            final String _tmpType_raw;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType_raw = null;
            } else {
              _tmpType_raw = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __mailBodyTypeConverter.toBodyType(_tmpType_raw);
            _item = new MailBodyEntity(_tmpLocalId, _tmpMessageLocalId, _tmpText, _tmpType);
            _result = _item;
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

  @Override
  public MeetingRequestEntity getMeetingRequest(final int messageLocalId) {
    // These rows have no local id of their own here; the message's local id is the lookup key.
    final String _sql = "SELECT * FROM meeting_requests WHERE message_local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfAlldayevent = CursorUtil.getColumnIndexOrThrow(_cursor, "alldayevent");
      final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
      final int _cursorIndexOfMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfRequestwassent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestwassent");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final MeetingRequestEntity _result;
      if (_cursor.moveToFirst()) {
        final MeetingRequestEntity _item;
        final int _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final boolean _tmpAlldayevent;
        // The five booleans are read as nonzero means true.
        _tmpAlldayevent = _cursor.getInt(_cursorIndexOfAlldayevent) != 0;
        final boolean _tmpCancelled;
        _tmpCancelled = _cursor.getInt(_cursorIndexOfCancelled) != 0;
        final boolean _tmpMeeting;
        _tmpMeeting = _cursor.getInt(_cursorIndexOfMeeting) != 0;
        final boolean _tmpRecurring;
        _tmpRecurring = _cursor.getInt(_cursorIndexOfRecurring) != 0;
        final boolean _tmpRequestwassent;
        _tmpRequestwassent = _cursor.getInt(_cursorIndexOfRequestwassent) != 0;
        final long _tmpStart;
        // start and end are read as longs, matching how the adapters bind them.
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item = new MeetingRequestEntity(_tmpMessageLocalId, _tmpAppointmentId, _tmpLocation, _tmpAlldayevent, _tmpCancelled, _tmpMeeting, _tmpRecurring, _tmpRequestwassent, _tmpStart, _tmpEnd);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getMeetingRequestSuspend(final int messageLocalId, final Continuation<? super MeetingRequestEntity> $completion) {
    // Same lookup as getMeetingRequest, run through a coroutine; no match yields null.
    final String _sql = "SELECT * FROM meeting_requests WHERE message_local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MeetingRequestEntity>() {
      @Override
      public MeetingRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
          final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfAlldayevent = CursorUtil.getColumnIndexOrThrow(_cursor, "alldayevent");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting");
          final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
          final int _cursorIndexOfRequestwassent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestwassent");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final MeetingRequestEntity _result;
          if (_cursor.moveToFirst()) {
            final MeetingRequestEntity _item;
            final int _tmpMessageLocalId;
            _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
            final String _tmpAppointmentId;
            if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
              _tmpAppointmentId = null;
            } else {
              _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final boolean _tmpAlldayevent;
            _tmpAlldayevent = _cursor.getInt(_cursorIndexOfAlldayevent) != 0;
            final boolean _tmpCancelled;
            _tmpCancelled = _cursor.getInt(_cursorIndexOfCancelled) != 0;
            final boolean _tmpMeeting;
            _tmpMeeting = _cursor.getInt(_cursorIndexOfMeeting) != 0;
            final boolean _tmpRecurring;
            _tmpRecurring = _cursor.getInt(_cursorIndexOfRecurring) != 0;
            final boolean _tmpRequestwassent;
            _tmpRequestwassent = _cursor.getInt(_cursorIndexOfRequestwassent) != 0;
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            _item = new MeetingRequestEntity(_tmpMessageLocalId, _tmpAppointmentId, _tmpLocation, _tmpAlldayevent, _tmpCancelled, _tmpMeeting, _tmpRecurring, _tmpRequestwassent, _tmpStart, _tmpEnd);
            _result = _item;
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

  @Override
  public List<MeetingRequestEntity> getAllMeetingRequests() {
    // Every meeting request with no ORDER BY, so rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM meeting_requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfAppointmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_id");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfAlldayevent = CursorUtil.getColumnIndexOrThrow(_cursor, "alldayevent");
      final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
      final int _cursorIndexOfMeeting = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting");
      final int _cursorIndexOfRecurring = CursorUtil.getColumnIndexOrThrow(_cursor, "recurring");
      final int _cursorIndexOfRequestwassent = CursorUtil.getColumnIndexOrThrow(_cursor, "requestwassent");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      // Capacity is the full row count of the table.
      final List<MeetingRequestEntity> _result = new ArrayList<MeetingRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MeetingRequestEntity _item;
        final int _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
        final String _tmpAppointmentId;
        if (_cursor.isNull(_cursorIndexOfAppointmentId)) {
          _tmpAppointmentId = null;
        } else {
          _tmpAppointmentId = _cursor.getString(_cursorIndexOfAppointmentId);
        }
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        final boolean _tmpAlldayevent;
        _tmpAlldayevent = _cursor.getInt(_cursorIndexOfAlldayevent) != 0;
        final boolean _tmpCancelled;
        _tmpCancelled = _cursor.getInt(_cursorIndexOfCancelled) != 0;
        final boolean _tmpMeeting;
        _tmpMeeting = _cursor.getInt(_cursorIndexOfMeeting) != 0;
        final boolean _tmpRecurring;
        _tmpRecurring = _cursor.getInt(_cursorIndexOfRecurring) != 0;
        final boolean _tmpRequestwassent;
        _tmpRequestwassent = _cursor.getInt(_cursorIndexOfRequestwassent) != 0;
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        _item = new MeetingRequestEntity(_tmpMessageLocalId, _tmpAppointmentId, _tmpLocation, _tmpAlldayevent, _tmpCancelled, _tmpMeeting, _tmpRecurring, _tmpRequestwassent, _tmpStart, _tmpEnd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens and released after it ends.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every message row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteMessagesById(final List<String> messageIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders equals the list size: three
    // ids give IN(?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM mail_messages WHERE id IN(");
    final int _inputSize0 = messageIds.size();
    // With an empty list nothing is appended, leaving IN(), which SQLite accepts and which matches
    // no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than through a shared holder, because its text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : messageIds) {
      // A null element binds NULL; id IN (NULL) is never true, so that element deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Compilation and binding happen before the transaction opens; only the execution runs inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteMessagesByIdSuspend(final List<String> messageIds, final Continuation<? super Unit> $completion) {
    // inTransaction is true, so the statement is built, bound and executed on the transaction
    // executor inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM mail_messages WHERE id IN(");
        final int _inputSize0 = messageIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : messageIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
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

  @Override
  public void deleteMessagesByLocalId(final List<Integer> localIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Placeholders follow the list size as in deleteMessagesById; here they match local_id.
    _stringBuilder.append("DELETE FROM mail_messages WHERE local_id IN(");
    final int _inputSize0 = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : localIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Each Integer is unboxed and bound as a long; a null element binds NULL and matches
        // nothing.
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteMessagesByLocalIdSuspend(final List<Integer> localIds, final Continuation<? super Unit> $completion) {
    // Suspending form of deleteMessagesByLocalId; the SQL is built inside the callable on the
    // transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM mail_messages WHERE local_id IN(");
        final int _inputSize0 = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : localIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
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

  @Override
  public void deleteMessageById(final String messageId) {
    __db.assertNotSuspendingTransaction();
    // Uses the shared statement for a single server id, unlike the list form, which compiles its
    // own.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageById.release(_stmt);
    }
  }

  @Override
  public Object deleteMessageByIdSuspend(final String messageId, final Continuation<? super Unit> $completion) {
    // The shared statement is acquired, bound and released on the executor thread inside the
    // callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
        int _argIndex = 1;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMessageById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rows are matched by local_id.
  @Override
  public void update(final List<MailMessageEntity> messageEntities) {
    // One transaction covers the list: a constraint failure on any entity throws out of
    // handleMultiple, setTransactionSuccessful is skipped and every row of this call rolls back.
    // An entity whose local_id matches no row changes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMailMessageEntity.handleMultiple(messageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final List<MailMessageEntity> messageEntities, final Continuation<? super Unit> $completion) {
    // Suspending form of update: the transaction opens inside the callable on the transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMailMessageEntity.handleMultiple(messageEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateFlagStatus(final String messageId, final int flagStatus) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and handed back after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlagStatus.acquire();
    int _argIndex = 1;
    // flagStatus fills the first placeholder and messageId the second, matching SET before WHERE
    // in the SQL.
    _stmt.bindLong(_argIndex, flagStatus);
    _argIndex++;
    // A null messageId binds NULL, matches no row and changes nothing.
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFlagStatus.release(_stmt);
    }
  }

  @Override
  public Object updateFlagStatusSuspend(final String messageId, final int flagStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same binding order as updateFlagStatus: status first, then server id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFlagStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, flagStatus);
        _argIndex++;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFlagStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateReadFlag(final String messageId, final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadFlag.acquire();
    int _argIndex = 1;
    // true binds 1 and false binds 0.
    _stmt.bindLong(_argIndex, isRead ? 1 : 0);
    _argIndex++;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadFlag.release(_stmt);
    }
  }

  @Override
  public Object updateReadFlagSuspend(final String messageId, final boolean isRead, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside the callable, so borrowing and releasing the shared statement happen on
        // the executor thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadFlag.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isRead ? 1 : 0);
        _argIndex++;
        if (messageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, messageId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateReadFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteMessageSuspend(final MailMessageEntity messageEntity, final Continuation<? super Unit> $completion) {
    // Deletes by the entity's local_id only; the deletion adapter ignores every other field.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMailMessageEntity.handle(messageEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final MailMessageEntity messageEntity) {
    // Blocking form of deleteMessageSuspend; a row count from the adapter is not returned to the
    // caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMailMessageEntity.handle(messageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAttachments() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAttachments.acquire();
    __db.beginTransaction();
    try {
      // Clears attachments only; messages stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAttachments.release(_stmt);
    }
  }

  // Returns the new local_id. A localId of 0 lets SQLite assign it.
  @Override
  public long insert(final MailMessageEntity messageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT: a conflict throws, setTransactionSuccessful is skipped and the insert rolls
      // back, so no id is returned.
      long _result = __insertionAdapterOfMailMessageEntity.insertAndReturnId(messageEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<MailMessageEntity> messageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity, in input order; a failure on any element rolls back all rows of this
      // call.
      List<Long> _result = __insertionAdapterOfMailMessageEntity.insertAndReturnIdsList(messageEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MailMessageEntity insertAndGet(final MailMessageEntity messageEntity) {
    // Runs the interface's default insertAndGet against this DAO inside one transaction, so every
    // DAO call it makes shares that transaction.
    __db.beginTransaction();
    try {
      final MailMessageEntity _result = MailMessagesDao.DefaultImpls.insertAndGet(MailMessagesDao_Impl.this, messageEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MailMessageEntity> insertAndGet(final List<MailMessageEntity> messageEntities) {
    // List form of insertAndGet: the whole list goes to the default body inside one transaction.
    __db.beginTransaction();
    try {
      final List<MailMessageEntity> _result = MailMessagesDao.DefaultImpls.insertAndGet(MailMessagesDao_Impl.this, messageEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final MailMessageEntity messageEntity, final Continuation<? super Long> $completion) {
    // Insert and row id run on the transaction executor; a conflict aborts and the exception
    // reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMailMessageEntity.insertAndReturnId(messageEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public List<AttachmentEntity> getAttachmentsForMessage(final int messageLocalId) {
    // All attachments pointing at this message's local id, with no ORDER BY.
    final String _sql = "SELECT * FROM attachments WHERE message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInline = CursorUtil.getColumnIndexOrThrow(_cursor, "inline");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSize;
        // The size is read with getInt, while the adapters bind it as a long.
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpInline;
        // Inline reads true for any nonzero value.
        _tmpInline = _cursor.getInt(_cursorIndexOfInline) != 0;
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        // Constructor order follows the column order of the table.
        _item = new AttachmentEntity(_tmpId, _tmpLocalId, _tmpMessageLocalId, _tmpName, _tmpSize, _tmpType, _tmpInline, _tmpContentId, _tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getAttachmentsForMessageSuspend(final int messageLocalId, final Continuation<? super List<AttachmentEntity>> $completion) {
    // Same query and mapping as getAttachmentsForMessage, delivered through a coroutine.
    final String _sql = "SELECT * FROM attachments WHERE message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false: a single read on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AttachmentEntity>>() {
      @Override
      public List<AttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfInline = CursorUtil.getColumnIndexOrThrow(_cursor, "inline");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AttachmentEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpMessageLocalId;
            _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpInline;
            _tmpInline = _cursor.getInt(_cursorIndexOfInline) != 0;
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item = new AttachmentEntity(_tmpId, _tmpLocalId, _tmpMessageLocalId, _tmpName, _tmpSize, _tmpType, _tmpInline, _tmpContentId, _tmpPath);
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

  @Override
  public List<MessageWithAttachmentsDto> insertMessages(final List<MessageWithBodyDto> messageWithBodyDtoList) {
    // Converts nothing itself: the list goes to the interface's default insertMessages, which runs
    // against this DAO inside one transaction, and its result is returned only after the
    // transaction is marked successful.
    __db.beginTransaction();
    try {
      final List<MessageWithAttachmentsDto> _result = MailMessagesDao.DefaultImpls.insertMessages(MailMessagesDao_Impl.this, messageWithBodyDtoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertMessagesSuspend(final List<MessageWithBodyDto> messageWithBodyDtoList, final Continuation<? super List<MessageWithAttachmentsDto>> $completion) {
    // withTransaction runs the default suspend body with the inner continuation __cont, so its DAO
    // calls join one transaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<MessageWithAttachmentsDto>>, Object>() {
      @Override
      public Object invoke(final Continuation<? super List<MessageWithAttachmentsDto>> __cont) {
        return MailMessagesDao.DefaultImpls.insertMessagesSuspend(MailMessagesDao_Impl.this, messageWithBodyDtoList, __cont);
      }
    }, $completion);
  }

  // 0 when no message has this id.
  @Override
  public int getLocalId(final String messageId) {
    // A null messageId also gives 0, because id = NULL matches no row.
    final String _sql = "select local_id from mail_messages WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getLocalIdSuspend(final String messageId, final Continuation<? super Integer> $completion) {
    // Unlike getLocalId, the no-match case here yields null, not 0.
    final String _sql = "select local_id from mail_messages WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs on the query executor without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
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

  @Override
  public List<MessageWithAttachmentsDto> updateMessages(final List<MessageWithBodyDto> messageWithBodyDtoList) {
    // The default updateMessages body runs against this DAO in one transaction; its result is
    // returned after the commit is marked.
    __db.beginTransaction();
    try {
      final List<MessageWithAttachmentsDto> _result = MailMessagesDao.DefaultImpls.updateMessages(MailMessagesDao_Impl.this, messageWithBodyDtoList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMessagesSuspend(final List<MessageWithBodyDto> messageWithBodyDtoList, final Continuation<? super List<MessageWithAttachmentsDto>> $completion) {
    // Suspending form: withTransaction wraps the default suspend body.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<MessageWithAttachmentsDto>>, Object>() {
      @Override
      public Object invoke(final Continuation<? super List<MessageWithAttachmentsDto>> __cont) {
        return MailMessagesDao.DefaultImpls.updateMessagesSuspend(MailMessagesDao_Impl.this, messageWithBodyDtoList, __cont);
      }
    }, $completion);
  }

  @Override
  public void updateTransaction(final List<MailMessageEntity> messageEntities) {
    // Runs the default updateTransaction body with the list; all writes it makes through this DAO
    // join this transaction.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updateTransaction(MailMessagesDao_Impl.this, messageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatedAttachmentIds(final List<UpdateAttachmentDto> updateAttachmentDtoList) {
    // The list goes to the default body inside one transaction, so its updates commit or roll back
    // together.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updatedAttachmentIds(MailMessagesDao_Impl.this, updateAttachmentDtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updatedAttachmentIdsSuspend(final List<UpdateAttachmentDto> updateAttachmentDtoList, final Continuation<? super Unit> $completion) {
    // Suspending form of updatedAttachmentIds, wrapped by withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return MailMessagesDao.DefaultImpls.updatedAttachmentIdsSuspend(MailMessagesDao_Impl.this, updateAttachmentDtoList, __cont);
      }
    }, $completion);
  }

  @Override
  public void updateAttachmentIdByCid(final String contentId, final String id, final String name) {
    __db.assertNotSuspendingTransaction();
    // Parameter order differs from argument order: id fills the SET placeholder first, then
    // contentId and name for the WHERE. Example: a call with (cid, newId, name) binds newId, cid,
    // name.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentIdByCid.acquire();
    int _argIndex = 1;
    // A null id is written as NULL, clearing the server id of the matched attachments.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex++;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    _argIndex++;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachmentIdByCid.release(_stmt);
    }
  }

  @Override
  public Object updateAttachmentIdByCidSuspend(final String contentId, final String id, final String name, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same binding order as the blocking form: id, then content id, then name.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentIdByCid.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        _argIndex++;
        if (contentId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, contentId);
        }
        _argIndex++;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAttachmentIdByCid.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public long insertAttachment(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted attachment; a local id of 0 becomes NULL in the SQL.
      long _result = __insertionAdapterOfAttachmentEntity.insertAndReturnId(attachmentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAttachmentSuspend(final AttachmentEntity attachmentEntity, final Continuation<? super Long> $completion) {
    // Runs on the transaction executor and returns the new row id boxed.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAttachmentEntity.insertAndReturnId(attachmentEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAttachmentSuspend(final AttachmentEntity attachmentEntity, final Continuation<? super Unit> $completion) {
    // Matched by the attachment's local_id; every other column is overwritten with the entity's
    // values.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAttachmentEntity.handle(attachmentEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateAttachments(final List<AttachmentEntity> attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All attachments are updated in one transaction; a failure on any element rolls back the
      // others.
      __updateAdapterOfAttachmentEntity.handleMultiple(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAttachments(final List<AttachmentEntity> attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts without returning ids; a conflict on any element aborts and rolls back every row
      // of this call.
      __insertionAdapterOfAttachmentEntity.insert(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AttachmentEntity> getAllAttachments() {
    // Every attachment of every message, with no order and no filter.
    final String _sql = "Select * FROM  attachments";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInline = CursorUtil.getColumnIndexOrThrow(_cursor, "inline");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      // Capacity is the full row count of the attachments table.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AttachmentEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpMessageLocalId;
        _tmpMessageLocalId = _cursor.getInt(_cursorIndexOfMessageLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpInline;
        _tmpInline = _cursor.getInt(_cursorIndexOfInline) != 0;
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new AttachmentEntity(_tmpId, _tmpLocalId, _tmpMessageLocalId, _tmpName, _tmpSize, _tmpType, _tmpInline, _tmpContentId, _tmpPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttachmentWithSubject> getAttachmentsWithSubject() {
    // The default getAttachmentsWithSubject body runs against this DAO in one transaction, so its
    // reads see one consistent state.
    __db.beginTransaction();
    try {
      final List<AttachmentWithSubject> _result = MailMessagesDao.DefaultImpls.getAttachmentsWithSubject(MailMessagesDao_Impl.this);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAttachmentsForMessages(final List<Integer> messageLocalIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes attachments by owning message; placeholders follow the list size as in
    // deleteMessagesById.
    _stringBuilder.append("DELETE FROM attachments WHERE message_local_id IN(");
    final int _inputSize0 = messageLocalIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : messageLocalIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Each Integer is unboxed and bound as a long; a null element matches nothing.
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAttachmentsById(final List<String> attachmentsIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Deletes attachments by server id; an empty list leaves IN() and deletes nothing.
    _stringBuilder.append("DELETE FROM attachments WHERE id IN(");
    final int _inputSize0 = attachmentsIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : attachmentsIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object removeAttachmentsByIdSuspend(final List<String> attachmentsIds, final Continuation<? super Unit> $completion) {
    // Suspending form of removeAttachmentsById; the statement is built and run on the transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM attachments WHERE id IN(");
        final int _inputSize0 = attachmentsIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : attachmentsIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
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

  @Override
  public void updateBodies(final List<MailBodyEntity> mailBodyEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All bodies are matched by local_id and updated in one transaction; one failure rolls back
      // the rest.
      __updateAdapterOfMailBodyEntity.handleMultiple(mailBodyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateBodiesSuspend(final List<MailBodyEntity> mailBodyEntities, final Continuation<? super Unit> $completion) {
    // Runs the body update on the transaction executor inside its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMailBodyEntity.handleMultiple(mailBodyEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateMessageBody(final MessageWithBodyDto messageWithBodyDto) {
    // The default updateMessageBody body runs against this DAO in one transaction, so its writes
    // commit together.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updateMessageBody(MailMessagesDao_Impl.this, messageWithBodyDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMessageBodySuspend(final MessageWithBodyDto messageWithBodyDto, final Continuation<? super Unit> $completion) {
    // Suspending form, wrapped by withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return MailMessagesDao.DefaultImpls.updateMessageBodySuspend(MailMessagesDao_Impl.this, messageWithBodyDto, __cont);
      }
    }, $completion);
  }

  @Override
  public void insertBodies(final List<MailBodyEntity> mailBodyEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Abort-on-conflict insert of every body under one transaction; one clash rolls back all of
      // them.
      __insertionAdapterOfMailBodyEntity.insert(mailBodyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertBodiesSuspend(final List<MailBodyEntity> mailBodyEntities, final Continuation<? super Unit> $completion) {
    // Body insert run on the transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMailBodyEntity.insert(mailBodyEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMeetingRequestSuspend(final MeetingRequestEntity meetingRequestEntity, final Continuation<? super Long> $completion) {
    // Returns the new row id; because message_local_id has no nullif, a 0 is stored as 0.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMeetingRequestEntity.insertAndReturnId(meetingRequestEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateMeetingRequest(final MeetingRequestEntity meetingRequestEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matched by message_local_id; a request with no stored row changes nothing.
      __updateAdapterOfMeetingRequestEntity.handle(meetingRequestEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMeetingRequest(final MeetingRequestEntity meetingRequestEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking form of insertMeetingRequestSuspend; a conflict aborts and throws.
      long _result = __insertionAdapterOfMeetingRequestEntity.insertAndReturnId(meetingRequestEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageId(final int messageLocalId, final String newMessageId) {
    __db.assertNotSuspendingTransaction();
    // newMessageId fills the SET placeholder first and messageLocalId the WHERE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageId.acquire();
    int _argIndex = 1;
    if (newMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newMessageId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageId.release(_stmt);
    }
  }

  @Override
  public Object updateMessageIdSuspend(final int messageLocalId, final String newMessageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same binding order as the blocking form: new id first, local id second.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageId.acquire();
        int _argIndex = 1;
        if (newMessageId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newMessageId);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, messageLocalId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateReadFlags(final Map<String, Boolean> idReadFlagMap) {
    // The whole map goes to the default updateReadFlags body inside one transaction, so its
    // updates commit or roll back together.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updateReadFlags(MailMessagesDao_Impl.this, idReadFlagMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateReadFlagsSuspend(final Map<String, Boolean> idReadFlagMap, final Continuation<? super Unit> $completion) {
    // Suspending form, wrapped by withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return MailMessagesDao.DefaultImpls.updateReadFlagsSuspend(MailMessagesDao_Impl.this, idReadFlagMap, __cont);
      }
    }, $completion);
  }

  // The reply state is kept in the answered flag column.
  @Override
  public void updateMessageReplyFlag(final int messageLocalId, final int isReply) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReplyFlag.acquire();
    int _argIndex = 1;
    // Stored as given, not forced to 1 or 0; readers treat any nonzero value as true.
    _stmt.bindLong(_argIndex, isReply);
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageReplyFlag.release(_stmt);
    }
  }

  @Override
  public Object updateMessageReplyFlagSuspend(final int messageLocalId, final int isReply, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageReplyFlag.acquire();
        int _argIndex = 1;
        // Same binding order as the blocking form: flag value, then local id.
        _stmt.bindLong(_argIndex, isReply);
        _argIndex++;
        _stmt.bindLong(_argIndex, messageLocalId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageReplyFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateMessageForwardFlag(final int messageLocalId, final int isForward) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageForwardFlag.acquire();
    int _argIndex = 1;
    // The raw int goes into flag_forwarded; a 0 clears the flag and any other value sets it for
    // readers.
    _stmt.bindLong(_argIndex, isForward);
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageForwardFlag.release(_stmt);
    }
  }

  @Override
  public Object updateMessageForwardFlagSuspend(final int messageLocalId, final int isForward, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageForwardFlag.acquire();
        int _argIndex = 1;
        // Flag value first, then local id, matching the SQL.
        _stmt.bindLong(_argIndex, isForward);
        _argIndex++;
        _stmt.bindLong(_argIndex, messageLocalId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageForwardFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateMessageForwardFlagTransaction(final int messageLocalId, final int isForward) {
    // The default body runs against this DAO in one transaction; any forward-flag update it makes
    // joins it.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updateMessageForwardFlagTransaction(MailMessagesDao_Impl.this, messageLocalId, isForward);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMessageForwardFlagTransactionSuspend(final int messageLocalId, final int isForward, final Continuation<? super Unit> $completion) {
    // Suspending form of updateMessageForwardFlagTransaction, wrapped by withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return MailMessagesDao.DefaultImpls.updateMessageForwardFlagTransactionSuspend(MailMessagesDao_Impl.this, messageLocalId, isForward, __cont);
      }
    }, $completion);
  }

  @Override
  public void updateMessageReplyFlagTransaction(final int messageLocalId, final int isReply) {
    // The default body runs against this DAO in one transaction, like the forward-flag form.
    __db.beginTransaction();
    try {
      MailMessagesDao.DefaultImpls.updateMessageReplyFlagTransaction(MailMessagesDao_Impl.this, messageLocalId, isReply);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMessageReplyFlagTransactionSuspend(final int messageLocalId, final int isReply, final Continuation<? super Unit> $completion) {
    // Suspending form, wrapped by withTransaction.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return MailMessagesDao.DefaultImpls.updateMessageReplyFlagTransactionSuspend(MailMessagesDao_Impl.this, messageLocalId, isReply, __cont);
      }
    }, $completion);
  }

  @Override
  public void updateMessageFolderId(final int messageLocalId, final String folderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageFolderId.acquire();
    int _argIndex = 1;
    // A null folderId writes NULL into folder_id, after which folder queries bound with = cannot
    // find the message.
    if (folderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageFolderId.release(_stmt);
    }
  }

  @Override
  public Object updateMessageFolderIdSuspend(final int messageLocalId, final String folderId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same binding order as the blocking form: folder id, then local id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageFolderId.acquire();
        int _argIndex = 1;
        if (folderId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, folderId);
        }
        _argIndex++;
        _stmt.bindLong(_argIndex, messageLocalId);
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateMessageFolderId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<TemporaryFlagsEntity> getTemporaryFlagsByMessageId(final String messageId) {
    // All temporary flags stored for one server message id, with no ORDER BY.
    final String _sql = "SELECT * FROM temporary_flags where messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfFlagName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagName");
      final int _cursorIndexOfFlagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "flagValue");
      final List<TemporaryFlagsEntity> _result = new ArrayList<TemporaryFlagsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemporaryFlagsEntity _item;
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        final TemporaryFlagName _tmpFlagName;
        final int _tmpFlagName_raw = _cursor.getInt(_cursorIndexOfFlagName);
        // The stored integer code is decoded by the same converter that encoded it.
        _tmpFlagName = __temporaryFlagNameConverter.toTemporaryFlagName(_tmpFlagName_raw);
        final boolean _tmpFlagValue;
        // The value reads true for any nonzero int.
        _tmpFlagValue = _cursor.getInt(_cursorIndexOfFlagValue) != 0;
        _item = new TemporaryFlagsEntity(_tmpMessageId, _tmpFlagName, _tmpFlagValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertTemporaryFlag(final TemporaryFlagsEntity temporaryFlagsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing insert, so a flag that clashes on a unique key overwrites the earlier
      // row.
      __insertionAdapterOfTemporaryFlagsEntity.insert(temporaryFlagsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertTemporaryFlagSuspend(final TemporaryFlagsEntity temporaryFlagsEntity, final Continuation<? super Unit> $completion) {
    // Replacing insert run on the transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTemporaryFlagsEntity.insert(temporaryFlagsEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empty: this DAO builds its converters itself and asks the database for none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

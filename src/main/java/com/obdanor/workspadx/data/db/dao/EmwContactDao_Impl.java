/*
 * Keeps contact records in contact_card, and one text sync state per contact in
 * contact_sync_states, through Room. Inserts replace conflicting rows, the single-entity update
 * aborts on a conflict and the list update replaces. Deletes go by local id, by a list of server
 * ids, or over a whole table, and updateByServerId rewrites the name, list and text columns of
 * rows that match a server id. Phone and email lists pass through one ContactFieldsConverter
 * instance on the way in and out. Reads build ContactEntity objects with a no-argument constructor
 * and setters. Each write runs in its own transaction, and each cursor and query is closed or
 * released in a finally block, as is each shared statement.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.ContactEntity;
import com.obdanor.workspadx.data.db.entities.ContactFieldsConverter;
import com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity;
import com.obdanor.workspadx.data.dto.ContactField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the contact_card table and the per-contact sync states in contact_sync_states.
 * Phones and emails are stored as JSON text through ContactFieldsConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmwContactDao_Impl implements EmwContactDao {
  // The one database that every adapter, shared statement and query here runs against. Writes on
  // it go begin, set successful, end, so that they commit.
  private final RoomDatabase __db;

  // Used by both contact insert overloads. See its createQuery for the zero-key and replace rules.
  private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  // Writes one sync state row, replacing any row that already has the same local id key.
  private final EntityInsertionAdapter<ContactSyncStateEntity> __insertionAdapterOfContactSyncStateEntity;

  // The aborting update, used by update(ContactEntity).
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity;

  // The replacing update, used only by update(List). It differs from
  // __updateAdapterOfContactEntity only in OR REPLACE.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Removes one row by the entity's local id. All other fields of the entity are ignored.
  private final EntityDeletionOrUpdateAdapter<ContactEntity> __deletionAdapterOfContactEntity;

  // Rewrites the name, list and text columns of rows matching a server id. It leaves image,
  // starred and local_id as they are.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByServerId;

  // Empties contact_sync_states only; contact_card rows stay.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSyncStates;

  // One converter instance shared by every adapter, update and read in this DAO. It turns phone
  // and email lists into text for storage, and text back into lists.
  private final ContactFieldsConverter __contactFieldsConverter = new ContactFieldsConverter();

  public EmwContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL, so the database assigns the key. OR
        // REPLACE deletes any stored row whose key or unique column clashes, then writes the new
        // row. For example, inserting a contact with local id 5 over a stored local id 5 swaps the
        // old row out.
        return "INSERT OR REPLACE INTO `contact_card` (`server_id`,`local_id`,`family_name`,`given_name`,`middle_name`,`phones`,`emails`,`image`,`company`,`position`,`notes`,`starred`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactEntity value) {
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        // This value goes into nullif, so 0 here asks for a generated key.
        statement.bindLong(2, value.getLocalId());
        if (value.getFamilyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFamilyName());
        }
        if (value.getGivenName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGivenName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMiddleName());
        }
        // The converter's text result is bound as the phones column. A null result becomes SQL
        // NULL, because bindString does not take null.
        final String _tmp_1 = __contactFieldsConverter.fromFields(value.getPhones());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // Emails use the same converter as phones, so both columns share one text format.
        final String _tmp_2 = __contactFieldsConverter.fromFields(value.getEmails());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        if (value.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getImage());
        }
        if (value.getCompany() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCompany());
        }
        if (value.getPosition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPosition());
        }
        if (value.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getNotes());
        }
        // starred is stored as 1 or 0.
        statement.bindLong(12, value.getStarred() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfContactSyncStateEntity = new EntityInsertionAdapter<ContactSyncStateEntity>(__db) {
      @Override
      public String createQuery() {
        // Same zero-to-NULL rule on local_id. A nonzero local id replaces the stored state for
        // that contact.
        return "INSERT OR REPLACE INTO `contact_sync_states` (`local_id`,`sync_state`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactSyncStateEntity value) {
        // The sync state's local id is bound as the key of the row it writes.
        statement.bindLong(1, value.getLocalId());
        if (value.getSyncState() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSyncState());
        }
      }
    };
    this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and update's transaction then
        // rolls back.
        return "UPDATE OR ABORT `contact_card` SET `server_id` = ?,`local_id` = ?,`family_name` = ?,`given_name` = ?,`middle_name` = ?,`phones` = ?,`emails` = ?,`image` = ?,`company` = ?,`position` = ?,`notes` = ?,`starred` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactEntity value) {
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        // The local id is written back into SET as well as used to find the row, so it is stored
        // unchanged.
        statement.bindLong(2, value.getLocalId());
        if (value.getFamilyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFamilyName());
        }
        if (value.getGivenName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGivenName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMiddleName());
        }
        final String _tmp_3 = __contactFieldsConverter.fromFields(value.getPhones());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __contactFieldsConverter.fromFields(value.getEmails());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        if (value.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getImage());
        }
        if (value.getCompany() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCompany());
        }
        if (value.getPosition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPosition());
        }
        if (value.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getNotes());
        }
        statement.bindLong(12, value.getStarred() ? 1 : 0);
        // The thirteenth argument fills WHERE local_id = ?, using the same local id as the SET
        // value.
        statement.bindLong(13, value.getLocalId());
      }
    };
    this.__updateAdapterOfContactEntity_1 = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new values clash with another row's unique column, that other row is
        // deleted and this update goes ahead.
        return "UPDATE OR REPLACE `contact_card` SET `server_id` = ?,`local_id` = ?,`family_name` = ?,`given_name` = ?,`middle_name` = ?,`phones` = ?,`emails` = ?,`image` = ?,`company` = ?,`position` = ?,`notes` = ?,`starred` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactEntity value) {
        if (value.getServerId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getServerId());
        }
        statement.bindLong(2, value.getLocalId());
        if (value.getFamilyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFamilyName());
        }
        if (value.getGivenName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGivenName());
        }
        if (value.getMiddleName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMiddleName());
        }
        final String _tmp_5 = __contactFieldsConverter.fromFields(value.getPhones());
        if (_tmp_5 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_5);
        }
        final String _tmp_6 = __contactFieldsConverter.fromFields(value.getEmails());
        if (_tmp_6 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_6);
        }
        if (value.getImage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getImage());
        }
        if (value.getCompany() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getCompany());
        }
        if (value.getPosition() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getPosition());
        }
        if (value.getNotes() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getNotes());
        }
        statement.bindLong(12, value.getStarred() ? 1 : 0);
        // This WHERE binding mirrors the aborting adapter, so both updates pick the row by local
        // id alone.
        statement.bindLong(13, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sync states are not touched; deleteAllSyncStates clears them separately.
        final String _query = "DELETE FROM contact_card";
        return _query;
      }
    };
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so an entity whose local id matches no row deletes nothing.
        return "DELETE FROM `contact_card` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContactEntity value) {
        statement.bindLong(1, value.getLocalId());
      }
    };
    this.__preparedStmtOfUpdateByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders, in this order: eight SET values, then server_id in the WHERE clause.
        final String _query = "UPDATE contact_card SET family_name = ?, given_name = ?, middle_name = ?, phones = ?, emails = ?, company = ?, position = ?, notes = ?  WHERE server_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSyncStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_sync_states";
        return _query;
      }
    };
  }

  // Row ids come back in input order.
  @Override
  public List<Long> insert(final List<ContactEntity> contactEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnIdsList inserts each entity and collects each new row id. The whole batch
      // commits or rolls back together, so a failure part way leaves none of it stored.
      List<Long> _result = __insertionAdapterOfContactEntity.insertAndReturnIdsList(contactEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ContactEntity contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This single insert does not return the new row id. Callers who need the key can use the
      // list overload.
      __insertionAdapterOfContactEntity.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ContactSyncStateEntity source) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The sync state is written in its own transaction, apart from any contact insert.
      __insertionAdapterOfContactSyncStateEntity.insert(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is discarded. An entity whose local id matches no row changes
      // nothing and raises no error.
      __updateAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed.
  @Override
  public int update(final List<ContactEntity> contactEntities) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update for each entity and adds up the changed-row counts. For
      // example, three entities of which two match stored rows give 2. The sum is returned only
      // after the transaction is marked successful.
      _total += __updateAdapterOfContactEntity_1.handleMultiple(contactEntities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContactsById(final List<String> contactIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders follows the list size; for
    // example, three ids give "IN (?,?,?)". This is why the statement is compiled here instead of
    // being shared.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contact_card WHERE server_id IN (");
    // The list must be non-null, because size() is called on it directly.
    final int _inputSize0 = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are bound in list order, starting at 1. A null entry is bound as NULL, which
    // matches no server_id.
    for (String _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound outside the transaction; only the execution runs inside
    // it.
    __db.beginTransaction();
    try {
      // Runs one DELETE covering every listed id, so all of them go in one step.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Reuses the shared compiled DELETE.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release is in finally so the shared statement is handed back even when execution throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void delete(final ContactEntity contactEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row is matched by local id only.
      __deletionAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Phones and emails are written as JSON through ContactFieldsConverter, as the insert does.
  @Override
  public void updateByServerId(final String serverId, final String familyName, final String givenName, final String middleName, final List<ContactField> phones, final List<ContactField> emails, final String company, final String position, final String notes) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByServerId.acquire();
    int _argIndex = 1;
    // Null arguments are bound as NULL and overwrite the stored values; they do not leave them
    // unchanged.
    if (familyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, familyName);
    }
    _argIndex++;
    if (givenName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, givenName);
    }
    _argIndex++;
    if (middleName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, middleName);
    }
    _argIndex++;
    // The lists go through the same converter as inserts, so updated rows keep the same text
    // format.
    final String _tmp_7 = __contactFieldsConverter.fromFields(phones);
    if (_tmp_7 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_7);
    }
    _argIndex++;
    final String _tmp_8 = __contactFieldsConverter.fromFields(emails);
    if (_tmp_8 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_8);
    }
    _argIndex++;
    if (company == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, company);
    }
    _argIndex++;
    if (position == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, position);
    }
    _argIndex++;
    if (notes == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notes);
    }
    _argIndex++;
    // serverId is the first parameter but is bound last, because its placeholder is in the WHERE
    // clause. A null serverId matches no row and nothing is updated.
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Every row with this server id is updated. If none matches, nothing changes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByServerId.release(_stmt);
    }
  }

  @Override
  public ContactEntity getContactByLocalId(final int localId) {
    // LIMIT 1 returns at most one row. The method returns null when no contact has this local id.
    final String _sql = "SELECT * FROM contact_card WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int local id is bound with bindLong, widening it without loss.
    _statement.bindLong(_argIndex, localId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once. A missing column throws here instead of reading
      // the wrong field.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
      final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "given_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final ContactEntity _result;
      if (_cursor.moveToFirst()) {
        final ContactEntity _item;
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFamilyName;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamilyName = null;
        } else {
          _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        }
        final String _tmpGivenName;
        if (_cursor.isNull(_cursorIndexOfGivenName)) {
          _tmpGivenName = null;
        } else {
          _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final List<ContactField> _tmpPhones;
        final String _tmpPhones_raw;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmpPhones_raw = null;
        } else {
          _tmpPhones_raw = _cursor.getString(_cursorIndexOfPhones);
        }
        // The raw text, which may be null, is handed to the converter. The converter decides what
        // a NULL column becomes.
        _tmpPhones = __contactFieldsConverter.toFields(_tmpPhones_raw);
        final List<ContactField> _tmpEmails;
        final String _tmpEmails_raw;
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmpEmails_raw = null;
        } else {
          _tmpEmails_raw = _cursor.getString(_cursorIndexOfEmails);
        }
        _tmpEmails = __contactFieldsConverter.toFields(_tmpEmails_raw);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpStarred;
        // Any nonzero stored value reads back as true, so 1 and 2 both give true.
        _tmpStarred = _cursor.getInt(_cursorIndexOfStarred) != 0;
        // Built with the no-argument constructor and setters, not with a constructor as
        // AttachmentEntity is.
        _item = new ContactEntity();
        _item.setServerId(_tmpServerId);
        _item.setLocalId(_tmpLocalId);
        _item.setFamilyName(_tmpFamilyName);
        _item.setGivenName(_tmpGivenName);
        _item.setMiddleName(_tmpMiddleName);
        _item.setPhones(_tmpPhones);
        _item.setEmails(_tmpEmails);
        _item.setImage(_tmpImage);
        _item.setCompany(_tmpCompany);
        _item.setPosition(_tmpPosition);
        _item.setNotes(_tmpNotes);
        _item.setStarred(_tmpStarred);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContactEntity getContactByServerId(final String serverId) {
    // A null server id binds NULL and finds nothing. If several rows share a server id, LIMIT 1
    // returns just one of them.
    final String _sql = "SELECT * FROM contact_card WHERE server_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
      final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "given_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      final ContactEntity _result;
      if (_cursor.moveToFirst()) {
        final ContactEntity _item;
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFamilyName;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamilyName = null;
        } else {
          _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        }
        final String _tmpGivenName;
        if (_cursor.isNull(_cursorIndexOfGivenName)) {
          _tmpGivenName = null;
        } else {
          _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final List<ContactField> _tmpPhones;
        final String _tmpPhones_raw;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmpPhones_raw = null;
        } else {
          _tmpPhones_raw = _cursor.getString(_cursorIndexOfPhones);
        }
        _tmpPhones = __contactFieldsConverter.toFields(_tmpPhones_raw);
        final List<ContactField> _tmpEmails;
        final String _tmpEmails_raw;
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmpEmails_raw = null;
        } else {
          _tmpEmails_raw = _cursor.getString(_cursorIndexOfEmails);
        }
        _tmpEmails = __contactFieldsConverter.toFields(_tmpEmails_raw);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpStarred;
        _tmpStarred = _cursor.getInt(_cursorIndexOfStarred) != 0;
        _item = new ContactEntity();
        _item.setServerId(_tmpServerId);
        _item.setLocalId(_tmpLocalId);
        _item.setFamilyName(_tmpFamilyName);
        _item.setGivenName(_tmpGivenName);
        _item.setMiddleName(_tmpMiddleName);
        _item.setPhones(_tmpPhones);
        _item.setEmails(_tmpEmails);
        _item.setImage(_tmpImage);
        _item.setCompany(_tmpCompany);
        _item.setPosition(_tmpPosition);
        _item.setNotes(_tmpNotes);
        _item.setStarred(_tmpStarred);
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
  public List<ContactEntity> getAll() {
    final String _sql = "SELECT * FROM contact_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfFamilyName = CursorUtil.getColumnIndexOrThrow(_cursor, "family_name");
      final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "given_name");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_name");
      final int _cursorIndexOfPhones = CursorUtil.getColumnIndexOrThrow(_cursor, "phones");
      final int _cursorIndexOfEmails = CursorUtil.getColumnIndexOrThrow(_cursor, "emails");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "starred");
      // Presized from the cursor's row count. An empty table gives an empty list, not null.
      final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
      // Each row yields a new ContactEntity, in cursor order, since there is no ORDER BY.
      while (_cursor.moveToNext()) {
        final ContactEntity _item;
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpFamilyName;
        if (_cursor.isNull(_cursorIndexOfFamilyName)) {
          _tmpFamilyName = null;
        } else {
          _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
        }
        final String _tmpGivenName;
        if (_cursor.isNull(_cursorIndexOfGivenName)) {
          _tmpGivenName = null;
        } else {
          _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
        }
        final String _tmpMiddleName;
        if (_cursor.isNull(_cursorIndexOfMiddleName)) {
          _tmpMiddleName = null;
        } else {
          _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
        }
        final List<ContactField> _tmpPhones;
        final String _tmpPhones_raw;
        if (_cursor.isNull(_cursorIndexOfPhones)) {
          _tmpPhones_raw = null;
        } else {
          _tmpPhones_raw = _cursor.getString(_cursorIndexOfPhones);
        }
        _tmpPhones = __contactFieldsConverter.toFields(_tmpPhones_raw);
        final List<ContactField> _tmpEmails;
        final String _tmpEmails_raw;
        if (_cursor.isNull(_cursorIndexOfEmails)) {
          _tmpEmails_raw = null;
        } else {
          _tmpEmails_raw = _cursor.getString(_cursorIndexOfEmails);
        }
        _tmpEmails = __contactFieldsConverter.toFields(_tmpEmails_raw);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpPosition;
        if (_cursor.isNull(_cursorIndexOfPosition)) {
          _tmpPosition = null;
        } else {
          _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpStarred;
        _tmpStarred = _cursor.getInt(_cursorIndexOfStarred) != 0;
        _item = new ContactEntity();
        _item.setServerId(_tmpServerId);
        _item.setLocalId(_tmpLocalId);
        _item.setFamilyName(_tmpFamilyName);
        _item.setGivenName(_tmpGivenName);
        _item.setMiddleName(_tmpMiddleName);
        _item.setPhones(_tmpPhones);
        _item.setEmails(_tmpEmails);
        _item.setImage(_tmpImage);
        _item.setCompany(_tmpCompany);
        _item.setPosition(_tmpPosition);
        _item.setNotes(_tmpNotes);
        _item.setStarred(_tmpStarred);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllSyncStates() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSyncStates.acquire();
    __db.beginTransaction();
    try {
      // Deletes every sync state row in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSyncStates.release(_stmt);
    }
  }

  // The sync state of a contact is kept in contact_sync_states under the contact's local id.
  @Override
  public String getSyncState(final long localId) {
    // Takes a long, unlike getContactByLocalId's int. Null comes back both when no row exists and
    // when the stored state is NULL.
    final String _sql = "SELECT sync_state FROM contact_sync_states WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only selected column.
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
  public String getServerId(final long localId) {
    // Returns null when the contact is missing and also when its server_id is NULL.
    final String _sql = "SELECT server_id FROM contact_card WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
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

  // The list is empty. ContactFieldsConverter is created in this class's field, so no converter
  // has to be supplied from the database builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores, reads and clears body rows of the mail_body table through one RoomDatabase handle that
 * every method shares. The constructor builds three reusable statement holders once: an insert
 * that replaces a clashing row, an update matched by local_id, and a delete of every row. The type
 * converter field turns the body type into the text column and back, for writes and reads alike.
 * Each write opens a transaction and marks it successful only after its statement returns, so a
 * thrown error rolls the whole call back. Each read binds its arguments to a pooled query, maps
 * cursor rows to MailBodyEntity, and closes the cursor and returns the query to the pool in
 * finally.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.MailBodyEntity;
import com.obdanor.workspadx.data.db.entities.MailBodyTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the mail_body table. A body row points at its message by message_local_id and goes
 * with it through the foreign key cascade.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MailBodyDao_Impl implements MailBodyDao {
  // Every statement below is compiled against this handle and every transaction is opened on it,
  // so calls from this DAO can join a transaction another caller already holds on the same
  // database.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a new row that clashes with an existing one on a unique key, such
  // as the same local_id, deletes the old row and takes its place instead of failing the call.
  private final EntityInsertionAdapter<MailBodyEntity> __insertionAdapterOfMailBodyEntity;

  private final EntityDeletionOrUpdateAdapter<MailBodyEntity> __updateAdapterOfMailBodyEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // A single instance serves both adapters and both readers, so the type is written and read back
  // through the same converter object.
  private final MailBodyTypeConverter __mailBodyTypeConverter = new MailBodyTypeConverter();

  public MailBodyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMailBodyEntity = new EntityInsertionAdapter<MailBodyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound local id of 0 into NULL before it reaches the table; any
        // other value is written unchanged.
        return "INSERT OR REPLACE INTO `mail_body` (`local_id`,`message_local_id`,`text`,`type`) VALUES (nullif(?, 0),?,?,?)";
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
        // The body type is passed through the converter first; when it returns null the column
        // gets SQL NULL instead of text.
        final String _tmp_9 = __mailBodyTypeConverter.toString(value.getType());
        if (_tmp_9 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_9);
        }
      }
    };
    this.__updateAdapterOfMailBodyEntity = new EntityDeletionOrUpdateAdapter<MailBodyEntity>(__db) {
      @Override
      public String createQuery() {
        // local_id is both set and matched: parameter 1 writes it and parameter 5 picks the row,
        // so the key is rewritten with its own value. OR ABORT makes a constraint violation fail
        // the statement and throw.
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
        final String _tmp_10 = __mailBodyTypeConverter.toString(value.getType());
        if (_tmp_10 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_10);
        }
        statement.bindLong(5, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so one execution removes every body row of every message.
        final String _query = "delete from mail_body";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MailBodyEntity mailBodyEntity) {
    // Throws if Room finds a coroutine transaction open that this blocking call cannot join,
    // before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
      // back.
      __insertionAdapterOfMailBodyEntity.insert(mailBodyEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<MailBodyEntity> mailBodyEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in under one transaction, so a failure on any of them also undoes the rows
      // this call already wrote. An empty list writes nothing and still commits.
      __insertionAdapterOfMailBodyEntity.insert(mailBodyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MailBodyEntity> getAll() {
    // Highest local_id first; the query takes no arguments, so acquire asks the pool for a
    // statement with zero bind slots.
    final String _sql = "select * from mail_body order by local_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Presized from the cursor's row count, so the list does not grow while rows are copied.
      final List<MailBodyEntity> _result = new ArrayList<MailBodyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        // The raw text, or null for a NULL column, is decoded by the same converter that encoded
        // it on write.
        _tmpType = __mailBodyTypeConverter.toBodyType(_tmpType_raw);
        _item = new MailBodyEntity(_tmpLocalId, _tmpMessageLocalId, _tmpText, _tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final List<MailBodyEntity> bodyEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is matched by its local_id; one that matches no row changes nothing and raises
      // no error. A constraint failure on any entity rolls back the whole list.
      __updateAdapterOfMailBodyEntity.handleMultiple(bodyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getLocalIdForMessageLocalId(final int messageLocalId) {
    // Returns the body's own local_id for a message's local id. With no body row the result is 0;
    // with several, the first row the cursor yields is used and no order is set.
    final String _sql = "select local_id from mail_body where message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageLocalId);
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
  public MailBodyEntity getBodyForMessage(final int messageLocalId) {
    // There is no ORDER BY or LIMIT, so only the first row the cursor yields is mapped and any
    // others are ignored; with no match the method returns null.
    final String _sql = "select * from mail_body where message_local_id = ?";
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, after
    // endTransaction, so the next caller can reuse the compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateTransaction(final List<MailBodyEntity> bodyEntities) {
    // Runs the interface's default updateTransaction body against this DAO inside one transaction;
    // any writes it makes through this DAO open nested transactions that join this one, so they
    // commit or roll back together.
    __db.beginTransaction();
    try {
      MailBodyDao.DefaultImpls.updateTransaction(MailBodyDao_Impl.this, bodyEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty: this DAO asks the database for no converter classes, because it builds its own
    // converter instance.
    return Collections.emptyList();
  }
}

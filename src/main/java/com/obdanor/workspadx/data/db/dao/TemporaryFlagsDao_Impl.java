/*
 * Keeps per-message boolean flag values in temporary_flags. Each row is a message id, a flag name
 * stored as an integer through TemporaryFlagNameConverter, and a value stored as 1 or 0. Rows are
 * added one at a time, read by message id, and removed per flag, per message or all at once.
 * updateTemporaryFlagsMessageIds moves all of a message's rows to a new id. Every method runs in
 * its own transaction on the shared RoomDatabase, and pooled statements are released in finally
 * blocks. One converter instance serves both writing and reading, so its integer mapping must be
 * the same in both directions.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.TemporaryFlagName;
import com.obdanor.workspadx.data.db.entities.TemporaryFlagNameConverter;
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the temporary_flags table: flag values set locally on a message until the server
 * confirms them. The flag name is stored as its ordinal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TemporaryFlagsDao_Impl implements TemporaryFlagsDao {
  private final RoomDatabase __db;

  // Binds messageId, the converted flag name and the 1/0 value to the three placeholders, in that
  // order.
  private final EntityInsertionAdapter<TemporaryFlagsEntity> __insertionAdapterOfTemporaryFlagsEntity;

  // A pooled statement that deletes one flag of one message. It must be released after each use,
  // like the three statements below.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemporaryFlag;

  // A pooled UPDATE that re-keys rows from one message id to another.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemporaryFlagsMessageIds;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemporaryFlagsForMessageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts TemporaryFlagName to an int on insert and back on read; both directions rely on this
  // same mapping.
  private final TemporaryFlagNameConverter __temporaryFlagNameConverter = new TemporaryFlagNameConverter();

  public TemporaryFlagsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemporaryFlagsEntity = new EntityInsertionAdapter<TemporaryFlagsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `temporary_flags` (`messageId`,`flagName`,`flagValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TemporaryFlagsEntity value) {
        if (value.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMessageId());
        }
        // The flag name is stored as the converter's integer. The reader maps that same column
        // back with toTemporaryFlagName.
        statement.bindLong(2, __temporaryFlagNameConverter.toInt(value.getFlagName()));
        // true is stored as 1 and false as 0. The reader treats any nonzero value as true, so a
        // stored 1 reads back as true.
        statement.bindLong(3, value.getFlagValue() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDeleteTemporaryFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM temporary_flags WHERE flagName = ? AND messageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemporaryFlagsMessageIds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE temporary_flags SET messageId = ? WHERE messageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemporaryFlagsForMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM temporary_flags WHERE messageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM temporary_flags";
        return _query;
      }
    };
  }

  @Override
  public void insertTemporaryFlag(final TemporaryFlagsEntity temporaryFlagsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemporaryFlagsEntity.insert(temporaryFlagsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TemporaryFlagsEntity> getTemporaryFlagsByMessageId(final String messageId) {
    final String _sql = "SELECT * FROM temporary_flags WHERE messageId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id makes the filter messageId = NULL, which matches nothing, so the result is an
    // empty list.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
        final int _cursorIndexOfFlagName = CursorUtil.getColumnIndexOrThrow(_cursor, "flagName");
        final int _cursorIndexOfFlagValue = CursorUtil.getColumnIndexOrThrow(_cursor, "flagValue");
        // Sized to the row count, and empty rather than null when no flags exist for the message.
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
          // The raw integer from the table goes back through the same converter that produced it
          // on insert.
          final int _tmpFlagName_raw = _cursor.getInt(_cursorIndexOfFlagName);
          _tmpFlagName = __temporaryFlagNameConverter.toTemporaryFlagName(_tmpFlagName_raw);
          final boolean _tmpFlagValue;
          _tmpFlagValue = _cursor.getInt(_cursorIndexOfFlagValue) != 0;
          _item = new TemporaryFlagsEntity(_tmpMessageId, _tmpFlagName, _tmpFlagValue);
          _result.add(_item);
        }
        // Marks the read transaction successful before returning. The outer finally then ends the
        // transaction after the cursor is closed.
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

  @Override
  public void deleteTemporaryFlag(final String messageId, final int flagName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemporaryFlag.acquire();
    int _argIndex = 1;
    // The binding follows the SQL, not the argument order: flagName is placeholder 1 and messageId
    // is placeholder 2. A null messageId matches no row.
    _stmt.bindLong(_argIndex, flagName);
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
      __preparedStmtOfDeleteTemporaryFlag.release(_stmt);
    }
  }

  @Override
  public void updateTemporaryFlagsMessageIds(final String oldMessageId, final String newMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemporaryFlagsMessageIds.acquire();
    int _argIndex = 1;
    // The new id fills placeholder 1 (SET) and the old id fills placeholder 2 (WHERE), the reverse
    // of the argument order. A null old id matches no row.
    if (newMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newMessageId);
    }
    _argIndex++;
    if (oldMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldMessageId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTemporaryFlagsMessageIds.release(_stmt);
    }
  }

  @Override
  public void deleteTemporaryFlagsForMessageId(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemporaryFlagsForMessageId.acquire();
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
      __preparedStmtOfDeleteTemporaryFlagsForMessageId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  // Returns an empty list because the flag-name converter is created directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads attachment rows in the attachments table through Room, finding a row by its
 * local id or by its id within one message. Writes go through two entity adapters and through
 * shared statements. The insert adapter ignores conflicts. The update adapter aborts on a conflict
 * and matches on local_id. The shared statements blank the path column for one row or for every
 * row, or empty the table. Reads bind their arguments to a RoomSQLiteQuery, walk the cursor and
 * build AttachmentEntity objects or single strings, returning null when no row matches. Each write
 * runs in its own transaction, and each cursor and statement is closed or released in a finally
 * block.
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

import com.obdanor.workspadx.data.db.entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the attachments table. Each attachment row belongs to a message through
 * message_local_id and is removed with it by the foreign key cascade.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentsDao_Impl implements AttachmentsDao {
  // The one database that every adapter, shared statement and query in this DAO runs against.
  // Writes on it follow the order begin, set successful, end, so that they commit.
  private final RoomDatabase __db;

  // Backs update. It writes all nine columns of an entity onto the row whose local_id equals the
  // entity's own local id. The local id therefore picks the row and is written back unchanged.
  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __updateAdapterOfAttachmentEntity;

  // Blanks the path of one attachment, chosen by local id within one message. It is compiled once
  // and reused through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearPath;

  // Does the same blanking as __preparedStmtOfClearPath, but picks the row by the id column
  // instead of local_id. The two clearPath overloads differ only in this key.
  private final SharedSQLiteStatement __preparedStmtOfClearPath_1;

  // Blanks path on every row, with no filter.
  private final SharedSQLiteStatement __preparedStmtOfClearAllPaths;

  // Backs insert. See its createQuery for how a zero local id and a key conflict are handled.
  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  // Removes every attachment row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and shared statement up front. Each createQuery only supplies SQL text,
  // which is compiled when the statement is first used.
  public AttachmentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an error. The error leaves
        // update's transaction unmarked, so it rolls back.
        return "UPDATE OR ABORT `attachments` SET `id` = ?,`local_id` = ?,`message_local_id` = ?,`name` = ?,`size` = ?,`type` = ?,`inline` = ?,`content_id` = ?,`path` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AttachmentEntity value) {
        // A nullable text column is bound as SQL NULL when its getter returns null, because
        // bindString does not take null.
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
        // The boolean is stored as 1 or 0.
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
        // The tenth argument feeds WHERE local_id = ?. For example, an entity with local id 12
        // rewrites only the row whose local_id is 12, and if no such row exists nothing changes.
        statement.bindLong(10, value.getLocalId());
      }
    };
    this.__preparedStmtOfClearPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An empty string, not NULL, marks a cleared path.
        final String _query = "UPDATE attachments SET path = '' WHERE local_id = ? AND message_local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearPath_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE attachments SET path = '' WHERE id = ? AND message_local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllPaths = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this applies to all rows.
        final String _query = "UPDATE attachments SET path = ''";
        return _query;
      }
    };
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL, so the database assigns the key. For
        // example, local id 0 gets a newly generated key while local id 7 is stored as 7. OR
        // IGNORE drops the whole insert when it conflicts with a stored row.
        return "INSERT OR IGNORE INTO `attachments` (`id`,`local_id`,`message_local_id`,`name`,`size`,`type`,`inline`,`content_id`,`path`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AttachmentEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // This value goes into nullif in the SQL, so 0 here means the database assigns the key.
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from attachments";
        return _query;
      }
    };
  }

  // The attachment id is matched within the message given by messageLocalId. Null when that message
  // has no row with the id.
  @Override
  public AttachmentEntity get(final String attachmentId, final int messageLocalId) {
    // Matches on both the id and the owning message, so a row with the same id under another
    // message is not returned.
    final String _sql = "SELECT * FROM attachments WHERE id = ? AND message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id is bound as NULL. Since id = NULL is never true, no row matches and the method
    // returns null.
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, messageLocalId);
    // Room's guard against running this blocking query from the context of a suspending
    // transaction; it throws in that case.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once. A missing column throws here instead of
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfMessageLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInline = CursorUtil.getColumnIndexOrThrow(_cursor, "inline");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final AttachmentEntity _result;
      // Only the first row is read. If several rows match, the others are ignored.
      if (_cursor.moveToFirst()) {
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
        // Any nonzero stored value reads back as true, so 1 and 2 both give true.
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
        // Constructor arguments follow the entity's column order.
        _item = new AttachmentEntity(_tmpId, _tmpLocalId, _tmpMessageLocalId, _tmpName, _tmpSize, _tmpType, _tmpInline, _tmpContentId, _tmpPath);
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

  // The interface body reads the row, sets its path and writes it back through update.
  @Override
  public String addPath(final String attachmentId, final int messageLocalId, final String path) {
    // DefaultImpls holds the static form of the interface's default body. Passing this makes the
    // body's own DAO calls run through this instance.
    return AttachmentsDao.DefaultImpls.addPath(AttachmentsDao_Impl.this, attachmentId, messageLocalId, path);
  }

  @Override
  public void update(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    // The update runs in its own transaction. If setTransactionSuccessful is not reached,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The changed-row count it returns is dropped
      // here.
      __updateAdapterOfAttachmentEntity.handle(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getName(final String attachmentId, final int messageLocalId) {
    // Reads only the name column. Null comes back both when no row matches and when the stored
    // name is NULL, so callers cannot tell these cases apart.
    final String _sql = "SELECT name FROM attachments WHERE id = ? AND message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, messageLocalId);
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
  public String getPath(final int attachmentLocalId, final int messageLocalId) {
    // The key here is local_id, unlike the String overload, which matches on id.
    final String _sql = "SELECT path FROM attachments WHERE local_id = ? AND message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attachmentLocalId);
    _argIndex++;
    _statement.bindLong(_argIndex, messageLocalId);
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
  public String getPath(final String attachmentId, final int messageLocalId) {
    // Same lookup as the int overload, but keyed on the id column. A null id binds NULL, matches
    // nothing and returns null.
    final String _sql = "SELECT path FROM attachments WHERE id = ? AND message_local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, messageLocalId);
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

  // path is NOT NULL in the schema, so clearing writes an empty string.
  @Override
  public void clearPath(final int attachmentLocalId, final int messageLocalId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one while it is in use elsewhere.
    // Every placeholder is bound again on each call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPath.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, attachmentLocalId);
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // If no row matches, nothing changes and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release is in finally so the shared statement is handed back even when execution throws.
      __preparedStmtOfClearPath.release(_stmt);
    }
  }

  @Override
  public void clearPath(final String attachmentId, final int messageLocalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPath_1.acquire();
    int _argIndex = 1;
    // A null id is bound as NULL, matches no row, and clears nothing.
    if (attachmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentId);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, messageLocalId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPath_1.release(_stmt);
    }
  }

  @Override
  public void clearAllPaths() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllPaths.acquire();
    __db.beginTransaction();
    try {
      // Sets every row's path to an empty string. The number of rows changed is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllPaths.release(_stmt);
    }
  }

  // OR IGNORE keeps the stored row on a key conflict.
  @Override
  public void insert(final AttachmentEntity attachmentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a conflict, OR IGNORE skips the row without an error. No row id is returned.
      __insertionAdapterOfAttachmentEntity.insert(attachmentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AttachmentEntity> getAll() {
    // There is no ORDER BY, so the list order is whatever the database yields.
    final String _sql = "SELECT * FROM attachments";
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
      // Presized from the cursor's row count. An empty table gives an empty list, not null.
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

  // The list is empty, so this DAO needs no type-converter instances supplied to the database
  // builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

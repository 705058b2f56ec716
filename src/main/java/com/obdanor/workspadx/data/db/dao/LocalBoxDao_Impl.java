/*
 * Maps rows of the local_box table to LocalBoxEntity objects and back, through blocking reads and
 * writes plus one coroutine read. Every write runs in its own transaction on the shared
 * RoomDatabase. Every read acquires a pooled query, walks a cursor column by column, then closes
 * the cursor and releases the query in a finally block. Statements for the fixed delete and update
 * SQL are set up once in the constructor and reused. The two multi-step operations run the
 * interface's default bodies inside a single transaction, so their inner calls commit or roll back
 * as one.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.LocalBoxEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the local_box table: the files and folders of the local box, each with a unique
 * path and the local id of its parent folder.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBoxDao_Impl implements LocalBoxDao {
  // The one database that every adapter, shared statement and query in this DAO is bound to, and
  // on which every transaction here begins and ends.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE SQL and its binder; only insert uses it.
  private final EntityInsertionAdapter<LocalBoxEntity> __insertionAdapterOfLocalBoxEntity;

  // Holds the UPDATE OR ABORT SQL keyed on local_id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<LocalBoxEntity> __updateAdapterOfLocalBoxEntity;

  // Each SharedSQLiteStatement field compiles its fixed SQL on first acquire and hands the
  // compiled statement out again after release, so the delete and update methods below do not
  // recompile on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePath;

  private final SharedSQLiteStatement __preparedStmtOfRenameFile;

  // Builds the adapters and shared statements without touching the database; their SQL is compiled
  // only when a method first acquires them.
  public LocalBoxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalBoxEntity = new EntityInsertionAdapter<LocalBoxEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound local id of 0 into NULL, so an entity built with id 0 does
        // not claim key 0 and leaves the key to the table. Under OR REPLACE, any other id, say 7,
        // that already exists has its old row removed and replaced by the new values.
        return "INSERT OR REPLACE INTO `local_box` (`local_id`,`parent_local_id`,`path`,`name`,`size`,`date`,`is_folder`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalBoxEntity value) {
        // Slots are bound in the column order of the INSERT: local id, parent id, path, name,
        // size, date, folder flag.
        statement.bindLong(1, value.getLocalId());
        statement.bindLong(2, value.getParentLocalId());
        // A null path or name is bound as SQL NULL, because bindString is not given null here.
        if (value.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPath());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getSize());
        statement.bindLong(6, value.getDate());
        // The folder flag is stored as 1 for a folder and 0 for a file; every read turns any
        // nonzero value back into true.
        statement.bindLong(7, value.isFolder() ? 1 : 0);
      }
    };
    this.__updateAdapterOfLocalBoxEntity = new EntityDeletionOrUpdateAdapter<LocalBoxEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT writes every column, local_id included, of the row whose local_id
        // matches. If a new value breaks a constraint, the statement fails with an exception
        // instead of replacing another row.
        return "UPDATE OR ABORT `local_box` SET `local_id` = ?,`parent_local_id` = ?,`path` = ?,`name` = ?,`size` = ?,`date` = ?,`is_folder` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LocalBoxEntity value) {
        // Slot 1 sets local_id to the same value that slot 8 matches on, so the row's key never
        // changes through this adapter.
        statement.bindLong(1, value.getLocalId());
        statement.bindLong(2, value.getParentLocalId());
        if (value.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPath());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, value.getSize());
        statement.bindLong(6, value.getDate());
        statement.bindLong(7, value.isFolder() ? 1 : 0);
        // The WHERE key is bound last, after the seven SET values, to fill the eighth placeholder.
        statement.bindLong(8, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row of the table; there is no condition.
        final String _query = "delete from local_box";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the row with the given key; an id that is absent changes nothing.
        final String _query = "delete from local_box where local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites only the path of one row; its name, its parent and the paths of any rows below
        // it stay as they were.
        final String _query = "update local_box set path = ? where local_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is name, then path, then key. renameFile binds in this order even
        // though its parameters list the path before the name.
        final String _query = "update local_box set name = ?, path = ? where local_id = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity inside its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final LocalBoxEntity localBoxEntity) {
    // Rejects this blocking call when it is made from a coroutine context inherited from a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalBoxEntity.insert(localBoxEntity);
      // Marking success before endTransaction is what makes the write commit; ending without it
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose local_id equals the entity's; if no such row exists, nothing changes and
  // no error is raised. An aborted constraint conflict throws out of handle, and the transaction
  // rolls back.
  @Override
  public void update(final LocalBoxEntity localBoxEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalBoxEntity.handle(localBoxEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, files and folders alike, sorted by name; an empty table gives an empty
  // list, not null.
  @Override
  public List<LocalBoxEntity> getAll() {
    final String _sql = "select * from local_box order by name";
    // Takes a query with zero arguments from Room's shared pool. It must be released exactly once,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query against the database with no cancellation signal; false asks for no in-memory
    // copy of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. Each lookup throws if the
      // column is missing, so a schema without one of these columns fails at once instead of
      // reading the wrong field.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      // The list is sized to the row count up front, so adding rows never makes it grow.
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        // Numeric columns are read with no NULL check; only path and name are checked, so only
        // those two can come back as null.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        // Any nonzero is_folder reads as true, so 1 means folder and 0 means file.
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        // Constructor arguments follow the column order: id, parent id, path, name, size, date,
        // folder flag.
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first to free its window. Releasing then returns the query to the
      // pool for other calls, so it must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll, but limited to is_folder = 1, so only rows stored with exactly 1 count
  // as folders here.
  @Override
  public List<LocalBoxEntity> getFolders() {
    final String _sql = "select * from local_box where is_folder = 1 order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only rows whose is_folder is 0, sorted by name.
  @Override
  public List<LocalBoxEntity> getFiles() {
    final String _sql = "select * from local_box where is_folder = 0 order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by key, whether file or folder; returns null when no row has that id.
  @Override
  public LocalBoxEntity getFile(final int localId) {
    final String _sql = "select * from local_box where local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int key widens to a long for binding. _argIndex then moves on to a next slot that this
    // query does not have.
    _statement.bindLong(_argIndex, localId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final LocalBoxEntity _result;
      // Only the first row is mapped; an empty cursor leaves the result null.
      if (_cursor.moveToFirst()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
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

  // Fetches the rows whose keys appear in the list. The query sets no order, so the result need
  // not follow the order of localIds. An id listed twice still yields its row once.
  @Override
  public List<LocalBoxEntity> getFiles(final List<Integer> localIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on each call because the IN list needs one placeholder per id: three ids
    // give "in (?,?,?)" and a query acquired with three arguments.
    _stringBuilder.append("select * from local_box where local_id in (");
    final int _inputSize0 = localIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // An empty list gives "in ()", which SQLite accepts and which matches no row, so the result is
    // an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize0);
    int _argIndex = 1;
    for (Integer _item : localIds) {
      // A null element is bound as NULL. local_id IN (NULL) is never true, so that element matches
      // nothing instead of failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the direct children of one folder, found by its key and sorted by name; rows further
  // down the tree are not included.
  @Override
  public List<LocalBoxEntity> getFilesFromFolder(final int parentLocalId) {
    final String _sql = "select * from local_box where parent_local_id = ? order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentLocalId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      // Each row here carries the same parent id that was asked for.
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a folder by exact path. The query uses = rather than IS, so a null path never matches
  // and the result is null.
  @Override
  public LocalBoxEntity getFolder(final String path) {
    final String _sql = "select * from local_box where is_folder = 1 and path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final LocalBoxEntity _result;
      // If several folder rows share the path, only the first one the cursor returns is mapped.
      if (_cursor.moveToFirst()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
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

  // Coroutine form of getFolder(String). The query is acquired and bound on the calling thread.
  // CoroutinesRoom.execute then runs the callable outside a transaction, as false asks, and
  // resumes the continuation with the entity or null.
  @Override
  public Object getFolderSuspend(final String path, final Continuation<? super LocalBoxEntity> $completion) {
    final String _sql = "select * from local_box where is_folder = 1 and path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex++;
    // Created for CoroutinesRoom.execute, which cancels it when the coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalBoxEntity>() {
      @Override
      public LocalBoxEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
          final LocalBoxEntity _result;
          // Same one-row mapping as getFolder(String), run inside the callable.
          if (_cursor.moveToFirst()) {
            final LocalBoxEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final int _tmpParentLocalId;
            _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final boolean _tmpIsFolder;
            _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
            _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The release happens inside the callable, so the query goes back to the pool only after
          // the background read finishes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the row only when the key matches and the row is a folder; a file with that key gives
  // null.
  @Override
  public LocalBoxEntity getFolderByLocalId(final int localId) {
    final String _sql = "select * from local_box where local_id = ? and is_folder = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final LocalBoxEntity _result;
      // Only a row that passes both tests reaches this branch.
      if (_cursor.moveToFirst()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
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

  // Unlike getFolder(String), this uses IS, so a null path matches a row whose path is NULL, and a
  // non-null path matches only that exact string. Files and folders both qualify, and only the
  // first match is returned.
  @Override
  public LocalBoxEntity getFile(final String path) {
    final String _sql = "select * from local_box where path is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final LocalBoxEntity _result;
      if (_cursor.moveToFirst()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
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

  // LIKE uses the bound string as it is, so the caller supplies the wildcard. "/docs/%" returns
  // every row whose path begins with "/docs/", while "/docs" without % matches only that path.
  // SQLite's LIKE ignores ASCII case by default, and an underscore in the pattern matches any
  // single character.
  @Override
  public List<LocalBoxEntity> getFilesWithPathStartsWith(final String path) {
    final String _sql = "select * from local_box where path like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      // The list is unsorted because the query has no ORDER BY.
      final List<LocalBoxEntity> _result = new ArrayList<LocalBoxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The table keeps the parent as parent_local_id, so the parent path is matched through the parent
  // row.
  @Override
  public LocalBoxEntity getFolder(final String name, final String path) {
    // Path is bound first, for the subquery, then name, filling the placeholders from left to
    // right. Example: if row 5 has path "/a", a call with name "b" and path "/a" returns the
    // folder whose parent_local_id is 5 and whose name is "b".
    final String _sql = "select * from local_box where is_folder = 1 and parent_local_id in (select local_id from local_box where path is ?) and name is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both values are compared with IS, so a null argument matches rows whose column is NULL
    // instead of matching nothing.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex++;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final LocalBoxEntity _result;
      // Only the first matching folder is returned. With no match, including a path that names no
      // row, the result is null.
      if (_cursor.moveToFirst()) {
        final LocalBoxEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final int _tmpParentLocalId;
        _tmpParentLocalId = _cursor.getInt(_cursorIndexOfParentLocalId);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final boolean _tmpIsFolder;
        _tmpIsFolder = _cursor.getInt(_cursorIndexOfIsFolder) != 0;
        _item = new LocalBoxEntity(_tmpLocalId, _tmpParentLocalId, _tmpPath, _tmpName, _tmpSize, _tmpDate, _tmpIsFolder);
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

  // Deletes every row inside one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one if another call is holding it;
    // the release in finally makes it available again.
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

  // Deletes only the row with this key; the statement touches no other row, including rows whose
  // parent_local_id points at it.
  @Override
  public void delete(final int localId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The key is bound before the transaction begins; binding does not touch the database.
    _stmt.bindLong(_argIndex, localId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // The table has no parent path column; the parent stays linked by parent_local_id.
  @Override
  public void updatePath(final int localId, final String newPath) {
    // Changes the path of this one row only; callers that move a folder must update the rows below
    // it themselves.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePath.acquire();
    int _argIndex = 1;
    // newPath fills slot 1 and localId slot 2, matching "set path = ? where local_id = ?".
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, localId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePath.release(_stmt);
    }
  }

  // Sets both name and path of one row in a single statement, so the two columns are never seen
  // half changed. A key that matches no row changes nothing.
  @Override
  public void renameFile(final int localId, final String newPath, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameFile.acquire();
    int _argIndex = 1;
    // newName goes in slot 1 and newPath in slot 2, following the SQL rather than the parameter
    // list; swapping them would store the path as the name.
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex++;
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, localId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameFile.release(_stmt);
    }
  }

  // Runs the interface's default body for this operation inside one transaction. Each DAO call it
  // makes opens its own transaction, which nests in this one, so if any step throws, none of the
  // deletion is committed.
  @Override
  public void deleteFileWithChildren(final String path) {
    __db.beginTransaction();
    try {
      // This instance is passed in so that the default body calls back into the methods of this
      // class.
      LocalBoxDao.DefaultImpls.deleteFileWithChildren(LocalBoxDao_Impl.this, path);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same pattern as deleteFileWithChildren: the default body changes paths through this DAO's
  // methods, and the outer transaction makes those changes commit together or not at all.
  @Override
  public void changeFilesPath(final String oldPath, final String newPath) {
    __db.beginTransaction();
    try {
      LocalBoxDao.DefaultImpls.changeFilesPath(LocalBoxDao_Impl.this, oldPath, newPath);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list, since every column maps to an int, a long, a boolean or a String, and
  // none of those needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

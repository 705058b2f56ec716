/*
 * Stores and reads mail folders in the SQLite folders table through Room, mapping each row to a
 * FolderEntity and back. Many operations come in two forms: a blocking method and a coroutine
 * variant that hands the same work to CoroutinesRoom.execute and resumes the Continuation with the
 * result. The constructor builds one insertion adapter, one update adapter and five reusable
 * statements, which later methods borrow and return. A single FolderTypeConverter maps the folder
 * type to and from its stored integer on every full-row write and read. Each write is wrapped in a
 * transaction that commits only if its statement finishes without throwing.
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

import com.obdanor.workspadx.data.db.entities.FolderEntity;
import com.obdanor.workspadx.data.db.entities.FolderTypeConverter;
import com.obdanor.workspadx.data.interactor.entities.SyncStateData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the folders table. Folders are addressed by their server id; local_id is the key
 * that Room assigns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FoldersDao_Impl implements FoldersDao {
  // The database every method queries. It also provides the transaction calls and the compiled
  // statements behind the shared statements below.
  private final RoomDatabase __db;

  // Writes whole FolderEntity rows with INSERT OR REPLACE. The batch and single inserts use it,
  // including the coroutine batch insert.
  private final EntityInsertionAdapter<FolderEntity> __insertionAdapterOfFolderEntity;

  // Rewrites every column of the row whose local_id equals the entity's own local id. Only update
  // uses it.
  private final EntityDeletionOrUpdateAdapter<FolderEntity> __updateAdapterOfFolderEntity;

  // Shared statements hold fixed SQL that is compiled once and reused. A method acquires one,
  // binds arguments, executes it and releases it in finally. Without the release, later acquires
  // could not reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The placeholders run name, parent_id, then the id in WHERE. updateFolderByRemoteId binds its
  // arguments in exactly that order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderByRemoteId;

  // Writes only min_received_date, matched by server id. Both set methods bind the date first and
  // the id second.
  private final SharedSQLiteStatement __preparedStmtOfSetMinReceivedDateForFolder;

  // The first placeholder receives 1 or 0 from a boolean, and the second receives the server id.
  private final SharedSQLiteStatement __preparedStmtOfSetSyncCompletedFlag;

  // Sets sync_state and fetch_date in one statement, so the pair is always written together for a
  // folder.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  // One instance serves insert, update and every full-row read. A FolderType written as an int
  // therefore reads back through the same mapping.
  private final FolderTypeConverter __folderTypeConverter = new FolderTypeConverter();

  // Only builds adapters and statements. Their SQL comes from createQuery, which runs when a
  // statement is first acquired, not here.
  public FoldersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderEntity = new EntityInsertionAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a local id of 0 into NULL so SQLite picks the key itself. For
        // example, an entity built with localId 0 gets the next free local_id. One with localId 12
        // is written as 12, and under OR REPLACE it replaces any row already holding that key.
        return "INSERT OR REPLACE INTO `folders` (`id`,`local_id`,`parent_id`,`name`,`folder_type`,`sync_state`,`fetch_date`,`total`,`completed`,`min_received_date`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FolderEntity value) {
        // Placeholders are 1-based and follow the column list: id, local_id, parent_id, name,
        // folder_type, sync_state, fetch_date, total, completed, min_received_date. Nullable
        // strings bind NULL, and numeric fields are bound as they are.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getLocalId());
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        // folder_type is stored as the converter's int. getDeletedItemsFolderId and its sibling
        // lookups compare against this int, so their callers must pass a value from the same
        // mapping to get a match.
        statement.bindLong(5, __folderTypeConverter.toInt(value.getFolderType()));
        if (value.getSyncState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSyncState());
        }
        statement.bindLong(7, value.getFetchDate());
        statement.bindLong(8, value.getTotal());
        // The boolean is stored as 1 or 0. Every read treats any non-zero value as true.
        statement.bindLong(9, value.getCompleted() ? 1 : 0);
        statement.bindLong(10, value.getMinReceivedDate());
      }
    };
    this.__updateAdapterOfFolderEntity = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint failure throws out of the statement and rolls back update's
        // transaction. The id column is rewritten too, so this can change a folder's server id
        // while its local_id stays the same.
        return "UPDATE OR ABORT `folders` SET `id` = ?,`local_id` = ?,`parent_id` = ?,`name` = ?,`folder_type` = ?,`sync_state` = ?,`fetch_date` = ?,`total` = ?,`completed` = ?,`min_received_date` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FolderEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // Parameter 2 sets local_id to the same value that parameter 11 matches on, so the key
        // never changes. Unlike insert, a local id of 0 is not turned into NULL here. An entity
        // carrying 0 matches only a row whose local_id is 0.
        statement.bindLong(2, value.getLocalId());
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        statement.bindLong(5, __folderTypeConverter.toInt(value.getFolderType()));
        if (value.getSyncState() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSyncState());
        }
        statement.bindLong(7, value.getFetchDate());
        statement.bindLong(8, value.getTotal());
        statement.bindLong(9, value.getCompleted() ? 1 : 0);
        statement.bindLong(10, value.getMinReceivedDate());
        statement.bindLong(11, value.getLocalId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every folder row goes. deleteAll and deleteAllSuspend share this
        // one compiled statement.
        final String _query = "DELETE FROM folders";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFolderByRemoteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null name or parent binds NULL and clears that column. A null id binds NULL, which
        // matches no row.
        final String _query = "UPDATE folders SET name = ?, parent_id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetMinReceivedDateForFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Stores whatever value is bound. Nothing in this SQL reads mail_messages.
        final String _query = "UPDATE folders SET min_received_date = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSyncCompletedFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The double space before WHERE has no effect on the SQL.
        final String _query = "UPDATE folders SET completed = ?  WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // fetch_date is bound as a long from the caller's value. This statement does not read the
        // clock.
        final String _query = "UPDATE folders SET sync_state = ?, fetch_date = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns every folder as a new list, in whatever order SQLite yields the rows, since the SQL
  // has no ORDER BY. An empty table gives an empty list, not null.
  @Override
  public List<FolderEntity> getAll() {
    final String _sql = "SELECT * FROM folders";
    // Takes a pooled query object sized for zero arguments. It must be released after the cursor
    // is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking reads refuse to run while a suspending Room transaction is active. Room throws here
    // rather than blocking on a connection the transaction may hold.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_type");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfMinReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "min_received_date");
      // Presized to the cursor's row count, so filling the list never grows it.
      final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FolderEntity _item;
        final String _tmpId;
        // Text columns may be NULL and become null fields. Numeric columns are read with no null
        // check.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final FolderEntity.FolderType _tmpFolderType;
        final int _tmpFolderType_raw = _cursor.getInt(_cursorIndexOfFolderType);
        // The stored int goes back through the converter the adapters used to write it.
        _tmpFolderType = __folderTypeConverter.toFolderType(_tmpFolderType_raw);
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        final long _tmpFetchDate;
        _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final boolean _tmpCompleted;
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        final long _tmpMinReceivedDate;
        _tmpMinReceivedDate = _cursor.getLong(_cursorIndexOfMinReceivedDate);
        _item = new FolderEntity(_tmpId, _tmpLocalId, _tmpParentId, _tmpName, _tmpFolderType, _tmpSyncState, _tmpFetchDate, _tmpTotal, _tmpCompleted, _tmpMinReceivedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if building an entity throws
      // partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same scan as getAll through CoroutinesRoom.execute with inTransaction false. Room
  // runs the Callable on its own executor and resumes $completion with the list.
  @Override
  public Object getAllSuspend(final Continuation<? super List<FolderEntity>> $completion) {
    final String _sql = "SELECT * FROM folders";
    // The query is acquired and bound here, outside the Callable. It is released only in the
    // Callable's finally, once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FolderEntity>>() {
      @Override
      public List<FolderEntity> call() throws Exception {
        // Runs inside the Callable, so the cursor is opened on the executor Room chose, not on the
        // caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_type");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_date");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfMinReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "min_received_date");
          final List<FolderEntity> _result = new ArrayList<FolderEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FolderEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final FolderEntity.FolderType _tmpFolderType;
            final int _tmpFolderType_raw = _cursor.getInt(_cursorIndexOfFolderType);
            _tmpFolderType = __folderTypeConverter.toFolderType(_tmpFolderType_raw);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            final long _tmpFetchDate;
            _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final boolean _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
            final long _tmpMinReceivedDate;
            _tmpMinReceivedDate = _cursor.getLong(_cursorIndexOfMinReceivedDate);
            _item = new FolderEntity(_tmpId, _tmpLocalId, _tmpParentId, _tmpName, _tmpFolderType, _tmpSyncState, _tmpFetchDate, _tmpTotal, _tmpCompleted, _tmpMinReceivedDate);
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

  // Returns the server id of the first folder whose stored folder_type equals the argument. The
  // result is null when no row matches or the matching row's id is NULL. The query has no ORDER
  // BY, so when several folders share a type, SQLite decides which one comes first.
  @Override
  public String getDeletedItemsFolderId(final int deletedItemsType) {
    final String _sql = "SELECT id FROM folders WHERE folder_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound as a long to the single placeholder. The increment after it has no later
    // use.
    _statement.bindLong(_argIndex, deletedItemsType);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. moveToFirst returning false is the no-match case, which gives
      // null.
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

  // Coroutine form of getDeletedItemsFolderId. It uses the same SQL, the same first-row rule and
  // the same null results, resumed through $completion.
  @Override
  public Object getDeletedItemsFolderIdSuspend(final int deletedItemsType, final Continuation<? super String> $completion) {
    final String _sql = "SELECT id FROM folders WHERE folder_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deletedItemsType);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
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
    }, $completion);
  }

  // Runs the same SQL as getDeletedItemsFolderId. Only the int the caller passes separates a
  // drafts lookup from the others.
  @Override
  public String getDraftsFolderId(final int draftsItemsType) {
    final String _sql = "SELECT id FROM folders WHERE folder_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, draftsItemsType);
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

  // Coroutine form of getDraftsFolderId, with the same null cases.
  @Override
  public Object getDraftsFolderIdSuspend(final int draftsItemsType, final Continuation<? super String> $completion) {
    final String _sql = "SELECT id FROM folders WHERE folder_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, draftsItemsType);
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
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
    }, $completion);
  }

  // Same SQL and first-row rule as the other type lookups, returning null on no match. It is
  // blocking only.
  @Override
  public String getSpamFolderId(final int spamType) {
    final String _sql = "SELECT id FROM folders WHERE folder_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spamType);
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

  // A folder with a known id replaces the stored row, which gets a new local id.
  @Override
  public void insert(final List<FolderEntity> folders) {
    // The whole list is written in one transaction. If any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written,
    // so none of the batch is kept. An empty list commits without changes.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderEntity.insert(folders);
      // Marks the transaction for commit. It is reached only after every row was written, and
      // endTransaction in finally then commits.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of the batch insert, with the same local id and replace rules.
  @Override
  public void insert(final FolderEntity folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity through the insertion bind above and runs the shared INSERT
      // OR REPLACE statement.
      __insertionAdapterOfFolderEntity.insert(folder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final List<FolderEntity> folders, final Continuation<? super Unit> $completion) {
    // inTransaction true makes CoroutinesRoom run the Callable on Room's transaction executor. The
    // Callable still opens its own transaction, so the batch commits or rolls back as a whole.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFolderEntity.insert(folders);
          __db.setTransactionSuccessful();
          // A Kotlin suspend function that returns Unit completes with Unit.INSTANCE. Returning it
          // before finally still lets endTransaction commit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteFoldersByRemoteIds(final List<String> deletedIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built on every call because the IN list needs one placeholder per id. For
    // example, three ids give DELETE FROM folders WHERE id IN (?,?,?) and bind to positions 1, 2
    // and 3. It is compiled directly, not through a shared statement, because its text changes
    // with the list size.
    _stringBuilder.append("DELETE FROM folders WHERE id IN (");
    final int _inputSize0 = deletedIds.size();
    // An empty list appends no placeholders and produces IN (). SQLite treats an empty IN list as
    // matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : deletedIds) {
      // A null entry binds NULL, which never equals any id under SQL comparison, so it deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens. Only the execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FolderEntity folder) {
    // Matches by local_id, not by server id, so the entity must carry the local id read from the
    // database. handle reports the affected row count, which this method does not return. An
    // entity that matches no row changes nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFolderEntity.handle(folder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released after endTransaction, so this caller
    // holds the shared statement for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every folder row. If the statement throws, the transaction is rolled back and the
      // table is left as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object deleteAllSuspend(final Continuation<? super Unit> $completion) {
    // Coroutine form of deleteAll, run on the transaction executor. It acquires and releases the
    // same shared statement inside the Callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateFolderByRemoteId(final String remoteFolderId, final String displayName, final String parent) {
    // Renames and re-parents the folder with the given server id and leaves its other columns
    // unchanged. An unknown id updates nothing and raises no error.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFolderByRemoteId.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL: display name to 1, parent to 2, server id to 3. Swapping the
    // order would write the id into the name column.
    if (displayName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displayName);
    }
    _argIndex++;
    if (parent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parent);
    }
    _argIndex++;
    if (remoteFolderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remoteFolderId);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolderByRemoteId.release(_stmt);
    }
  }

  // Messages carry the server id of their folder, so the folder is matched by that id directly. MIN
  // over no rows is NULL and reads as 0.
  @Override
  public long getMinReceivedDateForFolder(final String folderId) {
    // Reads mail_messages, not folders. A null folderId binds NULL, which matches no message, so
    // it ends in the same zero case as an empty folder.
    final String _sql = "SELECT MIN(received) FROM mail_messages WHERE folder_id = ?";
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
        // Only the first and only row of the aggregate is read. moveToFirst fails only if the
        // cursor is empty, which also gives 0.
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

  // As above, MIN over no rows reads as 0.
  @Override
  public Object getMinReceivedDateForFolderSuspend(final String folderId, final Continuation<? super Long> $completion) {
    // Coroutine form of getMinReceivedDateForFolder, with the same SQL and zero cases.
    final String _sql = "SELECT MIN(received) FROM mail_messages WHERE folder_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both branches assign a number, so this boxed Long is never null.
          final Long _result;
          if (_cursor.moveToFirst()) {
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
    }, $completion);
  }

  @Override
  public void setMinReceivedDateForFolder(final String folderId, final long minReceivedDate) {
    // Stores the value given for the folder with that server id. Nothing here derives it from the
    // messages, so the caller decides whether it matches getMinReceivedDateForFolder.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMinReceivedDateForFolder.acquire();
    int _argIndex = 1;
    // The date goes to placeholder 1 and the id to placeholder 2, following the SQL's
    // SET-then-WHERE order.
    _stmt.bindLong(_argIndex, minReceivedDate);
    _argIndex++;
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
      __preparedStmtOfSetMinReceivedDateForFolder.release(_stmt);
    }
  }

  @Override
  public Object setMinReceivedDateForFolderSuspend(final String folderId, final long minReceivedDate, final Continuation<? super Unit> $completion) {
    // Coroutine form of setMinReceivedDateForFolder. The shared statement is acquired inside the
    // Callable, on the transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetMinReceivedDateForFolder.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, minReceivedDate);
        _argIndex++;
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
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetMinReceivedDateForFolder.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public boolean getSyncCompletedFlag(final String folderId) {
    // Reads the completed column for one server id. A missing folder gives false, the same as a
    // stored 0.
    final String _sql = "SELECT completed FROM folders WHERE id = ?";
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
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // Any non-zero value reads as true. This version does not check for NULL.
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getSyncCompletedFlagSuspend(final String folderId, final Continuation<? super Boolean> $completion) {
    // Unlike the blocking version, this resolves to null, not false, when no folder matches or
    // completed is NULL. Callers must therefore handle a null Boolean.
    final String _sql = "SELECT completed FROM folders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // A NULL column is checked before getInt, so it gives null instead of false.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0) != 0;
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
  public void setSyncCompletedFlag(final String folderId, final boolean completed) {
    // Writes 1 or 0 to completed for the matching server id. If no folder has that id, nothing
    // changes.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncCompletedFlag.acquire();
    int _argIndex = 1;
    // The flag becomes 1 or 0 before binding, the same encoding the insert and update adapters
    // use.
    _stmt.bindLong(_argIndex, completed ? 1 : 0);
    _argIndex++;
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
      __preparedStmtOfSetSyncCompletedFlag.release(_stmt);
    }
  }

  @Override
  public Object setSyncCompletedFlagSuspend(final String folderId, final boolean completed, final Continuation<? super Unit> $completion) {
    // Coroutine form of setSyncCompletedFlag, with the same bind order of flag first, then id.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSyncCompletedFlag.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, completed ? 1 : 0);
        _argIndex++;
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
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSyncCompletedFlag.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFolderByRemoteIdSuspend(final String remoteFolderId, final Continuation<? super FolderEntity> $completion) {
    // Looks up one full folder by server id on the coroutine path and resolves to null when none
    // exists. If several rows held the same id, only the first the cursor yields is returned.
    final String _sql = "SELECT * FROM folders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteFolderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteFolderId);
    }
    _argIndex++;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FolderEntity>() {
      @Override
      public FolderEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_type");
          final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
          final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_date");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfMinReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "min_received_date");
          final FolderEntity _result;
          // Only the first row is converted. Any further rows are left unread when the cursor
          // closes.
          if (_cursor.moveToFirst()) {
            final FolderEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final FolderEntity.FolderType _tmpFolderType;
            final int _tmpFolderType_raw = _cursor.getInt(_cursorIndexOfFolderType);
            _tmpFolderType = __folderTypeConverter.toFolderType(_tmpFolderType_raw);
            final String _tmpSyncState;
            if (_cursor.isNull(_cursorIndexOfSyncState)) {
              _tmpSyncState = null;
            } else {
              _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
            }
            final long _tmpFetchDate;
            _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final boolean _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
            final long _tmpMinReceivedDate;
            _tmpMinReceivedDate = _cursor.getLong(_cursorIndexOfMinReceivedDate);
            _item = new FolderEntity(_tmpId, _tmpLocalId, _tmpParentId, _tmpName, _tmpFolderType, _tmpSyncState, _tmpFetchDate, _tmpTotal, _tmpCompleted, _tmpMinReceivedDate);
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
  public FolderEntity getFolderByRemoteId(final String remoteFolderId) {
    // Blocking counterpart of getFolderByRemoteIdSuspend, with the same column mapping and the
    // same null result.
    final String _sql = "SELECT * FROM folders WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (remoteFolderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, remoteFolderId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFolderType = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_type");
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_date");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfMinReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "min_received_date");
      final FolderEntity _result;
      // The mapping matches getAll field for field, so both paths build identical entities from
      // the same row.
      if (_cursor.moveToFirst()) {
        final FolderEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final FolderEntity.FolderType _tmpFolderType;
        final int _tmpFolderType_raw = _cursor.getInt(_cursorIndexOfFolderType);
        _tmpFolderType = __folderTypeConverter.toFolderType(_tmpFolderType_raw);
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        final long _tmpFetchDate;
        _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
        final int _tmpTotal;
        _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        final boolean _tmpCompleted;
        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted) != 0;
        final long _tmpMinReceivedDate;
        _tmpMinReceivedDate = _cursor.getLong(_cursorIndexOfMinReceivedDate);
        _item = new FolderEntity(_tmpId, _tmpLocalId, _tmpParentId, _tmpName, _tmpFolderType, _tmpSyncState, _tmpFetchDate, _tmpTotal, _tmpCompleted, _tmpMinReceivedDate);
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
  public SyncStateData getSyncState(final String folderId) {
    // Returns both sync columns as one SyncStateData. When no folder has the id the result is
    // null, which callers can tell apart from a folder whose sync_state is NULL.
    final String _sql = "SELECT sync_state, fetch_date FROM folders WHERE id = ?";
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
      // Only the two selected columns are looked up. Asking here for any other folders column
      // would throw, since the cursor does not contain it.
      final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
      final int _cursorIndexOfFetchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fetch_date");
      final SyncStateData _result;
      if (_cursor.moveToFirst()) {
        final String _tmpSyncState;
        if (_cursor.isNull(_cursorIndexOfSyncState)) {
          _tmpSyncState = null;
        } else {
          _tmpSyncState = _cursor.getString(_cursorIndexOfSyncState);
        }
        final long _tmpFetchDate;
        _tmpFetchDate = _cursor.getLong(_cursorIndexOfFetchDate);
        // A NULL sync_state becomes a null field inside a non-null SyncStateData.
        _result = new SyncStateData(_tmpSyncState, _tmpFetchDate);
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
  public Object updateSyncStateSuspend(final String folderId, final String syncState, final long fetchDate, final Continuation<? super Unit> $completion) {
    // Coroutine form of updateSyncState. It runs on the transaction executor and returns Unit once
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
        int _argIndex = 1;
        if (syncState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, syncState);
        }
        _argIndex++;
        // fetchDate is bound between the two strings because the SQL sets sync_state, then
        // fetch_date, then matches id.
        _stmt.bindLong(_argIndex, fetchDate);
        _argIndex++;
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
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSyncState.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void updateSyncState(final String folderId, final String syncState, final long fetchDate) {
    // Sets sync_state and fetch_date for the matching server id in one statement and transaction.
    // An unknown id changes nothing.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    int _argIndex = 1;
    if (syncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, syncState);
    }
    _argIndex++;
    // The long goes to placeholder 2 unchanged. No conversion is applied.
    _stmt.bindLong(_argIndex, fetchDate);
    _argIndex++;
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
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  // Returns an empty list because this class creates its own FolderTypeConverter rather than
  // asking the database to supply one.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

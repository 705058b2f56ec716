/*
 * Keeps a queue of tasks in tasks_queue, where each row holds a class name, a serialized task
 * string and an integer id. insert adds one row, delete removes rows by their exact serialized
 * text, deleteAll empties the table and getAll reads every row back. Each write runs in its own
 * transaction on the shared RoomDatabase, and pooled statements are returned in finally blocks.
 * Unlike TaskQueueDao_Impl.getAll, getAll here reads without opening a transaction.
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

import com.obdanor.workspadx.data.db.entities.TazkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the tasks_queue table. Rows get increasing ids, so the queue keeps insertion order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TasksQueueDao_Impl implements TasksQueueDao {
  private final RoomDatabase __db;

  // A pooled DELETE for the whole table. Each call acquires it and releases it after the
  // transaction ends.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<TazkEntity> __insertionAdapterOfTazkEntity;

  // A pooled DELETE filtered by serializedTask, rebound with the argument on every call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TasksQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_queue";
        return _query;
      }
    };
    this.__insertionAdapterOfTazkEntity = new EntityInsertionAdapter<TazkEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written with a NULL
        // id rather than 0. Any other id is written as given, and OR REPLACE overwrites a row that
        // clashes with it on a unique key.
        return "INSERT OR REPLACE INTO `tasks_queue` (`className`,`serializedTask`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TazkEntity value) {
        // The placeholders are numbered in the column-list order: 1 className, 2 serializedTask, 3
        // id.
        if (value.getClassName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getClassName());
        }
        if (value.getSerializedTask() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSerializedTask());
        }
        // The int id is widened to long. A value of 0 here becomes NULL through the nullif in the
        // query.
        statement.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_queue WHERE serializedTask = ?";
        return _query;
      }
    };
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

  @Override
  public void insert(final TazkEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTazkEntity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String serializedTask) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null argument turns the filter into serializedTask = NULL, which is never true in SQL, so
    // delete(null) removes no rows.
    if (serializedTask == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serializedTask);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // Removes every row whose text equals the argument, so several queued copies of the same
      // task text all go in one call.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TazkEntity> getAll() {
    final String _sql = "SELECT * FROM tasks_queue";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs directly, with no surrounding transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfSerializedTask = CursorUtil.getColumnIndexOrThrow(_cursor, "serializedTask");
      // Columns are found by name, and the lookup throws if one is absent, so the column order of
      // SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TazkEntity> _result = new ArrayList<TazkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TazkEntity _item;
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        final String _tmpSerializedTask;
        if (_cursor.isNull(_cursorIndexOfSerializedTask)) {
          _tmpSerializedTask = null;
        } else {
          _tmpSerializedTask = _cursor.getString(_cursorIndexOfSerializedTask);
        }
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Each row becomes a TazkEntity built from className, serializedTask and id, in that
        // argument order.
        _item = new TazkEntity(_tmpClassName, _tmpSerializedTask, _tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a plain string or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

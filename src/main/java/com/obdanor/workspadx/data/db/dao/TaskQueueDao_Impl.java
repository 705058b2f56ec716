/*
 * Stores and reads back rows of the tasks table, where each row holds a single serializedTask
 * string. The three operations run against the RoomDatabase passed to the constructor. Each one
 * opens its own transaction on that database and first asserts that the caller is not inside a
 * suspending transaction. Writes use INSERT OR REPLACE, so a row that clashes on a unique key
 * replaces the old row instead of raising an error.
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

import com.obdanor.workspadx.data.db.entities.TaskEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the tasks table, the earlier task queue keyed by the serialized task text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskQueueDao_Impl implements TaskQueueDao {
  // The database that runs every statement and query here, and that owns the transactions each
  // method begins and ends.
  private final RoomDatabase __db;

  // A compiled DELETE that is reused across calls. acquire lends it out and release returns it, so
  // every acquire must be matched by a release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Binds serializedTask to the only placeholder, and a null string is bound as SQL NULL.
  private final EntityInsertionAdapter<TaskEntity> __insertionAdapterOfTaskEntity;

  public TaskQueueDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks";
        return _query;
      }
    };
    this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tasks` (`serializedTask`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TaskEntity value) {
        if (value.getSerializedTask() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSerializedTask());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Throws if the current thread is running a suspending transaction, because these blocking
    // calls must not run there.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached, so a failing delete
      // rolls back. The statement goes back to the pool on both paths.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final List<TaskEntity> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every list item in this one transaction, so a failure part way leaves none of them
      // stored. An empty list commits an empty transaction.
      __insertionAdapterOfTaskEntity.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskEntity> getAll() {
    final String _sql = "SELECT * FROM tasks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction, which is why setTransactionSuccessful is called just
    // before the list is returned.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfSerializedTask = CursorUtil.getColumnIndexOrThrow(_cursor, "serializedTask");
        // Sized to the cursor's row count, so an empty table yields an empty list and never null.
        final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TaskEntity _item;
          final String _tmpSerializedTask;
          if (_cursor.isNull(_cursorIndexOfSerializedTask)) {
            _tmpSerializedTask = null;
          } else {
            _tmpSerializedTask = _cursor.getString(_cursorIndexOfSerializedTask);
          }
          _item = new TaskEntity(_tmpSerializedTask);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because the only column is a plain string and no type converter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

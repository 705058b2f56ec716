/*
 * Maps the server_files table to ServerFileEntity objects on top of a RoomDatabase passed to the
 * constructor. Writes go through three entity adapters and one shared delete statement, all built
 * in the constructor. Each adapter or shared-statement write is wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls it back. Reads take a pooled
 * RoomSQLiteQuery, bind arguments by position, look up each column index by name, and turn each
 * cursor row into an entity, converting 0/1 integers to booleans and location_type through one
 * shared FileLocationTypeConverter. Several operations only open a transaction and run the default
 * bodies in ServerFilesDao.DefaultImpls with this instance as receiver, and the suspending
 * variants pass the same work to CoroutinesRoom.execute or withTransaction.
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

import com.obdanor.workspadx.data.db.entities.FileLocationTypeConverter;
import com.obdanor.workspadx.data.db.entities.ServerFileEntity;
import com.obdanor.workspadx.data.dto.FileLocationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements ServerFilesDao for one database. Every field is final and is set in the constructor
 * or an initializer, and no row data is kept between calls. Each method fetches or writes what it
 * needs and hands back cursors, pooled queries and shared statements before it returns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerFilesDao_Impl implements ServerFilesDao {
  // Database that every statement, query and transaction below goes through. The write methods
  // call beginTransaction, setTransactionSuccessful and endTransaction on this object in that
  // order.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement and its binding code. Both blocking inserts and
  // insertSuspend use it to get back the row ids of new rows.
  private final EntityInsertionAdapter<ServerFileEntity> __insertionAdapterOfServerFileEntity;

  // One converter instance serves both directions. toInt is used when location_type is bound for
  // insert or update, and toType when it is read back. So every path in this class writes and
  // reads the enum through the same mapping.
  private final FileLocationTypeConverter __fileLocationTypeConverter = new FileLocationTypeConverter();

  // Removes a row chosen only by local_id. Every other field of the entity it is given is ignored
  // when the row is matched.
  private final EntityDeletionOrUpdateAdapter<ServerFileEntity> __deletionAdapterOfServerFileEntity;

  // Rewrites all fourteen columns of the row whose local_id equals the entity's id. It is used by
  // update and updateSuspend for single entities and for lists.
  private final EntityDeletionOrUpdateAdapter<ServerFileEntity> __updateAdapterOfServerFileEntity;

  // Reusable statement for deleting by source_id, path and name. delete(String, String, String)
  // and deleteSuspend acquire it and must release it every time so the cached copy can be handed
  // out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only wires the adapters and the shared statement to the given database. The SQL text is
  // prepared here, but each statement is compiled when it is first acquired, not during
  // construction.
  public ServerFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerFileEntity = new EntityInsertionAdapter<ServerFileEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a constraint is skipped quietly instead of
        // throwing, so a batch insert goes past a conflicting element. The first value goes
        // through nullif(?, 0): a localId of 0 reaches local_id as NULL, so 0 itself is never
        // stored there, while any other id, say 42, is written unchanged.
        return "INSERT OR IGNORE INTO `server_files` (`local_id`,`name`,`creation_time`,`last_access_time`,`last_write_time`,`last_write_time_server`,`last_write_time_sync`,`is_directory`,`has_child_dirs`,`size`,`path`,`source_id`,`device_path`,`location_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerFileEntity value) {
        // Bound without a zero check, because the nullif in the SQL already turns 0 into NULL.
        statement.bindLong(1, value.getLocalId());
        // A nullable text column needs an explicit bindNull, since the platform's bindString does
        // not accept a null value.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // The timestamps are primitive longs, so they never need a null branch. They are stored
        // exactly as the entity holds them, with no unit conversion.
        statement.bindLong(3, value.getCreationTime());
        statement.bindLong(4, value.getLastAccessTime());
        statement.bindLong(5, value.getLastWriteTime());
        statement.bindLong(6, value.getLastWriteTimeServer());
        statement.bindLong(7, value.getLastWriteTimeSync());
        // SQLite has no boolean column type, so true is stored as 1 and false as 0. The readers
        // below treat any non-zero value as true.
        final int _tmp = value.isDirectory() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = value.getHasChildDirs() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        // Size is a primitive long and is bound as is. A negative value would also be stored
        // unchanged, since nothing here checks its range.
        statement.bindLong(10, value.getSize());
        if (value.getPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPath());
        }
        if (value.getSourceId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSourceId());
        }
        if (value.getDevicePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getDevicePath());
        }
        // The enum is written as the integer the shared converter returns. toType on the same
        // instance maps it back when rows are read.
        statement.bindLong(14, __fileLocationTypeConverter.toInt(value.getLocationType()));
      }
    };
    this.__deletionAdapterOfServerFileEntity = new EntityDeletionOrUpdateAdapter<ServerFileEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key column identifies the row. An entity whose local_id is not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `server_files` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerFileEntity value) {
        // The single placeholder is filled from the entity's id. Names, paths and timestamps on
        // the entity have no effect on which row goes.
        statement.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfServerFileEntity = new EntityDeletionOrUpdateAdapter<ServerFileEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw and stops the statement. The calling
        // transaction then ends without setTransactionSuccessful, so earlier updates in the same
        // batch are rolled back too. local_id appears both in SET and in WHERE.
        return "UPDATE OR ABORT `server_files` SET `local_id` = ?,`name` = ?,`creation_time` = ?,`last_access_time` = ?,`last_write_time` = ?,`last_write_time_server` = ?,`last_write_time_sync` = ?,`is_directory` = ?,`has_child_dirs` = ?,`size` = ?,`path` = ?,`source_id` = ?,`device_path` = ?,`location_type` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerFileEntity value) {
        // Position 1 sets local_id to the entity's own id, and position 15 selects the row by that
        // same id, so this update never moves a row to another key. For example, localId 12 gives
        // SET local_id = 12 ... WHERE local_id = 12. If row 12 does not exist, zero rows change
        // and no exception is thrown.
        statement.bindLong(1, value.getLocalId());
        // Same null handling as the insert binding. A null name is written as SQL NULL,
        // overwriting whatever name the row had.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getCreationTime());
        statement.bindLong(4, value.getLastAccessTime());
        statement.bindLong(5, value.getLastWriteTime());
        statement.bindLong(6, value.getLastWriteTimeServer());
        statement.bindLong(7, value.getLastWriteTimeSync());
        // Booleans are again written as 1 or 0, so the stored flag matches what getFolders and
        // getFiles filter on.
        final int _tmp = value.isDirectory() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = value.getHasChildDirs() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, value.getSize());
        if (value.getPath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPath());
        }
        if (value.getSourceId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSourceId());
        }
        if (value.getDevicePath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getDevicePath());
        }
        // Same enum-to-integer mapping as on insert, so a row keeps a consistent location_type
        // after an update.
        statement.bindLong(14, __fileLocationTypeConverter.toInt(value.getLocationType()));
        // The WHERE key is bound after all fourteen SET values, so this statement has fifteen
        // placeholders. Index 15 must stay last to match the SQL.
        statement.bindLong(15, value.getLocalId());
      }
    };
    // One compiled statement is shared across calls. Values are bound per call in delete(String,
    // String, String) and deleteSuspend, not here.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three columns are compared with plain equality. A null argument binds NULL, and NULL
        // = NULL is not true in SQL, so any call with a null argument deletes nothing.
        final String _query = "DELETE FROM server_files WHERE source_id=? AND path=? AND name=?";
        return _query;
      }
    };
  }

  // Inserts one entity in its own transaction and returns the id from insertAndReturnId. Under the
  // platform's executeInsert contract, a row skipped by INSERT OR IGNORE gives -1 instead of an
  // exception, so callers must check for -1.
  @Override
  public long insert(final ServerFileEntity entity) {
    // Throws if this blocking call comes from a coroutine context that belongs to a suspending
    // transaction while the current thread is not inside that transaction. This stops it from
    // waiting on a transaction held by another thread.
    __db.assertNotSuspendingTransaction();
    // The transaction starts before the insert so the statement and its commit form one unit. If
    // insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfServerFileEntity.insertAndReturnId(entity);
      // The transaction is marked successful only after the insert returned. That flag is what
      // makes endTransaction commit rather than roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs. It commits if setTransactionSuccessful was reached and rolls back otherwise,
      // and the id is returned only after this has run.
      __db.endTransaction();
    }
  }

  // Inserts every entity in list order inside one transaction and returns one id per entity, in
  // the same order. Ignored rows get -1 in their slot: three entities where only the second
  // conflicts give [a, -1, b]. An empty list commits an empty transaction and returns an empty
  // list.
  @Override
  public List<Long> insert(final List<ServerFileEntity> serverFilesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once and rebinds it for each element, so a long list
      // does not compile the SQL again and again.
      List<Long> _result = __insertionAdapterOfServerFileEntity.insertAndReturnIdsList(serverFilesEntities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the batch insert. With true, CoroutinesRoom.execute runs the callable on
  // Room's transaction executor, or runs it directly if the calling thread is already inside a
  // transaction. The callable then opens its own transaction around the insert.
  @Override
  public Object insertSuspend(final List<ServerFileEntity> serverFilesEntities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Opens a transaction on the thread running the callable. If an outer transaction is
        // already open, this one nests inside it, and a failure here also makes the outer
        // transaction roll back when it ends.
        __db.beginTransaction();
        try {
          // Same list insert as the blocking version, so the ids come back in input order with -1
          // for rows that were ignored.
          List<Long> _result = __insertionAdapterOfServerFileEntity.insertAndReturnIdsList(serverFilesEntities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The finally block ends the transaction even when the insert throws. The exception then
          // reaches the coroutine through execute.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the entity's local_id in its own transaction. The row count returned by
  // handle is dropped, so the caller cannot tell whether a row was actually removed.
  @Override
  public void delete(final ServerFileEntity serverFileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id through the deletion adapter and runs the DELETE once.
      __deletionAdapterOfServerFileEntity.handle(serverFileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of delete(entity). It returns Unit.INSTANCE because the Kotlin
  // signature returns Unit and a Callable must return a value.
  @Override
  public Object deleteSuspend(final ServerFileEntity serverFileEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened inside the callable so the delete commits on the executor
        // thread that ran it.
        __db.beginTransaction();
        try {
          __deletionAdapterOfServerFileEntity.handle(serverFileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each entity by local_id in one transaction. If any delete throws, the earlier deletes
  // in the list roll back as well. Duplicate entities are harmless: the second copy finds no row
  // and changes nothing.
  @Override
  public void delete(final List<ServerFileEntity> serverFileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple loops over the list and reuses one bound statement for all elements. An
      // empty list runs no DELETE at all.
      __deletionAdapterOfServerFileEntity.handleMultiple(serverFileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the list delete. It keeps the same all-or-nothing transaction around
  // handleMultiple.
  @Override
  public Object deleteSuspend(final List<ServerFileEntity> serverFileEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs inside the transaction opened just above, so a failure on one element undoes the
          // whole list.
          __deletionAdapterOfServerFileEntity.handleMultiple(serverFileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row with the entity's local_id. Fields the caller did not mean to
  // change are overwritten with whatever the entity holds, so the entity should be fully loaded
  // first.
  @Override
  public void update(final ServerFileEntity serverFileEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error here: handle reports zero affected rows, and that count is
      // discarded.
      __updateAdapterOfServerFileEntity.handle(serverFileEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of update(entity), run through CoroutinesRoom.execute on its transaction path.
  @Override
  public Object updateSuspend(final ServerFileEntity serverFileEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An abort from UPDATE OR ABORT surfaces as an exception here. It skips
          // setTransactionSuccessful, and the finally block then rolls back.
          __updateAdapterOfServerFileEntity.handle(serverFileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates every entity in one transaction. With UPDATE OR ABORT, a constraint failure on, say,
  // the third entity throws, and the first two updates are rolled back with it.
  @Override
  public void update(final List<ServerFileEntity> serverFilesEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is rebound per element, so the order of the list is the order in which the
      // updates run.
      __updateAdapterOfServerFileEntity.handleMultiple(serverFilesEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of the list update. A failure on any element still rolls back the whole list.
  @Override
  public Object updateSuspend(final List<ServerFileEntity> serverFilesEntities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfServerFileEntity.handleMultiple(serverFilesEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the interface's default body for this operation inside one transaction, with this DAO as
  // receiver. Every query and write it makes through this DAO commits together or, if it throws,
  // rolls back together. Which rows are affected is decided in that body, not here.
  @Override
  public void deleteFileWithChildren(final String sourceId, final String relativePath,
      final String name) {
    // Opened on the calling thread, so nested calls that the default body makes on this DAO join
    // this transaction instead of starting separate ones.
    __db.beginTransaction();
    try {
      // Passes ServerFilesDao_Impl.this so the default body calls back into this class's own
      // queries and adapters.
      ServerFilesDao.DefaultImpls.deleteFileWithChildren(ServerFilesDao_Impl.this, sourceId, relativePath, name);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // withTransaction runs the suspending default body inside a transaction tied to the coroutine.
  // Suspend DAO calls made from that body join the transaction instead of opening their own.
  @Override
  public Object deleteFileWithChildrenSuspend(final String sourceId, final String relativePath,
      final String name, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The continuation given by withTransaction is passed on, so the default body resumes
        // inside the transaction scope.
        return ServerFilesDao.DefaultImpls.deleteFileWithChildrenSuspend(ServerFilesDao_Impl.this, sourceId, relativePath, name, __cont);
      }
    }, $completion);
  }

  // Runs the interface default for this operation with the local id, the new location type and the
  // list of types to leave out, all inside one transaction. The list it returns is handed back
  // only after endTransaction has committed.
  @Override
  public List<ServerFileEntity> changeParentsLocationType(final int localId,
      final FileLocationType locationType, final List<? extends FileLocationType> ignoredTypes) {
    __db.beginTransaction();
    try {
      // Every database call the default body makes through this receiver runs under the
      // transaction opened above.
      List<ServerFileEntity> _result = ServerFilesDao.DefaultImpls.changeParentsLocationType(ServerFilesDao_Impl.this, localId, locationType, ignoredTypes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The same transaction wrapper around another default-body operation. It takes only a local id
  // and returns a list of entities once the transaction has ended.
  @Override
  public List<ServerFileEntity> changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(
      final int localId) {
    __db.beginTransaction();
    try {
      List<ServerFileEntity> _result = ServerFilesDao.DefaultImpls.changeLocationTypeFromServerOnlyToServerCopyForParentsRecursively(ServerFilesDao_Impl.this, localId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the default body in a transaction and passes createFolderHandler through unchanged. If
  // that body calls the handler directly, the handler runs while the transaction is still open, so
  // slow work in it keeps the transaction open that long.
  @Override
  public void changeFileLocationType(final int localId, final FileLocationType locationType,
      final Function1<? super String, Unit> createFolderHandler) {
    __db.beginTransaction();
    try {
      // If the default body or the handler throws, the marker below is never reached and all
      // writes made so far are rolled back.
      ServerFilesDao.DefaultImpls.changeFileLocationType(ServerFilesDao_Impl.this, localId, locationType, createFolderHandler);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A per-source boolean check run inside a transaction, so several queries made by the default
  // body all see one consistent state. setTransactionSuccessful is still called before the value
  // is returned.
  @Override
  public boolean hasFilesForSource(final String sourceId) {
    __db.beginTransaction();
    try {
      boolean _result = ServerFilesDao.DefaultImpls.hasFilesForSource(ServerFilesDao_Impl.this, sourceId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The same transaction wrapper for a second per-source boolean check. The answer comes entirely
  // from the default body.
  @Override
  public boolean hasLocalFilesForSource(final String sourceId) {
    __db.beginTransaction();
    try {
      boolean _result = ServerFilesDao.DefaultImpls.hasLocalFilesForSource(ServerFilesDao_Impl.this, sourceId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending variant that uses withTransaction, so the default body's suspend calls share one
  // transaction. The Boolean result comes back through the continuation.
  @Override
  public Object hasLocalFilesForSourceSuspend(final String sourceId,
      final Continuation<? super Boolean> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Boolean>, Object>() {
      @Override
      public Object invoke(Continuation<? super Boolean> __cont) {
        return ServerFilesDao.DefaultImpls.hasLocalFilesForSourceSuspend(ServerFilesDao_Impl.this, sourceId, __cont);
      }
    }, $completion);
  }

  // Wraps the default body, which receives the source, an old path, a new path and a pattern
  // argument, in one transaction. Every write it makes either commits together or is rolled back
  // together.
  @Override
  public void changeFilesPaths(final String sourceId, final String oldPath, final String newPath,
      final String pathWithPercent) {
    __db.beginTransaction();
    try {
      ServerFilesDao.DefaultImpls.changeFilesPaths(ServerFilesDao_Impl.this, sourceId, oldPath, newPath, pathWithPercent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows whose source_id, path and name all match, using the cached shared statement.
  // Values are bound before the transaction opens, and the statement goes back to the cache in
  // finally, after endTransaction.
  @Override
  public void delete(final String sourceId, final String path, final String name) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when no one else holds it. If another caller holds
    // it, a fresh statement is compiled, so concurrent calls never share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Each argument is checked for null because bindString rejects null. A null binds SQL NULL,
    // which the equality test never matches.
    if (sourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 3;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // The transaction starts after binding, so only the execution and its commit are inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were deleted, and that number is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Must follow endTransaction and always run. Without it, the cached statement would stay
      // marked as in use, and every later call would compile a fresh one.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Suspending counterpart of the three-key delete. It acquires, binds, runs and releases the
  // shared statement inside the callable.
  @Override
  public Object deleteSuspend(final String sourceId, final String path, final String name,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside call(), not before execute, so the statement is held only while the
        // callable runs and is always released by the callable's own finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (sourceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sourceId);
        }
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        _argIndex = 3;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        // The transaction is opened only after all three values are bound, the same order as in
        // the blocking version.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the next acquire gets a statement that is no
          // longer being executed.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads every row of server_files, in whatever order SQLite returns them, since there is no
  // ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<ServerFileEntity> getAll() {
    final String _sql = "SELECT * FROM server_files";
    // Takes a pooled query object sized for zero arguments. It has to be released once the cursor
    // is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query so that a blocking read does not wait on a suspending transaction
    // held by another thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used directly rather than copied, and null means no cancellation
    // signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, by name, before the loop. getColumnIndexOrThrow
      // throws if a column is missing, so a schema mismatch fails before any row is built.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // getCount sizes the list to the number of rows so it does not have to grow while rows are
      // added.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops at once
      // on an empty result.
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        // local_id is read as an int, the type the entity's constructor takes for the id.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        // A nullable text column is tested with isNull first, so a stored NULL becomes a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        // The five timestamp columns are read straight as longs, with no null test, because the
        // entity holds them as primitives.
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        // Any non-zero value reads as true: a stored 1, or say 2, gives true, and only 0 gives
        // false.
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        // Turns the stored integer back into the enum through the converter instance that the
        // write path also uses.
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        // Constructor arguments follow the entity's column order. Swapping two of the long
        // timestamps would still compile but would silently mix their values.
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws. The release
      // returns the query object for later calls to reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as getAll, limited to rows whose is_directory equals 1. The adapters in this
  // class only ever write 1 or 0 to that column.
  @Override
  public List<ServerFileEntity> getFolders() {
    final String _sql = "SELECT * FROM server_files WHERE is_directory = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A direct cursor with no copy. The finally block below closes it whether or not mapping
    // succeeds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // Pre-sized from the cursor's count. The folder count is not known before the query runs.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        // Same converter mapping as everywhere else, so folders come back with the location type
        // they were saved with.
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, the same order every read in this class
      // uses.
      _cursor.close();
      _statement.release();
    }
  }

  // Rows whose is_directory equals 0, that is, entries that are not folders. Together with
  // getFolders it covers every row whose flag was written as 0 or 1.
  @Override
  public List<ServerFileEntity> getFiles() {
    // An exact integer match on 0. It uses the value the adapters write for false.
    final String _sql = "SELECT * FROM server_files WHERE is_directory = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // An empty table or one holding only folders gives an empty list here.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        // location_type goes through the same toType call as the other readers, so files and
        // folders map their types the same way.
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by local_id and returns it only if it is a directory. A missing id and an id
  // that belongs to a plain file both give null.
  @Override
  public ServerFileEntity getFolder(final int localId) {
    final String _sql = "SELECT * FROM server_files WHERE local_id=? AND is_directory = 1";
    // One argument slot is taken from the query pool, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long, since the binding API offers only a long-sized integer
    // setter.
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      final ServerFileEntity _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch. If
      // several rows matched, only the first would be mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
      } else {
        // A null return, not an exception, signals that no directory has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a directory by source, path and name. A null argument binds NULL, and since = NULL is
  // never true, that call returns null.
  @Override
  public ServerFileEntity getFolder(final String sourceId, final String path, final String name) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path=? AND name=? AND is_directory = 1";
    // Three argument slots, filled in the order source_id, path, name to match the placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The assertion comes after binding, but the database is not touched until the DBUtil.query
    // below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      final ServerFileEntity _result;
      // At most one entity is built. Without ORDER BY, which of several matching rows comes first
      // is up to SQLite.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
      } else {
        // No match gives null. Callers cannot tell a missing row from one that exists but is not a
        // directory.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every entry, files and folders alike, whose path exactly equals the given value within
  // one source. With path "a", rows with path "a" are returned, but rows with path "a/b" are not,
  // because no pattern matching is used.
  @Override
  public List<ServerFileEntity> getFiles(final String sourceId, final String path) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path=?";
    // Two argument slots: source first, then path, matching the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // The list holds one entity per matching row. No match gives an empty list.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending version of the exact-path listing. Arguments are bound on the calling thread before
  // execute is called, and the query itself runs inside the callable.
  @Override
  public Object getFilesSuspend(final String sourceId, final String path,
      final Continuation<? super List<ServerFileEntity>> $completion) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path=?";
    // The pooled query is acquired here, outside the callable, and is released only in the
    // callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read does not need the transaction executor, so it runs on Room's query
    // executor instead.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerFileEntity>>() {
      @Override
      public List<ServerFileEntity> call() throws Exception {
        // Runs on the executor thread. The statement bound before execute is read here and then
        // released in this callable's finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
          final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
          final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerFileEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final long _tmpLastWriteTimeServer;
            _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
            final long _tmpLastWriteTimeSync;
            _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpDevicePath;
            if (_cursor.isNull(_cursorIndexOfDevicePath)) {
              _tmpDevicePath = null;
            } else {
              _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
            }
            final FileLocationType _tmpLocationType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
            _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
            _result.add(_item);
          }
          // The list becomes the coroutine's result once the cursor and statement have been
          // cleaned up.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every row for one source, with no path or type filter. An unknown or null sourceId gives an
  // empty list.
  @Override
  public List<ServerFileEntity> getFiles(final String sourceId) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=?";
    // One argument slot, for source_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // Pre-sized to the number of rows for this source, which can be large because no other
      // filter applies.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending form of the per-source listing. The argument is bound before execute and the query
  // runs on Room's query executor.
  @Override
  public Object getFilesSuspend(final String sourceId,
      final Continuation<? super List<ServerFileEntity>> $completion) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    // The cancellation signal is tied to the calling coroutine by execute.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerFileEntity>>() {
      @Override
      public List<ServerFileEntity> call() throws Exception {
        // The cursor is opened inside the callable, so it is created and closed on the executor
        // thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
          final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
          final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerFileEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final long _tmpLastWriteTimeServer;
            _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
            final long _tmpLastWriteTimeSync;
            _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpDevicePath;
            if (_cursor.isNull(_cursorIndexOfDevicePath)) {
              _tmpDevicePath = null;
            } else {
              _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
            }
            final FileLocationType _tmpLocationType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
            _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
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

  // Returns the rows whose local_id is in the given list. The SQL is built at call time because
  // the IN clause needs one placeholder per id.
  @Override
  public List<ServerFileEntity> getFiles(final List<Integer> localIds) {
    // Builds the SQL text with the StringBuilder returned by StringUtil.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM server_files WHERE local_id IN (");
    final int _inputSize = localIds.size();
    // appendPlaceholders writes n question marks separated by commas. For ids [3, 7, 9] the SQL
    // becomes ... IN (?,?,?), and three values are bound in list order. An empty list appends
    // nothing, which gives IN (); SQLite accepts that, and it matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, hence the leading 0. The total must equal the
    // number of placeholders, or binding would go out of range.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL, which matches no row. Duplicate ids do not duplicate rows in the
    // result, because IN only tests whether an id is in the list.
    for (Integer _item : localIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // The Integer is unboxed and widened to a long for binding.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // Result order follows SQLite, not the order of localIds. Ids with no row are simply absent,
      // so the list can be shorter than the input.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Named _item_1 because _item is already the loop variable that walks localIds above.
        final ServerFileEntity _item_1;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item_1 = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending form of the id-list lookup. The SQL text and all bindings are prepared on the
  // caller's thread before execute, and only the query runs on the executor.
  @Override
  public Object getFilesSuspend(final List<Integer> localIds,
      final Continuation<? super List<ServerFileEntity>> $completion) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM server_files WHERE local_id IN (");
    final int _inputSize = localIds.size();
    // Same placeholder expansion as the blocking version. SQLite limits how many host parameters
    // one statement may have, so a very long id list can fail when the statement is prepared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in list order, so placeholder k holds the k-th id, and nulls bind NULL.
    for (Integer _item : localIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Ties the read to the calling coroutine, which cancels this signal when the coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerFileEntity>>() {
      @Override
      public List<ServerFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
          final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
          // One entity per matching row, with missing ids simply absent, as in the blocking
          // version.
          final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerFileEntity _item_1;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final long _tmpLastWriteTimeServer;
            _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
            final long _tmpLastWriteTimeSync;
            _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpDevicePath;
            if (_cursor.isNull(_cursorIndexOfDevicePath)) {
              _tmpDevicePath = null;
            } else {
              _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
            }
            final FileLocationType _tmpLocationType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
            _item_1 = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The same three-key lookup as getFolder(sourceId, path, name) without the is_directory filter.
  // It returns a file or a folder, or null.
  @Override
  public ServerFileEntity getFile(final String sourceId, final String path, final String name) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path=? AND name=?";
    // Three argument slots, bound in SQL order: source_id, path, name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      final ServerFileEntity _result;
      // Only the first matching row is mapped. An empty cursor leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
      } else {
        // A null return means no row has this source, path and name, including when any argument
        // was null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending version of the three-key lookup. The coroutine resumes with null when no row
  // matches.
  @Override
  public Object getFileSuspend(final String sourceId, final String path, final String name,
      final Continuation<? super ServerFileEntity> $completion) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path=? AND name=?";
    // The pooled query is acquired and bound before execute and released inside the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    _argIndex = 3;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A read on the non-transaction path of execute, with the cancellation signal attached.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ServerFileEntity>() {
      @Override
      public ServerFileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
          final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
          final ServerFileEntity _result;
          // One entity at most. With no match, the null branch is taken and that null becomes the
          // result.
          if (_cursor.moveToFirst()) {
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final long _tmpLastWriteTimeServer;
            _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
            final long _tmpLastWriteTimeSync;
            _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpDevicePath;
            if (_cursor.isNull(_cursorIndexOfDevicePath)) {
              _tmpDevicePath = null;
            } else {
              _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
            }
            final FileLocationType _tmpLocationType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
            _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released on the executor thread after the cursor closes, whether or not the entity was
          // built.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Fetches one row by local_id whatever its type, and returns null when it is absent.
  @Override
  public ServerFileEntity getFile(final int localId) {
    final String _sql = "SELECT * FROM server_files WHERE local_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long into the one slot, the same way as in getFolder(int).
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      final ServerFileEntity _result;
      // local_id is the column that deletes and updates match on, and the first row found is the
      // one mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
      } else {
        // A null result means no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a directory by its device_path. Rows whose device_path is NULL never match, and a null
  // argument matches nothing either.
  @Override
  public ServerFileEntity getFileFolderByDevicePath(final String devicePath) {
    final String _sql = "SELECT * FROM server_files WHERE device_path=? AND is_directory = 1";
    // One argument slot, for device_path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null devicePath binds NULL, which equality never matches, so the method returns null.
    if (devicePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, devicePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      final ServerFileEntity _result;
      // If several folders share this device path, only the first row SQLite returns is mapped.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _result = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows in one source whose path equals folderPath or matches the LIKE pattern
  // folderPathWithPercent. For example, folderPath "docs" with pattern "docs/%" matches paths
  // "docs" and "docs/a/b" but not "docsx".
  @Override
  public List<ServerFileEntity> getFilesWithPath(final String sourceId, final String folderPath,
      final String folderPathWithPercent) {
    // OR lets one query cover both the exact path and the pattern. By default, SQLite's LIKE
    // ignores ASCII case while = does not. So "Docs/a" still matches the pattern "docs/%", but
    // "Docs" does not equal "docs".
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND (path LIKE ? OR path=?)";
    // Three argument slots, in SQL order: source_id, then the LIKE pattern, then the exact path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    // The second placeholder is the LIKE pattern, so folderPathWithPercent, the third Java
    // parameter, is bound at index 2 and folderPath at index 3. If the SQL is reordered, these
    // binds must be reordered too.
    _argIndex = 2;
    // There is no ESCAPE clause, so % and _ inside this value act as wildcards. An underscore in a
    // folder name matches any single character.
    if (folderPathWithPercent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderPathWithPercent);
    }
    _argIndex = 3;
    if (folderPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // One entity per row matched by either condition. A row that satisfies both still appears
      // once.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending version of the path-plus-pattern listing. It binds in the same swapped order and
  // runs the query on Room's query executor.
  @Override
  public Object getFilesWithPathSuspend(final String sourceId, final String folderPath,
      final String folderPathWithPercent,
      final Continuation<? super List<ServerFileEntity>> $completion) {
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND (path LIKE ? OR path=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    _argIndex = 2;
    // Index 2 again takes the pattern, exactly as in the blocking version, because the SQL text is
    // identical.
    if (folderPathWithPercent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderPathWithPercent);
    }
    _argIndex = 3;
    if (folderPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderPath);
    }
    // Cancelled by execute when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerFileEntity>>() {
      @Override
      public List<ServerFileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
          final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
          final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
          // One entity per row matched by either the pattern or the exact path.
          final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerFileEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final long _tmpLastWriteTimeServer;
            _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
            final long _tmpLastWriteTimeSync;
            _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpDevicePath;
            if (_cursor.isNull(_cursorIndexOfDevicePath)) {
              _tmpDevicePath = null;
            } else {
              _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
            }
            final FileLocationType _tmpLocationType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
            _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
            _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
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

  // The path argument is used as the LIKE pattern exactly as given, so the caller has to supply
  // any % wildcard. Without one, the match becomes a whole-string comparison that ignores ASCII
  // case.
  @Override
  public List<ServerFileEntity> getFilesWithPathStartsWith(final String sourceId,
      final String path) {
    // Only LIKE is used here. Unlike getFilesWithPath, no exact-equality branch is added.
    final String _sql = "SELECT * FROM server_files WHERE source_id=? AND path LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    // Bound unchanged into the LIKE slot, so % and _ in the value keep their wildcard meaning.
    _argIndex = 2;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfLastWriteTimeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_server");
      final int _cursorIndexOfLastWriteTimeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time_sync");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfDevicePath = CursorUtil.getColumnIndexOrThrow(_cursor, "device_path");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "location_type");
      // One entity per row whose path matches the pattern. No match gives an empty list.
      final List<ServerFileEntity> _result = new ArrayList<ServerFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerFileEntity _item;
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final long _tmpLastWriteTimeServer;
        _tmpLastWriteTimeServer = _cursor.getLong(_cursorIndexOfLastWriteTimeServer);
        final long _tmpLastWriteTimeSync;
        _tmpLastWriteTimeSync = _cursor.getLong(_cursorIndexOfLastWriteTimeSync);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpDevicePath;
        if (_cursor.isNull(_cursorIndexOfDevicePath)) {
          _tmpDevicePath = null;
        } else {
          _tmpDevicePath = _cursor.getString(_cursorIndexOfDevicePath);
        }
        final FileLocationType _tmpLocationType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocationType);
        _tmpLocationType = __fileLocationTypeConverter.toType(_tmp_2);
        _item = new ServerFileEntity(_tmpLocalId,_tmpName,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpLastWriteTimeServer,_tmpLastWriteTimeSync,_tmpIsDirectory,_tmpHasChildDirs,_tmpSize,_tmpPath,_tmpSourceId,_tmpDevicePath,_tmpLocationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters that must be supplied from outside. It is empty because the only
  // converter used here is created in a field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps ServerSourceEntity objects to and from rows of the server_sources table through Room.
 * Writes go through two statement adapters that the constructor builds once and the write methods
 * reuse: an insertion adapter that binds all 23 columns, and a deletion adapter keyed on local_id
 * alone. Each write method, blocking or suspending, wraps its adapter call in a transaction, so a
 * whole list is stored or removed as one unit. Reads run SELECT statements, look up every column
 * index by name, then walk the cursor and rebuild entities. The type column passes through the
 * shared converter in both directions.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.ServerSourceEntity;
import com.obdanor.workspadx.data.db.entities.ServerSourceTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerSourcesDao_Impl implements ServerSourcesDao {
  // Every statement, transaction and cursor in this class goes through this database. The adapters
  // are built on the same instance, so their writes join the transactions that the methods below
  // open on it.
  private final RoomDatabase __db;

  // Reused by insert and insertSuspend. It prepares the INSERT OR IGNORE statement and calls bind
  // once for each entity in the list it is given.
  private final EntityInsertionAdapter<ServerSourceEntity> __insertionAdapterOfServerSourceEntity;

  // Used by delete and deleteSuspend. Only deletion is done with it here, and rows are matched on
  // local_id alone.
  private final EntityDeletionOrUpdateAdapter<ServerSourceEntity> __deletionAdapterOfServerSourceEntity;

  // One converter instance serves the insert binding and all three read paths. The int written to
  // the type column and the Type read back therefore come from the same mapping. Because the class
  // creates this instance itself, getRequiredConverters has nothing to report.
  private final ServerSourceTypeConverter __serverSourceTypeConverter = new ServerSourceTypeConverter();

  // Only stores the database and creates the two adapters. No SQL runs until a DAO method is
  // called.
  public ServerSourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerSourceEntity = new EntityInsertionAdapter<ServerSourceEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a key or uniqueness constraint is skipped without an
        // error, so inserting an existing key leaves the stored row unchanged. nullif(?, 0) turns
        // a local id of 0 into NULL and passes any other value through: 0 becomes NULL, 7 stays 7.
        // If local_id is the table's integer primary key, SQLite assigns the key for a NULL.
        return "INSERT OR IGNORE INTO `server_sources` (`local_id`,`name`,`id`,`path`,`creation_time`,`last_access_time`,`last_write_time`,`is_directory`,`has_child_dirs`,`note`,`type`,`group`,`is_group`,`is_visible`,`param1`,`param2`,`param3`,`param4`,`param5`,`credential_id`,`credential_type`,`credential_name`,`credential_domains`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerSourceEntity value) {
        // Bind indexes follow the column order written in createQuery, from 1 for local_id to 23
        // for credential_domains. Adding or moving a column means changing both lists together.
        // The local id is bound as given; the nullif in the SQL handles the 0 case.
        statement.bindLong(1, value.getLocalId());
        // A null string is bound with bindNull rather than bindString, so a null field becomes a
        // NULL cell. The same pattern repeats for every string column below.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        // id and path follow the same null handling at indices 3 and 4.
        if (value.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getId());
        }
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        // The three time values are stored as plain longs with no conversion, so whatever unit the
        // entity uses is kept unchanged.
        statement.bindLong(5, value.getCreationTime());
        statement.bindLong(6, value.getLastAccessTime());
        statement.bindLong(7, value.getLastWriteTime());
        final int _tmp;
        // Each flag is stored as 1 for true and 0 for false. The readers below treat any nonzero
        // value as true.
        _tmp = value.isDirectory() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasChildDirs() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (value.getNote() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getNote());
        }
        // The Type is not null-checked before conversion. The converter maps it to an int, and its
        // toType must reverse that mapping when rows are read back.
        statement.bindLong(11, __serverSourceTypeConverter.toInt(value.getType()));
        if (value.getGroup() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getGroup());
        }
        final int _tmp_2;
        _tmp_2 = value.isGroup() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isVisible() ? 1 : 0;
        statement.bindLong(14, _tmp_3);
        // param1 to param5 take indices 15 to 19 in order. Changing their count would also shift
        // the indices of the credential columns that follow.
        if (value.getParam1() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getParam1());
        }
        if (value.getParam2() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getParam2());
        }
        if (value.getParam3() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getParam3());
        }
        if (value.getParam4() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getParam4());
        }
        if (value.getParam5() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getParam5());
        }
        // The four credential columns close the list at indices 20 to 23.
        if (value.getCredentialId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCredentialId());
        }
        if (value.getCredentialType() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getCredentialType());
        }
        if (value.getCredentialName() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getCredentialName());
        }
        if (value.getCredentialDomains() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getCredentialDomains());
        }
      }
    };
    // Only local_id is read from each entity, so the entity's other fields have no effect on which
    // row is removed.
    this.__deletionAdapterOfServerSourceEntity = new EntityDeletionOrUpdateAdapter<ServerSourceEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose local id matches no row deletes nothing and raises no error.
        return "DELETE FROM `server_sources` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ServerSourceEntity value) {
        // The local id is bound with bindLong, so the int widens without loss.
        statement.bindLong(1, value.getLocalId());
      }
    };
  }

  // Blocking insert of a whole list inside one transaction. Either every non-conflicting row is
  // written or, if an exception escapes, none is. An empty list commits an empty transaction.
  @Override
  public void insert(final List<ServerSourceEntity> serverSourceEntities) {
    // Fails when called from inside a suspending Room transaction; insertSuspend is the form to
    // use there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServerSourceEntity.insert(serverSourceEntities);
      // Marking success before endTransaction is what makes the finally block commit. If insert
      // throws, this line is skipped and endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending form of insert. Passing true to CoroutinesRoom.execute runs the callable on Room's
  // transaction executor, unless the coroutine is already inside a Room transaction. The callable
  // also opens its own transaction around the batch.
  @Override
  public Object insertSuspend(final List<ServerSourceEntity> serverSourceEntities,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfServerSourceEntity.insert(serverSourceEntities);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspended caller resumes with; it carries no data.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking batch delete. Each entity's local id is bound in turn and the DELETE runs once per
  // entity, all in one transaction. A failure part-way through therefore leaves every row in
  // place.
  @Override
  public void delete(final List<ServerSourceEntity> serverSourceEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfServerSourceEntity.handleMultiple(serverSourceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending counterpart of delete, following the same single-transaction rule and the same
  // execute path as insertSuspend.
  @Override
  public Object deleteSuspend(final List<ServerSourceEntity> serverSourceEntities,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfServerSourceEntity.handleMultiple(serverSourceEntities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the interface's default deleteAndInsert body inside one blocking transaction. All
  // database work it does through this DAO commits together or rolls back together.
  @Override
  public void deleteAndInsert(List<ServerSourceEntity> sourcesToDelete,
      List<ServerSourceEntity> newServerSourceEntities) {
    __db.beginTransaction();
    try {
      // The DAO itself is passed to the default body, so calls it makes back into this class use
      // the same database and join the transaction opened above.
      ServerSourcesDao.DefaultImpls.deleteAndInsert(this, sourcesToDelete, newServerSourceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAndInsertSuspend(final List<ServerSourceEntity> sourcesToDelete,
      final List<ServerSourceEntity> newServerSourceEntities, Continuation<? super Unit> continuation) {
    // withTransaction suspends instead of blocking and keeps one transaction open for the whole
    // default body, including any suspending calls that body makes on this instance.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
        @Override
        public Object invoke(Continuation<? super Unit> __cont) {
          // ServerSourcesDao_Impl.this is needed because a plain this here would refer to the
          // Function1 object, not the DAO.
          return ServerSourcesDao.DefaultImpls.deleteAndInsertSuspend(ServerSourcesDao_Impl.this, sourcesToDelete, newServerSourceEntities, __cont);
        }
      }, continuation);
  }

  // Reads every row with no filter and no ORDER BY, so the list order is whatever SQLite returns.
  // An empty table yields an empty list, never null.
  @Override
  public List<ServerSourceEntity> getAll() {
    final String _sql = "SELECT * FROM server_sources";
    // The statement is taken from Room's statement pool with zero arguments. The finally block
    // must release it so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copied one, and null means this query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A column missing from the
      // result makes this throw before any row is read. That lookup is what ties SELECT * to the
      // entity's field list.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
      final int _cursorIndexOfParam5 = CursorUtil.getColumnIndexOrThrow(_cursor, "param5");
      final int _cursorIndexOfCredentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_id");
      final int _cursorIndexOfCredentialType = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_type");
      final int _cursorIndexOfCredentialName = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_name");
      final int _cursorIndexOfCredentialDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_domains");
      // The capacity is set to the row count, so adding the rows never grows the array.
      final List<ServerSourceEntity> _result = new ArrayList<ServerSourceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ServerSourceEntity _item;
        final int _tmpLocalId;
        // local_id is read back as an int, matching the entity's field type.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        // Each nullable string column is checked with isNull first, so a NULL cell becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpCreationTime;
        // The times are read with getLong, the same width they were bound with.
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and 2 also gives
        // true.
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final ServerSourceEntity.Type _tmpType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        // toType reverses the converter's toInt used when binding. How an unmapped stored int is
        // treated is up to the converter, not this loop.
        _tmpType = __serverSourceTypeConverter.toType(_tmp_2);
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final boolean _tmpIsGroup;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp_3 != 0;
        final boolean _tmpIsVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_4 != 0;
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        final String _tmpParam3;
        if (_cursor.isNull(_cursorIndexOfParam3)) {
          _tmpParam3 = null;
        } else {
          _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        }
        final String _tmpParam4;
        if (_cursor.isNull(_cursorIndexOfParam4)) {
          _tmpParam4 = null;
        } else {
          _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
        }
        final String _tmpParam5;
        if (_cursor.isNull(_cursorIndexOfParam5)) {
          _tmpParam5 = null;
        } else {
          _tmpParam5 = _cursor.getString(_cursorIndexOfParam5);
        }
        final String _tmpCredentialId;
        if (_cursor.isNull(_cursorIndexOfCredentialId)) {
          _tmpCredentialId = null;
        } else {
          _tmpCredentialId = _cursor.getString(_cursorIndexOfCredentialId);
        }
        final String _tmpCredentialType;
        if (_cursor.isNull(_cursorIndexOfCredentialType)) {
          _tmpCredentialType = null;
        } else {
          _tmpCredentialType = _cursor.getString(_cursorIndexOfCredentialType);
        }
        final String _tmpCredentialName;
        if (_cursor.isNull(_cursorIndexOfCredentialName)) {
          _tmpCredentialName = null;
        } else {
          _tmpCredentialName = _cursor.getString(_cursorIndexOfCredentialName);
        }
        final String _tmpCredentialDomains;
        if (_cursor.isNull(_cursorIndexOfCredentialDomains)) {
          _tmpCredentialDomains = null;
        } else {
          _tmpCredentialDomains = _cursor.getString(_cursorIndexOfCredentialDomains);
        }
        // The argument order must match the entity's constructor. It follows the same column order
        // as the insert.
        _item = new ServerSourceEntity(_tmpLocalId,_tmpName,_tmpId,_tmpPath,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpIsDirectory,_tmpHasChildDirs,_tmpNote,_tmpType,_tmpGroup,_tmpIsGroup,_tmpIsVisible,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4,_tmpParam5,_tmpCredentialId,_tmpCredentialType,_tmpCredentialName,_tmpCredentialDomains);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are freed, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same query and row mapping as getAll, but through CoroutinesRoom.execute. Passing
  // false means no transaction is opened, and the cancellation signal lets a cancelled coroutine
  // stop the query.
  @Override
  public Object getAllServerSourcesSuspend(
      Continuation<? super List<ServerSourceEntity>> continuation) {
    final String _sql = "SELECT * FROM server_sources";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to execute, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ServerSourceEntity>>() {
      @Override
      public List<ServerSourceEntity> call() throws Exception {
        // The body runs on Room's query executor, not on the caller's thread, so no
        // suspending-transaction check is made here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
          final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
          final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
          final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
          final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
          final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
          final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
          final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
          final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
          final int _cursorIndexOfParam5 = CursorUtil.getColumnIndexOrThrow(_cursor, "param5");
          final int _cursorIndexOfCredentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_id");
          final int _cursorIndexOfCredentialType = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_type");
          final int _cursorIndexOfCredentialName = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_name");
          final int _cursorIndexOfCredentialDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_domains");
          // An empty table gives an empty list, not null, exactly as in getAll.
          final List<ServerSourceEntity> _result = new ArrayList<ServerSourceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerSourceEntity _item;
            final int _tmpLocalId;
            _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpLastAccessTime;
            _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
            final long _tmpLastWriteTime;
            _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
            final boolean _tmpIsDirectory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
            _tmpIsDirectory = _tmp != 0;
            final boolean _tmpHasChildDirs;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
            _tmpHasChildDirs = _tmp_1 != 0;
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final ServerSourceEntity.Type _tmpType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfType);
            // This is the same converter instance the insert path uses, so a Type that is written
            // and then read back comes out equal.
            _tmpType = __serverSourceTypeConverter.toType(_tmp_2);
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            } else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final boolean _tmpIsGroup;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsGroup);
            _tmpIsGroup = _tmp_3 != 0;
            final boolean _tmpIsVisible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_4 != 0;
            final String _tmpParam1;
            if (_cursor.isNull(_cursorIndexOfParam1)) {
              _tmpParam1 = null;
            } else {
              _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
            }
            final String _tmpParam2;
            if (_cursor.isNull(_cursorIndexOfParam2)) {
              _tmpParam2 = null;
            } else {
              _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
            }
            final String _tmpParam3;
            if (_cursor.isNull(_cursorIndexOfParam3)) {
              _tmpParam3 = null;
            } else {
              _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
            }
            final String _tmpParam4;
            if (_cursor.isNull(_cursorIndexOfParam4)) {
              _tmpParam4 = null;
            } else {
              _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
            }
            final String _tmpParam5;
            if (_cursor.isNull(_cursorIndexOfParam5)) {
              _tmpParam5 = null;
            } else {
              _tmpParam5 = _cursor.getString(_cursorIndexOfParam5);
            }
            final String _tmpCredentialId;
            if (_cursor.isNull(_cursorIndexOfCredentialId)) {
              _tmpCredentialId = null;
            } else {
              _tmpCredentialId = _cursor.getString(_cursorIndexOfCredentialId);
            }
            final String _tmpCredentialType;
            if (_cursor.isNull(_cursorIndexOfCredentialType)) {
              _tmpCredentialType = null;
            } else {
              _tmpCredentialType = _cursor.getString(_cursorIndexOfCredentialType);
            }
            final String _tmpCredentialName;
            if (_cursor.isNull(_cursorIndexOfCredentialName)) {
              _tmpCredentialName = null;
            } else {
              _tmpCredentialName = _cursor.getString(_cursorIndexOfCredentialName);
            }
            final String _tmpCredentialDomains;
            if (_cursor.isNull(_cursorIndexOfCredentialDomains)) {
              _tmpCredentialDomains = null;
            } else {
              _tmpCredentialDomains = _cursor.getString(_cursorIndexOfCredentialDomains);
            }
            _item = new ServerSourceEntity(_tmpLocalId,_tmpName,_tmpId,_tmpPath,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpIsDirectory,_tmpHasChildDirs,_tmpNote,_tmpType,_tmpGroup,_tmpIsGroup,_tmpIsVisible,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4,_tmpParam5,_tmpCredentialId,_tmpCredentialType,_tmpCredentialName,_tmpCredentialDomains);
            _result.add(_item);
          }
          // This list becomes the coroutine's result when execute resumes the caller.
          return _result;
        } finally {
          // The statement was acquired outside the callable but is released here, after the cursor
          // is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Looks a source up by its id column, not by local_id. Returns the first matching row, or null
  // when none match.
  @Override
  public ServerSourceEntity getSource(final String sourceId) {
    final String _sql = "SELECT * FROM server_sources WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sourceId binds NULL, and in SQL id=NULL is never true. A null id therefore always
    // returns null, even if rows with a NULL id exist.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _cursorIndexOfLastWriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_write_time");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "is_directory");
      final int _cursorIndexOfHasChildDirs = CursorUtil.getColumnIndexOrThrow(_cursor, "has_child_dirs");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_group");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_visible");
      final int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
      final int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
      final int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
      final int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
      final int _cursorIndexOfParam5 = CursorUtil.getColumnIndexOrThrow(_cursor, "param5");
      final int _cursorIndexOfCredentialId = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_id");
      final int _cursorIndexOfCredentialType = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_type");
      final int _cursorIndexOfCredentialName = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_name");
      final int _cursorIndexOfCredentialDomains = CursorUtil.getColumnIndexOrThrow(_cursor, "credential_domains");
      final ServerSourceEntity _result;
      // Only the first row is mapped. If several rows share the id, SQLite's row order decides
      // which one comes back, and the rest are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpLastAccessTime;
        _tmpLastAccessTime = _cursor.getLong(_cursorIndexOfLastAccessTime);
        final long _tmpLastWriteTime;
        _tmpLastWriteTime = _cursor.getLong(_cursorIndexOfLastWriteTime);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpHasChildDirs;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasChildDirs);
        _tmpHasChildDirs = _tmp_1 != 0;
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final ServerSourceEntity.Type _tmpType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfType);
        // Goes through the same converter as the list readers, so getSource and getAll return the
        // same Type for the same row.
        _tmpType = __serverSourceTypeConverter.toType(_tmp_2);
        final String _tmpGroup;
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _tmpGroup = null;
        } else {
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
        }
        final boolean _tmpIsGroup;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsGroup);
        _tmpIsGroup = _tmp_3 != 0;
        final boolean _tmpIsVisible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_4 != 0;
        final String _tmpParam1;
        if (_cursor.isNull(_cursorIndexOfParam1)) {
          _tmpParam1 = null;
        } else {
          _tmpParam1 = _cursor.getString(_cursorIndexOfParam1);
        }
        final String _tmpParam2;
        if (_cursor.isNull(_cursorIndexOfParam2)) {
          _tmpParam2 = null;
        } else {
          _tmpParam2 = _cursor.getString(_cursorIndexOfParam2);
        }
        final String _tmpParam3;
        if (_cursor.isNull(_cursorIndexOfParam3)) {
          _tmpParam3 = null;
        } else {
          _tmpParam3 = _cursor.getString(_cursorIndexOfParam3);
        }
        final String _tmpParam4;
        if (_cursor.isNull(_cursorIndexOfParam4)) {
          _tmpParam4 = null;
        } else {
          _tmpParam4 = _cursor.getString(_cursorIndexOfParam4);
        }
        final String _tmpParam5;
        if (_cursor.isNull(_cursorIndexOfParam5)) {
          _tmpParam5 = null;
        } else {
          _tmpParam5 = _cursor.getString(_cursorIndexOfParam5);
        }
        final String _tmpCredentialId;
        if (_cursor.isNull(_cursorIndexOfCredentialId)) {
          _tmpCredentialId = null;
        } else {
          _tmpCredentialId = _cursor.getString(_cursorIndexOfCredentialId);
        }
        final String _tmpCredentialType;
        if (_cursor.isNull(_cursorIndexOfCredentialType)) {
          _tmpCredentialType = null;
        } else {
          _tmpCredentialType = _cursor.getString(_cursorIndexOfCredentialType);
        }
        final String _tmpCredentialName;
        if (_cursor.isNull(_cursorIndexOfCredentialName)) {
          _tmpCredentialName = null;
        } else {
          _tmpCredentialName = _cursor.getString(_cursorIndexOfCredentialName);
        }
        final String _tmpCredentialDomains;
        if (_cursor.isNull(_cursorIndexOfCredentialDomains)) {
          _tmpCredentialDomains = null;
        } else {
          _tmpCredentialDomains = _cursor.getString(_cursorIndexOfCredentialDomains);
        }
        // The entity is built only when a row was found; every column mapping above happens only
        // inside this branch.
        _result = new ServerSourceEntity(_tmpLocalId,_tmpName,_tmpId,_tmpPath,_tmpCreationTime,_tmpLastAccessTime,_tmpLastWriteTime,_tmpIsDirectory,_tmpHasChildDirs,_tmpNote,_tmpType,_tmpGroup,_tmpIsGroup,_tmpIsVisible,_tmpParam1,_tmpParam2,_tmpParam3,_tmpParam4,_tmpParam5,_tmpCredentialId,_tmpCredentialType,_tmpCredentialName,_tmpCredentialDomains);
      } else {
        // When no row has the id, the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the one converter this class uses is created in its own field
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

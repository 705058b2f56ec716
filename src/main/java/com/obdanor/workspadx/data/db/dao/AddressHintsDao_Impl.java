/*
 * Maps address_hints rows to AddressEntity objects through Room, sharing one RoomDatabase, an
 * insertion adapter and a reusable DELETE statement built in the constructor. Each query acquires
 * a RoomSQLiteQuery, binds its arguments from index 1, finds the columns by name and closes the
 * cursor and releases the statement in finally blocks. Blocking methods first assert that no
 * suspending transaction is active; the suspend variants go through CoroutinesRoom.execute
 * instead. All writes run in a transaction that is marked successful only after the statement
 * completes, so a thrown exception rolls it back.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.AddressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the address_hints table: one row per email with its display name and a use counter.
 * Reads run without a transaction except search.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressHintsDao_Impl implements AddressHintsDao {
  // Held for the DAO's lifetime; the insertion adapter and the delete statement are bound to it as
  // well.
  private final RoomDatabase __db;

  // Binds an AddressEntity to the three placeholders in the order email, name, counter.
  private final EntityInsertionAdapter<AddressEntity> __insertionAdapterOfAddressEntity;

  // One compiled DELETE reused across deleteAll calls; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AddressHintsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddressEntity = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `address_hints` (`email`,`name`,`counter`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AddressEntity value) {
        // A null email or name is bound as SQL NULL through bindNull; counter is a primitive int
        // and is bound directly as a long.
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        statement.bindLong(3, value.getCounter());
      }
    };
    // The query text is supplied through createQuery, and the same statement object serves later
    // deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from address_hints";
        return _query;
      }
    };
  }

  // lower() folds ASCII letters on both sides, so the lookup ignores their case.
  @Override
  public AddressEntity get(final String email) {
    final String _sql = "SELECT * FROM address_hints WHERE Lower(email)=Lower(?)";
    // The second argument is the number of bind arguments, here only the email.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL; Lower(NULL) is NULL and NULL never compares equal, so no row
    // matches and the method returns null.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the live cursor is read directly; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before reading; a missing column throws instead of
      // giving -1.
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final AddressEntity _result;
      // Only the first row is read; if both 'A@x' and 'a@x' are stored, which one comes back is
      // not fixed, since the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final AddressEntity _item;
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item = new AddressEntity(_tmpEmail, _tmpName, _tmpCounter);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // release hands the query object back to Room's pool, so it must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getSuspend(final String email, final Continuation<? super AddressEntity> $completion) {
    final String _sql = "SELECT * FROM address_hints WHERE Lower(email)=Lower(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    _argIndex++;
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction; the Callable repeats get's cursor mapping and its return value
    // resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AddressEntity>() {
      @Override
      public AddressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final AddressEntity _result;
          if (_cursor.moveToFirst()) {
            final AddressEntity _item;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpCounter;
            _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
            _item = new AddressEntity(_tmpEmail, _tmpName, _tmpCounter);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside the Callable after reading, not when getSuspend
          // itself returns.
          _statement.release();
        }
      }
    }, $completion);
  }

  // REPLACE removes the row with the same email before the new one goes in, so the counter given here
  // wins.
  @Override
  public void insert(final AddressEntity addressEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity and runs INSERT OR REPLACE; setTransactionSuccessful is
      // reached only if that did not throw, otherwise endTransaction rolls back.
      __insertionAdapterOfAddressEntity.insert(addressEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertSuspend(final AddressEntity addressEntity, final Continuation<? super Unit> $completion) {
    // true marks the work as transactional for Room; the Callable still begins, marks and ends the
    // transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAddressEntity.insert(addressEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The IN list is expanded to one placeholder per address, after the request argument. An empty list
  // gives NOT IN (), which excludes nothing.
  @Override
  public List<AddressEntity> search(final String request, final List<String> alreadyUsedEmails) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only rows with counter above 0 are offered. The '%' on both sides matches the request
    // anywhere in the email, so 'ann' finds 'joanna@x', and ESCAPE lets a backslash make % or _
    // literal. Excluded addresses are compared with lower(email), so they must be passed in lower
    // case to match.
    _stringBuilder.append("SELECT * FROM address_hints WHERE counter > 0 AND email NOT NULL AND email Like '%' || ? || '%' ESCAPE '\\' AND lower(email) NOT IN (");
    // alreadyUsedEmails must not be null, as size() is called on it.
    final int _inputSize0 = alreadyUsedEmails.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for the request plus one per excluded address: two addresses give 3, with the
    // request at index 1 and the addresses at 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize0);
    int _argIndex = 1;
    if (request == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, request);
    }
    _argIndex++;
    for (String _item : alreadyUsedEmails) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
        // Sized to the row count; no matches give an empty list, never null.
        final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AddressEntity _item;
          final String _tmpEmail;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpEmail = null;
          } else {
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpCounter;
          _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
          _item = new AddressEntity(_tmpEmail, _tmpName, _tmpCounter);
          _result.add(_item);
        }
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the finally block even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AddressEntity> getAllAdresses() {
    final String _sql = "SELECT * FROM address_hints";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final List<AddressEntity> _result = new ArrayList<AddressEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddressEntity _item;
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item = new AddressEntity(_tmpEmail, _tmpName, _tmpCounter);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

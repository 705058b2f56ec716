/*
 * Reads and writes the temporary_messages table, which pairs a message local id with a folder id,
 * on top of Room. The constructor builds one insertion adapter and two shared delete statements
 * once, and every call reuses them. Each blocking method calls assertNotSuspendingTransaction
 * first, and each write runs inside a begin/successful/end transaction. Each suspend variant does
 * the same work inside a Callable passed to CoroutinesRoom.execute. Reads return the message ids
 * stored for a folder, either directly or through a coroutine.
 */
package com.obdanor.workspadx.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdanor.workspadx.data.db.entities.TemporaryMailMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TemporaryMailMessageDao_Impl implements TemporaryMailMessageDao {
    // Database that every statement compiles against and whose transactions wrap every write.
    private final RoomDatabase __db;

    // Built once and reused for every insert; it turns an entity into bound arguments for the
    // INSERT OR REPLACE below.
    private final EntityInsertionAdapter<TemporaryMailMessageEntity> __insertionAdapterOfTemporaryMailMessageEntity;

    // Shared compiled statement: each acquire must be paired with a release so the statement can
    // be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

    // Same acquire/release rule as the per-id delete, for the statement that clears the whole
    // table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TemporaryMailMessageDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemporaryMailMessageEntity = new EntityInsertionAdapter<TemporaryMailMessageEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a uniqueness conflict replace the existing row instead of
                // failing, so inserting the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `temporary_messages` (`messageLocalId`,`folderId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TemporaryMailMessageEntity value) {
                // Arguments are 1-based and follow the column order in the query: messageLocalId
                // is 1 and folderId is 2.
                stmt.bindLong(1, value.getMessageLocalId());
                // A null folderId is stored as SQL NULL, and such a row never matches
                // getForFolder, because folderId = ? is never true against NULL.
                if (value.getFolderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFolderId());
                }
            }
        };
        this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM temporary_messages WHERE messageLocalId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM temporary_messages";
                return _query;
            }
        };
    }

    @Override
    public void insert(final TemporaryMailMessageEntity temporaryMailMessage) {
        // Throws if the calling thread is already inside a suspending Room transaction, so
        // blocking and coroutine transactions are not mixed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTemporaryMailMessageEntity.insert(temporaryMailMessage);
            // Only a call marked successful is committed by endTransaction; if insert throws, this
            // line is skipped and the write rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object insertSuspend(final TemporaryMailMessageEntity temporaryMailMessage,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the callable in Room's transaction context; the callable still opens
        // its own transaction around the insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTemporaryMailMessageEntity.insert(temporaryMailMessage);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the Java form of the Kotlin suspend function's Unit result.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void deleteByLocalId(final int localId) {
        __db.assertNotSuspendingTransaction();
        // The id is bound before the transaction starts; the finally block releases the statement
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release comes after endTransaction, so the shared statement is not handed to
            // another caller while this transaction is still open.
            __preparedStmtOfDeleteByLocalId.release(_stmt);
        }
    }

    @Override
    public Object deleteByLocalIdSuspend(final int localId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The acquire happens inside the callable, on the thread that runs it, so acquire,
                // execute and release all happen there.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, localId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByLocalId.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // No arguments are bound, so the statement deletes every row in the table.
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
    public List<Integer> getForFolder(final String folderId) {
        final String _sql = "SELECT messageLocalId FROM temporary_messages WHERE folderId = ?";
        // Takes a pooled query with one argument slot; release in the finally block returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Passing null binds NULL, and folderId = NULL matches nothing, so the result is an empty
        // list.
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument means no copy of the cursor is made, and null means this query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count. Column 0 is the only selected column, and a
            // NULL id becomes a null element.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object getForFolderSuspend(final String folderId,
            final Continuation<? super List<Integer>> $completion) {
        final String _sql = "SELECT messageLocalId FROM temporary_messages WHERE folderId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (folderId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, folderId);
        }
        // The signal lets cancelling the coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag keeps this read out of a transaction context.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released inside the callable, after the cursor is done, because
                    // it is still in use until the callable finishes.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public void deleteByLocalIds(final List<Integer> localIds) {
        __db.assertNotSuspendingTransaction();
        // The SQL is built for the size of the list, with one placeholder per id. For example, ids
        // [4,7,9] give in(?,?,?), with 4, 7 and 9 bound to 1, 2 and 3. An empty list gives in()
        // with nothing bound.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM temporary_messages WHERE messageLocalId in(");
        final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled on every call instead of shared, because its text changes
        // with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : localIds) {
            if (_item == null) {
                // A null id binds NULL, which no row's messageLocalId can equal.
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object deleteByLocalIdsSuspend(final List<Integer> localIds,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM temporary_messages WHERE messageLocalId in(");
                final int _inputSize = localIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : localIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item);
                    }
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed by this table's queries.
        return Collections.emptyList();
    }
}

/*
 * Reads and writes intruder records in the intruderListDBModel table through a RoomDatabase. The
 * constructor builds one insertion adapter and two reusable prepared statements, which the write
 * methods share. Each write binds its arguments, runs inside a transaction and commits only if the
 * statement returns without throwing. Each read binds an androidId/email or userId/email filter
 * into a pooled RoomSQLiteQuery and copies every cursor row, column by column, into a new
 * IntruderListDBModel. The Single and Flowable variants wait until subscription to do their work,
 * and the Flowable queries again whenever the table changes.
 */
package com.dorverex.mightyguard.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The plain methods run on the calling thread. The Single and Flowable variants run their
 * callables on whichever thread subscribes.
 */
public final class IntruderListDao_Impl implements IntruderListDao{
    /**
     * Every statement and transaction below goes through this database, and each write pairs
     * beginTransaction with endTransaction on it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the nine-column INSERT used by both insert methods, and reuses its compiled
     * statement across calls.
     */
    private final EntityInsertionAdapter<IntruderListDBModel>__insertionAdapterOfIntruderListDBModel;
    /**
     * Shared compiled UPDATE statement; each acquire() must be followed by release(), which
     * updateIntruderData does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateIntruderData;
    /**
     * Shared compiled DELETE by intruderPrimeId, acquired by both deleteByPrimaryId and
     * deleteIntruderData.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPrimaryId;

    /**
     * The constructor only defines the SQL and the binding code; each statement is compiled when
     * it is first acquired and then reused.
     */
    public IntruderListDao_Impl (RoomDatabase __db){
        this.__db = __db;
        this.__insertionAdapterOfIntruderListDBModel = new EntityInsertionAdapter<IntruderListDBModel>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL when the id is 0, so a model whose intruderPrimeId is
                // still 0 does not store key 0. OR ABORT makes a constraint conflict fail the
                // statement with an exception rather than replace the existing row.
                return "INSERT OR ABORT INTO `intruderListDBModel`(`intruderPrimeId`,`userId`,`userName`,`userEmail`,`androidId`,`timeCapture`,`location`,`capturedImageName`,`capturedImagePath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, IntruderListDBModel value) {
                // Binding positions follow the column list above: position 1 is the id and
                // positions 2 to 9 are the string columns in the same order.
                statement.bindLong(1, value.getIntruderPrimeId());
                // A missing string is bound as SQL NULL, because bindString rejects a null value.
                // The same pattern repeats for every string column.
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getUserName()== null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getUserName());
                }
                if (value.getUserEmail()== null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUserEmail());
                }
                if (value.getAndroidId()== null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAndroidId());
                }
                if (value.getTimeCapture()== null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTimeCapture());
                }
                if (value.getLocation()== null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getLocation());
                }
                if (value.getCapturedImageName()== null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCapturedImageName());
                }
                if (value.getCapturedImagePath()== null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getCapturedImagePath());
                }

            }
        };
        // Placeholder order here is userId, userName, androidId, userEmail, capturedImageName,
        // timeCapture, location, then the id, which differs from the insert's column order.
        // capturedImagePath is not set, so it keeps its stored value.
        this.__preparedStmtOfUpdateIntruderData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE intruderListDBModel SET userId=?,userName=?,androidId = ? , userEmail = ?, capturedImageName = ?, timeCapture = ?,location = ? WHERE intruderPrimeId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPrimaryId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM intruderListDBModel WHERE intruderPrimeId = ?";
                return _query;
            }
        };
    }

    @Override
    public Long insertIntruderAsyncData(IntruderListDBModel intruderListDBModel) {
        // Runs the insert on the calling thread. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the inserted row, which is boxed to Long on
            // return.
            long _result = __insertionAdapterOfIntruderListDBModel.insertAndReturnId(intruderListDBModel);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<Long> insertIntruderData(final IntruderListDBModel intruderListDBModel) {
        // Performs the same insert as insertIntruderAsyncData, but nothing touches the database
        // until the Single is subscribed, and each subscription inserts the row again.
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfIntruderListDBModel.insertAndReturnId(intruderListDBModel);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public int updateIntruderData(int intruderPrimeId, String userId, String userName, String androidId, String userEmail, String capturedImageName, String timeCapture, String location) {
        // Takes the shared statement. The finally block releases it after the transaction ends, so
        // a failed update still returns it for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIntruderData.acquire();
        // Arguments are bound strictly by position, so _argIndex must advance after every field,
        // including null ones, to keep each value in its own placeholder.
        int _argIndex = 1;
        if (userId== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex ++;
        if (userName== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userName);
        }
        _argIndex ++;
        if (androidId== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, androidId);
        }
        _argIndex ++;
        if (userEmail== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userEmail);
        }
        _argIndex ++;
        if (capturedImageName== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, capturedImageName);
        }
        _argIndex ++;
        if (timeCapture== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeCapture);
        }
        _argIndex ++;
        if (location== null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, location);
        }
        _argIndex ++;
        // After seven increments _argIndex is 8, which is the WHERE placeholder for the id.
        _stmt.bindLong(_argIndex, intruderPrimeId);
        __db.beginTransaction();
        try {
            // Returns the number of rows changed, which is 0 when no row has this intruderPrimeId.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateIntruderData.release(_stmt);
        }
    }

    @Override
    public void deleteByPrimaryId(int intruderPrimeId) {
        // Shares the DELETE statement with deleteIntruderData, so both methods remove the same
        // rows; this one discards the row count.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, intruderPrimeId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPrimaryId.release(_stmt);
        }
    }

    @Override
    public int deleteIntruderData(int intruderPrimeId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, intruderPrimeId);
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when the id is not present.
            final int _result =_stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return  _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByPrimaryId.release(_stmt);
        }
    }

    @Override
    public Flowable<List<IntruderListDBModel>> getFlowableIntruderList(String androidId,String email) {
        // A null androidId or email is bound as NULL. Because NULL = NULL is not true in SQL, such
        // a call matches no rows.
        final String _sql = "SELECT * FROM intruderListDBModel WHERE androidId = ? AND userEmail = ?";
        int _argCount = 2;
        // Arguments are bound once, when the Flowable is built, and every later emission reuses
        // the same values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (androidId== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, androidId);
        }
        _argIndex = 2;
        if (email== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        // RxRoom runs the callable on subscription and again each time the intruderListDBModel
        // table is reported as changed, emitting a new list each time.
        return RxRoom.createFlowable(__db, new String[] {"intruderListDBModel"}, new Callable<List<IntruderListDBModel>>() {
            @Override
            public List<IntruderListDBModel> call() throws Exception {
                // Every run reuses the bound _statement, so only the cursor is closed here and the
                // statement is not released.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indexes are looked up by name once per run. getColumnIndexOrThrow
                    // fails immediately if the result lacks any of the nine columns.
                    final int _cursorIndexOfIntruderPrimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "intruderPrimeId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
                    final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
                    final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfCapturedImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedImageName");
                    final int _cursorIndexOfCapturedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedImagePath");
                    // The list is sized from the cursor count, so an empty result gives an empty
                    // list, never null.
                    final List<IntruderListDBModel> _result = new ArrayList<IntruderListDBModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final IntruderListDBModel _item;
                        _item = new IntruderListDBModel();
                        final int _tmpIntruderPrimeId;
                        _tmpIntruderPrimeId = _cursor.getInt(_cursorIndexOfIntruderPrimeId);
                        _item.setIntruderPrimeId(_tmpIntruderPrimeId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpUserEmail;
                        _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                        _item.setUserEmail(_tmpUserEmail);
                        final String _tmpAndroidId;
                        _tmpAndroidId = _cursor.getString(_cursorIndexOfAndroidId);
                        _item.setAndroidId(_tmpAndroidId);
                        final String _tmpTimeCapture;
                        _tmpTimeCapture = _cursor.getString(_cursorIndexOfTimeCapture);
                        _item.setTimeCapture(_tmpTimeCapture);
                        final String _tmpLocation;
                        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        _item.setLocation(_tmpLocation);
                        final String _tmpCapturedImageName;
                        _tmpCapturedImageName = _cursor.getString(_cursorIndexOfCapturedImageName);
                        _item.setCapturedImageName(_tmpCapturedImageName);
                        final String _tmpCapturedImagePath;
                        _tmpCapturedImagePath = _cursor.getString(_cursorIndexOfCapturedImagePath);
                        _item.setCapturedImagePath(_tmpCapturedImagePath);

                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query only when this callable is garbage-collected, because
            // every later run of the Flowable still needs it bound.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<IntruderListDBModel> getIntruderList(String androidId, String email) {
        // One-shot synchronous form of getFlowableIntruderList, with the same filter, the same
        // NULL behaviour and the same row mapping.
        final String _sql = "SELECT * FROM intruderListDBModel WHERE androidId = ? AND userEmail = ?";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (androidId== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, androidId);
        }
        _argIndex = 2;
        if (email== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, email);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfIntruderPrimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "intruderPrimeId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
            final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
            final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfCapturedImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedImageName");
            final int _cursorIndexOfCapturedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedImagePath");
            final List<IntruderListDBModel> _result = new ArrayList<IntruderListDBModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final IntruderListDBModel _item;
                _item = new IntruderListDBModel();
                final int _tmpIntruderPrimeId;
                _tmpIntruderPrimeId = _cursor.getInt(_cursorIndexOfIntruderPrimeId);
                _item.setIntruderPrimeId(_tmpIntruderPrimeId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpUserName;
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item.setUserName(_tmpUserName);
                final String _tmpUserEmail;
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
                _item.setUserEmail(_tmpUserEmail);
                final String _tmpAndroidId;
                _tmpAndroidId = _cursor.getString(_cursorIndexOfAndroidId);
                _item.setAndroidId(_tmpAndroidId);
                final String _tmpTimeCapture;
                _tmpTimeCapture = _cursor.getString(_cursorIndexOfTimeCapture);
                _item.setTimeCapture(_tmpTimeCapture);
                final String _tmpLocation;
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                _item.setLocation(_tmpLocation);
                final String _tmpCapturedImageName;
                _tmpCapturedImageName = _cursor.getString(_cursorIndexOfCapturedImageName);
                _item.setCapturedImageName(_tmpCapturedImageName);
                final String _tmpCapturedImagePath;
                _tmpCapturedImagePath = _cursor.getString(_cursorIndexOfCapturedImagePath);
                _item.setCapturedImagePath(_tmpCapturedImagePath);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query runs only once here, so it is released right after the cursor closes,
            // unlike in the Flowable variant.
            _statement.release();
        }
    }

    @Override
    public int getIntruderNumberOfRows(String userId,String userEmail) {
        // Filters by userId and userEmail rather than by androidId as the list queries do. COUNT
        // over the key column skips any row whose intruderPrimeId is NULL.
        final String _sql = "SELECT COUNT(intruderPrimeId) FROM intruderListDBModel WHERE userId = ? AND userEmail=?";
        int _argCount = 2;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (userId== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (userEmail== null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userEmail);
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            // COUNT returns one row even when nothing matches, so an unknown user gets 0 from
            // getInt. The else branch covers only a cursor with no rows.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

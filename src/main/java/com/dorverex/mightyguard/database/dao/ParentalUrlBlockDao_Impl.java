package com.dorverex.mightyguard.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.database.dbutils.StringArrayConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the ParentalUrlBlock table; the url list is stored as a JSON array
 * through StringArrayConverters, and every write runs in its own transaction.
 */
public final class ParentalUrlBlockDao_Impl implements ParentalUrlBlockDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ParentalUrlBlockDBModel> __insertionAdapterOfParentalUrlBlockDBModel;
    private final EntityInsertionAdapter<ParentalUrlBlockDBModel> __insertionAdapterOfParentalUrlBlockDBModel_1;
    private final EntityDeletionOrUpdateAdapter<ParentalUrlBlockDBModel> __deletionAdapterOfParentalUrlBlockDBModel;
    private final EntityDeletionOrUpdateAdapter<ParentalUrlBlockDBModel> __updateAdapterOfParentalUrlBlockDBModel;
    private final SharedSQLiteStatement __preparedStmtOfDeleteParentalUrl;
    private final SharedSQLiteStatement __preparedStmtOfUpdateBlockedUrl;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPrimaryId;
    private final StringArrayConverters __stringArrayConverters = new StringArrayConverters();

    public ParentalUrlBlockDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE matches the IGNORE conflict strategy of insertParentalUrl.
        this.__insertionAdapterOfParentalUrlBlockDBModel = new EntityInsertionAdapter<ParentalUrlBlockDBModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `ParentalUrlBlock`(`parentalId`,`userId`,`userName`,`userEmail`,`androidId`,`url`,`active`,`blocked`,`serverUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParentalUrlBlockDBModel value) {
                bindEntity(statement, value);
            }
        };
        // insertParentalUrlAsync keeps the default ABORT strategy.
        this.__insertionAdapterOfParentalUrlBlockDBModel_1 = new EntityInsertionAdapter<ParentalUrlBlockDBModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `ParentalUrlBlock`(`parentalId`,`userId`,`userName`,`userEmail`,`androidId`,`url`,`active`,`blocked`,`serverUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParentalUrlBlockDBModel value) {
                bindEntity(statement, value);
            }
        };
        this.__deletionAdapterOfParentalUrlBlockDBModel = new EntityDeletionOrUpdateAdapter<ParentalUrlBlockDBModel>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ParentalUrlBlock` WHERE `parentalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParentalUrlBlockDBModel value) {
                statement.bindLong(1, value.getParentalId());
            }
        };
        this.__updateAdapterOfParentalUrlBlockDBModel = new EntityDeletionOrUpdateAdapter<ParentalUrlBlockDBModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR IGNORE `ParentalUrlBlock` SET `parentalId` = ?,`userId` = ?,`userName` = ?,`userEmail` = ?,`androidId` = ?,`url` = ?,`active` = ?,`blocked` = ?,`serverUrl` = ? WHERE `parentalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParentalUrlBlockDBModel value) {
                bindEntity(statement, value);
                statement.bindLong(10, value.getParentalId());
            }
        };
        this.__preparedStmtOfDeleteParentalUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ParentalUrlBlock WHERE parentalId = ?";
            }
        };
        this.__preparedStmtOfUpdateBlockedUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE ParentalUrlBlock SET userId=?,userName=?, userEmail=?, androidId = ?, url = ?, active = ?, blocked = ? WHERE parentalId = ?";
            }
        };
        this.__preparedStmtOfDeleteByPrimaryId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ParentalUrlBlock WHERE parentalId = ?";
            }
        };
    }

    // Placeholders 1 to 9 follow the column list of the insert and update queries.
    private void bindEntity(SupportSQLiteStatement statement, ParentalUrlBlockDBModel value) {
        statement.bindLong(1, value.getParentalId());
        bindString(statement, 2, value.getUserId());
        bindString(statement, 3, value.getUserName());
        bindString(statement, 4, value.getUserEmail());
        bindString(statement, 5, value.getAndroidId());
        bindString(statement, 6, __stringArrayConverters.fromOptionValuesList(value.getWebsiteUrl()));
        statement.bindLong(7, value.getIsActive());
        statement.bindLong(8, value.getIsBlocked());
        statement.bindLong(9, value.getIsServerUrl());
    }

    private static void bindString(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Deferred insert: nothing is written until the Single is subscribed.
     */
    @Override
    public Single<Long> insertParentalUrl(final ParentalUrlBlockDBModel parentalUrlBlockURL) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    long _result = __insertionAdapterOfParentalUrlBlockDBModel.insertAndReturnId(parentalUrlBlockURL);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public int deleteParentalUrl(int parentalId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentalUrl.acquire();
        _stmt.bindLong(1, parentalId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteParentalUrl.release(_stmt);
        }
    }

    @Override
    public Long insertParentalUrlAsync(ParentalUrlBlockDBModel parentalUrlBlockURL) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfParentalUrlBlockDBModel_1.insertAndReturnId(parentalUrlBlockURL);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(ParentalUrlBlockDBModel parentalUrlBlockURL) {
        __db.beginTransaction();
        try {
            __updateAdapterOfParentalUrlBlockDBModel.handle(parentalUrlBlockURL);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ParentalUrlBlockDBModel parentalUrlBlockURL) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfParentalUrlBlockDBModel.handle(parentalUrlBlockURL);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateBlockedUrl(int parentalId, String userId, String userName, String userEmail, String androidId, String url, int isActive, int isBlock) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBlockedUrl.acquire();
        bindString(_stmt, 1, userId);
        bindString(_stmt, 2, userName);
        bindString(_stmt, 3, userEmail);
        bindString(_stmt, 4, androidId);
        bindString(_stmt, 5, url);
        _stmt.bindLong(6, isActive);
        _stmt.bindLong(7, isBlock);
        _stmt.bindLong(8, parentalId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateBlockedUrl.release(_stmt);
        }
    }

    @Override
    public int updateUrl(List<String> selectedUrl, String url, String email) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ParentalUrlBlock SET url = ? WHERE url IN (");
        final int _inputSize = selectedUrl.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND userEmail = ?");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        bindString(_stmt, _argIndex, url);
        _argIndex = 2;
        for (String _item : selectedUrl) {
            bindString(_stmt, _argIndex, _item);
            _argIndex++;
        }
        bindString(_stmt, _argIndex, email);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Re-emits on every change to ParentalUrlBlock; the statement stays bound and is released only
     * when the callable is finalized.
     */
    @Override
    public Flowable<List<ParentalUrlBlockDBModel>> getFlowableBlockedUrl(String userId, String email) {
        final RoomSQLiteQuery _statement = acquireUserQuery("SELECT * FROM ParentalUrlBlock WHERE userId = ? AND userEmail = ?", userId, email);
        return RxRoom.createFlowable(__db, new String[] {"ParentalUrlBlock"}, new Callable<List<ParentalUrlBlockDBModel>>() {
            @Override
            public List<ParentalUrlBlockDBModel> call() throws Exception {
                return readList(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteByPrimaryId(int parentalId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryId.acquire();
        _stmt.bindLong(1, parentalId);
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
    public int deleteBlockedUrlByName(List<String> selectedUrl) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ParentalUrlBlock WHERE url IN (");
        final int _inputSize = selectedUrl.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : selectedUrl) {
            bindString(_stmt, _argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ParentalUrlBlockDBModel> getBlockedUrlList(String userId, String email) {
        final RoomSQLiteQuery _statement = acquireUserQuery("SELECT * FROM ParentalUrlBlock WHERE userId = ? AND userEmail=?", userId, email);
        try {
            return readList(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public int getNumberOfRows(String userId, String email) {
        final RoomSQLiteQuery _statement = acquireUserQuery("SELECT COUNT(parentalId) FROM ParentalUrlBlock WHERE userId = ? AND userEmail=?", userId, email);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static RoomSQLiteQuery acquireUserQuery(String sql, String userId, String email) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        bindString(_statement, 1, userId);
        bindString(_statement, 2, email);
        return _statement;
    }

    private List<ParentalUrlBlockDBModel> readList(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfParentalId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
            final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
            final int _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl");
            final List<ParentalUrlBlockDBModel> _result = new ArrayList<ParentalUrlBlockDBModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ParentalUrlBlockDBModel _item = new ParentalUrlBlockDBModel();
                _item.setParentalId(_cursor.getInt(_cursorIndexOfParentalId));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
                _item.setUserEmail(_cursor.getString(_cursorIndexOfUserEmail));
                _item.setAndroidId(_cursor.getString(_cursorIndexOfAndroidId));
                _item.setWebsiteUrl(__stringArrayConverters.toOptionValuesList(_cursor.getString(_cursorIndexOfUrl)));
                _item.setIsActive(_cursor.getInt(_cursorIndexOfActive));
                _item.setIsBlocked(_cursor.getInt(_cursorIndexOfBlocked));
                _item.setIsServerUrl(_cursor.getInt(_cursorIndexOfServerUrl));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

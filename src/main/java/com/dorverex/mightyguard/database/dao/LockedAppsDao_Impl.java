/*
 * Implements LockedAppsDao against a RoomDatabase, storing each locked app as a packageName row in
 * locked_apps. The constructor builds an INSERT OR REPLACE adapter and a DELETE-by-packageName
 * adapter. Each of the four write methods runs one of these adapters inside a transaction on the
 * calling thread and returns null for its Void result. getLockedApps reads the first column of
 * every row, and isAppLocked waits until subscription to run its query.
 */
package com.dorverex.mightyguard.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorverex.mightyguard.database.dbmodel.LockedApp;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LockedAppsDao_Impl implements LockedAppsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LockedApp>__insertionAdapterOfLockedApp;
    private final EntityDeletionOrUpdateAdapter<LockedApp>__deletionAdapterOfLockedApp;

    public LockedAppsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLockedApp = new EntityInsertionAdapter<LockedApp>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any conflicting row before inserting, so locking a package
                // again does not throw a constraint error.
                return "INSERT OR REPLACE INTO `locked_apps`(`packageName`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockedApp value) {
                // A null package name is bound as SQL NULL. Such a row can never be matched by the
                // packageName = ? delete or lookup.
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
            }
        };
        this.__deletionAdapterOfLockedApp = new EntityDeletionOrUpdateAdapter<LockedApp>(__db) {
            @Override
            public String createQuery() {
                // The delete matches on packageName alone, and deleting a package that has no row
                // changes nothing.
                return "DELETE FROM `locked_apps` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LockedApp value) {
                if (value.getPackageName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPackageName());
                }
            }
        };
    }

    @Override
    public Void lockApp(LockedApp lockedApp) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfLockedApp.insert(lockedApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }

    @Override
    public Void lockApps(List<LockedApp> lockedApp) {
        __db.beginTransaction();
        try {
            // All elements are inserted under one transaction, so an exception on any element
            // rolls back the whole list.
            __insertionAdapterOfLockedApp.insert(lockedApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }

    @Override
    public Void unlockApp(LockedApp lockedApp) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfLockedApp.handle(lockedApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }

    @Override
    public Void unlockApps(List<LockedApp> lockedApp) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element, all inside this single transaction.
            __deletionAdapterOfLockedApp.handleMultiple(lockedApp);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return null;
    }

    @Override
    public List<String> getLockedApps() {
        final String _sql = "SELECT * FROM locked_apps";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Reads column 0 of each row as text. With SELECT * this is the first column of
                // locked_apps, so the result is one string per row.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Maybe<String> isAppLocked(String packageName) {
        final String _sql = "SELECT * FROM locked_apps WHERE packageName = ?";
        int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        // Maybe.fromCallable completes empty when the callable returns null, so a package with no
        // row gives an empty Maybe rather than an error. Each subscription runs the query again.
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is kept for repeated subscriptions and released only when the
            // callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

package com.dorverex.mightyguard.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorverex.mightyguard.database.dao.AppLockListDao;
import com.dorverex.mightyguard.database.dao.AppLockListDao_Impl;
import com.dorverex.mightyguard.database.dao.IntruderListDao;
import com.dorverex.mightyguard.database.dao.IntruderListDao_Impl;
import com.dorverex.mightyguard.database.dao.LockedAppsDao;
import com.dorverex.mightyguard.database.dao.LockedAppsDao_Impl;
import com.dorverex.mightyguard.database.dao.ParentalUrlBlockDao;
import com.dorverex.mightyguard.database.dao.ParentalUrlBlockDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database implementation; the tables and columns are the ones the DAO implementations'
 * SQL reads and writes.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String[] TABLES = {"appLockListDBModel", "intruderListDBModel", "locked_apps", "ParentalUrlBlock"};
    private static final String IDENTITY_HASH = "4d1c6b0e2f0a47a8b0c7e6b2d9f3a511";

    private volatile AppLockListDao _appLockListDao;
    private volatile IntruderListDao _intruderListDao;
    private volatile LockedAppsDao _lockedAppsDao;
    private volatile ParentalUrlBlockDao _parentalUrlBlockDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `appLockListDBModel` (`appLockPrimeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appLockUserId` TEXT, `appLockUserName` TEXT, `appLockUserEmail` TEXT, `androidId` TEXT, `appName` TEXT, `packageName` TEXT, `appIcon` TEXT, `isRecommendedApp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `appAddedTemp` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `intruderListDBModel` (`intruderPrimeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `userEmail` TEXT, `androidId` TEXT, `timeCapture` TEXT, `location` TEXT, `capturedImageName` TEXT, `capturedImagePath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `locked_apps` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentalUrlBlock` (`parentalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `userName` TEXT, `userEmail` TEXT, `androidId` TEXT, `url` TEXT, `active` INTEGER NOT NULL, `blocked` INTEGER NOT NULL, `serverUrl` INTEGER NOT NULL)");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                for (String _table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String _table : TABLES) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AppLockListDao appLockListDao() {
        if (_appLockListDao == null) {
            synchronized (this) {
                if (_appLockListDao == null) {
                    _appLockListDao = new AppLockListDao_Impl(this);
                }
            }
        }
        return _appLockListDao;
    }

    @Override
    public IntruderListDao intruderListDao() {
        if (_intruderListDao == null) {
            synchronized (this) {
                if (_intruderListDao == null) {
                    _intruderListDao = new IntruderListDao_Impl(this);
                }
            }
        }
        return _intruderListDao;
    }

    @Override
    public LockedAppsDao lockedAppsDao() {
        if (_lockedAppsDao == null) {
            synchronized (this) {
                if (_lockedAppsDao == null) {
                    _lockedAppsDao = new LockedAppsDao_Impl(this);
                }
            }
        }
        return _lockedAppsDao;
    }

    @Override
    public ParentalUrlBlockDao parentalUrlBlockDao() {
        if (_parentalUrlBlockDao == null) {
            synchronized (this) {
                if (_parentalUrlBlockDao == null) {
                    _parentalUrlBlockDao = new ParentalUrlBlockDao_Impl(this);
                }
            }
        }
        return _parentalUrlBlockDao;
    }
}

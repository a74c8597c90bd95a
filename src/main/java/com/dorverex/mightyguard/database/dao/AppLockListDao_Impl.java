/*
 * Implements AppLockListDao on a RoomDatabase by binding method arguments into SQLite statements
 * and mapping result rows back into AppLockListDBModel objects. The constructor prepares one
 * insertion adapter and four reusable update/delete statements. Each write acquires one of them,
 * binds values in placeholder order and runs it inside a transaction, then releases it in finally
 * so later calls can reuse it. Reads build a RoomSQLiteQuery per call, walk the cursor column by
 * column and release the query afterwards. Booleans are stored as 1 or 0 and read back as true for
 * any non-zero value.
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

import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppLockListDao_Impl implements AppLockListDao {
  /**
   * Database that every statement and query here runs against, and whose transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole model into the INSERT statement; both insert methods go through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAppLockListDBModel;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAppByPackage;

  /**
   * Shared by deleteByAbstractPrimeId and deleteAppLockDataByID, since both run the same DELETE by
   * prime id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAbstractPrimeId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppLockDataByAndroidID;

  public AppLockListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter prepares the createQuery text and calls bind to fill its placeholders for each
    // model inserted.
    this.__insertionAdapterOfAppLockListDBModel = new EntityInsertionAdapter<AppLockListDBModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL when the bound id is 0, so a new model with id 0 never stores a
        // literal 0 key, while any other id is written as given. OR ABORT makes a constraint
        // violation fail the statement with an exception.
        return "INSERT OR ABORT INTO `appLockListDBModel`(`appLockPrimeId`,`appLockUserId`,`appLockUserName`,`appLockUserEmail`,`androidId`,`appName`,`packageName`,`appIcon`,`isRecommendedApp`,`isActive`,`appAddedTemp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppLockListDBModel value) {
        // Placeholder indexes follow the column list in createQuery, so adding or reordering a
        // column means changing both together; string fields bind NULL when unset.
        stmt.bindLong(1, value.getAppLockPrimeId());
        if (value.getAppLockUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppLockUserId());
        }
        if (value.getAppLockUserName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppLockUserName());
        }
        if (value.getAppLockUserEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppLockUserEmail());
        }
        if (value.getAndroidId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAndroidId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPackageName());
        }
        if (value.getAppIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppIcon());
        }
        stmt.bindLong(9, value.getIsRecommendedApp());
        final int _tmp;
        // Stored as 1 or 0; the read methods turn any non-zero value back into true.
        _tmp = value.getIsActive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // appAddedTemp is written on insert but left out of updateAppData; only updateAppByPackage
        // changes it afterwards.
        stmt.bindLong(11, value.getAppAddedTemp());
      }
    };
    this.__preparedStmtOfUpdateAppData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 are the SET values and 10 is the WHERE id. That is why updateAppData
        // binds appLockPrimeId last even though it is its first argument.
        final String _query = "UPDATE appLockListDBModel SET appLockUserId=?,appLockUserName=?,androidId = ? , appLockUserEmail = ?, appName = ?, packageName = ?,appIcon = ?,isRecommendedApp = ?,isActive = ? WHERE appLockPrimeId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppByPackage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE appLockListDBModel SET isActive =?,appAddedTemp =? WHERE packageName=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByAbstractPrimeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appLockListDBModel WHERE appLockPrimeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppLockDataByAndroidID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM appLockListDBModel WHERE androidId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertAppAsyncData(AppLockListDBModel appLockListDBModel) {
    // The insert runs synchronously on the caller's thread. If it throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back, so an ABORT conflict leaves nothing written and
    // the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAppLockListDBModel.insertAndReturnId(appLockListDBModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Long> insertAppData(final AppLockListDBModel appLockListDBModel) {
    // Nothing is written when this method returns. Each subscription runs the callable and so
    // performs its own insert, emitting the row id or the error.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAppLockListDBModel.insertAndReturnId(appLockListDBModel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public int updateAppData(int appLockPrimeId, String appLockUserId, String appLockUserName,
      String androidId, String appLockUserEmail, String appName, String packageName, String appIcon,
      int isRecommendedApp, boolean isActive) {
    // acquire hands out the shared prepared statement; the release in finally returns it for reuse
    // even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppData.acquire();
    int _argIndex = 1;
    if (appLockUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appLockUserId);
    }
    _argIndex = 2;
    if (appLockUserName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appLockUserName);
    }
    _argIndex = 3;
    if (androidId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, androidId);
    }
    _argIndex = 4;
    if (appLockUserEmail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appLockUserEmail);
    }
    _argIndex = 5;
    if (appName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appName);
    }
    _argIndex = 6;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    _argIndex = 7;
    if (appIcon == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appIcon);
    }
    _argIndex = 8;
    // isRecommendedApp is bound exactly as passed, with no range check.
    _stmt.bindLong(_argIndex, isRecommendedApp);
    _argIndex = 9;
    final int _tmp;
    _tmp = isActive ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 10;
    // The WHERE id is bound last; an id that matches no row leaves the table unchanged and the
    // method returns 0.
    _stmt.bindLong(_argIndex, appLockPrimeId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the statement changed, and that becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppData.release(_stmt);
    }
  }

  @Override
  public int updateAppByPackage(String packageName, boolean isActive, int appAddedTemp) {
    // Binds in SQL order: isActive, then appAddedTemp, then packageName. Every row with that
    // package name changes, whatever its user or device. For example, updateAppByPackage("pkg",
    // true, 1) sets isActive 1 and appAddedTemp 1 on all such rows and returns how many there
    // were.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppByPackage.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isActive ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, appAddedTemp);
    _argIndex = 3;
    // A null package binds NULL, and packageName = NULL is never true in SQL, so no row is updated
    // and 0 is returned.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppByPackage.release(_stmt);
    }
  }

  @Override
  public void deleteByAbstractPrimeId(int appLockPrimeId) {
    // Runs the same statement as deleteAppLockDataByID but discards the deleted-row count.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAbstractPrimeId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appLockPrimeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAbstractPrimeId.release(_stmt);
    }
  }

  @Override
  public int deleteAppLockDataByID(int appLockPrimeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAbstractPrimeId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, appLockPrimeId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByAbstractPrimeId.release(_stmt);
    }
  }

  @Override
  public Single<Integer> deleteAppLockDataByAndroidID(String androidId) {
    // The statement is acquired and bound as soon as this method is called. It is executed and
    // released only inside the callable, that is, when the Single is subscribed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppLockDataByAndroidID.acquire();
    int _argIndex = 1;
    if (androidId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, androidId);
    }
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes every row with this device id, whatever the user, and emits the count, for
          // example 3 when three rows matched.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAppLockDataByAndroidID.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<AppLockListDBModel>> getFlowableAppLockList(String androidId,
      String appLockUserEmail) {
    final String _sql = "SELECT * FROM appLockListDBModel WHERE androidId = ? AND appLockUserEmail = ?";
    // The 2 is the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (androidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidId);
    }
    _argIndex = 2;
    if (appLockUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appLockUserEmail);
    }
    // RxRoom re-runs the callable and emits a fresh list whenever a write invalidates the
    // appLockListDBModel table. The query object therefore serves every re-run and is released
    // only in finalize, once the callable itself is collected.
    return RxRoom.createFlowable(__db, new String[]{"appLockListDBModel"}, new Callable<List<AppLockListDBModel>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AppLockListDBModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once by name per run; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfAppLockPrimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockPrimeId");
          final int _cursorIndexOfAppLockUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserId");
          final int _cursorIndexOfAppLockUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserName");
          final int _cursorIndexOfAppLockUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserEmail");
          final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
          final int _cursorIndexOfIsRecommendedApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommendedApp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfAppAddedTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "appAddedTemp");
          // The row count presizes the list; no matching rows gives an empty list, never null.
          final List<AppLockListDBModel> _result = new ArrayList<AppLockListDBModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppLockListDBModel _item;
            _item = new AppLockListDBModel();
            final int _tmpAppLockPrimeId;
            _tmpAppLockPrimeId = _cursor.getInt(_cursorIndexOfAppLockPrimeId);
            _item.setAppLockPrimeId(_tmpAppLockPrimeId);
            final String _tmpAppLockUserId;
            _tmpAppLockUserId = _cursor.getString(_cursorIndexOfAppLockUserId);
            _item.setAppLockUserId(_tmpAppLockUserId);
            final String _tmpAppLockUserName;
            _tmpAppLockUserName = _cursor.getString(_cursorIndexOfAppLockUserName);
            _item.setAppLockUserName(_tmpAppLockUserName);
            final String _tmpAppLockUserEmail;
            _tmpAppLockUserEmail = _cursor.getString(_cursorIndexOfAppLockUserEmail);
            _item.setAppLockUserEmail(_tmpAppLockUserEmail);
            final String _tmpAndroidId;
            _tmpAndroidId = _cursor.getString(_cursorIndexOfAndroidId);
            _item.setAndroidId(_tmpAndroidId);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            _item.setAppName(_tmpAppName);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            _item.setPackageName(_tmpPackageName);
            final String _tmpAppIcon;
            _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
            _item.setAppIcon(_tmpAppIcon);
            final int _tmpIsRecommendedApp;
            _tmpIsRecommendedApp = _cursor.getInt(_cursorIndexOfIsRecommendedApp);
            _item.setIsRecommendedApp(_tmpIsRecommendedApp);
            final boolean _tmpIsActive;
            final int _tmp;
            // isActive comes back as an integer, and any non-zero value maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp != 0;
            _item.setIsActive(_tmpIsActive);
            final int _tmpAppAddedTemp;
            _tmpAppAddedTemp = _cursor.getInt(_cursorIndexOfAppAddedTemp);
            _item.setAppAddedTemp(_tmpAppAddedTemp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays alive for the next emission.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<AppLockListDBModel> getAppLockList(String androidId, String appLockUserEmail) {
    // Runs on the calling thread and, unlike the Flowable query, orders rows by appName.
    final String _sql = "SELECT * FROM appLockListDBModel WHERE androidId = ? AND appLockUserEmail = ? order by appName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which equality never matches, so the result is an empty list.
    if (androidId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidId);
    }
    _argIndex = 2;
    if (appLockUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appLockUserEmail);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAppLockPrimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockPrimeId");
      final int _cursorIndexOfAppLockUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserId");
      final int _cursorIndexOfAppLockUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserName");
      final int _cursorIndexOfAppLockUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "appLockUserEmail");
      final int _cursorIndexOfAndroidId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidId");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfAppIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "appIcon");
      final int _cursorIndexOfIsRecommendedApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommendedApp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAppAddedTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "appAddedTemp");
      final List<AppLockListDBModel> _result = new ArrayList<AppLockListDBModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppLockListDBModel _item;
        _item = new AppLockListDBModel();
        final int _tmpAppLockPrimeId;
        _tmpAppLockPrimeId = _cursor.getInt(_cursorIndexOfAppLockPrimeId);
        _item.setAppLockPrimeId(_tmpAppLockPrimeId);
        final String _tmpAppLockUserId;
        _tmpAppLockUserId = _cursor.getString(_cursorIndexOfAppLockUserId);
        _item.setAppLockUserId(_tmpAppLockUserId);
        final String _tmpAppLockUserName;
        _tmpAppLockUserName = _cursor.getString(_cursorIndexOfAppLockUserName);
        _item.setAppLockUserName(_tmpAppLockUserName);
        final String _tmpAppLockUserEmail;
        _tmpAppLockUserEmail = _cursor.getString(_cursorIndexOfAppLockUserEmail);
        _item.setAppLockUserEmail(_tmpAppLockUserEmail);
        final String _tmpAndroidId;
        _tmpAndroidId = _cursor.getString(_cursorIndexOfAndroidId);
        _item.setAndroidId(_tmpAndroidId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        _item.setAppName(_tmpAppName);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final String _tmpAppIcon;
        _tmpAppIcon = _cursor.getString(_cursorIndexOfAppIcon);
        _item.setAppIcon(_tmpAppIcon);
        final int _tmpIsRecommendedApp;
        _tmpIsRecommendedApp = _cursor.getInt(_cursorIndexOfIsRecommendedApp);
        _item.setIsRecommendedApp(_tmpIsRecommendedApp);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setIsActive(_tmpIsActive);
        final int _tmpAppAddedTemp;
        _tmpAppAddedTemp = _cursor.getInt(_cursorIndexOfAppAddedTemp);
        _item.setAppAddedTemp(_tmpAppAddedTemp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both closing steps sit in finally, so a mapping error still frees the cursor and the
      // pooled query.
      _statement.release();
    }
  }

  @Override
  public int getAppLockNumberOfRows(String appLockUserId, String appLockUserEmail) {
    // Filters by user id and email, not by device id as the list queries do.
    final String _sql = "SELECT COUNT(appLockPrimeId) FROM appLockListDBModel WHERE appLockUserId = ? AND appLockUserEmail=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appLockUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appLockUserId);
    }
    _argIndex = 2;
    if (appLockUserEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appLockUserEmail);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT without GROUP BY always yields one row, so the else branch only guards an empty
      // cursor; three matching rows give 3.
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

/*
 * Declares the Room access methods for the appLockListDBModel table. Inserts fail on a key
 * conflict instead of replacing a row. Updates work by prime id or by package name, and deletes
 * work by prime id or by device id. Reads return rows matching both a device id and a user email.
 * Blocking, Single and Flowable forms let the caller choose when and on which thread the work
 * runs. The row count matches user id and email rather than device id.
 */
package com.dorverex.mightyguard.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface AppLockListDao {

    /**
     * Runs on the calling thread and returns the new row id; a conflict aborts the insert with an
     * error rather than overwriting the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertAppAsyncData(AppLockListDBModel appLockListDBModel);

    /**
     * The same insert, deferred until the Single is subscribed; it emits the row id or the
     * conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Single<Long> insertAppData(AppLockListDBModel appLockListDBModel);

    /**
     * Overwrites the listed columns of the one row whose appLockPrimeId matches and returns the
     * changed-row count, 0 if no row has that id; appAddedTemp is not touched here.
     */
    @Query("UPDATE appLockListDBModel SET appLockUserId=:appLockUserId,appLockUserName=:appLockUserName,androidId = :androidId , appLockUserEmail = :appLockUserEmail, appName = :appName, packageName = :packageName,appIcon = :appIcon,isRecommendedApp = :isRecommendedApp,isActive = :isActive WHERE appLockPrimeId=:appLockPrimeId")
    int updateAppData(int appLockPrimeId, String appLockUserId, String appLockUserName, String androidId, String appLockUserEmail, String appName, String packageName, String appIcon, int isRecommendedApp, boolean isActive);

    @Query("UPDATE appLockListDBModel SET isActive =:isActive,appAddedTemp =:appAddedTemp WHERE packageName=:packageName")
    int updateAppByPackage(String packageName,boolean isActive, int appAddedTemp);

    /**
     * Both deletes remove the same row; only the second reports how many rows went.
     */
    @Query("DELETE FROM appLockListDBModel WHERE appLockPrimeId = :appLockPrimeId")
    void deleteByAbstractPrimeId(int appLockPrimeId);

    @Query("DELETE FROM appLockListDBModel WHERE appLockPrimeId = :appLockPrimeId")
    int deleteAppLockDataByID(int appLockPrimeId);

    @Query("DELETE FROM appLockListDBModel WHERE androidId = :androidId")
    Single<Integer> deleteAppLockDataByAndroidID(String androidId);

    /**
     * The Flowable emits again after each change to the table; the list form below also sorts by
     * appName.
     */
    @Query("SELECT * FROM appLockListDBModel WHERE androidId = :androidId AND appLockUserEmail = :appLockUserEmail")
    Flowable<List<AppLockListDBModel>> getFlowableAppLockList(String androidId, String appLockUserEmail);

    @Query("SELECT * FROM appLockListDBModel WHERE androidId = :androidId AND appLockUserEmail = :appLockUserEmail order by appName")
    List<AppLockListDBModel> getAppLockList(String androidId, String appLockUserEmail);

    //To get no of rows in database
    @Query("SELECT COUNT(appLockPrimeId) FROM appLockListDBModel WHERE appLockUserId = :userID AND appLockUserEmail=:userEmail")
    int getAppLockNumberOfRows(String userID, String userEmail);
}

/*
 * Declares the Room access methods for the intruderListDBModel table, in the same shape as the
 * app-lock list. It offers aborting inserts in blocking and Single forms, a full update by
 * intruderPrimeId and two deletes by that id. Reads return rows matching both a device id and a
 * user email, while the row count matches user id and email. Dates and locations are plain
 * strings.
 */
package com.dorverex.mightyguard.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface IntruderListDao {

    /**
     * Deferred until subscription; emits the new row id, or an error if a conflict aborts the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Single<Long> insertIntruderData(IntruderListDBModel intruderListDBModel);

    /**
     * Blocking form of the same insert, returning the row id on the caller's thread.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertIntruderAsyncData(IntruderListDBModel intruderListDBModel);

    /**
     * Replaces the listed columns of the row with the given intruderPrimeId and returns the
     * changed-row count, 0 when no row has that id.
     */
    @Query("UPDATE intruderListDBModel SET intruderUserId = :intruderUserId, intruderUserName = :intruderUserName, androidId = :androidId, intruderUserEmail = :intruderUserEmail, intruderImagePath = :intruderImagePath, intruderDateTime = :intruderDateTime, intruderLocation = :intruderLocation WHERE intruderPrimeId = :intruderPrimeId")
    int updateIntruderData(int intruderPrimeId, String intruderUserId, String intruderUserName, String androidId, String intruderUserEmail, String intruderImagePath, String intruderDateTime, String intruderLocation);

    /**
     * Same delete as deleteIntruderData; only the latter reports how many rows were removed.
     */
    @Query("DELETE FROM intruderListDBModel WHERE intruderPrimeId = :intruderPrimeId")
    void deleteByPrimaryId(int intruderPrimeId);

    @Query("DELETE FROM intruderListDBModel WHERE intruderPrimeId = :intruderID")
    int deleteIntruderData(int intruderID);

    /**
     * The Flowable emits again whenever this table changes. Neither read has an ORDER BY, so row
     * order is left to SQLite.
     */
    @Query("SELECT * FROM intruderListDBModel WHERE androidId = :androidId AND  intruderUserEmail = :intruderUserEmail")
    Flowable<List<IntruderListDBModel>> getFlowableIntruderList(String androidId, String intruderUserEmail);

    @Query("SELECT * FROM intruderListDBModel WHERE androidId = :androidId AND  intruderUserEmail = :intruderUserEmail")
    List<IntruderListDBModel> getIntruderList(String androidId, String intruderUserEmail);

    //To get no of rows in database
    @Query("SELECT COUNT(intruderPrimeId) FROM intruderListDBModel WHERE intruderUserId = :userID AND intruderUserEmail=:userEmail")
    int getIntruderNumberOfRows(String userID, String userEmail);
}

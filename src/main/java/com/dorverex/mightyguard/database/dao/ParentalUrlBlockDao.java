/*
 * Declares Room access to the ParentalUrlBlock table: inserting, updating and deleting blocked
 * URLs keyed by parentalId, and per-user lookups filtered by userId and email, with Single and
 * Flowable forms for reactive callers.
 */
package com.dorverex.mightyguard.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ParentalUrlBlockDao {

    /**
     * With IGNORE, an insert that conflicts is skipped and the Single emits -1 instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Single<Long> insertParentalUrl(ParentalUrlBlockDBModel parentalUrlBlockURL);

    @Query("DELETE FROM ParentalUrlBlock WHERE parentalId = :parentalId")
    int deleteParentalUrl(int parentalId);

    @Insert
    Long insertParentalUrlAsync(ParentalUrlBlockDBModel parentalUrlBlockURL);

    @Update(onConflict = OnConflictStrategy.IGNORE)
    void update(ParentalUrlBlockDBModel parentalUrlBlockURL);


    @Delete
    void delete(ParentalUrlBlockDBModel parentalUrlBlockURL);

    /**
     * isActive and isBlock are plain ints, written directly into the active and blocked columns.
     */
    @Query("UPDATE ParentalUrlBlock SET userId=:userId,userName=:userName, userEmail=:userEmail, androidId = :androidId, url = :url, active = :isActive, blocked = :isBlock WHERE parentalId = :parentalId")
    int updateBlockedUrl(int parentalId, String userId, String userName, String userEmail, String androidId, String url, int isActive, int isBlock);

    /**
     * Sets every listed URL for one email to the same new value and returns the number of rows
     * changed.
     */
    @Query("UPDATE ParentalUrlBlock SET url = :url WHERE url IN (:selectedUrl) AND userEmail = :email")
    int updateUrl(List<String> selectedUrl, String url, String email);

    @Query("SELECT * FROM ParentalUrlBlock WHERE userId = :userId AND userEmail = :email")
    Flowable<List<ParentalUrlBlockDBModel>> getFlowableBlockedUrl(String userId, String email);

    @Query("DELETE FROM ParentalUrlBlock WHERE parentalId = :parentalId")
    void deleteByPrimaryId(int parentalId);

    /**
     * Has no user or email filter, so a matching URL is removed for every user.
     */
    @Query("DELETE FROM ParentalUrlBlock WHERE url IN (:selectedUrl)")
    int deleteBlockedUrlByName(List<String> selectedUrl);

    @Query("SELECT * FROM ParentalUrlBlock WHERE userId = :userId AND userEmail=:email")
    List<ParentalUrlBlockDBModel> getBlockedUrlList(String userId, String email);

    @Query("SELECT COUNT(parentalId) FROM ParentalUrlBlock WHERE userId = :userId AND userEmail=:email")
    int getNumberOfRows(String userId, String email);

}

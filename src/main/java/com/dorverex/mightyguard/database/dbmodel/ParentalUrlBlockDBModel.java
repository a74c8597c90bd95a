package com.dorverex.mightyguard.database.dbmodel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.dorverex.mightyguard.database.dbutils.StringArrayConverters;

import java.util.List;

/**
 * One row of ParentalUrlBlock: a user's list of blocked website urls, kept as a JSON array in the
 * url column.
 */
@Entity(tableName = "ParentalUrlBlock")
@TypeConverters(StringArrayConverters.class)
public class ParentalUrlBlockDBModel {
    @PrimaryKey(autoGenerate = true)
    private int parentalId;

    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "userName")
    private String userName;

    @ColumnInfo(name = "userEmail")
    private String userEmail;

    @ColumnInfo(name = "androidId")
    private String androidId;

    @ColumnInfo(name = "url")
    private List<String> websiteUrl;

    @ColumnInfo(name = "active")
    private int isActive;

    @ColumnInfo(name = "blocked")
    private int isBlocked;

    @ColumnInfo(name = "serverUrl")
    private int isServerUrl;

    public int getParentalId() {
        return parentalId;
    }

    public void setParentalId(int parentalId) {
        this.parentalId = parentalId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public List<String> getWebsiteUrl() {
        return websiteUrl;
    }

    public void setWebsiteUrl(List<String> websiteUrl) {
        this.websiteUrl = websiteUrl;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    public int getIsServerUrl() {
        return isServerUrl;
    }

    public void setIsServerUrl(int isServerUrl) {
        this.isServerUrl = isServerUrl;
    }
}

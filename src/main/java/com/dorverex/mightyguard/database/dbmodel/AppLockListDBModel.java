/*
 * Room entity for appLockTable that holds, for each app entry, its name, package name, icon text,
 * active flag, int recommended and added markers, and the user id, name, email and device ID it
 * belongs to; every column name is also its Gson JSON key, so one object serves for both storage
 * and JSON.
 */
package com.dorverex.mightyguard.database.dbmodel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "appLockTable")
public class AppLockListDBModel {

    /**
     * Room generates this key on insert when the value is 0. It has no SerializedName, so Gson
     * writes it under its field name, appLockPrimeId.
     */
    @PrimaryKey(autoGenerate = true)
    private int appLockPrimeId;

    /**
     * Room reads and writes the private fields through public getter and setter pairs like this
     * one, so any new column needs both a getter and a setter.
     */
    public int getAppAddedTemp() {
        return appAddedTemp;
    }

    public void setAppAddedTemp(int appAddedTemp) {
        this.appAddedTemp = appAddedTemp;
    }

    /**
     * This is an int, not a boolean, and the shown code gives its values no meaning, so the
     * callers that set it decide how it is encoded.
     */
    @ColumnInfo(name = "appAddedTemp")
    @SerializedName("appAddedTemp")
    private int appAddedTemp;


    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * This starts as false, so an entry built without a call to setIsActive(true) is stored as
     * inactive; Room keeps a boolean in an INTEGER column as 0 or 1.
     */
    @ColumnInfo(name = "isActive")
    @SerializedName("isActive")
    private boolean isActive = false;

    public int getAppLockPrimeId() {
        return appLockPrimeId;
    }

    public void setAppLockPrimeId(int appLockPrimeId) {
        this.appLockPrimeId = appLockPrimeId;
    }

    public String getAppLockUserId() {
        return appLockUserId;
    }

    public void setAppLockUserId(String appLockUserId) {
        this.appLockUserId = appLockUserId;
    }

    public String getAppLockUserName() {
        return appLockUserName;
    }

    public void setAppLockUserName(String appLockUserName) {
        this.appLockUserName = appLockUserName;
    }

    public String getAppLockUserEmail() {
        return appLockUserEmail;
    }

    public void setAppLockUserEmail(String appLockUserEmail) {
        this.appLockUserEmail = appLockUserEmail;
    }

    @ColumnInfo(name = "appLockUserId")
    @SerializedName("appLockUserId")
    private String appLockUserId;

    @ColumnInfo(name = "appLockUserName")
    @SerializedName("appLockUserName")
    private String appLockUserName;

    @ColumnInfo(name = "appLockUserEmail")
    @SerializedName("appLockUserEmail")
    private String appLockUserEmail;

    /**
     * Neither this nor the user fields is a key or has a unique constraint, so many rows may
     * repeat the same device and user values.
     */
    @ColumnInfo(name = "androidId")
    @SerializedName("androidId")
    private String androidId;

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @ColumnInfo(name = "appName")
    @SerializedName("appName")
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @ColumnInfo(name = "packageName")
    @SerializedName("packageName")
    private String packageName;

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * The icon is held as a String, so any image must be turned into text before it is set here.
     */
    @ColumnInfo(name = "appIcon")
    @SerializedName("appIcon")
    private String appIcon;

    public int getIsRecommendedApp() {
        return isRecommendedApp;
    }

    public void setIsRecommendedApp(int isRecommendedApp) {
        this.isRecommendedApp = isRecommendedApp;
    }

    /**
     * This is another int marker rather than a boolean, so its values are not limited to 0 and 1;
     * the entity itself gives them no meaning.
     */
    @ColumnInfo(name = "isRecommendedApp")
    @SerializedName("isRecommendedApp")
    private int isRecommendedApp;
}

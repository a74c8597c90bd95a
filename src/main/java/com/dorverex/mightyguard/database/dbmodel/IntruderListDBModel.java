/*
 * Room entity for intruderImageTable in which each row describes one captured image by its file
 * name and path, with the capture time and location as strings and the user id, name, email and
 * device ID; the row holds a path to the image rather than image data, and the column names double
 * as Gson JSON keys.
 */
package com.dorverex.mightyguard.database.dbmodel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "intruderImageTable")
public class IntruderListDBModel {
    public String getCapturedImagePath() {
        return capturedImagePath;
    }

    public void setCapturedImagePath(String capturedImagePath) {
        this.capturedImagePath = capturedImagePath;
    }

    public int getIntruderPrimeId() {
        return intruderPrimeId;
    }

    public void setIntruderPrimeId(int intruderPrimeId) {
        this.intruderPrimeId = intruderPrimeId;
    }

    /**
     * Room assigns this key on insert when the value is 0, so callers leave it unset for new rows.
     * It has no SerializedName, so JSON uses the field name.
     */
    @PrimaryKey(autoGenerate = true)
    private int intruderPrimeId;

    @ColumnInfo(name = "capturedImageName")
    @SerializedName("capturedImageName")
    private String capturedImageName;

    @ColumnInfo(name = "capturedImagePath")
    @SerializedName("capturedImagePath")
    private String capturedImagePath;

    /**
     * The capture time is kept as text, so sorting by this column is lexical; it follows time
     * order only if every writer uses the same fixed-width format.
     */
    @ColumnInfo(name = "timeCapture")
    @SerializedName("timeCapture")
    private String timeCapture;

    /**
     * Location is a free-form string that the entity neither parses nor checks.
     */
    @ColumnInfo(name = "location")
    @SerializedName("location")
    private String location;

    /**
     * The user and device fields are plain columns without constraints, so several rows can share
     * the same values.
     */
    @ColumnInfo(name = "userId")
    @SerializedName("userId")
    private String userId;

    @ColumnInfo(name = "userName")
    @SerializedName("userName")
    private String userName;

    @ColumnInfo(name = "userEmail")
    @SerializedName("userEmail")
    private String userEmail;

    @ColumnInfo(name = "androidId")
    @SerializedName("androidId")
    private String androidId;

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

    public String getTimeCapture() {
        return timeCapture;
    }

    public void setTimeCapture(String timeCapture) {
        this.timeCapture = timeCapture;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCapturedImageName() {
        return capturedImageName;
    }

    public void setCapturedImageName(String capturedImageName) {
        this.capturedImageName = capturedImageName;
    }

}

package com.dorverex.mightyguard.database.dbmodel;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of locked_apps: the package name of an app that the app lock guards.
 */
@Entity(tableName = "locked_apps")
public class LockedApp {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "packageName")
    private String packageName = "";

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }
}

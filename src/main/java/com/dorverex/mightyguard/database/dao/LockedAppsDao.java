/*
 * Declares the Room operations on the locked_apps table: locking and unlocking one or many
 * LockedApp entries, and reading which packages are locked.
 */
package com.dorverex.mightyguard.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorverex.mightyguard.database.dbmodel.LockedApp;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface LockedAppsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Void lockApp(LockedApp lockedApp);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Void lockApps(List<LockedApp> lockedApp);

    @Delete
    Void unlockApp(LockedApp lockedApp);

    @Delete
    Void unlockApps(List<LockedApp> lockedApp);

    @Query("SELECT * FROM locked_apps")
    List<String> getLockedApps();

    /**
     * Emits the first column of the matching row, or completes empty when the package has no row.
     */
    @Query("SELECT * FROM locked_apps WHERE packageName = :packageName")
    Maybe<String> isAppLocked(String packageName);
}

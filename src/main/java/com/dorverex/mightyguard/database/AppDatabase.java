package com.dorverex.mightyguard.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorverex.mightyguard.database.dao.AppLockListDao;
import com.dorverex.mightyguard.database.dao.IntruderListDao;
import com.dorverex.mightyguard.database.dao.LockedAppsDao;
import com.dorverex.mightyguard.database.dao.ParentalUrlBlockDao;
import com.dorverex.mightyguard.database.dbmodel.AppLockListDBModel;
import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;
import com.dorverex.mightyguard.database.dbmodel.LockedApp;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;

/**
 * The app's Room database, one instance per process; destroyInstance closes it (on logout) so
 * that the next getInstance opens it again.
 */
@Database(entities = {AppLockListDBModel.class, IntruderListDBModel.class, LockedApp.class, ParentalUrlBlockDBModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "mightyguard.db";
    private static AppDatabase instance;

    public abstract AppLockListDao appLockListDao();

    public abstract IntruderListDao intruderListDao();

    public abstract LockedAppsDao lockedAppsDao();

    public abstract ParentalUrlBlockDao parentalUrlBlockDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null && instance.isOpen()) {
            instance.close();
        }
        instance = null;
    }
}

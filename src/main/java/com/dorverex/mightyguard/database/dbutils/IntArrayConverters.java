/*
 * Room type converter that turns an int[] into JSON text through Gson and back, in the same way as
 * BlockIntArrayConverters, with null mapping to null in both directions.
 */
package com.dorverex.mightyguard.database.dbutils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class IntArrayConverters {
    /**
     * For example, the array {3, 0} is stored as the text [3,0], so the order and count of the
     * commands are kept.
     */
    @TypeConverter
    public String fromOptionValuesList(int[] appLockCommands) {
        if (appLockCommands == null) {
            return(null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {}.getType();
        String json = gson.toJson(appLockCommands, type);
        return json;
    }

    /**
     * Stored text that is not a JSON number array makes Gson throw rather than return null, so
     * only a null column yields a null array.
     */
    @TypeConverter
    public int[] toOptionValuesList(String appLockCommandsListStr) {
        if (appLockCommandsListStr == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {}.getType();
        int[] appLockCommandList = gson.fromJson(appLockCommandsListStr, type);
        return appLockCommandList;
    }
}

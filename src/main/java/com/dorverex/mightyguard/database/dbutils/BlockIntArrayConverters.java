/*
 * Room type converter that stores an int[] column as JSON text through Gson and reads it back,
 * with null passing through as null in both directions.
 */
package com.dorverex.mightyguard.database.dbutils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BlockIntArrayConverters {
    /**
     * For example, the array {1, 2, 3} becomes the text [1,2,3], and an empty array becomes [].
     */
    @TypeConverter
    public String fromOptionValuesList(int[] intArray) {
        if (intArray == null) {
            return(null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {}.getType();
        String json = gson.toJson(intArray, type);
        return json;
    }

    /**
     * Gson parses the JSON array back into an int[]. Text that is not a JSON array of numbers
     * makes fromJson throw, and the exception reaches Room's caller.
     */
    @TypeConverter
    public int[] toOptionValuesList(String intArrayString) {
        if (intArrayString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<int[]>() {}.getType();
        int[] intArray = gson.fromJson(intArrayString, type);
        return intArray;
    }
}

/*
 * Room type converter between List<String> and JSON text through Gson, plus a helper that joins
 * the elements of a list into one string. The converter pair round-trips a list as a JSON array,
 * and null stays null. The helper listToString is not a TypeConverter and has no part in storage.
 */
package com.dorverex.mightyguard.database.dbutils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class StringArrayConverters {
    /**
     * For example, the list x, y is stored as ["x","y"], and an empty list is stored as [].
     */
    @TypeConverter
    public String fromOptionValuesList(List<String> stringList) {
        if (stringList == null) {
            return(null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        String json = gson.toJson(stringList, type);
        return json;
    }

    @TypeConverter
    public List<String> toOptionValuesList(String stringListStr) {
        if (stringListStr == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        // Gson picks the concrete list class because it is asked for the List interface type, so
        // callers should rely only on the List contract.
        List<String> anotherStringList = gson.fromJson(stringListStr, type);
        return anotherStringList;
    }

    /**
     * Joins the elements with no separator and skips nulls, so the list "ab", null, "c" gives
     * "abc", and an empty list gives an empty string. A null list throws NullPointerException when
     * the loop starts.
     */
    public String listToString(List<String> list) {
        final StringBuilder builder = new StringBuilder();
        for(Object o : list) {
            if(o != null) {
                if(o.getClass().isArray())
                    builder.append(Arrays.toString((Object[]) o));
                else
                    builder.append(o.toString());
            }
        }
        return builder.toString();
    }
}

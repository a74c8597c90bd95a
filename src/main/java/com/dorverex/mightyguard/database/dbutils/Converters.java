/*
 * Room type converter that turns an ArrayList<String> into JSON text through Gson and back, with
 * null passing through unchanged.
 */
package com.dorverex.mightyguard.database.dbutils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Converters {
    @TypeConverter
    public String fromOptionValuesList(ArrayList<String> optionValues) {
        if (optionValues == null) {
            return(null);
        }
        Gson gson = new Gson();
        // Serializing with the List<String> type produces the same JSON array an ArrayList would;
        // for example, a list of a and b becomes ["a","b"].
        Type type = new TypeToken<List<String>>() {}.getType();
        String json = gson.toJson(optionValues, type);
        return json;
    }

    @TypeConverter
    public ArrayList<String> toOptionValuesList(String optionValuesString) {
        if (optionValuesString == null) {
            return (null);
        }
        Gson gson = new Gson();
        // Parsing with the ArrayList type token makes Gson build an ArrayList directly, which
        // matches this method's return type. Malformed JSON throws.
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        ArrayList<String> optionValues = gson.fromJson(optionValuesString, type);
        return optionValues;
    }
}

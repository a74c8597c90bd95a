/*
 * Wraps Gson so that conversions to and from JSON log any failure and return null instead of
 * throwing. A fresh Gson is built on each call.
 */
package com.dorverex.mightyguard.utility;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {
    private static final String TAG = JsonUtil.class.getName();

    /**
     * Returns null on malformed input; the result takes the type the caller assigns it to.
     */
    public static <T> T toModel(String str, Type claz){
        try{
            Gson gson = new Gson();
            return gson.fromJson(str, claz);
        } catch (Exception e){
            Log.e(TAG, "Error in Converting JSON to Model", e);
            return null;
        }
    }


    /**
     * Null comes back when serialization throws, so callers must check the result before storing
     * or sending it.
     */
    public static String toJson(Object object){
        try {
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch (Exception e){
            Log.e(TAG, "Error in Converting Model to Json", e);
            return null;
        }
    }
}

package com.dorverex.mightyguard.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's choice per app for split tunnelling: package name to true when the app goes through
 * the VPN.
 */
public class Util {
    private static final String PREFS = "UserApps";
    private static final String KEY = "userAppsPreference";

    /** A mutable HashMap, empty when nothing was saved. */
    public static Map<String, Boolean> getUserAppsPreference(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        HashMap<String, Boolean> map = json == null ? null : new Gson().fromJson(json, new TypeToken<HashMap<String, Boolean>>() {}.getType());
        return map == null ? new HashMap<>() : map;
    }

    public static void saveUserAppsPreference(Map<String, Boolean> map, Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, new Gson().toJson(map)).apply();
    }
}

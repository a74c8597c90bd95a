/*
 * Stores app settings and state as typed key-value pairs in one private SharedPreferences file,
 * with the key names kept as constant fields. Every setter writes through a single editor opened
 * in the constructor and commits at once, so the value is on disk when the call returns. Every
 * getter reads straight from the preferences and falls back to a fixed or caller-given default for
 * absent keys. The platform returns the same preferences object for the same name within a
 * process, so separate SharedData instances see each other's writes.
 */
package com.dorverex.mightyguard.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SharedData {


    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    public int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "SharedData";
    private SharedPreferences sPref;
    /**
     * One editor is reused for every write; each setter commits it immediately, so no change stays
     * pending between calls.
     */
    private SharedPreferences.Editor editor;
    public Context context;

    public SharedData(Context context) {
        this.context = context;
        // getSharedPreferences creates the file on first use.
        sPref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = sPref.edit();
    }

    public boolean getBooleanData(String PREF_Key) {
        // Absent keys read as false; use getBooleanDataWithTrue where a missing flag should count
        // as on.
        return sPref.getBoolean(PREF_Key, false);

    }

    public boolean getBooleanDataWithTrue(String PREF_Key) {
        return sPref.getBoolean(PREF_Key, true);
    }

    public void setBooleanData(String PREF_Key, boolean val) {
        editor.putBoolean(PREF_Key, val);
        // commit writes synchronously on the calling thread, and its success result is ignored
        // here.
        editor.commit();


    }


    public String getStringData(String PREF_Key) {
        // A missing key returns null here, unlike getStringDataWithEmptyDefault.
        return sPref.getString(PREF_Key, null);
    }

    /**
     * This saves callers a null check, but a stored empty string and a missing key look the same
     * through it.
     */
    public String getStringDataWithEmptyDefault(String PREF_Key) {
        return sPref.getString(PREF_Key, "");
    }

    public String getStringDataWithDefault(String PREF_Key, String defaultValue) {
        return sPref.getString(PREF_Key, defaultValue);
    }

    public void setStringData(String PREF_Key, String val) {
        editor.putString(PREF_Key, val);
        editor.commit();


    }

    public int getIntData(String PREF_Key) {
        // Absent keys read as 0, so a stored 0 and a missing value cannot be told apart;
        // getIntDataWithDefault can supply a sentinel instead.
        return sPref.getInt(PREF_Key, 0);
    }

    public int getIntDataWithDefault(String PREF_Key, int default_count) {
        return sPref.getInt(PREF_Key, default_count);
    }

    public void setIntData(String PREF_Key, int val) {
        editor.putInt(PREF_Key, val);
        editor.commit();

    }

    /**
     * The key constants are instance fields, so callers reach them through a SharedData object.
     * The stored key is the string, not the field name, and some differ; for example,
     * IS_FINGERPRINT_ENABLED maps to "is_fingerprint_disabled". Changing a string orphans any
     * values already saved under the old one.
     */
    public final String LOGIN_MODEL = "loginModel";
    public final String APP_VERSION_CODE = "appVersionCode";
    public final String FROM_AUTO_LOGIN = "fromAutoLogin";
    public final String IS_TUTORIAL_VIEWED = "isTutorialViewed";
    public final String IS_VISITED_LICENSE = "isVISITEDLicense";
    public final String LICENSE_COUNT = "licenseCount";
    public final String REGISTER_APP = "RegisterAppREsponse";
    public final String RECOMMEND_ACTIVE_ALL_APP_LOCK = "recommendActiveAllAppLock";
    public final String RECOMMEND_IS_ALL_APP_PRESSED = "isRecommendAllPressed";
    public final String RECOMMEND_SELECT_ALL_STATUS = "recommendSelectAllSwitch";
    public final String IS_RESTRICT = "isRestrict";
    public final String IS_REMOVE_ADMIN = "isRemoveAdmin";
    public final String IS_LOGOUT = "isLogoutPress";
    public final String IN_CORRECT_PIN_COUNT = "incorrectPin";
    public final String PARENTAL_PIN = "parentalPin";
    public final String PARENTAL_PIN_ENABLED = "parentalPinEnabled";
    public final String PARENTAL_PIN_ENABLED_STATUS = "parentalPinEnabledStatus";
    public final String APP_LOCK_PIN = "appLockPin";
    public final String PARENTAL_APP_BLOCK_LIST = "parentalAppBlockList";
    public final String PARENTAL_APP_BLOCK_IS_RESTRICT = "parentalAppBlockIsRestrict";
    public final String ALL_APP_LIST = "allAppsList";
    public final String TEMP_APP_LIST = "tempAppsList";
    public final String RECOMMEND_STATIC_APP_LIST = "recommendStaticAppsList";
    public final String RECOMMEND_APP_LIST = "recommendAppsList";
    public final String RECOMMEND_TEMP_APP_LIST = "recommendTempAppsList";
    public final String DEVICE_AUTH_TOKEN = "deviceAuthToken";
    public final String DEVICE_AUTH_REFRESHTOKEN = "deviceAuthRefreshToken";
    public final String DEVICE_AUTH_TOKEN_EXPIRY = "deviceAuthTokenExpiry";
    public final String APP_SUCCESS_LOGIN = "appSuccessLogin";
    public final String ADD_GEO_FENCE_LIST = "addGeoFenceList";
    public final String IS_FIRST_TIME = "isFirstTime";
    public final String SPECIAL_PERMISSION = "SpecialPermission";
    public final String VPN_ACTIVATE_STATUS = "vpnActivateStatus";
    public final String DATA_BREACH_ACTIVATE_STATUS = "dataBreachActivateStatus";
    public final String INTRUDER_ACTIVATE_STATUS = "intruderActivateStatus";
    public final String APP_LOCK_ACTIVATE_STATUS = "appLockActivateStatus";
    public final String PRIVACY_ACTIVATE_STATUS = "privacyActivateStatus";
    public final String ANTI_THEFT_ACTIVATE_STATUS = "antiTheftActivateStatus";
    public final String PARENTAL_CONTROL_ACTIVATE_STATUS = "parentalControlActivateStatus";
    public final String CALL_BLOCK_ACTIVATE_STATUS = "callBlockActivateStatus";
    public final String ANTI_THEFT_LOCATION_STATUS = "antiTheftLocationStatus";
    public final String ANTI_THEFT_LOCK_DEVICE_STATUS = "antiTheftLockDeviceStatus";
    public final String ANTI_THEFT_PLAY_TONE_STATUS = "antiTheftPlayToneStatus";
    public final String ANTI_THEFT_SNAP_SHOT_STATUS = "antiTheftSnapShotStatus";
    public final String ANTI_THEFT_SNAP_SHOT_ACTIVE = "antiTheftSnapShotActive";
    public final String ONBOARDING_STATUS = "onBoardingStatus";
    public final String LOCATION_FETCH_COUNT = "locationFetchCount";
    public final String LOCATION_ALARM_ALREADY_RUN = "locationAlarmRunning";
    public final String IS_FIRST_APP_MAIN_SCREEN = "isFirstAppMainScreen";
    public final String IS_FIRST_ANTI_MAIN_SCREEN = "isFirstMainScreen";
    public final String IS_EXCLUDE_ALREADY_CALLED = "isExcludeAlreadyCalled";
    public final String PARENTAL_CALLED_FIRST = "parentalCalledFirst";
    /**
     * These are ten separate keys, the plain one plus suffixes 1 to 9, and each holds its own
     * value.
     */
    public final String INTRUDER_STR_LIST = "intruderStrList";
    public final String INTRUDER_STR_LIST1 = "intruderStrList1";
    public final String INTRUDER_STR_LIST2 = "intruderStrList2";
    public final String INTRUDER_STR_LIST3 = "intruderStrList3";
    public final String INTRUDER_STR_LIST4 = "intruderStrList4";
    public final String INTRUDER_STR_LIST5 = "intruderStrList5";
    public final String INTRUDER_STR_LIST6 = "intruderStrList6";
    public final String INTRUDER_STR_LIST7 = "intruderStrList7";
    public final String INTRUDER_STR_LIST8 = "intruderStrList8";
    public final String INTRUDER_STR_LIST9 = "intruderStrList9";
    public final String FCM_TOKEN = "fcmToken";
    public final String MIXPANEL_TOKEN = "mixpanelToken";
    public final String Device_ServerID = "deviceServerID";
    public final String userID = "userID";
    public final String ANDROID_ID = "androidId";
    public final String APP_UPDATED_171 = "appUpdated171";
    public final String HAS_SEEN_SPECIAL_PERMISSIONS = "special_permissions";
    public final String HAS_SPECIAL_PERMISSIONS = "has_special_permissions";
    public final String HAS_SEEN_2MONTHS_PROMO = "has_seen_promo";
    public final String CURRENT_FOREGROUND_APP = "current_foreground_app";
    public final String HAS_ASKED_AUTO_START = "has_asked_auto_start";
    public final String HAS_SEEN_NEW_APP_LOCK = "show_new_app_lock";
    public final String IS_FINGERPRINT_ENABLED = "is_fingerprint_disabled";
    public final String IS_SESSION_LOCKED = "is_session_locked";
    public final String USE_FINGERPRINT = "use_fingerprint";
    public final String INCLUDED_APPS = "included_apps";
    public final String EXCLUDED_APPS = "excluded_apps";
    public final String INITIATED_UNINSTALL = "initiated_uninstall";
    public final String INTRUDER_UNLOCK_ATTEMPTS = "unlock_attempts";
    public final String HAS_SHOWN_CONGRATS = "shown_congrats";
    public final String FIRST_VPN_OPEN_DATE = "first_vpn_open_date";
    public final String FIRST_APP_LOCK_OPEN_DATE = "first_app_lock_open_date";
    public final String FIRST_DATA_BREACH_OPEN_DATE = "first_data_breach_open_date";
    public final String FIRST_PARENTAL_CONTROL_OPEN_DATE = "first_parental_control_open_date";
    public final String FIRST_ANTI_THEFT_OPEN_DATE = "first_anti_theft_open_date";
    public final String FIRST_PRIVACY_CONTROL_OPEN_DATE = "first_privacy_control_open_date";
    public final String FIRST_INTRUDER_ALERT_OPEN_DATE = "first_intruder_alert_open_date";
    public final String FIRST_CALL_BLOCKER_OPEN_DATE = "first_call_blocker_open_date";
    public final String IS_APP_LOCK_ACTIVATING = "is_app_lock_activating";
    public final String PUBLIC_IP = "public_ip";


    /**
     * The first parameter is only the key, whatever its name; an absent key reads back as 0 from
     * getLongData.
     */
    public void setLongData(String LOCATION_STATUS, long timeInMillis) {
        editor.putLong(LOCATION_STATUS, timeInMillis);
        editor.commit();
    }

    public long getLongData(String LOCATION_STATUS) {
        return sPref.getLong(LOCATION_STATUS, 0);
    }

    /**
     * Stores the set under the given key and replaces any previous set; element order is not kept.
     */
    public void setSetData(String ALL_APP_LIST, Set<String> stringSet) {
        editor.putStringSet(ALL_APP_LIST, stringSet);
        editor.commit();
    }

    /**
     * Callers must not modify the returned set; copy it before adding or removing, then save the
     * copy with setSetData. A missing key returns a new empty HashSet.
     */
    public Set<String> getSetData(String ALL_APP_LIST) {
        return sPref.getStringSet(ALL_APP_LIST, new HashSet<String>());
    }

    /**
     * Removes every key in this file, including login and token entries, and commits at once.
     */
    public void clearData() {
        editor.clear();
        editor.commit();
    }

}

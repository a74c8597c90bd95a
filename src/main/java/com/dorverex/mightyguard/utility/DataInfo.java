package com.dorverex.mightyguard.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The session and VPN state the screens share: one instance per process, kept in memory and
 * written to preferences (as JSON) by save().
 */
public class DataInfo {
    private static final String PREFS = "DataInfo";
    private static final String KEY = "dataInfo";
    private static DataInfo instance;

    private transient Context context;
    private String token;
    private String name;
    private String email;
    private String username;
    private String selectedLicense;
    private String selectedRegion;
    private String selectedRegionName;
    private String publicKey;
    private String privateKey;
    private long publicKeyGenerationTime;
    private boolean connectedForReboot;
    private String currentIP;
    private String appList;
    private boolean includeAppsListUpdated;
    /** The apps routed outside the tunnel; the excluded-apps screen and the tunnel share this set. */
    private Set<String> selectedApps = new LinkedHashSet<>();

    public static synchronized DataInfo getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String json = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
            instance = json == null ? null : new Gson().fromJson(json, DataInfo.class);
            if (instance == null) {
                instance = new DataInfo();
            }
            if (instance.selectedApps == null) {
                instance.selectedApps = new LinkedHashSet<>();
            }
            instance.context = app;
        }
        return instance;
    }

    public void save() {
        prefs().edit().putString(KEY, new Gson().toJson(this)).apply();
    }

    /** Forgets everything (logout); the cleared state is saved at once. */
    public void resetData() {
        Context keep = context;
        synchronized (DataInfo.class) {
            instance = new DataInfo();
            instance.context = keep;
            instance.save();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSelectedLicense() {
        return selectedLicense;
    }

    public void setSelectedLicense(String selectedLicense) {
        this.selectedLicense = selectedLicense;
    }

    public String getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(String selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public long getPublicKeyGenerationTime() {
        return publicKeyGenerationTime;
    }

    public void setPublicKeyGenerationTime(long publicKeyGenerationTime) {
        this.publicKeyGenerationTime = publicKeyGenerationTime;
    }

    public boolean isConnectedForReboot() {
        return connectedForReboot;
    }

    public void setConnectedForReboot(boolean connectedForReboot) {
        this.connectedForReboot = connectedForReboot;
    }

    public void setCurrentIP(String currentIP) {
        this.currentIP = currentIP;
    }

    public String getAppList() {
        return appList;
    }

    public void setAppList(String appList) {
        this.appList = appList;
    }

    public boolean isIncludeAppsListUpdated() {
        return includeAppsListUpdated;
    }

    public void setIncludeAppsListUpdated(boolean includeAppsListUpdated) {
        this.includeAppsListUpdated = includeAppsListUpdated;
    }

    public Set<String> getSelectedApps() {
        return selectedApps;
    }

    public Set<String> getDisallowedApps() {
        return selectedApps;
    }
}

package com.dorverex.mightyguard.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An installed app with the permissions it was granted and denied; stored as JSON by the privacy
 * screens.
 */
public class AppDetails {
    public String name;
    public String packageName;
    public String publicSrcDir;
    public ArrayList<String> grantedPermissionList = new ArrayList<>();
    public ArrayList<String> deniedPermissionList = new ArrayList<>();
    private boolean active;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<String> getGrantedPermissionList() {
        return grantedPermissionList;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

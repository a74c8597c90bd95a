package com.dorverex.mightyguard.model;

import android.graphics.drawable.Drawable;

/**
 * A launcher app on the device, as the app lists show it.
 */
public class InstalledApp {
    public String name;
    public String packageName;
    public Drawable icon;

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

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

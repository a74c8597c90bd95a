package com.dorverex.mightyguard.helper;

import android.content.ComponentName;
import android.content.Context;

/**
 * The app's device-admin component, for the admin checks and requests.
 */
public class PolicyManager {
    private final ComponentName adminComponent;

    public PolicyManager(Context context) {
        adminComponent = new ComponentName(context, AdminReceiver.class);
    }

    public ComponentName getAdminComponent() {
        return adminComponent;
    }
}

// Stand-in for com.judemanutd.autostarter.AutoStartPermissionHelper (not served by any registry):
// the OEM auto-start screens it opens do not exist here, so no device offers one.
package com.judemanutd.autostarter;

import android.content.Context;

public final class AutoStartPermissionHelper {
    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAutoStartPermissionAvailable(Context context) {
        return false;
    }

    /** Opens the OEM auto-start screen; returns false, as there is none to open. */
    public boolean getAutoStartPermission(Context context) {
        return false;
    }
}

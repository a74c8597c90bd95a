package com.dorverex.mightyguard.helper;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin (res/xml/device_admin.xml): lets anti-theft lock the phone remotely.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}

package com.dorverex.mightyguard.parentalcontrol;

import android.content.IntentFilter;

/**
 * Simple Java class for sending the URL output intent.
 *
 */
public class UrlOutputIntentJava {
    /**
     * Action shared by the sender and the receiver filter; changing it breaks their pairing.
     */
    public static final String URL_ACTION = "com.dorverex.mightyguard.parentalcontrol.output.urldata";
    public static final String URL_KEY = "URL_KEY";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * New filter each call, matching only URL_ACTION.
     */
    public static IntentFilter getFilter() {
        return new IntentFilter(URL_ACTION);
    }
}

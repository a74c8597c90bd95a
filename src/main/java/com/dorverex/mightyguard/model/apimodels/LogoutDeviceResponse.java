package com.dorverex.mightyguard.model.apimodels;

/**
 * Device API reply to a device logout.
 */
public class LogoutDeviceResponse {
    private boolean loggedOut;

    public boolean isLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }
}

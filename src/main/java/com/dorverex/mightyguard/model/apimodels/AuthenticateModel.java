package com.dorverex.mightyguard.model.apimodels;

/**
 * Device API sign-in: the device (ANDROID_ID) and its security PIN.
 */
public class AuthenticateModel {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

package com.dorverex.mightyguard.model.apimodels;

/**
 * Device API token triple; expiryDate is "dd-MMM-yyyy HH:mm".
 */
public class DeviceAuthenticateResponseModel {
    private String token;
    private String refreshToken;
    private String expiryDate;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}

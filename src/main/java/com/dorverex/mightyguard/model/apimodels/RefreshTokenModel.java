package com.dorverex.mightyguard.model.apimodels;

/**
 * Device API token refresh: the current token pair.
 */
public class RefreshTokenModel {
    private String token;
    private String refreshToken;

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
}

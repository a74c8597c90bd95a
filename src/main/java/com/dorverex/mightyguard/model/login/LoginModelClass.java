package com.dorverex.mightyguard.model.login;

/**
 * The signed-in account as LoginActivity stores it (Gson, SharedData key "loginModel"): the
 * credentials, the device, the session token and the bound licence. The field names are the
 * stored JSON names.
 */
public class LoginModelClass {
    public String user;
    private String pass;
    private String device;
    private String app;
    private String token;
    private int id;
    private String license_hash;
    private String expiry_date;

    public LoginModelClass(String user, String pass, String device, String app) {
        this.user = user;
        this.pass = pass;
        this.device = device;
        this.app = app;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public String getDevice() {
        return device;
    }

    public String getApp() {
        return app;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicense_hash() {
        return license_hash;
    }

    public void setLicense_hash(String license_hash) {
        this.license_hash = license_hash;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}

package com.dorverex.mightyguard.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "login": {"id", "params", "method", "jsonrpc"}.
 */
public class LoginRequest {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("params")
    private Params params;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    public LoginRequest(String id, Params params, String method, String jsonrpc) {
        this.id = id;
        this.params = params;
        this.method = method;
        this.jsonrpc = jsonrpc;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        @Expose
        @SerializedName("device")
        private String device;

        @Expose
        @SerializedName("pass")
        private String pass;

        @Expose
        @SerializedName("user")
        private String user;

        @Expose
        @SerializedName("app")
        private String app;

        public Params(String device, String pass, String user, String app) {
            this.device = device;
            this.pass = pass;
            this.user = user;
            this.app = app;
        }
    }
}

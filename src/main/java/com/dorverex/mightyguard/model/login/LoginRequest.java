package com.dorverex.mightyguard.model.login;

import com.dorverex.mightyguard.model.JsonRpcRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "login".
 */
public class LoginRequest extends JsonRpcRequest<LoginRequest.Params> {
    public LoginRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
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

package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "resetPassword": {"id", "params", "method", "jsonrpc"}.
 */
public class ResetPasswordRequest {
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

    public ResetPasswordRequest(String id, Params params, String method, String jsonrpc) {
        this.id = id;
        this.params = params;
        this.method = method;
        this.jsonrpc = jsonrpc;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        /** The e-mail address or the 10-digit phone number of the account. */
        @Expose
        @SerializedName("user")
        private String user;

        public Params(String user) {
            this.user = user;
        }
    }
}

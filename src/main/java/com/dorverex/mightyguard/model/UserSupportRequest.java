package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "support": {"id", "params", "method", "jsonrpc"}.
 */
public class UserSupportRequest {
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

    public UserSupportRequest(String id, Params params, String method, String jsonrpc) {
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
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("message")
        private String message;

        public Params(String email, String message) {
            this.email = email;
            this.message = message;
        }
    }
}

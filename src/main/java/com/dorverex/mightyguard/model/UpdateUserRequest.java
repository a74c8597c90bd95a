package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "updateUser": {"id", "params", "method", "jsonrpc"}.
 */
public class UpdateUserRequest {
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

    public UpdateUserRequest(String id, Params params, String method, String jsonrpc) {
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

        public Params(String email) {
            this.email = email;
        }
    }
}

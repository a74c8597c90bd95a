package com.dorverex.mightyguard.model.vpnConnection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "connect": {"id", "params", "method", "jsonrpc"}.
 */
public class VPNConnectRequest {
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

    public VPNConnectRequest(String id, Params params, String method, String jsonrpc) {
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
        @SerializedName("public_key")
        private String publicKey;

        @Expose
        @SerializedName("region")
        private String region;

        public Params(String publicKey, String region) {
            this.publicKey = publicKey;
            this.region = region;
        }
    }
}

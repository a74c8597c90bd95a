package com.dorverex.mightyguard.model.vpnConnection;

import com.dorverex.mightyguard.model.JsonRpcRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "connect".
 */
public class VPNConnectRequest extends JsonRpcRequest<VPNConnectRequest.Params> {
    public VPNConnectRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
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

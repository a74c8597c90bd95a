package com.dorverex.mightyguard.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style request for "selectLicense": {"id", "params", "method", "jsonrpc"}.
 */
public class SelectLicenseRequest {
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

    public SelectLicenseRequest(String id, Params params, String method, String jsonrpc) {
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
        @SerializedName("license_hash")
        private String licenseHash;

        public Params(String licenseHash) {
            this.licenseHash = licenseHash;
        }
    }
}

package com.dorverex.mightyguard.model.license;

import com.dorverex.mightyguard.model.JsonRpcRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "selectLicense".
 */
public class SelectLicenseRequest extends JsonRpcRequest<SelectLicenseRequest.Params> {
    public SelectLicenseRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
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

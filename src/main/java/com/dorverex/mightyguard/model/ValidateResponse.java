/*
 * Gson target for a JSON-RPC style reply whose result holds a status flag and an expiry string;
 * its error type comes from another package, not this package's ErrorResponse.
 */
package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @SerializedName("result")
    private Result result;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("error")
    public com.wireguard.android.model.ErrorResponse errorResponse;

    public Result getResult() { return result; }

    public com.wireguard.android.model.ErrorResponse getErrorResponse() { return errorResponse; }

    public static class Result{
        @Expose
        @SerializedName("status")
        private Boolean status;

        private String expiry;

        public Boolean getStatus() {
            return status;
        }
        public String getExpiry() {
            return expiry;
        }

    }
}

/*
 * Gson target for a JSON-RPC style reply: id and jsonrpc strings, a result whose data is one
 * string, and an error mapped onto the shared ErrorResponse from the parent model package.
 */
package com.dorverex.mightyguard.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorverex.mightyguard.model.ErrorResponse;

public class SelectLicenseAPIResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("result")
    private Result result;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("error")
    public ErrorResponse errorResponse;

    public String getId() { return id; }

    public Result getResult() { return result; }

    public String getJsonrpc() { return jsonrpc; }

    public ErrorResponse getErrorResponse() { return errorResponse; }

    /**
     * Non-static inner class, so a Result built by hand needs an enclosing
     * SelectLicenseAPIResponse instance.
     */
    public class Result{
        @Expose
        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }
    }
}

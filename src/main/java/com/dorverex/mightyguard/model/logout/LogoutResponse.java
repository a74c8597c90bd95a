/*
 * Gson target for a JSON-RPC style reply: id and jsonrpc strings, a result holding one data
 * string, and an error read into the shared ErrorResponse from the parent model package.
 */
package com.dorverex.mightyguard.model.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorverex.mightyguard.model.ErrorResponse;

public class LogoutResponse {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("result")
    private Result result;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    /**
     * Public and also returned by getErrorResponse; null when the reply has no "error" key.
     */
    @Expose
    @SerializedName("error")
    public ErrorResponse errorResponse;

    public String getId() { return id; }

    public Result getResult() { return result; }

    public String getJsonrpc() { return jsonrpc; }

    public ErrorResponse getErrorResponse() { return errorResponse; }

    public class Result{
        @Expose
        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }
    }
}

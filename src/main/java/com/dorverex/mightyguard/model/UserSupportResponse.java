/*
 * Gson target for a JSON-RPC style reply carrying id and jsonrpc strings, a result holding one
 * data string, and an error read into the shared ErrorResponse.
 */
package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSupportResponse {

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
     * Also reachable directly as a public field; null when the reply has no "error" key, so check
     * it before reading the message.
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

/*
 * Gson target for a JSON-RPC style reply: id and jsonrpc strings, a result whose data is a single
 * string, and an error mapped onto ErrorResponse.
 */
package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserResponse {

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
     * Public, unlike the other fields; either this or result is null whenever its key is absent
     * from the reply.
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

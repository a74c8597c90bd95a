package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON-RPC style envelope of an API reply: "result" on success, "error" on failure.
 */
public class JsonRpcResponse<R> {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("result")
    private R result;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("error")
    public ErrorResponse errorResponse;

    public R getResult() {
        return result;
    }
}

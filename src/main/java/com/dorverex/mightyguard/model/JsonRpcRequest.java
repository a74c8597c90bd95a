package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The JSON-RPC style envelope of every request to the API: {"id", "params", "method", "jsonrpc"}.
 */
public class JsonRpcRequest<P> {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("params")
    private P params;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    public JsonRpcRequest(String id, P params, String method, String jsonrpc) {
        this.id = id;
        this.params = params;
        this.method = method;
        this.jsonrpc = jsonrpc;
    }

    public P getParams() {
        return params;
    }
}

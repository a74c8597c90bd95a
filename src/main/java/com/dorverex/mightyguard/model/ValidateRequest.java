package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "validate".
 */
public class ValidateRequest extends JsonRpcRequest<ValidateRequest.Params> {
    public ValidateRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
    }

    public static class Params {
        @Expose
        @SerializedName("device")
        private String device;

        public Params(String device) {
            this.device = device;
        }
    }
}

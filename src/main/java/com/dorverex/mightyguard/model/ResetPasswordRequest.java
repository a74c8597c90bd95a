package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "resetPassword".
 */
public class ResetPasswordRequest extends JsonRpcRequest<ResetPasswordRequest.Params> {
    public ResetPasswordRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
    }

    public static class Params {
        /** The e-mail address or the 10-digit phone number of the account. */
        @Expose
        @SerializedName("user")
        private String user;

        public Params(String user) {
            this.user = user;
        }
    }
}

package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "support".
 */
public class UserSupportRequest extends JsonRpcRequest<UserSupportRequest.Params> {
    public UserSupportRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
    }

    public static class Params {
        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("message")
        private String message;

        public Params(String email, String message) {
            this.email = email;
            this.message = message;
        }
    }
}

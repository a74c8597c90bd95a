package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request for "updateUser".
 */
public class UpdateUserRequest extends JsonRpcRequest<UpdateUserRequest.Params> {
    public UpdateUserRequest(String id, Params params, String method, String jsonrpc) {
        super(id, params, method, jsonrpc);
    }

    public static class Params {
        @Expose
        @SerializedName("email")
        private String email;

        public Params(String email) {
            this.email = email;
        }
    }
}

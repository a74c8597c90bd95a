package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style reply to "resetPassword": a non-empty link means the account exists and the reset
 * link was sent.
 */
public class ResetPasswordResponse extends JsonRpcResponse<ResetPasswordResponse.Result> {
    public static class Result {
        @Expose
        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }
    }
}

package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style reply to "resetPassword": a non-empty link means the account exists and the reset
 * link was sent.
 */
public class ResetPasswordResponse {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("result")
    private Result result;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("error")
    public ErrorResponse errorResponse;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @Expose
        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }
    }
}

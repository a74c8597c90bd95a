package com.dorverex.mightyguard.model.login;

import com.dorverex.mightyguard.model.ErrorResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style reply to "login": the session token and the account's name and e-mail.
 */
public class LoginResponse {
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
        @SerializedName("token")
        private String token;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("email")
        private String email;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}

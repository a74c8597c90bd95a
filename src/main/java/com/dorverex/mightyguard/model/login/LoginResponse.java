package com.dorverex.mightyguard.model.login;

import com.dorverex.mightyguard.model.JsonRpcResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style reply to "login": the session token and the account's name and e-mail.
 */
public class LoginResponse extends JsonRpcResponse<LoginResponse.Result> {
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

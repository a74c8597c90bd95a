/*
 * Holds the message of a failed server call, read by Gson from JSON shaped {"result": {"message":
 * ...}}; the response classes reach it through their "error" field.
 */
package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("result")
    private ErrorResult result;

    public ErrorResult getResult() { return result; }

    public class ErrorResult{

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}

/*
 * Gson model of an error body: a top-level "result" object whose "message" string is read through
 * getResult().getMessage().
 */
package com.wireguard.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse {

    @Expose
    @SerializedName("result")
    private ErrorResult result;

    public ErrorResult getResult() {
        return result;
    }

    /**
     * If the JSON has no "result" key, Gson leaves result null, so callers must check before
     * calling getMessage().
     */
    public class ErrorResult {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}

package com.dorverex.mightyguard.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the device API's password reset; "OK" means the reset mail was sent.
 */
public class ResetResponseClass {
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}

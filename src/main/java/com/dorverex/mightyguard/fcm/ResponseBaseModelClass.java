package com.dorverex.mightyguard.fcm;

/**
 * The device API's reply wrapper; a responseCode above 0 means success.
 */
public class ResponseBaseModelClass<T> {
    private int responseCode;
    private String message;
    private T data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

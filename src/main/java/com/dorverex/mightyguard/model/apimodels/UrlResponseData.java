package com.dorverex.mightyguard.model.apimodels;

/**
 * One blocked URL that the server keeps for a device.
 */
public class UrlResponseData {
    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

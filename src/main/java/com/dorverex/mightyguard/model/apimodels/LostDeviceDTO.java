package com.dorverex.mightyguard.model.apimodels;

/**
 * A lost-device report: a location fix and, from the camera, a snapshot.
 */
public class LostDeviceDTO {
    private String latitude;
    private String longitude;
    private int lostDeviceId;
    private String reportingdate;
    private String image;
    private String imageData;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getLostDeviceId() {
        return lostDeviceId;
    }

    public void setLostDeviceId(int lostDeviceId) {
        this.lostDeviceId = lostDeviceId;
    }

    public String getReportingdate() {
        return reportingdate;
    }

    public void setReportingdate(String reportingdate) {
        this.reportingdate = reportingdate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    @Override
    public String toString() {
        return "LostDeviceDTO{latitude=" + latitude + ", longitude=" + longitude + ", lostDeviceId=" + lostDeviceId
                + ", reportingdate=" + reportingdate + ", image=" + image + "}";
    }
}

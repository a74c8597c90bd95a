/*
 * Mutable holder for one captured record: capture time, location and image name, all kept as
 * strings with no annotations or checks, so any mapping goes by field name.
 */
package com.dorverex.mightyguard.model;

public class IntruderModelList {

    /**
     * Stored as text; no date or time format is parsed or enforced here.
     */
    private String timeCapture;

    private String location;

    private String capturedImageName;

    public String getTimeCapture() {
        return timeCapture;
    }

    public void setTimeCapture(String timeCapture) {
        this.timeCapture = timeCapture;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location =  location;
    }

    public String getCapturedImageName() {
        return capturedImageName;
    }

    public void setCapturedImageName(String capturedImageName) {
        this.capturedImageName = capturedImageName;
    }
}

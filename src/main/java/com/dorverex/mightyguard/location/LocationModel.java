package com.dorverex.mightyguard.location;

/**
 * A location fix, or the cell the device is camped on when there is no fix.
 */
public class LocationModel {
    public double latitude;
    public double longitude;
    public String logDateTime;
    public String CellId;
    public String LAC;
    public String MCC;
    public String MNC;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

package com.dorverex.mightyguard.location;

/**
 * The serving cell: cell id, location area code and the operator's country and network codes.
 */
public class TelephonyLocationModel {
    public String CellId;
    public String LAC;
    public String MCC;
    public String MNC;
}

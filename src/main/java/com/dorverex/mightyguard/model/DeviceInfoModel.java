package com.dorverex.mightyguard.model;

/**
 * The device model and its IMEIs, as far as the app may read them.
 */
public class DeviceInfoModel {
    private String model;
    private String imeI1;
    private String imeI2;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getImeI1() {
        return imeI1;
    }

    public void setImeI1(String imeI1) {
        this.imeI1 = imeI1;
    }

    public String getImeI2() {
        return imeI2;
    }

    public void setImeI2(String imeI2) {
        this.imeI2 = imeI2;
    }
}

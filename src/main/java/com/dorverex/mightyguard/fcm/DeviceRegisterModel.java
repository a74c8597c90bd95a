package com.dorverex.mightyguard.fcm;

/**
 * Device registration with the backend: the device, its owner and its FCM id.
 */
public class DeviceRegisterModel {
    private int userId;
    private String deviceName;
    private String brand;
    private String modelName;
    private String serialNo;
    private String imeI1;
    private String imeI2;
    private String osType;
    private String fcmId;
    private String email;
    private String mobileNumber;
    private String countryCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}

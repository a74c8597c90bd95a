/*
 * Mutable holder for one category of apps: a category name and image, a package name, a count and
 * a list of app details. All are set and read through plain accessors with no validation.
 */
package com.dorverex.mightyguard.model;

import java.util.List;

public class PrivacyAppListModelClass {
    private String privacyAppCategoryName;
    private String privacyAppCategoryImage;
    private String appPackageName;
    /**
     * Kept as a String and set on its own, so it is neither derived from nor kept in step with the
     * size of appDetailsList.
     */
    private String privacyAppListCount;
    private List<AppDetails> appDetailsList;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getPrivacyAppCategoryName() {
        return privacyAppCategoryName;
    }

    public void setPrivacyAppCategoryName(String privacyAppCategoryName) {
        this.privacyAppCategoryName = privacyAppCategoryName;
    }

    public String getPrivacyAppListCount() {
        return privacyAppListCount;
    }

    public void setPrivacyAppListCount(String privacyAppListCount) {
        this.privacyAppListCount = privacyAppListCount;
    }

    public String getPrivacyAppCategoryImage() {
        return privacyAppCategoryImage;
    }

    public void setPrivacyAppCategoryImage(String privacyAppCategoryImage) {
        this.privacyAppCategoryImage = privacyAppCategoryImage;
    }

    public List<AppDetails> getAppDetailsList() {
        return appDetailsList;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * getAppDetailsList.
     */
    public void setAppDetailsList(List<AppDetails> appDetailsList) {
        this.appDetailsList = appDetailsList;
    }
}

package com.dorverex.mightyguard.model.license;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getLicense: per licence type, the total and used seat counts and the free and bound
 * seats. The seats take their fields from AvailableLicensesItem.
 */
public class GetLicenseResponse {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("results")
        private List<Result> results;

        public List<Result> getResults() {
            return results;
        }
    }

    public static class Result {
        @Expose
        @SerializedName("license_type")
        private String licenseType;

        @Expose
        @SerializedName("total_count")
        private int totalCount;

        @Expose
        @SerializedName("used_count")
        private int usedCount;

        @Expose
        @SerializedName("available_licenses")
        private List<AvailableLicense> availableLicenses;

        @Expose
        @SerializedName("used_licenses")
        private List<UsedLicense> usedLicenses;

        public String getLicenseType() {
            return licenseType;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public List<AvailableLicense> getAvailableLicenses() {
            return availableLicenses;
        }

        public List<UsedLicense> getUsedLicenses() {
            return usedLicenses;
        }
    }

    public static class AvailableLicense extends AvailableLicensesItem {
    }

    public static class UsedLicense extends AvailableLicensesItem {
    }
}

/*
 * Gson target for a list of data-breach records under the key "data", each record mapping
 * capitalized JSON keys one to one onto fields. Both the wrapper and its nested record class
 * implement Serializable, so a parsed result can go whole through Java serialization provided the
 * list object itself is serializable. Accessors are plain get/set pairs; the boolean ones drop the
 * Is prefix, as isVerified and setVerified for IsVerified.
 */
package com.dorverex.mightyguard.model.breached;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BreachedModelClass implements Serializable {

    /**
     * Replaces the whole list reference; the list is not copied.
     */
    public void setData(List<BreachedData> data) {
        this.data = data;
    }

    @SerializedName("data")
    private List<BreachedData> data;

    public List<BreachedData> getData() {
        return data;
    }

    /**
     * Static, so it can be built without an outer instance; its fields are only Strings,
     * primitives and a List of String.
     */
    public static class BreachedData implements Serializable {
        @SerializedName("Title")
        private String Title;

        @SerializedName("Name")
        private String Name;

        /**
         * Primitive booleans default to false when their key is missing, so an absent flag reads
         * the same as an explicit false.
         */
        @SerializedName("IsFabricated")
        private boolean IsFabricated;

        @SerializedName("Description")
        private String Description;

        /**
         * Dates stay as raw strings; nothing here parses or compares them.
         */
        @SerializedName("AddedDate")
        private String AddedDate;

        /**
         * A missing key yields 0, and a number beyond int range, such as 3000000000, makes Gson's
         * parse fail instead of storing it.
         */
        @SerializedName("PwnCount")
        private int PwnCount;

        @SerializedName("IsSensitive")
        private boolean IsSensitive;

        @SerializedName("IsRetired")
        private boolean IsRetired;

        @SerializedName("BreachDate")
        private String BreachDate;

        @SerializedName("IsVerified")
        private boolean IsVerified;

        @SerializedName("Domain")
        private String Domain;

        /**
         * Null, not an empty list, when the key is absent from the JSON.
         */
        @SerializedName("DataClasses")
        private List<String> DataClasses;

        @SerializedName("ModifiedDate")
        private String ModifiedDate;

        @SerializedName("IsSpamList")
        private boolean IsSpamList;

        /**
         * Kept exactly as received; no path or URL checks are made.
         */
        @SerializedName("LogoPath")
        private String LogoPath;

        public String getLogoPath() {
            return LogoPath;
        }

        public void setLogoPath(String logoPath) {
            LogoPath = logoPath;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public boolean isSpamList() {
            return IsSpamList;
        }

        public void setSpamList(boolean spamList) {
            IsSpamList = spamList;
        }

        public boolean isSensitive() {
            return IsSensitive;
        }

        public void setSensitive(boolean sensitive) {
            IsSensitive = sensitive;
        }

        public boolean isRetired() {
            return IsRetired;
        }

        public void setRetired(boolean retired) {
            IsRetired = retired;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public boolean isFabricated() {
            return IsFabricated;
        }

        public void setFabricated(boolean fabricated) {
            IsFabricated = fabricated;
        }

        public String getAddedDate() {
            return AddedDate;
        }

        public void setAddedDate(String addedDate) {
            AddedDate = addedDate;
        }

        public int getPwnCount() {
            return PwnCount;
        }

        public void setPwnCount(int pwnCount) {
            PwnCount = pwnCount;
        }

        public String getBreachDate() {
            return BreachDate;
        }

        public void setBreachDate(String breachDate) {
            BreachDate = breachDate;
        }

        public boolean isVerified() {
            return IsVerified;
        }

        public void setVerified(boolean verified) {
            IsVerified = verified;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String domain) {
            Domain = domain;
        }

        public List<String> getDataClasses() {
            return DataClasses;
        }

        public void setDataClasses(List<String> dataClasses) {
            DataClasses = dataClasses;
        }
    }
}

package com.dorverex.mightyguard.model.region;

import com.dorverex.mightyguard.model.JsonRpcResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON-RPC style reply to getRegions: every VPN region with its code and its distance from the
 * client's public IP.
 */
public class GetRegionResponse extends JsonRpcResponse<GetRegionResponse.Result> {
    public static class Result {
        @Expose
        @SerializedName("regions")
        private List<RegionDetail> regions;

        public List<RegionDetail> getRegions() {
            return regions;
        }
    }

    /**
     * fastestServerCountryName is not sent by the server; the app sets it on the "Fastest Server"
     * entry it adds.
     */
    public static class RegionDetail {
        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("region")
        private String region;

        @Expose
        @SerializedName("distance")
        private Double distance;

        @Expose
        @SerializedName("location")
        private String location;

        private String fastestServerCountryName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Double getDistance() {
            return distance;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getFastestServerCountryName() {
            return fastestServerCountryName;
        }

        public void setFastestServerCountryName(String fastestServerCountryName) {
            this.fastestServerCountryName = fastestServerCountryName;
        }
    }
}

package com.dorverex.mightyguard.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON-RPC style reply of the allowed-apps and black-list calls: {"result":{"data":[{packageName}]}}.
 * Result is stored as JSON in DataInfo.appList and read back, so it is a static class.
 */
public class GetExcludeAppResponse extends JsonRpcResponse<GetExcludeAppResponse.Result> {
    public static class Result {
        @Expose
        @SerializedName("data")
        private List<Detail> data;

        public List<Detail> getData() {
            return data;
        }
    }

    public static class Detail {
        @Expose
        @SerializedName("packageName")
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}

package com.dorverex.mightyguard.model.vpnConnection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.wireguard.android.model.ErrorResponse;

import java.util.ArrayList;

/**
 * Gson model of a JSON-RPC style reply: either result or error is expected to be set, and any
 * field absent from the JSON stays null.
 */
public class VPNConnectResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("result")
    @Expose
    private Result result;
    @SerializedName("jsonrpc")
    @Expose
    private String jsonrpc;
    /**
     * Public unlike the other fields, but still filled by Gson from the "error" key.
     */
    @SerializedName("error")
    @Expose
    public ErrorResponse errorResponse;


    public String getId() {
        return id;
    }

    public Result getResult() {
        return result;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * Inner (non-static) class; Gson can still build it, but creating one by hand needs an
     * enclosing VPNConnectResponse.
     */
    public class Result {

        @SerializedName("config")
        @Expose
        private Config config;
        /**
         * Not serialized-name mapped or exposed; set by the app after parsing, not read from the
         * reply.
         */
        private String countryName;
        /**
         * Filled in locally through the setter; zero until set.
         */
        private long timeStamp;

        public Config getConfig() {
            return config;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }
    }


    public class Config {

        @SerializedName("interface")
        @Expose
        private InterfaceResponse interfaceResponse;
        /**
         * Null if the reply has no "peers" key; callers must check before iterating.
         */
        @SerializedName("peers")
        @Expose
        private ArrayList<Peers> peersList;

        public InterfaceResponse getInterfaceResponse() {
            return interfaceResponse;
        }

        public ArrayList<Peers> getPeersList() {
            return peersList;
        }
    }


    public class InterfaceResponse {

        @SerializedName("address")
        @Expose
        private ArrayList<String> addressList;
        @SerializedName("dns")
        @Expose
        private ArrayList<String> dnsList;

        public ArrayList<String> getAddressList() {
            return addressList;
        }

        public ArrayList<String> getDnsList() {
            return dnsList;
        }
    }

    public class Peers {

        @SerializedName("public_key")
        @Expose
        private String publicKey;
        @SerializedName("persistent_keep_alive")
        @Expose
        private String persistentKeepAlive;
        @SerializedName("allowed_ips")
        @Expose
        private ArrayList<String> allowedIPs;
        @SerializedName("endpoint")
        @Expose
        private String endPoint;

        public String getPublicKey() {
            return publicKey;
        }

        public String getPersistentKeepAlive() {
            return persistentKeepAlive;
        }

        public String getEndPoint() {
            return endPoint;
        }

        public ArrayList<String> getAllowedIPs() {
            return allowedIPs;
        }

    }

}

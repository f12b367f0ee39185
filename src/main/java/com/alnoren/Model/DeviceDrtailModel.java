/*
 * Holds a JSON response whose "data" object describes a device, plus top-level message, statusCode
 * and isBooking values. Gson's @SerializedName binds each field to its exact key, including
 * capitalised ones such as "LastUpdated" and "DeviceSrNo", and @Expose keeps every field bound
 * when Gson skips unmarked fields. Every value is a String, and a key missing from the JSON leaves
 * its field null.
 */
package com.alnoren.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceDrtailModel
{

    /**
     * Nested object read from the "data" key; it is null when the response omits that key, so
     * reading getData().getId() needs a null check first.
     */
    @SerializedName("data")
    @Expose
   private Data data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public String getIsBooking() {
        return isBooking;
    }

    public void setIsBooking(String isBooking) {
        this.isBooking = isBooking;
    }

    /**
     * isBooking comes from the top level of the response, alongside data, not from inside the data
     * object.
     */
    @SerializedName("isBooking")
    @Expose
   private String isBooking;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested type holding the values of the "data" object; being static, it can be created
     * without an outer DeviceDrtailModel.
     */
    public static class Data
    {
        /**
         * capacity is text; a JSON number 4 arrives as "4" and needs Integer.parseInt before any
         * arithmetic.
         */
        @SerializedName("capacity")
        @Expose
       private String capacity;
        /**
         * Keys in Data begin with capitals and the fields copy them, so setters such as
         * setLastUpdated assign without this., relying on the lower-case parameter being a
         * different name.
         */
        @SerializedName("LastUpdated")
        @Expose
        private String LastUpdated;
        @SerializedName("AppVersion")
        @Expose
        private String AppVersion;
        @SerializedName("DeviceOS")
        @Expose
        private String DeviceOS;
        @SerializedName("DeviceSrNo")
        @Expose
        private String DeviceSrNo;
        @SerializedName("MeterSrNo")
        @Expose
        private String MeterSrNo;
        @SerializedName("Wheelchair")
        @Expose
        private String Wheelchair;
        @SerializedName("Conditions")
        @Expose
        private String Conditions;
        @SerializedName("Fleet")
        @Expose
        private String Fleet;
        @SerializedName("CID")
        @Expose
        private String CID;
        @SerializedName("NetworkID")
        @Expose
        private String NetworkID;
        @SerializedName("id")
        @Expose
        private String id;

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getLastUpdated() {
            return LastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            LastUpdated = lastUpdated;
        }

        public String getAppVersion() {
            return AppVersion;
        }

        public void setAppVersion(String appVersion) {
            AppVersion = appVersion;
        }

        public String getDeviceOS() {
            return DeviceOS;
        }

        public void setDeviceOS(String deviceOS) {
            DeviceOS = deviceOS;
        }

        public String getDeviceSrNo() {
            return DeviceSrNo;
        }

        public void setDeviceSrNo(String deviceSrNo) {
            DeviceSrNo = deviceSrNo;
        }

        public String getMeterSrNo() {
            return MeterSrNo;
        }

        public void setMeterSrNo(String meterSrNo) {
            MeterSrNo = meterSrNo;
        }

        public String getWheelchair() {
            return Wheelchair;
        }

        public void setWheelchair(String wheelchair) {
            Wheelchair = wheelchair;
        }

        public String getConditions() {
            return Conditions;
        }

        public void setConditions(String conditions) {
            Conditions = conditions;
        }

        public String getFleet() {
            return Fleet;
        }

        public void setFleet(String fleet) {
            Fleet = fleet;
        }

        public String getCID() {
            return CID;
        }

        /**
         * The parameter cID differs from the field CID only in case, which is what lets the bare
         * assignment reach the field.
         */
        public void setCID(String cID) {
            CID = cID;
        }

        public String getNetworkID() {
            return NetworkID;
        }

        public void setNetworkID(String networkID) {
            NetworkID = networkID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

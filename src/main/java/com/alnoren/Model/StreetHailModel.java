/*
 * Maps a JSON reply with "msg" and "bookingData" keys onto an object whose nested BookingData
 * holds nine string fields. Gson fills them by reflection through each @SerializedName key, so
 * missing keys stay null and numeric values are kept as their text.
 */
package com.alnoren.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreetHailModel{

    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when "bookingData" is missing or JSON null; a non-object value makes Gson fail
     * the parse with a JsonSyntaxException.
     */
    @Expose
    @SerializedName("bookingData")
    private BookingData bookingData;

    public BookingData getBookingData() {
        return bookingData;
    }

    public void setBookingData(BookingData bookingData) {
        this.bookingData = bookingData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static, so Gson can create it without an outer StreetHailModel instance; it shares key names
     * with StartTripThirdModel.Data but is a separate class.
     */
    public static class BookingData {
        @Expose
        @SerializedName("distance")
        private String distance;
        @Expose
        @SerializedName("drop_address")
        private String drop_address;
        @Expose
        @SerializedName("drop_date_time")
        private String drop_date_time;
        @Expose
        @SerializedName("status_code")
        private String status_code;
        @Expose
        @SerializedName("bookingdateandtime")
        private String bookingdateandtime;
        @Expose
        @SerializedName("pick_address")
        private String pick_address;
        /**
         * Held as text, so a JSON number is stored as its literal digits and any arithmetic needs
         * parsing in the caller.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("taxi_type")
        private String taxi_type;
        @Expose
        @SerializedName("id")
        private String id;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDrop_address() {
            return drop_address;
        }

        public void setDrop_address(String drop_address) {
            this.drop_address = drop_address;
        }

        public String getDrop_date_time() {
            return drop_date_time;
        }

        public void setDrop_date_time(String drop_date_time) {
            this.drop_date_time = drop_date_time;
        }

        /**
         * Returns the raw "status_code" text, or null if absent; compare with equals rather than
         * ==.
         */
        public String getStatus_code() {
            return status_code;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public String getBookingdateandtime() {
            return bookingdateandtime;
        }

        public void setBookingdateandtime(String bookingdateandtime) {
            this.bookingdateandtime = bookingdateandtime;
        }

        public String getPick_address() {
            return pick_address;
        }

        public void setPick_address(String pick_address) {
            this.pick_address = pick_address;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTaxi_type() {
            return taxi_type;
        }

        public void setTaxi_type(String taxi_type) {
            this.taxi_type = taxi_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}

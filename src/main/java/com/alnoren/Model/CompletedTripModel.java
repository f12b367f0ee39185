/*
 * Holds a statusCode and a list of Data records, where every record field is a String, including
 * amount, distance, duration and noofpass. Nothing in the class assigns or converts these values.
 * Callers therefore parse any numeric or date text themselves and must expect null from any getter
 * whose field was never filled.
 */
package com.alnoren.Model;

import java.util.List;

public class CompletedTripModel {

    private String statusCode;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Data is static and nested, so its entries exist apart from the outer object. It exposes
     * sixteen fields through getters and has no setters.
     */
    public static class Data {

        private String tripType;
        private String tripId;
        private String amount;
        private String drop_date_time;
        private String drop_address;
        private String pickup_date_time;
        private String pickup_address;
        private String distance;
        private String category;
        private String paymentMode;
        private String book_create_date_time;
        private String passganerPhone;
        private String noofpass;
        private String passganerName;
        /**
         * Each entry has its own message field, distinct from the outer statusCode.
         */
        private String message;
        private String duration;

        public String getTripType() {
            return tripType;
        }

        public String getTripId() {
            return tripId;
        }

        public String getAmount() {
            return amount;
        }

        public String getDrop_date_time() {
            return drop_date_time;
        }

        public String getDrop_address() {
            return drop_address;
        }

        public String getPickup_date_time() {
            return pickup_date_time;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public String getDistance() {
            return distance;
        }

        public String getCategory() {
            return category;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getBook_create_date_time() {
            return book_create_date_time;
        }

        public String getPassganerPhone() {
            return passganerPhone;
        }

        public String getNoofpass() {
            return noofpass;
        }

        public String getPassganerName() {
            return passganerName;
        }

        public String getMessage() {
            return message;
        }

        public String getDuration() {
            return duration;
        }
    }

}

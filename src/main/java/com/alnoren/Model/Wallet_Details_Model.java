/*
 * Describes a wallet response as a status code plus a list of rows. Each row is one job entry
 * whose amounts, date, times, addresses, booking id and rating are all kept as strings. The model
 * has only getters and no constructor, so a field stays null unless something writes it directly.
 * Any getter, including getData, can therefore return null.
 */
package com.alnoren.Model;

import java.util.List;

public class Wallet_Details_Model {

    private String statusCode;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One job row in the list. Amounts and the rating are text, so callers parse them before doing
     * any arithmetic or comparison.
     */
    public static class Data {

        private String sno;
        private String jobType;
        private String totalAmount;
        private String pickAddress;
        private String dropAddress;
        private String date;
        private String pickup_time;
        private String drop_time;
        private String amount;
        private String bookingId;
        private String rating;

        public String getSno() {
            return sno;
        }

        public String getJobType() {
            return jobType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPickAddress() {
            return pickAddress;
        }

        public String getDropAddress() {
            return dropAddress;
        }

        public String getDate() {
            return date;
        }

        public String getPickup_time() {
            return pickup_time;
        }

        public String getDrop_time() {
            return drop_time;
        }

        public String getAmount() {
            return amount;
        }

        public String getBookingId() {
            return bookingId;
        }

        public String getRating() {
            return rating;
        }
    }

}

/*
 * Holds a statusCode and one Data summary that pairs total_complete and total_cancel strings with
 * a list of Ride_data entries. The totals and the list come from the same Data object, so a null
 * getData() hides both. Each Ride_data entry carries eighteen string fields and no setters, so
 * every numeric, time or position value needs parsing by the reader.
 */
package com.alnoren.Model;

import java.util.List;

public class Job_History_Model {

    private String statusCode;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The totals are text, not counts. Adding them needs Integer.parseInt or similar, which
         * throws on null or non-digit input.
         */
        private String total_complete;
        private String total_cancel;
        private List<Ride_data> ride_data;

        public String getTotal_complete() {
            return total_complete;
        }

        public String getTotal_cancel() {
            return total_cancel;
        }

        public List<Ride_data> getRide_data() {
            return ride_data;
        }
    }

    /**
     * Ride_data is declared at the outer level rather than inside Data, yet Data's list holds it.
     * Because both are static, either can be created on its own.
     */
    public static class Ride_data {

        private String booking_id;
        private String status;
        private String user_image;
        private String sno;
        private String jobType;
        private String pickup_address;
        private String drop_address;
        private String pickup_time;
        private String drop_time;
        private String date;
        /**
         * cancelstatus is a separate string from status, and nothing in this class ties the two
         * together.
         */
        private String cancelstatus;
        /**
         * totalAmount and amount are independent strings, and nothing here derives one from the
         * other.
         */
        private String totalAmount;
        private String amount;
        private String rating;
        /**
         * The four latitude-named fields are kept as text, so any numeric use must parse each one,
         * e.g. Double.parseDouble(getUser_pickup_latitude()), which throws on null.
         */
        private String user_pickup_latitude;
        private String user_pickup_long_latitude;
        private String user_drop_latitude;
        private String user_drop_long_latitude;

        public String getBooking_id() {
            return booking_id;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getSno() {
            return sno;
        }

        public String getJobType() {
            return jobType;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public String getDrop_address() {
            return drop_address;
        }

        public String getPickup_time() {
            return pickup_time;
        }

        public String getDrop_time() {
            return drop_time;
        }

        public String getDate() {
            return date;
        }

        public String getCancelstatus() {
            return cancelstatus;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getRating() {
            return rating;
        }

        public String getUser_pickup_latitude() {
            return user_pickup_latitude;
        }

        public String getUser_pickup_long_latitude() {
            return user_pickup_long_latitude;
        }

        public String getUser_drop_latitude() {
            return user_drop_latitude;
        }

        public String getUser_drop_long_latitude() {
            return user_drop_long_latitude;
        }
    }

}

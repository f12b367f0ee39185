/*
 * Holds a statusCode, a message and one BookingData object of twenty-one string fields that mix
 * trip details with driver and car details. BookingData declares its own statusCode. So
 * getStatusCode() on the outer object and getBookingData().getStatusCode() read two different
 * fields, which can hold different values.
 */
package com.alnoren.Model;

public class Search_Driver_Model {

    private String statusCode;
    private String message;
    private BookingData bookingData;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public BookingData getBookingData() {
        return bookingData;
    }

    /**
     * BookingData is static and has getters only. Each getter follows its field's spelling
     * exactly, e.g. getDrivercar_no() for drivercar_no.
     */
    public static class BookingData {

        private String category;
        private String tripType;
        private String tripId;
        private String dateTime;
        private String passganer;
        private String contact;
        private String dropoff;
        private String pickupLocation;
        private String pickupTime;
        private String dropTime;
        private String note;
        /**
         * noofpass is text, so a value such as "2" must go through Integer.parseInt before
         * counting.
         */
        private String noofpass;
        /**
         * This statusCode belongs to the nested class and is separate from the outer one, and
         * nothing in the class copies one into the other.
         */
        private String statusCode;
        private String driverName;
        private String driverMobile;
        private String driverId;
        private String drivercar_no;
        private String drivercar_type;
        /**
         * eta, like dateTime, pickupTime and dropTime, is a raw string, and no time parsing
         * happens here.
         */
        private String eta;
        private String driverAccount;
        private String payment_type;

        public String getCategory() {
            return category;
        }

        public String getTripType() {
            return tripType;
        }

        public String getTripId() {
            return tripId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getPassganer() {
            return passganer;
        }

        public String getContact() {
            return contact;
        }

        public String getDropoff() {
            return dropoff;
        }

        public String getPickupLocation() {
            return pickupLocation;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public String getDropTime() {
            return dropTime;
        }

        public String getNote() {
            return note;
        }

        public String getNoofpass() {
            return noofpass;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDrivercar_no() {
            return drivercar_no;
        }

        public String getDrivercar_type() {
            return drivercar_type;
        }

        public String getEta() {
            return eta;
        }

        public String getDriverAccount() {
            return driverAccount;
        }

        public String getPayment_type() {
            return payment_type;
        }
    }

}

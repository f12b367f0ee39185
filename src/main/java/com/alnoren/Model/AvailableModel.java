/*
 * Holds a statusCode plus a Data wrapper whose only field is a list of Ride_data entries, each
 * made of string fields read through getters. Reaching an entry takes
 * getData().getRide_data().get(i). Nothing in the class assigns a field, so any link in that chain
 * may be null.
 */
package com.alnoren.Model;

import java.util.List;

public class AvailableModel {

    private String statusCode;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Ride_data> ride_data;

        public List<Ride_data> getRide_data() {
            return ride_data;
        }
    }

    /**
     * Ride_data is static and nested, so it can exist without an outer AvailableModel. All seven
     * fields are strings, including seat_capacity and pickupTime, so numeric or time use needs
     * parsing by the caller.
     */
    public static class Ride_data {

        private String booking_id;
        private String tripType;
        private String car_type;
        private String seat_capacity;
        private String pickup_address;
        private String pickupTime;
        private String status;

        public String getBooking_id() {
            return booking_id;
        }

        public String getTripType() {
            return tripType;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getSeat_capacity() {
            return seat_capacity;
        }

        public String getPickup_address() {
            return pickup_address;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public String getStatus() {
            return status;
        }
    }

}

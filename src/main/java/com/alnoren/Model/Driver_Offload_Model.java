/*
 * Holds a statusCode, a message and a single nested Data object with type, booking_id and cab_id
 * strings. getData() returns that one object, not a list, and returns null until the field is
 * filled.
 */
package com.alnoren.Model;

public class Driver_Offload_Model {

    private String statusCode;
    private String message;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String type;
        private String booking_id;
        private String cab_id;

        public String getType() {
            return type;
        }

        public String getBooking_id() {
            return booking_id;
        }

        public String getCab_id() {
            return cab_id;
        }
    }

}

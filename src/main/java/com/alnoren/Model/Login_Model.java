/*
 * Holds a statusCode, a message, two further top-level strings (stopCall and callingNumber) and
 * one nested Data object of twenty-one string fields. Top-level values and Data values are read
 * separately, so stopCall and callingNumber stay available even when getData() returns null. Every
 * field is text with a getter and no setter, so dates, capacity and flag-like values all need
 * parsing or comparison by the caller.
 */
package com.alnoren.Model;

public class Login_Model {

    private String statusCode;
    private String message;
    /**
     * stopCall is a String, not a boolean, so callers compare its text after a null check.
     */
    private String stopCall;
    private String callingNumber;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStopCall() {
        return stopCall;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * id is text as well, so it can be passed on unchanged but must be parsed before any
         * numeric use.
         */
        private String id;
        private String name;
        private String user_type;
        private String use_rname;
        private String phone;
        private String address;
        private String email;
        private String license_no;
        private String car_type;
        private String car_no;
        private String gender;
        private String dob;
        /**
         * lieasence_Expiry_Date, like dob above, is an unparsed string, and this class applies no
         * date format.
         */
        private String lieasence_Expiry_Date;
        private String insurance;
        private String license_plate;
        /**
         * seating_Capacity is a string, so a value such as "4" needs Integer.parseInt before
         * arithmetic.
         */
        private String seating_Capacity;
        private String car_Model;
        private String image;
        /**
         * status and user_status are two separate fields, with no link between them enforced here.
         */
        private String status;
        private String user_status;
        /**
         * shiftStart is returned as stored, and the class does not convert it to a boolean or a
         * time.
         */
        private String shiftStart;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUse_rname() {
            return use_rname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getLicense_no() {
            return license_no;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getCar_no() {
            return car_no;
        }

        public String getGender() {
            return gender;
        }

        public String getDob() {
            return dob;
        }

        public String getLieasence_Expiry_Date() {
            return lieasence_Expiry_Date;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public String getSeating_Capacity() {
            return seating_Capacity;
        }

        public String getCar_Model() {
            return car_Model;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getShiftStart() {
            return shiftStart;
        }
    }

}

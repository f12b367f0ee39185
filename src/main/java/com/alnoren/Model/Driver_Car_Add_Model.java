/*
 * Holds a statusCode, a message and one nested Data object carrying car_name and car_number. The
 * nested value is a single object, not a list, and getData() returns null until it is filled.
 */
package com.alnoren.Model;

public class Driver_Car_Add_Model {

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

        private String car_name;
        private String car_number;

        public String getCar_name() {
            return car_name;
        }

        public String getCar_number() {
            return car_number;
        }
    }

}

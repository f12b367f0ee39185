/*
 * Holds a statusCode, a message and a list of Data entries, each with car_number, car_id and
 * driverId strings. Unlike the Data entries in Driver_Car_Model, these have no setters, so their
 * values cannot be changed through this class once filled.
 */
package com.alnoren.Model;

import java.util.List;

public class Driver_Car_List_Model {

    private String statusCode;
    private String message;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String car_number;
        private String car_id;
        private String driverId;

        public String getCar_number() {
            return car_number;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getDriverId() {
            return driverId;
        }
    }

}

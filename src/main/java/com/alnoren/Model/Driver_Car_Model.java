/*
 * Holds a statusCode, a message and a list of Data entries, each pairing carId with car_name.
 */
package com.alnoren.Model;

import java.util.List;

public class Driver_Car_Model {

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

    /**
     * Unlike the outer class, Data has setters for both of its fields, so callers can build or
     * edit entries directly. carId is camel case while car_name uses an underscore, and each
     * getter and setter follows its field's name exactly.
     */
    public static class Data {

        private String carId;
        private String car_name;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }
    }

}

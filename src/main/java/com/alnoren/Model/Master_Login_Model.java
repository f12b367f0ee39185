/*
 * Holds a statusCode, a message and one nested Data object with twelve string fields holding
 * device, car and driver identifiers and details. Field names mix styles (carNo, driverlicense_no,
 * driverCar_Model), and each getter name follows its field's spelling exactly.
 */
package com.alnoren.Model;

public class Master_Login_Model {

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

    /**
     * Data is static and has getters only. carId and driverId are Strings, so comparing either
     * with another id must use equals, not ==, which compares references.
     */
    public static class Data {

        /**
         * deviceId is stored as text next to the car and driver ids, and nothing in this class
         * checks it against anything.
         */
        private String deviceId;
        private String carId;
        private String carNo;
        private String driverId;
        private String driverName;
        private String driverEmail;
        private String driverMobile;
        private String driverlicense_no;
        private String carType;
        private String driverCar_Model;
        private String driverCar_Make;
        private String driverImage;

        public String getDeviceId() {
            return deviceId;
        }

        public String getCarId() {
            return carId;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverEmail() {
            return driverEmail;
        }

        public String getDriverMobile() {
            return driverMobile;
        }

        public String getDriverlicense_no() {
            return driverlicense_no;
        }

        public String getCarType() {
            return carType;
        }

        public String getDriverCar_Model() {
            return driverCar_Model;
        }

        public String getDriverCar_Make() {
            return driverCar_Make;
        }

        public String getDriverImage() {
            return driverImage;
        }
    }

}

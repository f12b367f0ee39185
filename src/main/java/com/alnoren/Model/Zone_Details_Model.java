/*
 * Describes a zone response as a status code plus a list of zone rows. Each row holds the zone's
 * status, the driver's place, the car and job counts, and coordinates, all as strings. With only
 * getters, an unfilled field reads as null.
 */
package com.alnoren.Model;

import java.util.List;

public class Zone_Details_Model {

    private String statusCode;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String status;
        private String yourPostion;
        private String totalCars;
        private String zone;
        private String totalJob;
        /**
         * The coordinates are strings; they must be parsed before they can be used as numbers, for
         * example in a map destination.
         */
        private String lat;
        private String lng;

        public String getStatus() {
            return status;
        }

        public String getYourPostion() {
            return yourPostion;
        }

        public String getTotalCars() {
            return totalCars;
        }

        public String getZone() {
            return zone;
        }

        public String getTotalJob() {
            return totalJob;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

}

/*
 * Holds a statusCode and a list of Data entries, each with booking_id, tripType,
 * book_scheduled_time, pickup_area, category and seat_capacity strings. book_scheduled_time and
 * seat_capacity stay as text, so sorting by time or summing seats needs parsing by the caller.
 * Plain string order would place "10" before "9".
 */
package com.alnoren.Model;

import java.util.List;

public class UpcomingModel {

    private String statusCode;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String booking_id;
        private String tripType;
        private String book_scheduled_time;
        private String pickup_area;
        private String category;
        private String seat_capacity;

        public String getBooking_id() {
            return booking_id;
        }

        public String getTripType() {
            return tripType;
        }

        public String getBook_scheduled_time() {
            return book_scheduled_time;
        }

        public String getPickup_area() {
            return pickup_area;
        }

        public String getCategory() {
            return category;
        }

        public String getSeat_capacity() {
            return seat_capacity;
        }
    }

}

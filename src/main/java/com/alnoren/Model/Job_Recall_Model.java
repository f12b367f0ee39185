/*
 * Holds a statusCode, one image_path string and a list of Data entries. Each entry holds a
 * user_name, a user_image, pick and drop addresses, a creation time and a booking_id. image_path
 * appears once on the outer object while user_image is per entry, and this class never combines
 * them, so any joining happens in the caller.
 */
package com.alnoren.Model;

import java.util.List;

public class Job_Recall_Model {

    private String statusCode;
    private String image_path;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getImage_path() {
        return image_path;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String user_name;
        private String user_image;
        private String pick_address;
        private String drop_address;
        private String book_create_date_time;
        private String booking_id;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getPick_address() {
            return pick_address;
        }

        public String getDrop_address() {
            return drop_address;
        }

        public String getBook_create_date_time() {
            return book_create_date_time;
        }

        public String getBooking_id() {
            return booking_id;
        }
    }

}

/*
 * Holds a statusCode, an isBooking string and one nested Data object of twenty-five string fields.
 * Every value, including counts such as todayaccept and totalTodayRides, driverRating and
 * totalEarning, is stored as text, so callers compare or parse it themselves. The class has
 * getters only and nothing in it assigns a field, so any getter may return null.
 */
package com.alnoren.Model;

public class Driver_Detail_Model {

    private String statusCode;
    /**
     * isBooking is a String, not a boolean, so a check must compare its text and guard against
     * null first.
     */
    private String isBooking;
    private Data data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getIsBooking() {
        return isBooking;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * isBlock, like shiftStarted, cardstatus, paymentstatus and user_status below, is plain
         * text rather than a boolean, so each test must use equals on a non-null value.
         */
        private String isBlock;
        /**
         * todayaccept and todayreject are two independent strings. Summing them needs
         * Integer.parseInt on each, which throws NumberFormatException on null or non-digit text.
         */
        private String todayaccept;
        private String todayreject;
        private String name;
        private String driverRating;
        private String car_number;
        private String user_name;
        private String shiftStarted;
        private String totalTodayRides;
        /**
         * totalCurrentShiftTime is an unparsed string, and this class applies no unit or format to
         * it.
         */
        private String totalCurrentShiftTime;
        private String totalEarning;
        private String car_type;
        private String user_status;
        private String image;
        private String carImage;
        private String cardstatus;
        private String paymentstatus;
        private String phone;
        private String dob;
        private String email;
        private String cardNumber;
        private String expairy_date;
        private String accountId;
        private String country;
        private String accountype;

        public String getIsBlock() {
            return isBlock;
        }

        public String getTodayaccept() {
            return todayaccept;
        }

        public String getTodayreject() {
            return todayreject;
        }

        public String getName() {
            return name;
        }

        public String getDriverRating() {
            return driverRating;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getShiftStarted() {
            return shiftStarted;
        }

        public String getTotalTodayRides() {
            return totalTodayRides;
        }

        public String getTotalCurrentShiftTime() {
            return totalCurrentShiftTime;
        }

        public String getTotalEarning() {
            return totalEarning;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getImage() {
            return image;
        }

        public String getCarImage() {
            return carImage;
        }

        public String getCardstatus() {
            return cardstatus;
        }

        public String getPaymentstatus() {
            return paymentstatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getExpairy_date() {
            return expairy_date;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getCountry() {
            return country;
        }

        public String getAccountype() {
            return accountype;
        }
    }

}

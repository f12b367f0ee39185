/*
 * Holds a wallet response: a nested Data of text values plus top-level message and statusCode. It
 * carries no annotations, so how keys reach these fields depends on whatever fills it. Every field
 * is null until a setter or deserializer writes it.
 */
package com.alnoren.Model;

public class Driver_Wallet_Model {

    private Data data;
    private String message;
    private String statusCode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Static nested holder for the wallet values; each is a String, so summing, say, "10.50" and
     * "4.25" means parsing each to a number first and handling null.
     */
    public static class Data {

        /**
         * The capitalised fields are written by setters without this., which works only while each
         * parameter keeps its lower-case first letter.
         */
        private String Amountdedit;
        private String AmountCredit;
        private String DriverOFLEarning;
        private String StreetHail;
        private String OnlineJobs;
        private String AdminJobs;

        public String getCurrentBlnace() {
            return currentBlnace;
        }

        public void setCurrentBlnace(String currentBlnace) {
            this.currentBlnace = currentBlnace;
        }

        /**
         * currentBlnace is spelled the same in the field and both accessors, so a rename must
         * change all three together.
         */
        private String currentBlnace;

        public String getAmountdedit() {
            return Amountdedit;
        }

        public void setAmountdedit(String amountdedit) {
            Amountdedit = amountdedit;
        }

        public String getAmountCredit() {
            return AmountCredit;
        }

        public void setAmountCredit(String amountCredit) {
            AmountCredit = amountCredit;
        }

        public String getDriverOFLEarning() {
            return DriverOFLEarning;
        }

        public void setDriverOFLEarning(String driverOFLEarning) {
            DriverOFLEarning = driverOFLEarning;
        }

        public String getStreetHail() {
            return StreetHail;
        }

        public void setStreetHail(String streetHail) {
            StreetHail = streetHail;
        }

        public String getOnlineJobs() {
            return OnlineJobs;
        }

        public void setOnlineJobs(String onlineJobs) {
            OnlineJobs = onlineJobs;
        }

        public String getAdminJobs() {
            return AdminJobs;
        }

        public void setAdminJobs(String adminJobs) {
            AdminJobs = adminJobs;
        }
    }


}

/*
 * Holds a statusCode, a message and a nested Data object with username and logo strings. Callers
 * reach those through getData(), which returns null until that field is filled.
 */
package com.alnoren.Model;

public class ClientLoginModel {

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

        private String username;
        private String logo;

        public String getUsername() {
            return username;
        }

        public String getLogo() {
            return logo;
        }
    }

}

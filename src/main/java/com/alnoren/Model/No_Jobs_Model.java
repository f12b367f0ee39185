/*
 * Holds a statusCode and a message string, each read only through its getter.
 */
package com.alnoren.Model;

public class No_Jobs_Model {

    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}

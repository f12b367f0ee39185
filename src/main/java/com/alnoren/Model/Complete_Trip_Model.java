/*
 * Holds two separate strings, statusCode and status, each read through its own getter.
 */
package com.alnoren.Model;

public class Complete_Trip_Model {

    private String statusCode;
    private String status;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

}

/*
 * Carries one statusCode string, readable only through its getter.
 */
package com.alnoren.Model;

public class Add_Card_Model {

    private String statusCode;

    public String getStatusCode() {
        return statusCode;
    }

}

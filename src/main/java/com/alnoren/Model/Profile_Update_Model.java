/*
 * Holds a statusCode and a message string, both readable only through getters.
 */
package com.alnoren.Model;

public class Profile_Update_Model {

    private String statusCode;
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

}

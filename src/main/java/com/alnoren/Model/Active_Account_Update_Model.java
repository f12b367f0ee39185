/*
 * Holds a statusCode and a payLink string, both readable only through getters.
 */
package com.alnoren.Model;

public class Active_Account_Update_Model {

    private String statusCode;
    private String payLink;

    public String getStatusCode() {
        return statusCode;
    }

    public String getPayLink() {
        return payLink;
    }

}

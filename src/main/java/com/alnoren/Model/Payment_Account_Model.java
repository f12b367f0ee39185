/*
 * Carries a single url string with a getter and has no statusCode field.
 */
package com.alnoren.Model;

public class Payment_Account_Model {

    private String url;

    public String getUrl() {
        return url;
    }

}

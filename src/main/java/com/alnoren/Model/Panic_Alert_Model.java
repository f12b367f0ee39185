/*
 * Carries a single message string and no statusCode, readable through one getter.
 */
package com.alnoren.Model;

public class Panic_Alert_Model {

    private String message;

    public String getMessage() {
        return message;
    }

}

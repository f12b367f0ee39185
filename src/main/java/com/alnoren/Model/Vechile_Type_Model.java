/*
 * Holds a statusCode, a message and a list of Data entries, each pairing an id with a type string.
 * Only Data has setters, so entries can be built or changed in place while the outer class offers
 * getters only.
 */
package com.alnoren.Model;

import java.util.List;

public class Vechile_Type_Model {

    private String statusCode;
    private String message;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}

/*
 * Holds a statusCode and a list of Data entries, each with created_at, message, msgId and
 * admin_image strings. created_at stays as unparsed text. getData() returns the stored list
 * itself, so entries keep whatever order they had when it was filled.
 */
package com.alnoren.Model;

import java.util.List;

public class Driver_Message_Model {

    private String statusCode;
    private List<Data> data;

    public String getStatusCode() {
        return statusCode;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String created_at;
        private String message;
        private String msgId;
        private String admin_image;

        public String getCreated_at() {
            return created_at;
        }

        public String getMessage() {
            return message;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getAdmin_image() {
            return admin_image;
        }
    }

}

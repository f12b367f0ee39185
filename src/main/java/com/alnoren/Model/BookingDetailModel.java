/*
 * Holds the parsed form of a JSON response about one booking: Gson annotations bind each top-level
 * key to a field, and the object under "bookingData" becomes a nested BookingData. Each
 * @SerializedName gives the exact, case-sensitive JSON key. Every field also carries @Expose, so
 * the binding still holds when Gson is set to skip unmarked fields. Every value, including ones
 * named fare, distance or pickuplat, is stored as a String, so parsing and null checks fall to
 * whoever reads it. There is no logic or shared state, only getters and setters over the parsed
 * values.
 */
package com.alnoren.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDetailModel
{
    /**
     * The key starts with a capital N and matching is exact, so a response that sends
     * "newMsgStatus" instead leaves this field null.
     */
    @SerializedName("NewMsgStatus")
    @Expose
   private String NewMsgStatus;
    /**
     * "message" here and "msg" below are separate keys bound to separate fields; a response that
     * sends only one of them leaves the other null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("alertStatus")
    @Expose
    private String alertStatus;
    @SerializedName("alertType")
    @Expose
    private String alertType;
    /**
     * Filled from the nested JSON object under "bookingData"; it stays null when that key is
     * missing or null, so callers must check getBookingData() before reading any of its values.
     */
    @SerializedName("bookingData")
    @Expose
    private BookingData bookingData;
    /**
     * This top-level loginStatus is independent of BookingData.loginStatus; Gson reads each one
     * from the "loginStatus" key at its own nesting level, so the two can differ or one can be
     * null.
     */
    @SerializedName("loginStatus")
    @Expose
    private String loginStatus;
    /**
     * The key is "MsgdateTime" with a capital M, and the value stays unparsed text, so any date
     * handling is left to the caller.
     */
    @SerializedName("MsgdateTime")
    @Expose
    private String MsgdateTime;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("subject")
    @Expose
    private String subject;
    /**
     * Returns the held reference itself, so changes made through the returned object are seen by
     * everything else holding this model.
     */
    public BookingData getBookingData()
    {
        return bookingData;
    }

    /**
     * Declared among the methods, but field position has no effect on Gson binding. A JSON number
     * such as 200 arrives here as the text "200", so comparisons must use strings or parse first.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public void setBookingData(BookingData bookingData) {
        this.bookingData = bookingData;
    }

    public String getLoginStatus()
    {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getNewMsgStatus() {
        return NewMsgStatus;
    }

    /**
     * Assigns without this. because the parameter's lower-case n makes it a distinct name; if the
     * parameter were renamed NewMsgStatus, this line would assign the parameter to itself and the
     * field would never change.
     */
    public void setNewMsgStatus(String newMsgStatus) {
        NewMsgStatus = newMsgStatus;
    }

    public String getMsgdateTime() {
        return MsgdateTime;
    }

    /**
     * Uses the same case trick as setNewMsgStatus: the bare name with a capital M reaches the
     * field only while the parameter is spelled differently.
     */
    public void setMsgdateTime(String msgdateTime) {
        MsgdateTime = msgdateTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }


    ///Booking data
    public static class BookingData{

        /**
         * BookingData is a static nested class, so it can be built without a BookingDetailModel
         * instance; it holds the values of the "bookingData" object, each bound to its exact key
         * and kept as text.
         */
        @SerializedName("bookingId")
        @Expose
        private String bookingId;
        @SerializedName("userfirstName")
        @Expose
        private String userfirstName;
        @SerializedName("userlastName")
        @Expose
        private String userlastName;
        @SerializedName("usermobile")
        @Expose
        private String usermobile;

        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("status")
        @Expose
        private String status;

        /**
         * bookingdate, pickupTime and dropTime stay unparsed strings in whatever format the JSON
         * supplies; their keys mix cases ("bookingdate" against "pickupTime") and each must match
         * exactly.
         */
        @SerializedName("bookingdate")
        @Expose
        private String bookingdate;
        @SerializedName("pickupTime")
        @Expose
        private String pickupTime;
        @SerializedName("dropTime")
        @Expose
        private String dropTime;
        @SerializedName("pickupLocation")
        @Expose
        private String pickupLocation;
        @SerializedName("dropLocation")
        @Expose
        private String dropLocation;
        @SerializedName("userimage")
        @Expose
        private String userimage;
        @SerializedName("note")
        @Expose
        private String note;

        @SerializedName("category")
        @Expose
        private String category;

        /**
         * Stored as text even when the JSON sends a number: a JSON 3 becomes "3", so arithmetic
         * needs Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        @SerializedName("noofpass")
        @Expose
        private String noofpass;
        /**
         * The field keeps the underscore of its key "payment_mode", and so do its accessors
         * getPayment_mode and setPayment_mode, unlike the camel-case names around it.
         */
        @SerializedName("payment_mode")
        @Expose
        private String payment_mode;
        @SerializedName("userstarrating")
        @Expose
        private String userstarrating;

        @SerializedName("driverOffloadconntact")
        @Expose
        private String driverOffloadconntact;

        @SerializedName("driverOffloadName")
        @Expose
        private String driverOffloadName;


        @SerializedName("tripType")
        @Expose
        private String tripType;


        /**
         * These accessors sit above the field they use; Java resolves field names anywhere in the
         * class body, so their order is free.
         */
        public String getTripIds() {
            return tripIds;
        }

        public void setTripIds(String tripIds) {
            this.tripIds = tripIds;
        }

        /**
         * tripIds exists only in this BookingData; the BookingData nested in
         * Check_Driver_Status_Background_Model has no such field, so the two types are not
         * interchangeable.
         */
        @SerializedName("tripIds")
        @Expose
        private String tripIds;
        /**
         * timeDuration and distance are kept as the raw text the JSON supplies; this class neither
         * converts their units nor parses them.
         */
        @SerializedName("timeDuration")
        @Expose
        private String timeDuration;
        @SerializedName("distance")
        @Expose
        private String distance;

        public String getPaymentlink() {
            return paymentlink;
        }

        public void setPaymentlink(String paymentlink) {
            this.paymentlink = paymentlink;
        }

        /**
         * Kept as plain text with no check on its form; callers must handle a null value before
         * using it.
         */
        @SerializedName("paymentlink")
        @Expose
        private String paymentlink;

        public String getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        /**
         * Same JSON key as the outer loginStatus but bound separately, because Gson reads this one
         * from inside the "bookingData" object.
         */
        @SerializedName("loginStatus")
        @Expose
        private String loginStatus;
        /**
         * A fare sent as a JSON number, for example 12.5, arrives as the text "12.5"; callers
         * needing a numeric value must parse it.
         */
        @SerializedName("fare")
        @Expose
        private String fare;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserstarrating() {
            return userstarrating;
        }

        public void setUserstarrating(String userstarrating) {
            this.userstarrating = userstarrating;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        /**
         * Like payment_mode, the underscore from the key "booking_type" carries through to the
         * field and its accessor names.
         */
        @SerializedName("booking_type")
        @Expose
        private String booking_type;
        /**
         * droplng, droplat, pickuplng and pickuplat are strings; a caller needing numbers must
         * parse each one, e.g. "51.5" through Double.parseDouble gives 51.5, while null or
         * non-numeric text makes the parse throw.
         */
        @SerializedName("droplng")
        @Expose
        private String droplng;
        @SerializedName("droplat")
        @Expose
        private String droplat;

        @SerializedName("pickuplng")
        @Expose
        private String pickuplng;
        @SerializedName("pickuplat")
        @Expose
        private String pickuplat;

        public String getDroplng() {
            return droplng;
        }

        public void setDroplng(String droplng) {
            this.droplng = droplng;
        }

        public String getDroplat() {
            return droplat;
        }

        public void setDroplat(String droplat) {
            this.droplat = droplat;
        }

        public String getPickuplng() {
            return pickuplng;
        }

        public void setPickuplng(String pickuplng) {
            this.pickuplng = pickuplng;
        }

        public String getPickuplat() {
            return pickuplat;
        }

        public void setPickuplat(String pickuplat) {
            this.pickuplat = pickuplat;
        }

        public String getTimeDuration() {
            return timeDuration;
        }

        public void setTimeDuration(String timeDuration) {
            this.timeDuration = timeDuration;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getDropTime() {
            return dropTime;
        }

        public void setDropTime(String dropTime) {
            this.dropTime = dropTime;
        }

        public String getPickupTime() {
            return pickupTime;
        }

        public void setPickupTime(String pickupTime) {
            this.pickupTime = pickupTime;
        }



        public String getBookingdate() {
            return bookingdate;
        }

        public void setBookingdate(String bookingdate) {
            this.bookingdate = bookingdate;
        }

        public String getUserimage() {
            return userimage;
        }

        public void setUserimage(String userimage) {
            this.userimage = userimage;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public String getUserlastName() {
            return userlastName;
        }

        public void setUserlastName(String userlastName) {
            this.userlastName = userlastName;
        }

        public String getUserfirstName() {
            return userfirstName;
        }

        public void setUserfirstName(String userfirstName) {
            this.userfirstName = userfirstName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDropLocation() {
            return dropLocation;
        }
        public void setDropLocation(String dropLocation) {
            this.dropLocation = dropLocation;
        }

        public String getPickupLocation() {
            return pickupLocation;
        }

        public void setPickupLocation(String pickupLocation) {
            this.pickupLocation = pickupLocation;
        }

        public String getBookingId() {
            return bookingId;
        }

        public void setBookingId(String bookingId) {
            this.bookingId = bookingId;
        }

        public String getNoofpass() {
            return noofpass;
        }

        public void setNoofpass(String noofpass) {
            this.noofpass = noofpass;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }


        public String getDriverOffloadconntact() {
            return driverOffloadconntact;
        }

        public void setDriverOffloadconntact(String driverOffloadconntact) {
            this.driverOffloadconntact = driverOffloadconntact;
        }

        public String getDriverOffloadName() {
            return driverOffloadName;
        }

        public void setDriverOffloadName(String driverOffloadName) {
            this.driverOffloadName = driverOffloadName;
        }



        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }
    }


}

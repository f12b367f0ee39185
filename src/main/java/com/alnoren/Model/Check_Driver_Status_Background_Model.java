/*
 * Holds the result of a driver status check in plain getter/setter fields, with a nested
 * BookingData for booking values. Unlike BookingDetailModel it carries no annotations, so how
 * incoming keys reach its fields depends on whatever fills it. Two fields, isupdate and
 * updatemessage, start with built-in text; every other field stays null until a setter or a
 * deserializer writes it. Every value is a String, so flags and numbers are compared as text or
 * parsed by the caller.
 */
package com.alnoren.Model;

public class Check_Driver_Status_Background_Model {

    /**
     * NewMsgStatus, driverBlockStatus and driverBlockTime are declared together here, but their
     * accessors appear further down; field position in the class has no effect on behavior.
     */
    private String NewMsgStatus;
    private String driverBlockStatus;
    private String driverBlockTime;

    /**
     * Throughout this class, accessors often sit above the field they use; Java resolves the name
     * regardless of order.
     */
    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * Starts as "1" rather than null, so a freshly built object reports "1" from getIsupdate()
     * until a setter or deserializer writes another value; a null check on this field cannot tell
     * whether a value was ever supplied.
     */
    private String isupdate="1";

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    /**
     * This default text is present from construction, so getUpdatemessage() returns a message even
     * when nothing has set one; calling the setter with null replaces it with null.
     */
    private String updatemessage="New Version Is Available Please Update The Application";

    public String getShiftToalTime() {
        return shiftToalTime;
    }

    public void setShiftToalTime(String shiftToalTime) {
        this.shiftToalTime = shiftToalTime;
    }

    /**
     * The field, getter and setter all use the spelling shiftToalTime, so a rename has to change
     * all three together.
     */
    private String shiftToalTime;

    /**
     * isMeter, isRecall, isLogin and isCheck are Strings, not booleans, and have no default, so
     * each is null until set; comparing as "1".equals(getIsMeter()) gives false instead of
     * throwing when the value is null.
     */
    public String getIsMeter() {
        return isMeter;
    }

    public void setIsMeter(String isMeter) {
        this.isMeter = isMeter;
    }

    private String isMeter;

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

    /**
     * meterNumber is stored as text, so any leading zeros in the value supplied are kept as given.
     */
    private String meterNumber;

    public String getLogoutMsg() {
        return logoutMsg;
    }

    public void setLogoutMsg(String logoutMsg) {
        this.logoutMsg = logoutMsg;
    }

    private String logoutMsg;

    public String getCallingNumber() {
        return callingNumber;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    /**
     * Kept as a String, so characters such as a leading plus sign or zeros survive exactly as set.
     */
    private String callingNumber;


    public String getDriverBlockStatus() {
        return driverBlockStatus;
    }

    public void setDriverBlockStatus(String driverBlockStatus) {
        this.driverBlockStatus = driverBlockStatus;
    }

    public String getDriverBlockTime() {
        return driverBlockTime;
    }

    public void setDriverBlockTime(String driverBlockTime) {
        this.driverBlockTime = driverBlockTime;
    }



    public String getStripeUrl() {
        return stripeUrl;
    }

    public void setStripeUrl(String stripeUrl) {
        this.stripeUrl = stripeUrl;
    }

    /**
     * A plain String with no validation; it is null until set, so callers must check before use.
     */
    private String stripeUrl;



    /**
     * startCall is declared here, but its accessors appear further down alongside stopCall.
     */
    private String startCall;

    public String getIsRecall() {
        return isRecall;
    }

    public void setIsRecall(String isRecall) {
        this.isRecall = isRecall;
    }

    private String isRecall;




    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    private String isLogin;


    public String getStartCall() {
        return startCall;
    }

    public void setStartCall(String startCall) {
        this.startCall = startCall;
    }

    public String getStopCall() {
        return stopCall;
    }

    public void setStopCall(String stopCall) {
        this.stopCall = stopCall;
    }

    private String stopCall;

    /**
     * This refers to the BookingData nested in this class, not BookingDetailModel.BookingData; the
     * two share a simple name but are distinct types, so an object of one cannot be assigned to
     * the other.
     */
    private BookingData bookingData;

    public BookingData getBookingData()
    {
        return bookingData;
    }

    /**
     * This top-level loginStatus is separate from BookingData.loginStatus; each is set on its own
     * and nothing keeps them equal.
     */
    private String loginStatus;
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
    private String alertType;
    public String getNewMsgStatus() {
        return NewMsgStatus;
    }

    /**
     * Assigns without this. because the lower-case parameter is a different name; giving the
     * parameter the field's exact spelling would turn this into a self-assignment.
     */
    public void setNewMsgStatus(String newMsgStatus) {
        NewMsgStatus = newMsgStatus;
    }

    public String getMsgdateTime() {
        return MsgdateTime;
    }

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

    /**
     * These back getMsgdateTime, getMsg and getSubject above; MsgdateTime keeps its capital M,
     * which is why its setter can reach it without this.
     */
    private String MsgdateTime;
    private String msg;
    private String subject;


    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    private String alertStatus;

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * bookingStatus is a top-level value with no link in code to BookingData.status; setting one
     * never changes the other.
     */
    private String bookingStatus;

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    private String isCheck;





    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * bookingId exists both here and inside BookingData as separate fields; nothing copies or
     * syncs one into the other.
     */
    private String bookingId;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * A status code sent as a number would still be held as text here, e.g. "200", so compare it
     * with equals on a string.
     */
    private String statusCode;



    ///Booking data
    public static class BookingData{

        /**
         * This static nested class can be built without an outer instance; it has the same fields
         * as BookingDetailModel.BookingData, except that it adds payStatus, lacks tripIds, and
         * carries no annotations.
         */
        private String bookingId;
        private String userfirstName;
        private String userlastName;
        private String usermobile;

        private String userId;
        private String status;

        private String bookingdate;
          private String pickupTime;
        /**
         * The payStatus accessors sit between field declarations; their position does not affect
         * which field they read and write.
         */
        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        /**
         * payStatus exists only in this BookingData; it is null until a setter or deserializer
         * fills it.
         */
        private String payStatus;
          private String dropTime;
        private String pickupLocation;
        private String dropLocation;
        private String userimage;
        private String note;

        private String category;

        /**
         * Held as text; arithmetic needs Integer.parseInt, which throws on null or non-digit text,
         * so a value of "3" parses to 3 but an empty string does not.
         */
        private String noofpass;
        private String payment_mode;
        private String userstarrating;

        private String driverOffloadconntact;

        private String driverOffloadName;


        private String tripType;


        private String timeDuration;
        private String distance;

        public String getPaymentlink() {
            return paymentlink;
        }

        public void setPaymentlink(String paymentlink) {
            this.paymentlink = paymentlink;
        }

        private String paymentlink;

        public String getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(String loginStatus) {
            this.loginStatus = loginStatus;
        }

        private String loginStatus;
        /**
         * fare is text like the other amounts here; a caller that sums or compares fares must
         * parse it and handle null.
         */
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
         * The underscore in booking_type carries into its accessor names, getBooking_type and
         * setBooking_type.
         */
        private String booking_type;
        /**
         * The lat/lng-named fields are strings; a caller must parse each one, e.g. "51.5" through
         * Double.parseDouble gives 51.5, while null or non-numeric text makes the parse throw.
         */
        private String droplng;
        private String droplat;

        private String pickuplng;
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

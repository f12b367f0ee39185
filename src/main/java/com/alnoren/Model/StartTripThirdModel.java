/*
 * Maps a JSON reply with top-level "data", "message" and "statusCode" keys onto an object, with
 * the nested Data class holding the many keys found under "data", every one stored as a String.
 * Gson fills the fields by reflection, matching each @SerializedName key exactly and
 * case-sensitively to its field. The setters are therefore not used during parsing; they serve
 * only code that builds or edits an instance afterwards. Any key absent from the reply, or sent as
 * JSON null, leaves its field null. Callers read through the getters and must convert text such as
 * coordinates or amounts themselves.
 */
package com.alnoren.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartTripThirdModel {

        /**
         * Stays null when "data" is missing or JSON null; if "data" arrives as a string or array
         * instead of an object, Gson aborts the whole parse with a JsonSyntaxException instead of
         * leaving this null.
         */
        @Expose
        @SerializedName("data")
        private Data data;
        /**
         * Outer message only; Data has its own "message" key, parsed into a separate field and
         * read through Data.getMessage(), so the two can differ or one can be null while the other
         * is set.
         */
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Kept as text, so a JSON number such as 200 is stored by Gson's string reader as "200";
         * compare it with equals("200"). This is separate from the nested "status_code" and
         * "status" keys inside Data.
         */
        @Expose
        @SerializedName("statusCode")
        private String statusCode;

        /**
         * Returns the same Data instance Gson built, so edits made through its setters are seen by
         * every other holder of this model.
         */
        public Data getData() {
            return data;
        }

        /**
         * Replaces the nested record as a whole; passing null makes every later getData() caller
         * see no details at all.
         */
        public void setData(Data data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the raw string, or null when the key was missing, so parsing it as a number
         * needs a null check first.
         */
        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        /**
         * Static, so Gson can instantiate it without an enclosing StartTripThirdModel; each key
         * maps to a String field whatever JSON type the value has, with numbers and booleans
         * turned into their text, e.g. true becomes "true".
         */
        public static class Data {
            @Expose
            @SerializedName("searchEnd")
            private String searchEnd;
            @Expose
            @SerializedName("searchStart")
            private String searchStart;
            @Expose
            @SerializedName("book_create_date_time")
            private String book_create_date_time;
            @Expose
            @SerializedName("ischeck")
            private String ischeck;
            @Expose
            @SerializedName("latter_date")
            private String latter_date;
            @Expose
            @SerializedName("isnoty")
            private String isnoty;
            @Expose
            @SerializedName("bookingCurrentTime")
            private String bookingCurrentTime;
            @Expose
            @SerializedName("Isreview")
            private String Isreview;
            @Expose
            @SerializedName("payId")
            private String payId;
            @Expose
            @SerializedName("driverAccount")
            private String driverAccount;
            @Expose
            @SerializedName("nfpassagners")
            private String nfpassagners;
            @Expose
            @SerializedName("zoneName")
            private String zoneName;
            @Expose
            @SerializedName("user_id")
            private String user_id;
            @Expose
            @SerializedName("cabType")
            private String cabType;
            /**
             * Same case rule as Isreview: only the exact key "OperatorID" fills this field, and
             * renaming the field does not change the key while the annotation stays.
             */
            @Expose
            @SerializedName("OperatorID")
            private String OperatorID;
            @Expose
            @SerializedName("zoneId")
            private String zoneId;
            @Expose
            @SerializedName("sessionId")
            private String sessionId;
            @Expose
            @SerializedName("shiftId")
            private String shiftId;
            @Expose
            @SerializedName("booking_type")
            private String booking_type;
            @Expose
            @SerializedName("rating")
            private String rating;
            @Expose
            @SerializedName("noty")
            private String noty;
            @Expose
            @SerializedName("meter_number")
            private String meter_number;
            @Expose
            @SerializedName("paymentlink")
            private String paymentlink;
            @Expose
            @SerializedName("paymentStatus")
            private String paymentStatus;
            /**
             * A separate field from card_id further down; each reads only its own key, so a reply
             * carrying only one of "cardId" and "card_id" leaves the other field null.
             */
            @Expose
            @SerializedName("cardId")
            private String cardId;
            @Expose
            @SerializedName("customer_id")
            private String customer_id;
            @Expose
            @SerializedName("transaction_id")
            private String transaction_id;
            @Expose
            @SerializedName("pincode")
            private String pincode;
            @Expose
            @SerializedName("assignMode")
            private String assignMode;
            @Expose
            @SerializedName("bookingBy")
            private String bookingBy;
            @Expose
            @SerializedName("clientId")
            private String clientId;
            @Expose
            @SerializedName("totalTime")
            private String totalTime;
            @Expose
            @SerializedName("bookingdateandtime")
            private String bookingdateandtime;
            /**
             * Nested message, independent of the outer StartTripThirdModel message that uses the
             * same key name one level up.
             */
            @Expose
            @SerializedName("message")
            private String message;
            @Expose
            @SerializedName("taxi_id")
            private String taxi_id;
            @Expose
            @SerializedName("reason")
            private String reason;
            @Expose
            @SerializedName("flag")
            private String flag;
            @Expose
            @SerializedName("driverId")
            private String driverId;
            /**
             * The four coordinate fields arrive as text; a caller needing numbers must parse them
             * with something like Double.parseDouble and handle null first, since parsing null
             * throws a NullPointerException.
             */
            @Expose
            @SerializedName("drop_long")
            private String drop_long;
            @Expose
            @SerializedName("drop_lat")
            private String drop_lat;
            @Expose
            @SerializedName("pickup_long")
            private String pickup_long;
            @Expose
            @SerializedName("pickup_lat")
            private String pickup_lat;
            @Expose
            @SerializedName("driver_status")
            private String driver_status;
            @Expose
            @SerializedName("comment")
            private String comment;
            @Expose
            @SerializedName("timetype")
            private String timetype;
            @Expose
            @SerializedName("km")
            private String km;
            @Expose
            @SerializedName("payment_method_new")
            private String payment_method_new;
            @Expose
            @SerializedName("payment_type_new")
            private String payment_type_new;
            @Expose
            @SerializedName("transfer")
            private String transfer;
            @Expose
            @SerializedName("person")
            private String person;
            @Expose
            @SerializedName("upcomming_booking_date")
            private String upcomming_booking_date;
            @Expose
            @SerializedName("booking_status")
            private String booking_status;
            @Expose
            @SerializedName("assigned_for")
            private String assigned_for;
            @Expose
            @SerializedName("payment_type")
            private String payment_type;
            @Expose
            @SerializedName("pickup_address")
            private String pickup_address;
            /**
             * The amount fields are plain strings with no link between them in this class; nothing
             * here computes final_amount from amount or checks that either is numeric.
             */
            @Expose
            @SerializedName("final_amount")
            private String final_amount;
            @Expose
            @SerializedName("approx_time")
            private String approx_time;
            @Expose
            @SerializedName("amount")
            private String amount;
            @Expose
            @SerializedName("isdevice")
            private String isdevice;
            @Expose
            @SerializedName("distance")
            private String distance;
            @Expose
            @SerializedName("cabId")
            private String cabId;
            @Expose
            @SerializedName("taxi_type")
            private String taxi_type;
            @Expose
            @SerializedName("drop_date_time")
            private String drop_date_time;
            @Expose
            @SerializedName("pickup_date_time")
            private String pickup_date_time;
            @Expose
            @SerializedName("drop_area")
            private String drop_area;
            @Expose
            @SerializedName("pickup_area")
            private String pickup_area;
            @Expose
            @SerializedName("pick_address")
            private String pick_address;
            @Expose
            @SerializedName("drop_address")
            private String drop_address;
            @Expose
            @SerializedName("purpose")
            private String purpose;
            @Expose
            @SerializedName("departure_date_time")
            private String departure_date_time;
            /**
             * Distinct from the outer statusCode and from status below; each of the three follows
             * its own key and can hold a different value in the same reply.
             */
            @Expose
            @SerializedName("status_code")
            private String status_code;
            @Expose
            @SerializedName("driver_contact")
            private String driver_contact;
            @Expose
            @SerializedName("driver_name")
            private String driver_name;
            /**
             * The annotation fixes the JSON key, so the field could be renamed without changing
             * parsing, but the getter name getPessangners is what callers depend on.
             */
            @Expose
            @SerializedName("pessangners")
            private String pessangners;
            @Expose
            @SerializedName("phone")
            private String phone;
            @Expose
            @SerializedName("username")
            private String username;
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("promo_code")
            private String promo_code;
            public String getMeter_number() {
                return meter_number;
            }

            public void setMeter_number(String meter_number) {
                this.meter_number = meter_number;
            }
            public String getCustomer_id() {
                return customer_id;
            }

            public void setCustomer_id(String customer_id) {
                this.customer_id = customer_id;
            }
            /**
             * Reads card_id, not cardId; getCard_id() and getCardId() return different fields and
             * are not interchangeable.
             */
            public String getCard_id() {
                return card_id;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }
            /**
             * Declared after its accessors, which both Java and Gson accept since field order has
             * no effect on reflection-based parsing; it maps the snake-case "card_id" key.
             */
            @Expose
            @SerializedName("card_id")
            private String card_id;

            public String getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getPayment_method_new() {
                return payment_method_new;
            }

            public void setPayment_method_new(String payment_method_new) {
                this.payment_method_new = payment_method_new;
            }

            public String getPayment_type_new() {
                return payment_type_new;
            }

            public void setPayment_type_new(String payment_type_new) {
                this.payment_type_new = payment_type_new;
            }

            public String getSearchEnd() {
                return searchEnd;
            }

            public void setSearchEnd(String searchEnd) {
                this.searchEnd = searchEnd;
            }

            public String getSearchStart() {
                return searchStart;
            }

            public void setSearchStart(String searchStart) {
                this.searchStart = searchStart;
            }

            public String getIscheck() {
                return ischeck;
            }

            public void setIscheck(String ischeck) {
                this.ischeck = ischeck;
            }

            public String getLatter_date() {
                return latter_date;
            }

            public void setLatter_date(String latter_date) {
                this.latter_date = latter_date;
            }

            public String getIsnoty() {
                return isnoty;
            }

            public void setIsnoty(String isnoty) {
                this.isnoty = isnoty;
            }

            /**
             * Returns the capitalised Isreview field; the getter name differs from the field only
             * in the case of its first letter.
             */
            public String getIsreview() {
                return Isreview;
            }

            /**
             * The parameter differs from the field only in case, so this unqualified assignment
             * still reaches the field; giving the parameter the field's exact name would shadow it
             * and turn this into a self-assignment that changes nothing.
             */
            public void setIsreview(String isreview) {
                Isreview = isreview;
            }

            public String getPayId() {
                return payId;
            }

            public void setPayId(String payId) {
                this.payId = payId;
            }

            public String getBookingCurrentTime() {
                return bookingCurrentTime;
            }

            public void setBookingCurrentTime(String bookingCurrentTime) {
                this.bookingCurrentTime = bookingCurrentTime;
            }

            public String getDriverAccount() {
                return driverAccount;
            }

            public void setDriverAccount(String driverAccount) {
                this.driverAccount = driverAccount;
            }

            public String getNfpassagners() {
                return nfpassagners;
            }

            public void setNfpassagners(String nfpassagners) {
                this.nfpassagners = nfpassagners;
            }

            public String getZoneName() {
                return zoneName;
            }

            public void setZoneName(String zoneName) {
                this.zoneName = zoneName;
            }

            public String getCabType() {
                return cabType;
            }

            public void setCabType(String cabType) {
                this.cabType = cabType;
            }

            public String getOperatorID() {
                return OperatorID;
            }

            /**
             * Same pattern as setIsreview: operatorID and OperatorID are different identifiers in
             * Java, so the bare name on the left is the field.
             */
            public void setOperatorID(String operatorID) {
                OperatorID = operatorID;
            }

            public String getZoneId() {
                return zoneId;
            }

            public void setZoneId(String zoneId) {
                this.zoneId = zoneId;
            }

            public String getSessionId() {
                return sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }

            public String getShiftId() {
                return shiftId;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public String getBooking_type() {
                return booking_type;
            }

            public void setBooking_type(String booking_type) {
                this.booking_type = booking_type;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public String getNoty() {
                return noty;
            }

            public void setNoty(String noty) {
                this.noty = noty;
            }

            public String getPaymentlink() {
                return paymentlink;
            }

            public void setPaymentlink(String paymentlink) {
                this.paymentlink = paymentlink;
            }

            public String getPaymentStatus() {
                return paymentStatus;
            }

            public void setPaymentStatus(String paymentStatus) {
                this.paymentStatus = paymentStatus;
            }

            /**
             * Returns the camel-case cardId field, unrelated to getCard_id(); a caller expecting
             * the "card_id" key must use that other getter.
             */
            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getPincode() {
                return pincode;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public String getAssignMode() {
                return assignMode;
            }

            public void setAssignMode(String assignMode) {
                this.assignMode = assignMode;
            }

            public String getBookingBy() {
                return bookingBy;
            }

            public void setBookingBy(String bookingBy) {
                this.bookingBy = bookingBy;
            }

            public String getPick_address() {
                return pick_address;
            }

            public void setPick_address(String pick_address) {
                this.pick_address = pick_address;
            }

            public String getDrop_address() {
                return drop_address;
            }

            public void setDrop_address(String drop_address) {
                this.drop_address = drop_address;
            }

            /**
             * Returns the raw text sent for "bookingdateandtime" with no parsing or format check,
             * so any date handling happens in the caller.
             */
            public String getBookingdateandtime() {
            return bookingdateandtime;
        }

            public void setBookingdateandtime(String bookingdateandtime) {
            this.bookingdateandtime = bookingdateandtime;
        }

            /**
             * Returns only the nested message; the outer reply message comes from
             * StartTripThirdModel.getMessage().
             */
            public String getMessage() {
            return message;
        }

            public void setMessage(String message) {
            this.message = message;
        }

            public String getReason() {
            return reason;
        }

            public void setReason(String reason) {
            this.reason = reason;
        }

            public String getFlag() {
            return flag;
        }

            public void setFlag(String flag) {
            this.flag = flag;
        }

            /**
             * The drop and pickup coordinate getters return the stored text unchanged, or null
             * when the key was absent.
             */
            public String getDrop_long() {
            return drop_long;
        }

            public void setDrop_long(String drop_long) {
            this.drop_long = drop_long;
        }

            public String getDrop_lat() {
            return drop_lat;
        }

            public void setDrop_lat(String drop_lat) {
            this.drop_lat = drop_lat;
        }

            public String getPickup_long() {
            return pickup_long;
        }

            public void setPickup_long(String pickup_long) {
            this.pickup_long = pickup_long;
        }

            public String getPickup_lat() {
            return pickup_lat;
        }

            public void setPickup_lat(String pickup_lat) {
            this.pickup_lat = pickup_lat;
        }

            public String getDriver_status() {
            return driver_status;
        }

            public void setDriver_status(String driver_status) {
            this.driver_status = driver_status;
        }

            public String getComment() {
            return comment;
        }

            public void setComment(String comment) {
            this.comment = comment;
        }

            public String getTimetype() {
            return timetype;
        }

            public void setTimetype(String timetype) {
            this.timetype = timetype;
        }

            public String getKm() {
            return km;
        }

            public void setKm(String km) {
            this.km = km;
        }

            public String getTransaction_id() {
            return transaction_id;
        }

            public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

            public String getPayment_type() {
            return payment_type;
        }

            public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

            public String getPerson() {
            return person;
        }

            public void setPerson(String person) {
            this.person = person;
        }

            public String getAssigned_for() {
            return assigned_for;
        }

            public void setAssigned_for(String assigned_for) {
            this.assigned_for = assigned_for;
        }

            public String getTransfer() {
            return transfer;
        }

            public void setTransfer(String transfer) {
            this.transfer = transfer;
        }

            public String getUpcomming_booking_date() {
            return upcomming_booking_date;
        }

            public void setUpcomming_booking_date(String upcomming_booking_date) {
            this.upcomming_booking_date = upcomming_booking_date;
        }

            public String getBooking_status() {
            return booking_status;
        }

            public void setBooking_status(String booking_status) {
            this.booking_status = booking_status;
        }

            public String getPickup_address() {
            return pickup_address;
        }

            public void setPickup_address(String pickup_address) {
            this.pickup_address = pickup_address;
        }

            /**
             * No arithmetic on these values happens in this class; final_amount and amount are
             * returned exactly as received.
             */
            public String getFinal_amount() {
            return final_amount;
        }

            public void setFinal_amount(String final_amount) {
            this.final_amount = final_amount;
        }

            public String getAmount() {
            return amount;
        }

            public void setAmount(String amount) {
            this.amount = amount;
        }

            public String getApprox_time() {
            return approx_time;
        }

            public void setApprox_time(String approx_time) {
            this.approx_time = approx_time;
        }

            public String getIsdevice() {
            return isdevice;
        }

            public void setIsdevice(String isdevice) {
            this.isdevice = isdevice;
        }

            public String getDistance() {
            return distance;
        }

            public void setDistance(String distance) {
            this.distance = distance;
        }

            public String getBook_create_date_time() {
            return book_create_date_time;
        }

            public void setBook_create_date_time(String book_create_date_time) {
            this.book_create_date_time = book_create_date_time;
        }

            public String getPromo_code() {
            return promo_code;
        }

            public void setPromo_code(String promo_code) {
            this.promo_code = promo_code;
        }

            /**
             * Returns the nested "status_code" value, not the outer statusCode and not status;
             * callers must pick the getter that matches the key they mean.
             */
            public String getStatus_code() {
            return status_code;
        }

            public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

            public String getStatus() {
            return status;
        }

            public void setStatus(String status) {
            this.status = status;
        }

            public String getDeparture_date_time() {
            return departure_date_time;
        }

            public void setDeparture_date_time(String departure_date_time) {
            this.departure_date_time = departure_date_time;
        }

            /**
             * taxi_id and cabId come from different keys, as do taxi_type and cabType; this class
             * never copies one into the other, so either can be null while its counterpart is set.
             */
            public String getTaxi_id() {
            return taxi_id;
        }

            public void setTaxi_id(String taxi_id) {
            this.taxi_id = taxi_id;
        }

            public String getCabId() {
            return cabId;
        }

            public void setCabId(String cabId) {
            this.cabId = cabId;
        }

            public String getTaxi_type() {
            return taxi_type;
        }

            public void setTaxi_type(String taxi_type) {
            this.taxi_type = taxi_type;
        }

            public String getDrop_date_time() {
            return drop_date_time;
        }

            public void setDrop_date_time(String drop_date_time) {
            this.drop_date_time = drop_date_time;
        }

            public String getPickup_date_time() {
            return pickup_date_time;
        }

            public void setPickup_date_time(String pickup_date_time) {
            this.pickup_date_time = pickup_date_time;
        }

            public String getDrop_area() {
            return drop_area;
        }

            public void setDrop_area(String drop_area) {
            this.drop_area = drop_area;
        }

            public String getPickup_area() {
            return pickup_area;
        }

            public void setPickup_area(String pickup_area) {
            this.pickup_area = pickup_area;
        }

            public String getPurpose() {
            return purpose;
        }

            public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

            /**
             * user_id and customer_id are separate keys and separate fields; this returns only the
             * former.
             */
            public String getUser_id() {
            return user_id;
        }

            public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

            /**
             * Returns driverId alone; nothing in this class ties it to driverAccount, driver_name
             * or driver_contact, each of which is read from its own key.
             */
            public String getDriverId() {
            return driverId;
        }

            public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

            public String getDriver_contact() {
            return driver_contact;
        }

            public void setDriver_contact(String driver_contact) {
            this.driver_contact = driver_contact;
        }

            public String getDriver_name() {
            return driver_name;
        }

            public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

            /**
             * Returns the field under its own spelling; getNfpassagners and getPerson read
             * different keys and are not kept in step.
             */
            public String getPessangners() {
            return pessangners;
        }

            public void setPessangners(String pessangners) {
            this.pessangners = pessangners;
        }

            public String getPhone() {
            return phone;
        }

            public void setPhone(String phone) {
            this.phone = phone;
        }

            public String getUsername() {
            return username;
        }

            public void setUsername(String username) {
            this.username = username;
        }

            public String getId() {
            return id;
        }

            public void setId(String id) {
            this.id = id;
        }
        }
    }

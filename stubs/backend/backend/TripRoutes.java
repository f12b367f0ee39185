// Stand-in for the app's dispatch backend (not the real one): jobs and trips (available, accept, start, complete, recall, street hail).
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.m;
import static backend.BackendServer.res;

class TripRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/availableJobs", TripRoutes::available);
        r.put("/web_service_v1/acceptBookingCover", TripRoutes::accept);
        r.put("/web_service_v1/acceptBookings", TripRoutes::accept);
        r.put("/web_service_v1/declinedBookings", TripRoutes::decline);
        r.put("/web_service_v1/BookingDetails", TripRoutes::details);
        r.put("/web_service_v1/getMeterData", TripRoutes::meterData);
        r.put("/web_service_v1/UpcommingRide", TripRoutes::upcoming);
        r.put("/web_service_v1/driverCompleteRide", TripRoutes::completed);
        r.put("/web_service_v1/StartTrip", TripRoutes::start);
        r.put("/web_service_v1/CompletedBookings", TripRoutes::complete);
        r.put("/web_service_v1/NoJobAlert", TripRoutes::recall);
        r.put("/web_service_v1/bookingCabbyPanic", TripRoutes::streetStart);
        r.put("/web_service_v1/panicEndTrip", TripRoutes::streetEnd);
    }

    /** The bookingData object shared by CheckRequest, BookingDetails and bookingDetails. */
    static Map<String, Object> data(State s, State.Booking b) {
        s.tick(b);
        return m("bookingId", b.id, "tripIds", b.id, "tripType", b.tripType, "status", b.status, "booking_type", b.booking_type,
                "bookingdate", b.scheduled.isEmpty() ? b.created : b.scheduled, "category", s.typeOf(b).type,
                "userfirstName", b.userfirstName, "userlastName", b.userlastName, "userId", "", "usermobile", b.usermobile,
                "noofpass", b.noofpass, "userimage", b.userimage, "pickupLocation", b.pickupLocation, "pickupTime", b.pickupTime,
                "dropLocation", b.dropLocation, "dropTime", b.dropTime, "payment_mode", b.payment_mode, "fare", b.fare, "note", b.note,
                "distance", b.distance, "timeDuration", b.timeDuration, "pickuplat", b.pickuplat, "pickuplng", b.pickuplng,
                "droplat", b.droplat, "droplng", b.droplng, "driverOffloadName", b.driverOffloadName,
                "driverOffloadconntact", b.driverOffloadconntact, "payStatus", b.status.equals("Completed") ? "1" : "0",
                "userstarrating", b.rating, "paymentlink", "", "loginStatus", "1");
    }

    /** Unassigned new bookings (not street hail, not the driver's own offloads) open to this driver and its car type. */
    static Object available(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        String type = q.s.car(d.carId).carTypeId;
        List<Object> rows = new ArrayList<>();
        for (State.Booking b : q.s.bookings)
            if (!d.id.isEmpty() && b.status.equals("New") && b.driverId.isEmpty() && !b.tripType.equals("Street") && !b.bookingBy.equals(d.id)
                    && (b.offerTo.isEmpty() || b.offerTo.equals(d.id)) && (b.carTypeId.isEmpty() || b.carTypeId.equals(type))) {
                State.CarType t = q.s.type(b.carTypeId.isEmpty() ? type : b.carTypeId);
                rows.add(m("booking_id", b.id, "tripType", b.tripType, "car_type", t.type, "seat_capacity", t.seats,
                        "pickup_address", b.pickupLocation, "pickupTime", b.scheduled.isEmpty() ? b.created : b.scheduled, "status", b.status));
            }
        return res(rows.isEmpty() ? "201" : "200", rows.isEmpty() ? "No jobs available" : "Available jobs", "data", m("ride_data", rows));
    }

    /** Takes a job: only while it is still new and unassigned (and offered to nobody else). */
    static Object accept(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        State.Booking b = q.s.booking(q.get("booking_id"));
        if (d.id.isEmpty() || b.id.isEmpty()) return res("201", "Booking not found");
        if (!q.s.isBlock(d).equals("0")) return res("201", "You can't accept jobs while you are blocked");
        if (!b.status.equals("New") || !b.driverId.isEmpty() || !(b.offerTo.isEmpty() || b.offerTo.equals(d.id)))
            return res("201", "Sorry, this job has already been taken");
        if (b.booking_type.equals("now") && q.s.current(d) != null) return res("201", "Please finish your current trip first");
        b.driverId = d.id; b.status = "Accepted"; b.offerTo = ""; b.accepted = State.now();
        d.todayaccept++;
        q.s.notifyAll();
        return res("200", "Booking accepted");
    }

    static Object decline(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        State.Booking b = q.s.booking(q.get("booking_id"));
        if (d.id.isEmpty() || b.id.isEmpty()) return res("201", "Booking not found");
        if (b.offerTo.equals(d.id)) b.offerTo = "";
        q.s.refresh(d);
        d.todayreject++;
        return res("200", "Booking declined");
    }

    static Object details(Req q) {
        State.Booking b = q.s.booking(q.get("bookingId"));
        return b.id.isEmpty() ? res("201", "Booking not found") : res("200", "Booking details", "bookingData", data(q.s, b));
    }

    /** StreetHailModel answer: msg plus the meter booking. */
    static Object meter(State s, State.Booking b, String msg) {
        s.tick(b);
        return m("statusCode", "200", "msg", msg, "bookingData", m("id", b.id, "pick_address", b.pickupLocation,
                "bookingdateandtime", b.created, "drop_date_time", b.dropTime, "drop_address", b.dropLocation, "distance", b.distance,
                "amount", b.fare, "status_code", b.status.equals("Start") ? "start" : "complete", "taxi_type", s.typeOf(b).type));
    }

    /** The driver's newest street booking: bookings are kept in the order they were made (seeded times may lie ahead). */
    static State.Booking lastStreet(State s, String driverId) {
        State.Booking last = null;
        for (State.Booking b : s.bookings)
            if (b.tripType.equals("Street") && b.driverId.equals(driverId)) last = b;
        return last;
    }

    static Object meterData(Req q) {
        State.Booking b = lastStreet(q.s, q.get("driverId"));
        return b == null ? m("statusCode", "201", "msg", "No meter trip") : meter(q.s, b, "Meter data");
    }

    /** Starts a street-hail meter trip at the given place (or returns the one already running). */
    static Object streetStart(Req q) {
        State.Driver d = q.s.driver(q.get("driverId"));
        if (d.id.isEmpty()) return m("statusCode", "201", "msg", "Driver not found");
        State.Booking b = lastStreet(q.s, d.id);
        if (b != null && b.status.equals("Start")) return meter(q.s, b, "Street hail trip running");
        if (q.s.current(d) != null) return m("statusCode", "201", "msg", "Please finish your current trip first");
        b = new State.Booking();
        b.id = q.s.nextId(); b.tripType = "Street"; b.status = "Start"; b.driverId = d.id; b.meter = true;
        b.carTypeId = q.s.car(d.carId).carTypeId; b.userfirstName = "Street passenger";
        b.pickupLocation = q.get("pick_address"); b.pickuplat = q.get("pickup_lat"); b.pickuplng = q.get("pickup_long");
        b.zone = q.s.nearestZone(b.pickuplat, b.pickuplng);
        b.created = b.accepted = b.pickupTime = State.now();
        q.s.bookings.add(b);
        return meter(q.s, b, "Street hail trip started");
    }

    static Object streetEnd(Req q) {
        State.Booking b = lastStreet(q.s, q.get("driverId"));
        if (b == null || !b.status.equals("Start")) return m("statusCode", "201", "msg", "No running meter trip");
        b.dropLocation = q.get("drop_address");
        b.droplat = q.get("drop_lat"); b.droplng = q.get("drop_long");
        q.s.finish(b);
        return meter(q.s, b, "Trip ended");
    }

    static Object upcoming(Req q) {
        String id = q.get("driver_id");
        List<State.Booking> list = new ArrayList<>();
        for (State.Booking b : q.s.bookings)
            if (!id.isEmpty() && b.driverId.equals(id) && b.status.equals("Accepted") && b.booking_type.equals("booklater")) list.add(b);
        list.sort(Comparator.comparing(b -> b.scheduled));
        List<Object> rows = new ArrayList<>();
        for (State.Booking b : list) {
            State.CarType t = q.s.typeOf(b);
            rows.add(m("booking_id", b.id, "tripType", b.tripType, "book_scheduled_time", b.scheduled, "pickup_area", b.pickupLocation,
                    "category", t.type, "seat_capacity", t.seats));
        }
        return res(rows.isEmpty() ? "201" : "200", rows.isEmpty() ? "No upcoming rides" : "Upcoming rides", "data", rows);
    }

    /** The driver's trips completed on "date" (yyyy-MM-dd), today when absent; newest first. */
    static Object completed(Req q) {
        String id = q.get("driver_id"), date = q.get("date").isEmpty() ? State.today() : q.get("date");
        List<State.Booking> list = new ArrayList<>();
        for (State.Booking b : q.s.bookings)
            if (!id.isEmpty() && b.driverId.equals(id) && b.status.equals("Completed") && State.day(b.dropTime).equals(date)) list.add(b);
        list.sort(Comparator.comparing((State.Booking b) -> b.dropTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (State.Booking b : list)
            rows.add(m("tripType", b.tripType.equals("Street") ? "Street Hail" : b.tripType, "tripId", b.id, "amount", b.fare,
                    "drop_date_time", b.dropTime, "drop_address", b.dropLocation, "pickup_date_time", b.pickupTime,
                    "pickup_address", b.pickupLocation, "distance", b.distance, "category", q.s.typeOf(b).type,
                    "paymentMode", b.payment_mode, "book_create_date_time", b.created, "passganerPhone", b.usermobile,
                    "noofpass", b.noofpass, "passganerName", (b.userfirstName + " " + b.userlastName).trim(), "message", b.note,
                    "duration", b.timeDuration));
        return res(rows.isEmpty() ? "201" : "200", rows.isEmpty() ? "No completed rides" : "Completed rides", "data", rows);
    }

    static Object start(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        State.Booking b = q.s.booking(q.get("booking_id"));
        if (d.id.isEmpty() || !b.driverId.equals(d.id) || !b.status.equals("Accepted")) return res("201", "This trip can't be started");
        State.Booking cur = q.s.current(d);
        if (cur != null && cur != b) return res("201", "Please finish your current trip first");
        b.status = "Start"; b.pickupTime = State.now(); b.meter |= b.fare.isEmpty();
        return res("200", "Trip started");
    }

    static Object complete(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        State.Booking b = q.s.booking(q.get("booking_id"));
        if (d.id.isEmpty() || !b.driverId.equals(d.id) || !b.status.equals("Start")) return res("201", "This trip is not running", "status", b.status);
        q.s.finish(b);
        return res("200", "Booking completed successfully", "status", b.status, "fare", b.fare);
    }

    /** Gives an accepted job back: it returns to the available jobs, the recall is recorded, the driver is blocked 30 minutes. */
    static Object recall(Req q) {
        State.Driver d = q.s.driver(q.get("driverId"));
        State.Booking b = q.s.booking(q.get("bookingId"));
        if (d.id.isEmpty()) return res("201", "Driver not found");
        if (b.id.isEmpty() || !b.driverId.equals(d.id)) return res("201", "You have no booking to recall");
        if (!b.status.equals("Accepted")) return res("202", "The trip has already started and can't be recalled");
        b.driverId = ""; b.status = "New"; b.accepted = "";
        State.Recall r = new State.Recall();
        r.driverId = d.id; r.bookingId = b.id; r.time = State.now();
        q.s.recalls.add(r);
        d.penaltyUntil = LocalDateTime.now().plusMinutes(30).format(State.TS);
        d.user_status = "offline";
        return res("200", "A 30 mins offline penalty has applied to you.");
    }
}

// Stand-in for the app's dispatch backend (not the real one): driver offload (vehicle types, taxis, submit, driver search) and device detail.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.m;
import static backend.BackendServer.res;

class OffloadRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/car_type", OffloadRoutes::carTypes);
        r.put("/web_service_v1/driverCars", OffloadRoutes::taxis);
        r.put("/web_service_v1/boookingOffLoad", OffloadRoutes::submit);
        r.put("/web_service_v1/searchDriveroffload", OffloadRoutes::search);
        r.put("/web_service_v1/deviceDetail", OffloadRoutes::deviceDetail);
    }

    static Object carTypes(Req q) {
        List<Object> rows = new ArrayList<>();
        for (State.CarType t : q.s.carTypes) rows.add(m("id", t.id, "type", t.type));
        return res("200", "Vehicle types", "data", rows);
    }

    /** Cabs of the other online drivers; "search" filters the taxi number. */
    static Object taxis(Req q) {
        String s = q.get("search").toLowerCase();
        List<Object> rows = new ArrayList<>();
        for (State.Driver d : q.s.drivers) {
            q.s.refresh(d);
            State.Car c = q.s.car(d.carId);
            if (!d.id.equals(q.get("driver_id")) && d.user_status.equals("online") && !c.id.isEmpty() && c.car_number.toLowerCase().contains(s))
                rows.add(m("car_id", c.id, "car_number", c.car_number, "driverId", d.id));
        }
        return rows.isEmpty() ? res("201", "No taxi found", "data", rows) : res("200", "Taxis", "data", rows);
    }

    /** Creates an Offload booking from the caller (bookingBy): assign "2" offers it to the picked driver/cab, "1" to a vehicle type. */
    static Object submit(Req q) {
        State.Driver me = q.s.driver(q.get("bookingBy"));
        if (me.id.isEmpty()) return res("201", "Driver not found");
        if (q.get("CustomerName").isEmpty() || q.get("pick_address").isEmpty()) return res("201", "Customer name and pickup are required");
        State.Booking b = new State.Booking();
        b.id = q.s.nextId(); b.tripType = "Offload"; b.created = State.now();
        b.booking_type = q.get("booking_type").equals("booklater") ? "booklater" : "now";
        if (b.booking_type.equals("booklater")) {
            try {
                b.scheduled = LocalDateTime.parse(q.get("booking_date") + " " + q.get("booking_time"), new DateTimeFormatterBuilder()
                        .parseCaseInsensitive().appendPattern("d/M/yyyy h:mm a").toFormatter(Locale.US)).format(State.TS);
            } catch (Exception e) { return res("201", "Please Enter a valid date and time"); }
        }
        if (q.get("assign").equals("2")) {
            b.offerTo = q.get("driverId");
            for (State.Driver d : q.s.drivers) if (b.offerTo.isEmpty() && !q.get("cab_id").isEmpty() && d.carId.equals(q.get("cab_id"))) b.offerTo = d.id;
        } else b.carTypeId = q.get("cabType");
        b.userfirstName = q.get("CustomerName"); b.usermobile = q.get("CustomerContact"); b.noofpass = q.get("passagners");
        b.pickupLocation = q.get("pick_address"); b.pickuplat = q.get("pickup_lat"); b.pickuplng = q.get("pickup_long");
        b.dropLocation = q.get("drop_address"); b.droplat = q.get("drop_lat"); b.droplng = q.get("drop_long");
        b.zone = q.s.nearestZone(b.pickuplat, b.pickuplng);
        b.meter = !q.get("paymentmode").equals("setammount"); // a taxi-meter job carries no set fare
        b.fare = b.meter ? "" : q.get("amount").replace("$", "").trim();
        b.payment_mode = q.get("paymentType").equals("Account") ? "card" : "cash";
        b.note = q.get("message"); b.bookingBy = me.id; b.driverOffloadName = me.name; b.driverOffloadconntact = me.phone;
        q.s.bookings.add(b);
        return res("200", b.booking_type.equals("booklater") ? "Booking scheduled" : "Searching for a driver",
                "data", m("type", b.booking_type, "booking_id", b.id, "cab_id", q.get("cab_id")));
    }

    /** Polled by the offloading driver: "200" once another driver took the booking, else "202" after up to a second's wait. */
    static Object search(Req q) throws InterruptedException {
        State.Booking b = q.s.booking(q.get("booking_id"));
        if (b.id.isEmpty()) return res("201", "Booking not found");
        if (b.driverId.isEmpty()) q.s.wait(1000); // releases the state to other requests; an accept wakes it early
        if (b.driverId.isEmpty()) return res("202", "Searching for a driver");
        State.Driver d = q.s.driver(b.driverId);
        State.Car c = q.s.car(d.carId);
        return res("200", "Driver found", "bookingData", m("category", q.s.typeOf(b).type, "tripType", b.tripType, "tripId", b.id,
                "dateTime", b.created, "passganer", b.userfirstName, "contact", b.usermobile, "dropoff", b.dropLocation,
                "pickupLocation", b.pickupLocation, "pickupTime", b.pickupTime, "dropTime", b.dropTime, "note", b.note,
                "noofpass", b.noofpass, "statusCode", b.status, "driverName", d.name, "driverMobile", d.phone, "driverId", d.id,
                "drivercar_no", c.car_number, "drivercar_type", q.s.type(c.carTypeId).type, "eta", b.fare.isEmpty() ? "Taxi meter" : b.fare,
                "driverAccount", d.paymentstatus.equals("1") ? "Yes" : "No", "payment_type", b.payment_mode));
    }

    static Object deviceDetail(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        if (d.id.isEmpty()) return res("201", "Driver not found");
        State.Device dev = q.s.device(d.deviceId);
        State.Car c = q.s.car(d.carId);
        return res("200", "Device detail", "isBooking", q.s.current(d) == null ? "0" : "1", "data", m("id", c.car_number,
                "NetworkID", dev.NetworkID, "CID", dev.CID, "Fleet", c.fleet, "Conditions", c.model, "capacity", q.s.type(c.carTypeId).seats,
                "Wheelchair", c.wheelchair, "MeterSrNo", dev.MeterSrNo, "LastUpdated", dev.LastUpdated, "AppVersion", q.s.settings.appVersion,
                "DeviceOS", dev.DeviceOS, "DeviceSrNo", dev.DeviceSrNo));
    }
}

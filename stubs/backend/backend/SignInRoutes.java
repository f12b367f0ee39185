// Stand-in for the app's dispatch backend (not the real one): client/master/driver sign-in, device and cab, status poll, alerts.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.m;
import static backend.BackendServer.res;

class SignInRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/clientLogin", SignInRoutes::clientLogin);
        r.put("/web_service_v1/checkDeviceStatus", SignInRoutes::deviceStatus);
        r.put("/web_service_v1/checkMasterLogin", SignInRoutes::masterLogin);
        r.put("/web_service_v1/carList", SignInRoutes::carList);
        r.put("/web_service_v1/addDriverCar", SignInRoutes::addDriverCar);
        r.put("/web_service_v1/driver_login", SignInRoutes::driverLogin);
        r.put("/web_service_v1/CheckRequest", SignInRoutes::checkRequest);
        r.put("/web_service_v1/Sendalerts", SignInRoutes::sendAlert);
    }

    static Object clientLogin(Req q) {
        State.Client c = q.s.client;
        if (!c.username.equals(q.get("username")) || !c.password.equals(q.get("password")))
            return res("201", "Invalid Admin ID or Password");
        return res("200", "Login successful", "data", m("username", c.username, "logo", c.logo));
    }

    static Object deviceStatus(Req q) {
        State.Device d = q.s.device(q.get("deviceId"));
        String msg = d.deviceId.isEmpty() ? "This device is not registered.<br>Ask your admin to log in and assign a cab."
                : d.carId.isEmpty() ? "No cab is assigned to this device.<br>Ask your admin to assign one." : "Device active";
        return res(msg.equals("Device active") ? "200" : "201", msg,
                "stopCall", callUrl(q), "callingNumber", q.s.settings.callingNumber);
    }

    /** The master admin signs in on a device: an unknown device id is registered (no cab yet). */
    static Object masterLogin(Req q) {
        State.Client a = q.s.master;
        String id = q.get("deviceId");
        if (!a.username.equals(q.get("username")) || !a.password.equals(q.get("password")))
            return res("201", "Invalid Master ID or Password");
        if (id.isEmpty()) return res("201", "Device ID missing");
        State.Device d = q.s.device(id);
        if (d.deviceId.isEmpty()) { d.deviceId = id; d.LastUpdated = State.now(); q.s.devices.add(d); }
        State.Car c = q.s.car(d.carId);
        State.Driver dr = new State.Driver();
        for (State.Driver o : q.s.drivers) if (o.deviceId.equals(id)) dr = o;
        return res("200", "Success", "data", m("deviceId", id, "carId", d.carId, "carNo", c.car_number, "driverId", dr.id,
                "driverName", dr.name, "driverEmail", dr.email, "driverMobile", dr.phone, "driverlicense_no", dr.license_no,
                "carType", q.s.type(c.carTypeId).type, "driverCar_Model", c.model, "driverCar_Make", c.make, "driverImage", dr.image));
    }

    static Object carList(Req q) {
        String s = q.get("search").toLowerCase();
        List<Object> out = new ArrayList<>();
        for (State.Car c : q.s.cars)
            if ((c.car_name + " " + c.car_number).toLowerCase().contains(s)) out.add(m("carId", c.id, "car_name", c.car_name));
        return out.isEmpty() ? res("201", "No cab found", "data", out) : res("200", "Cab list", "data", out);
    }

    /** Assigns a cab to a registered device (taking it off any other device). */
    static Object addDriverCar(Req q) {
        State.Device d = q.s.device(q.get("deviceId"));
        State.Car c = q.s.car(q.get("car_id"));
        if (d.deviceId.isEmpty()) return res("201", "Device not registered. Log in as master admin first.");
        if (c.id.isEmpty()) return res("201", "Cab not found");
        for (State.Device o : q.s.devices) if (o.carId.equals(c.id)) o.carId = "";
        d.carId = c.id;
        d.LastUpdated = State.now();
        return res("200", "Cab assigned", "data", m("car_name", c.car_name, "car_number", c.car_number));
    }

    /** Checks the driver's ID and password, binds the driver to this device and its cab, starts the shift. */
    static Object driverLogin(Req q) {
        State.Driver d = new State.Driver();
        for (State.Driver o : q.s.drivers) if (o.user_name.equals(q.get("username"))) d = o;
        if (d.id.isEmpty() || !d.password.equals(q.get("password"))) return res("201", "Invalid Driver ID or Password");
        for (State.Driver o : q.s.drivers) if (o != d && o.deviceId.equals(q.get("deviceId"))) o.deviceId = "";
        d.deviceId = q.get("deviceId");
        d.deviceToken = q.get("deviceToken");
        d.shiftStarted = State.now();
        State.Device dev = q.s.device(d.deviceId);
        if (!dev.carId.isEmpty()) d.carId = dev.carId;
        State.Car c = q.s.car(d.carId);
        State.CarType t = q.s.type(c.carTypeId);
        return res("200", "Login successful", "data", m("id", d.id, "name", d.name, "user_type", "driver", "use_rname", d.user_name,
                "phone", d.phone, "address", d.address, "email", d.email, "license_no", d.license_no, "car_type", t.type,
                "car_no", c.car_number, "gender", d.gender, "dob", d.dob, "lieasence_Expiry_Date", d.licenseExpiry,
                "insurance", d.insurance, "license_plate", c.car_number, "seating_Capacity", t.seats, "car_Model", c.model,
                "image", d.image, "status", "1", "user_status", d.user_status, "shiftStart", DashboardRoutes.shiftStart(d)));
    }

    /** The status poll: settings always; statusCode "200" with bookingData when the driver has a trip, an offer or a completed trip. */
    static Object checkRequest(Req q) {
        State.Settings st = q.s.settings;
        State.Driver d = q.s.driver(q.get("driver_id"));
        Map<String, Object> r = res("201", d.id.isEmpty() ? "Driver not found" : "No current booking",
                "stopCall", callUrl(q), "stripeUrl", st.stripeUrl.isEmpty() ? q.root : st.stripeUrl, "callingNumber", st.callingNumber,
                "isupdate", "1", "updatemessage", "", "startCall", "0", "isRecall", "0", "logoutMsg", "", "isCheck", "0",
                "bookingStatus", "", "bookingId", "", "NewMsgStatus", "0");
        if (d.id.isEmpty()) return r;
        String block = q.s.isBlock(d), login = d.deviceId.isEmpty() ? "0" : "1";
        State.Message msg = new State.Message();
        for (State.Message o : q.s.messages)
            if ((o.driverId.isEmpty() || o.driverId.equals(d.id)) && o.created_at.compareTo(msg.created_at) > 0) msg = o;
        State.Alert al = new State.Alert();
        for (State.Alert o : q.s.alerts) if (o.driverId.equals(d.id)) al = o;
        State.Device dev = q.s.device(d.deviceId);
        String left = d.penaltyUntil.isEmpty() ? "0" // minutes of recall penalty left
                : String.valueOf(Duration.between(LocalDateTime.now(), State.at(d.penaltyUntil)).toMinutes() + 1);
        r.putAll(m("driverBlockStatus", block, "driverBlockTime", left, "shiftToalTime", DashboardRoutes.shiftTime(d),
                "isMeter", dev.MeterSrNo.isEmpty() ? "0" : "1", "meterNumber", dev.MeterSrNo, "isLogin", login, "loginStatus", login,
                "alertType", al.type, "alertStatus", al.driverId.isEmpty() ? "0" : al.status,
                "msg", msg.message, "subject", msg.subject, "MsgdateTime", msg.created_at));
        State.Booking b = q.s.current(d);
        boolean offer = false;
        if (b == null) for (State.Booking o : q.s.bookings) if (o.status.equals("New") && o.offerTo.equals(d.id)) { b = o; offer = true; }
        // No trip or offer: the trip the driver completed last here, until another one is current.
        if (b == null && !d.lastCompleted.isEmpty()) b = q.s.booking(d.lastCompleted);
        if (b != null) r.putAll(m("statusCode", "200", "message", offer ? "New booking request" : "Current booking",
                "bookingStatus", b.status, "isCheck", offer ? "1" : "0", "bookingId", b.id, "bookingData", TripRoutes.data(q.s, b)));
        return r;
    }

    /** Records a panic / SOS alert with every field sent (driver_id or driverId, type, lat, lng, ...). */
    static Object sendAlert(Req q) {
        State.Alert a = new State.Alert();
        a.driverId = q.get("driver_id").isEmpty() ? q.get("driverId") : q.get("driver_id");
        a.type = q.get("type").isEmpty() ? "PANIC" : q.get("type");
        a.time = State.now();
        a.form = new HashMap<>(q.f);
        a.form.remove("_path");
        q.s.alerts.add(a);
        return res("200", "Alert sent to dispatcher", "alertId", String.valueOf(q.s.alerts.size()));
    }

    static String callUrl(Req q) { return q.s.settings.stopCall.isEmpty() ? q.root + "/" : q.s.settings.stopCall; }
}

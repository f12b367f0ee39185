// Stand-in for the app's dispatch backend (not the real one): driver details, online/offline, zone queue, admin messages.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.m;
import static backend.BackendServer.res;

class DashboardRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/driverDetails", DashboardRoutes::driverDetails);
        r.put("/web_service_v1/driveLiveStatus", DashboardRoutes::liveStatus);
        r.put("/web_service_v1/ActiveZone", DashboardRoutes::zones);
        r.put("/web_service_v1/adminMesage", DashboardRoutes::messages);
    }

    /** Shift start as dd/MM/yyyy HH:mm:ss (the Home screen parses that shape). */
    static String shiftStart(State.Driver d) {
        return d.shiftStarted.isEmpty() ? "" : State.at(d.shiftStarted).format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"));
    }

    static String shiftTime(State.Driver d) {
        if (d.shiftStarted.isEmpty()) return "0:00";
        long min = Duration.between(State.at(d.shiftStarted), LocalDateTime.now()).toMinutes();
        return String.format("%d:%02d", min / 60, min % 60);
    }

    static Object driverDetails(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        if (d.id.isEmpty()) return res("201", "Driver not found");
        String block = q.s.isBlock(d);
        State.Car c = q.s.car(d.carId);
        int rides = 0;
        double earned = 0;
        for (State.Booking b : q.s.bookings)
            if (b.driverId.equals(d.id) && b.status.equals("Completed") && State.day(b.dropTime).equals(State.today())) { rides++; earned += State.num(b.fare); }
        return res("200", "Driver details", "isBooking", q.s.current(d) == null ? "0" : "1", "data", m("isBlock", block,
                "todayaccept", String.valueOf(d.todayaccept), "todayreject", String.valueOf(d.todayreject), "name", d.name,
                "driverRating", d.rating, "car_number", c.car_number, "user_name", d.user_name, "shiftStarted", shiftStart(d),
                "totalTodayRides", String.valueOf(rides), "totalCurrentShiftTime", shiftTime(d), "totalEarning", State.money(earned),
                "car_type", q.s.type(c.carTypeId).type, "user_status", d.user_status, "image", d.image, "carImage", "",
                "cardstatus", "0", "paymentstatus", d.paymentstatus, "phone", d.phone, "dob", d.dob, "email", d.email,
                "cardNumber", "", "expairy_date", "", "accountId", d.accountId, "country", d.country, "accountype", d.accountype));
    }

    /** Online / offline; refused while blocked or on a trip. The message is the resulting state. */
    static Object liveStatus(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        String st = q.get("status");
        if (d.id.isEmpty()) return res("201", "Driver not found");
        if (!st.equals("online") && !st.equals("offline")) return res("201", "Unknown status " + st);
        String block = q.s.isBlock(d);
        if (block.equals("1")) return res("201", "Penality of 30 minutes due to recent ride cancellation");
        if (!block.equals("0")) return res("201", "Your average ratings do not meet our quality standards. Please contact admin for support.");
        if (q.s.current(d) != null) return res("201", "Sorry you can't change your status while a trip is running.");
        if (st.equals("online") && !d.user_status.equals("online")) d.onlineSince = State.now();
        d.user_status = st;
        return res("200", st);
    }

    /** Zones with their queue of online drivers (first online, first in line) and their open jobs. */
    static Object zones(Req q) {
        State.Driver d = q.s.driver(q.get("driver_id"));
        String name = q.get("Zonename").toLowerCase(), order = q.get("orderBy");
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Zone z : q.s.zones) {
            if (!z.zone.toLowerCase().contains(name)) continue;
            List<State.Driver> queue = new ArrayList<>();
            for (State.Driver o : q.s.drivers) { q.s.refresh(o); if (o.zone.equals(z.zone) && o.user_status.equals("online")) queue.add(o); }
            queue.sort(Comparator.comparing(o -> o.onlineSince));
            int jobs = 0;
            for (State.Booking b : q.s.bookings) if (b.zone.equals(z.zone) && b.status.equals("New") && b.driverId.isEmpty()) jobs++;
            int pos = queue.indexOf(d) + 1;
            out.add(m("zone", z.zone, "totalJob", String.valueOf(jobs), "totalCars", String.valueOf(queue.size()),
                    "status", pos > 0 ? "1" : "0", "yourPostion", pos > 0 ? String.valueOf(pos) : "", "lat", z.lat, "lng", z.lng));
        }
        String key = order.endsWith("Jobs") ? "totalJob" : "totalCars";
        Comparator<Map<String, Object>> by = Comparator.comparingInt(o -> Integer.parseInt((String) o.get(key)));
        if (order.startsWith("Highest")) out.sort(by.reversed());
        else if (order.startsWith("Lowest")) out.sort(by);
        return out.isEmpty() ? res("201", "No zone found", "data", out) : res("200", "Zones", "data", out);
    }

    /** Messages to this driver or to all, newest first; "date" (yyyy-MM-dd) keeps that day only. */
    static Object messages(Req q) {
        String id = q.get("driver_id"), date = q.get("date");
        List<State.Message> list = new ArrayList<>();
        for (State.Message o : q.s.messages)
            if ((o.driverId.isEmpty() || o.driverId.equals(id)) && (date.isEmpty() || State.day(o.created_at).equals(date))) list.add(o);
        list.sort(Comparator.comparing((State.Message o) -> o.created_at).reversed());
        List<Object> out = new ArrayList<>();
        for (State.Message o : list)
            out.add(m("msgId", o.msgId, "subject", o.subject, "message", o.message, "created_at", o.created_at,
                    "admin_image", q.root + "/driverimages/" + o.admin_image));
        return out.isEmpty() ? res("201", "No messages", "data", out) : res("200", "Messages", "data", out);
    }
}

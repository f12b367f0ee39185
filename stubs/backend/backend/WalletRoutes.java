// Stand-in for the app's dispatch backend (not the real one): wallet sums and entries, job history, trip details, recalls.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.m;
import static backend.BackendServer.res;

class WalletRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/DriverWallet", WalletRoutes::wallet);
        r.put("/web_service_v1/PaymentDetail", WalletRoutes::walletDetails);
        r.put("/web_service_v1/jobHistory", WalletRoutes::history);
        r.put("/web_service_v1/bookingDetails", TripRoutes::details);
        r.put("/web_service_v1/DriverCancalTrip", WalletRoutes::recalls);
    }

    /** The driver's wallet entries between sdate and edate (dd/MM/yyyy; an unreadable edate means today), or null. */
    static List<State.Wallet> range(Req q) {
        String from = State.dmy(q.get("sdate")), to = State.dmy(q.get("edate"));
        if (from == null) return null;
        if (to == null) to = State.today();
        List<State.Wallet> out = new ArrayList<>();
        for (State.Wallet w : q.s.wallet) {
            String day = State.day(w.date);
            if (w.driverId.equals(q.get("driver_id")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) out.add(w);
        }
        return out;
    }

    /** Sums by type in the range; Credit / Debit are payouts to / charges on the driver; the balance counts all entries. */
    static Object wallet(Req q) {
        List<State.Wallet> list = range(q);
        if (list == null) return res("201", "Invalid start date");
        Map<String, Double> sum = new LinkedHashMap<>();
        for (String t : new String[]{"OnlineJobs", "AdminJobs", "DriverOFLEarning", "StreetHail", "Credit", "Debit"}) sum.put(t, 0.0);
        for (State.Wallet w : list) sum.merge(w.type, State.num(w.amount), Double::sum);
        double balance = 0;
        for (State.Wallet w : q.s.wallet) if (w.driverId.equals(q.get("driver_id"))) balance += w.type.equals("Debit") ? -State.num(w.amount) : State.num(w.amount);
        return res("200", "Wallet", "data", m("OnlineJobs", State.money(sum.get("OnlineJobs")), "AdminJobs", State.money(sum.get("AdminJobs")),
                "Amountdedit", State.money(sum.get("Debit")), "AmountCredit", State.money(sum.get("Credit")),
                "DriverOFLEarning", State.money(sum.get("DriverOFLEarning")), "StreetHail", State.money(sum.get("StreetHail")),
                "currentBlnace", State.money(balance)));
    }

    static Object walletDetails(Req q) {
        List<State.Wallet> list = range(q);
        List<Object> rows = new ArrayList<>();
        if (list != null) for (State.Wallet w : list) if (w.type.equals(q.get("type"))) {
            State.Booking b = q.s.booking(w.bookingId);
            rows.add(m("sno", String.valueOf(rows.size() + 1), "jobType", b.tripType, "totalAmount", b.fare, "pickAddress", b.pickupLocation,
                    "dropAddress", b.dropLocation, "date", State.day(w.date), "pickup_time", hm(b.pickupTime), "drop_time", hm(b.dropTime),
                    "amount", w.amount, "bookingId", b.id, "rating", b.rating));
        }
        return rows.isEmpty() ? res("201", "No entries", "data", rows) : res("200", "Wallet details", "data", rows);
    }

    /** The clock time of a timestamp: the screens put the date before it themselves. */
    static String hm(String ts) { return ts.length() >= 16 ? ts.substring(11, 16) : ts; }

    static boolean ofType(State.Booking b, String type) {
        switch (type) {
            case "admin": return b.tripType.equals("Dispatcher") || b.tripType.equals("Web");
            case "online": return b.tripType.equals("Online");
            case "offload": return b.tripType.equals("Offload");
            case "street": return b.tripType.equals("Street");
            default: return true;
        }
    }

    static Map<String, Object> row(State.Booking b, String status, String date, String cancel) {
        return m("booking_id", b.id, "status", status, "user_image", b.userimage, "pickup_time", hm(b.pickupTime), "drop_time", hm(b.dropTime),
                "rating", b.rating, "jobType", b.tripType, "pickup_address", b.pickupLocation, "drop_address", b.dropLocation,
                "date", date, "totalAmount", b.fare, "amount", b.fare, "cancelstatus", cancel, "user_pickup_latitude", b.pickuplat,
                "user_pickup_long_latitude", b.pickuplng, "user_drop_latitude", b.droplat, "user_drop_long_latitude", b.droplng);
    }

    /** The driver's jobs of one day ("date" dd/MM/yyyy, today if unreadable), optionally of one "type"; recalls count as driver-cancelled. */
    static Object history(Req q) {
        String id = q.get("driver_id"), type = q.get("type"), date = State.dmy(q.get("date"));
        if (date == null) date = State.today();
        List<Map<String, Object>> rows = new ArrayList<>();
        int done = 0, cancelled = 0;
        for (State.Booking b : q.s.bookings) {
            String when = !b.dropTime.isEmpty() ? b.dropTime : !b.pickupTime.isEmpty() ? b.pickupTime : !b.accepted.isEmpty() ? b.accepted : b.created;
            if (id.isEmpty() || !b.driverId.equals(id) || b.status.equals("New") || !ofType(b, type) || !State.day(when).equals(date)) continue;
            String st = b.status.equals("Accepted") ? "accepted" : b.status.equals("Start") ? "on-trip" : b.status.equals("Completed") ? "completed" : b.cancelBy + "-cancelled";
            if (st.equals("completed")) done++;
            if (st.endsWith("-cancelled")) cancelled++;
            rows.add(row(b, st, State.day(when), st.endsWith("-cancelled") ? "Cancelled by " + b.cancelBy : ""));
        }
        for (State.Recall r : q.s.recalls) {
            State.Booking b = q.s.booking(r.bookingId);
            if (r.driverId.equals(id) && ofType(b, type) && State.day(r.time).equals(date)) { cancelled++; rows.add(row(b, "driver-cancelled", date, "Recalled by you")); }
        }
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("sno", String.valueOf(i + 1));
        Map<String, Object> data = m("total_complete", String.valueOf(done), "total_cancel", String.valueOf(cancelled), "ride_data", rows);
        return rows.isEmpty() ? res("201", "No jobs on this day", "data", data) : res("200", "Job history", "data", data);
    }

    /** Bookings this driver recalled, newest first. */
    static Object recalls(Req q) {
        List<Object> rows = new ArrayList<>();
        for (int i = q.s.recalls.size() - 1; i >= 0; i--) {
            State.Recall r = q.s.recalls.get(i);
            if (!r.driverId.equals(q.get("driver_id"))) continue;
            State.Booking b = q.s.booking(r.bookingId);
            rows.add(m("user_name", (b.userfirstName + " " + b.userlastName).trim(), "user_image", b.userimage, "pick_address", b.pickupLocation,
                    "drop_address", b.dropLocation, "book_create_date_time", b.created, "booking_id", b.id, "recall_time", r.time));
        }
        return res(rows.isEmpty() ? "201" : "200", rows.isEmpty() ? "No recalled jobs" : "Recalled jobs", "image_path", q.root + "/userimages/", "data", rows);
    }
}

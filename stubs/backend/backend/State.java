// Stand-in for the app's dispatch backend (not the real one): the in-memory state, loaded from seed.json.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Everything the stand-in knows. Lookups never return null: an unknown id gives a blank record (id ""). */
public class State {
    public static class Client { public String username = "", password = "", logo = ""; }
    public static class Settings { public String stopCall = "", stripeUrl = "", callingNumber = "", appVersion = "1.2.5"; }
    public static class Device { public String deviceId = "", carId = "", NetworkID = "", CID = "", MeterSrNo = "", DeviceOS = "", DeviceSrNo = "", LastUpdated = ""; }
    public static class CarType { public String id = "", type = "", seats = ""; }
    public static class Car { public String id = "", car_name = "", car_number = "", carTypeId = "", model = "", make = "", fleet = "", wheelchair = "No"; }
    public static class Driver {
        public String id = "", user_name = "", password = "", name = "", phone = "", email = "", address = "", gender = "", dob = "",
                license_no = "", licenseExpiry = "", insurance = "", image = "", rating = "", isBlock = "0", user_status = "offline",
                zone = "", onlineSince = "", carId = "", deviceId = "", deviceToken = "", shiftStarted = "", penaltyUntil = "",
                paymentstatus = "0", accountId = "", country = "", accountype = "", countDay = "", lastCompleted = "";
        public int todayaccept, todayreject;
    }
    public static class Booking {
        public String id = "", tripType = "", booking_type = "now", status = "New", cancelBy = "", driverId = "", offerTo = "",
                carTypeId = "", zone = "", userfirstName = "", userlastName = "", usermobile = "", userimage = "", noofpass = "1",
                pickupLocation = "", pickuplat = "", pickuplng = "", dropLocation = "", droplat = "", droplng = "", created = "",
                scheduled = "", accepted = "", pickupTime = "", dropTime = "", fare = "", distance = "", timeDuration = "",
                payment_mode = "cash", note = "", driverOffloadName = "", driverOffloadconntact = "", bookingBy = "", rating = "";
        public boolean meter;
    }
    public static class Zone { public String zone = "", lat = "", lng = ""; }
    public static class Message { public String msgId = "", driverId = "", subject = "", message = "", created_at = "", admin_image = ""; }
    public static class Wallet { public String driverId = "", bookingId = "", type = "", amount = "0", date = ""; }
    public static class Recall { public String driverId = "", bookingId = "", time = ""; }
    public static class Alert { public String driverId = "", type = "", status = "1", time = ""; public Map<String, String> form; }

    public Client client = new Client(), master = new Client();
    public Settings settings = new Settings();
    public List<Device> devices = new ArrayList<>();
    public List<CarType> carTypes = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Booking> bookings = new ArrayList<>();
    public List<Zone> zones = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Wallet> wallet = new ArrayList<>();
    public List<Recall> recalls = new ArrayList<>();
    public List<Alert> alerts = new ArrayList<>();
    public transient Map<String, byte[]> images = new HashMap<>();

    /** Reads the seed; a date written "T", "T-1 14:20" or "T+1 09:30" means today, yesterday at 14:20, tomorrow at 09:30. */
    public static State load(String path) throws IOException {
        State s;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) { s = new Gson().fromJson(r, State.class); }
        for (Booking b : s.bookings) {
            b.created = rel(b.created); b.scheduled = rel(b.scheduled); b.accepted = rel(b.accepted);
            b.pickupTime = rel(b.pickupTime); b.dropTime = rel(b.dropTime);
        }
        for (Driver d : s.drivers) { d.onlineSince = rel(d.onlineSince); d.shiftStarted = rel(d.shiftStarted); d.countDay = rel(d.countDay); }
        for (Message m : s.messages) m.created_at = rel(m.created_at);
        for (Wallet w : s.wallet) w.date = rel(w.date);
        for (Recall r : s.recalls) r.time = rel(r.time);
        for (Device d : s.devices) d.LastUpdated = rel(d.LastUpdated);
        return s;
    }

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static String now() { return LocalDateTime.now().format(TS); }
    static LocalDateTime at(String ts) { return LocalDateTime.parse(ts, TS); }
    static String today() { return LocalDate.now().toString(); }
    static String day(String ts) { return ts.length() >= 10 ? ts.substring(0, 10) : ""; }
    static String money(double v) { return String.format(java.util.Locale.US, "%.2f", v); }
    static double num(String v) { try { return Double.parseDouble(v.replace("$", "").trim()); } catch (Exception e) { return 0; } }
    /** dd/MM/yyyy (as the wallet and history screens send it) to yyyy-MM-dd, or null. */
    static String dmy(String d) {
        try { return LocalDate.parse(d.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy")).toString(); } catch (Exception e) { return null; }
    }
    static String rel(String v) {
        if (v == null || !v.startsWith("T")) return v;
        String[] p = v.split(" ");
        return LocalDate.now().plusDays(p[0].length() > 1 ? Integer.parseInt(p[0].substring(1)) : 0) + " " + (p.length > 1 ? p[1] : "00:00") + ":00";
    }

    Driver driver(String id) { for (Driver d : drivers) if (d.id.equals(id)) return d; return new Driver(); }
    Booking booking(String id) { for (Booking b : bookings) if (b.id.equals(id)) return b; return new Booking(); }
    Car car(String id) { for (Car c : cars) if (c.id.equals(id)) return c; return new Car(); }
    CarType type(String id) { for (CarType t : carTypes) if (t.id.equals(id)) return t; return new CarType(); }
    Device device(String id) { for (Device d : devices) if (d.deviceId.equals(id)) return d; return new Device(); }
    /** The booking's car type, or the type of the car of the driver who has it. */
    CarType typeOf(Booking b) { return b.carTypeId.isEmpty() ? type(car(driver(b.driverId).carId).carTypeId) : type(b.carTypeId); }
    String nextId() { int n = 1000; for (Booking b : bookings) n = Math.max(n, Integer.parseInt(b.id)); return String.valueOf(n + 1); }

    /** Ends an expired recall penalty (the driver goes back online) and resets the daily counters. */
    void refresh(Driver d) {
        if (!d.penaltyUntil.isEmpty() && at(d.penaltyUntil).isBefore(LocalDateTime.now())) {
            d.penaltyUntil = ""; d.user_status = "online"; d.onlineSince = now();
        }
        if (!day(d.countDay).equals(today())) { d.todayaccept = d.todayreject = 0; d.countDay = now(); }
    }
    /** "0" ok, "1" recall penalty running, anything else as seeded (low rating). */
    String isBlock(Driver d) { refresh(d); return d.penaltyUntil.isEmpty() ? d.isBlock : "1"; }

    /** The trip the driver is on: a started one, else an accepted ride-now one. */
    Booking current(Driver d) {
        Booking acc = null;
        for (Booking b : bookings) if (!d.id.isEmpty() && b.driverId.equals(d.id)) {
            if (b.status.equals("Start")) return b;
            if (b.status.equals("Accepted") && b.booking_type.equals("now")) acc = b;
        }
        return acc;
    }

    String nearestZone(String lat, String lng) {
        String best = ""; double bd = Double.MAX_VALUE;
        try {
            for (Zone z : zones) {
                double d = Math.hypot(Double.parseDouble(z.lat) - Double.parseDouble(lat), Double.parseDouble(z.lng) - Double.parseDouble(lng));
                if (d < bd) { bd = d; best = z.zone; }
            }
        } catch (Exception e) { return ""; }
        return best;
    }

    /** Runs the taxi meter of a started metered trip: 3.50 + 1.20 a minute, 0.6 km a minute. */
    void tick(Booking b) {
        if (!b.status.equals("Start") || b.pickupTime.isEmpty()) return;
        long min = Duration.between(at(b.pickupTime), LocalDateTime.now()).toMinutes();
        b.timeDuration = min + " min";
        if (b.meter) { b.fare = money(3.5 + 1.2 * min); b.distance = String.format(java.util.Locale.US, "%.1f km", 0.6 * min); }
    }

    /** Completes a started trip and books its fare to the driver's wallet under the trip type's heading. */
    void finish(Booking b) {
        tick(b);
        b.status = "Completed"; b.dropTime = now();
        driver(b.driverId).lastCompleted = b.id;
        Wallet w = new Wallet();
        w.driverId = b.driverId; w.bookingId = b.id; w.amount = money(num(b.fare)); w.date = b.dropTime;
        switch (b.tripType) {
            case "Online": w.type = "OnlineJobs"; break;
            case "Offload": w.type = "DriverOFLEarning"; break;
            case "Street": w.type = "StreetHail"; break;
            default: w.type = "AdminJobs";
        }
        wallet.add(w);
    }
}

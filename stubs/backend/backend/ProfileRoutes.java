// Stand-in for the app's dispatch backend (not the real one): profile update with photo, payout-account onboarding pages.
package backend;

import backend.BackendServer.Page;
import backend.BackendServer.Req;
import backend.BackendServer.Route;

import java.net.URLConnection;
import java.util.Map;

import static backend.BackendServer.res;

class ProfileRoutes {
    static void register(Map<String, Route> r) {
        r.put("/web_service_v1/updateDriver", ProfileRoutes::update);
        r.put("/driverimages/", ProfileRoutes::image);
        r.put("/web_service_v1/addBackAccount/create.php", ProfileRoutes::createAccount);
        r.put("/n_stripe/update_account.php", ProfileRoutes::updateAccount);
        r.put("/n_stripe/onboard", ProfileRoutes::onboard);
        r.put("/n_stripe/succes.php", ProfileRoutes::verified);
        r.put("/n_stripe/fail.php", q -> new Page("<h3>Bank details not verified</h3>"));
    }

    /** Multipart parts driverId, name, email, phone, dob, image (file, or "" for no new photo); an email another driver has is refused. */
    static Object update(Req q) {
        State.Driver d = q.s.driver(q.get("driverId"));
        if (d.id.isEmpty()) return res("201", "Driver not found");
        for (State.Driver o : q.s.drivers)
            if (o != d && !q.get("email").isEmpty() && o.email.equalsIgnoreCase(q.get("email"))) return res("201", "Email already registered with another driver");
        if (!q.get("name").isEmpty()) d.name = q.get("name");
        if (!q.get("email").isEmpty()) d.email = q.get("email");
        if (!q.get("phone").isEmpty()) d.phone = q.get("phone");
        if (!q.get("dob").isEmpty()) d.dob = q.get("dob");
        byte[] img = q.files.get("image");
        if (img != null && img.length > 0) {
            String file = q.get("image"), name = "driver" + d.id + "_" + (q.s.images.size() + 1) + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
            q.s.images.put(name, img);
            d.image = q.root + "/driverimages/" + name;
        }
        return res("200", "Profile updated successfully");
    }

    static Object image(Req q) {
        String name = q.get("_path").substring("/driverimages/".length());
        byte[] b = q.s.images.get(name);
        if (b == null) return res("404", "No such image");
        String type = URLConnection.guessContentTypeFromName(name);
        return new Page(type == null ? "application/octet-stream" : type, b);
    }

    static Object createAccount(Req q) {
        State.Driver d = q.s.driver(q.get("userId"));
        if (d.id.isEmpty()) return res("201", "Driver not found");
        return res("200", "Onboarding link", "url", q.root + "/n_stripe/onboard?driverId=" + d.id);
    }

    static Object updateAccount(Req q) {
        State.Driver d = q.s.driver(q.get("driverId"));
        if (!d.paymentstatus.equals("1")) return res("201", "No payout account yet");
        return res("200", "Account update link", "payLink", q.root + "/n_stripe/onboard?driverId=" + d.id);
    }

    /** The onboarding page: it ends on succes.php or fail.php, which the app's WebView watches for. */
    static Object onboard(Req q) {
        String id = q.get("driverId");
        return new Page("<h3>Payout account</h3><p><a href=\"/n_stripe/succes.php?driverId=" + id + "\">Verify bank details</a></p>"
                + "<p><a href=\"/n_stripe/fail.php?driverId=" + id + "\">Cancel</a></p>");
    }

    static Object verified(Req q) {
        State.Driver d = q.s.driver(q.get("driverId"));
        if (!d.id.isEmpty()) { d.paymentstatus = "1"; d.accountId = "acct_" + d.id; d.country = "US"; d.accountype = "express"; }
        return new Page("<h3>Bank details verified</h3>");
    }
}

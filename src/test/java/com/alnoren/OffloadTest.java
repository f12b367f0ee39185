/*
 * Tests booking a job for another driver. Driver 101 signs in, opens Driver_offload from the Menu
 * tab, and fills the form one field at a time. Places come back from Pickup_Location and are
 * resolved by the Geocoder shadow below. After submitting, the tests read the new booking from the
 * backend State and the dialogs the screen shows. Other drivers are played by posting forms
 * straight to the backend's endpoints. The last tests run GetAddressIntentService directly and
 * read its answer through a ResultReceiver. Real spinner selection is switched on before each test
 * and cleared after it.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Location_file.GetAddressIntentService;
import com.alnoren.Menu_Fragment_Activity.Driver_offload;
import com.alnoren.Menu_Fragment_Activity.Pickup_Location;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.State;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** J31: offload a booking to another driver (Driver_offload, Pickup_Location); J35: the address lookup service. */
@Config(shadows = OffloadTest.ShadowPlaces.class)
public class OffloadTest extends JobTestBase {

    /**
     * The platform Geocoder with a few known places. Robolectric's own shadow answers each new Geocoder
     * with an empty list and leaves the blocking getFromLocationName to the (absent) location service.
     */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        /**
         * Keyed by the exact street string: name lookups match only these keys, and point lookups
         * only their exact coordinates.
         */
        static final Map<String, Address> PLACES = new HashMap<>();

        /**
         * Splits the street at its first space: "7 Pier Rd" gives feature name "7" and
         * thoroughfare " Pier Rd", leading space included. Together with the admin area " NY",
         * this is why the lookup test expects the address line "7 Pier Rd" and "New York NY".
         */
        static void add(String street, double lat, double lng, String postalCode) {
            Address a = new Address(Locale.US);
            a.setFeatureName(street.split(" ")[0]);
            a.setThoroughfare(street.substring(street.indexOf(' ')));
            a.setLocality("New York");
            a.setAdminArea(" NY");
            a.setLatitude(lat);
            a.setLongitude(lng);
            a.setPostalCode(postalCode);
            PLACES.put(street, a);
        }

        static {
            add("7 Pier Rd", 40.7, -74.013, "10004");
            add("1 Stadium Way", 40.83, -73.93, "10451");
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> out = new ArrayList<>();
            if (PLACES.containsKey(name)) out.add(PLACES.get(name));
            return out;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            List<Address> out = new ArrayList<>();
            // Doubles are compared with ==, so only the exact coordinates passed to add match;
            // (10, 10) matches nothing.
            for (Address a : PLACES.values()) if (a.getLatitude() == lat && a.getLongitude() == lng) out.add(a);
            return out;
        }
    }

    /** Spinner picks as on a device: the spinner is laid out, then onItemSelected gets the row's view. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        // System properties are JVM-wide, so clearing the property keeps it from reaching test
        // classes run later in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Driver 101 signs in and taps "Offload Booking" in the Dasboard's Menu tab. */
    private Driver_offload openOffload() {
        return follow(openFromMenu(signInDriver("101", "1111"), "Offload Booking"), Driver_offload.class);
    }

    /**
     * Sets text directly, without the keypad that login screens use.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the pickup field and enters both places on Pickup_Location; returns that screen. */
    private static Pickup_Location pickPlaces(Driver_offload offload, String pick, String drop) {
        // The pickup field starts Pickup_Location for a result; the screen is built from that same
        // intent, so the request code matches when the result is handed back.
        click(offload, R.id.pickup_loaction);
        Intent asked = shadowOf(offload).getNextStartedActivityForResult().intent;
        assertEquals(Pickup_Location.class.getName(), asked.getComponent().getClassName());
        Pickup_Location screen = Robolectric.buildActivity(Pickup_Location.class, asked).setup().get();
        type(screen, R.id.pickup, pick);
        type(screen, R.id.destination, drop);
        click(screen, R.id.done);
        // Only a finishing screen has a result to hand back; when Pickup_Location refuses, it
        // toasts and stays open, and Driver_offload's fields stay as they were.
        if (screen.isFinishing())
            shadowOf(offload).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    private static void select(Activity screen, int spinner, String row) {
        Spinner s = screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            // Rows are either plain strings or custom views; for custom views the label is read
            // from a freshly built row view's spinner_text.
            String label = s.getAdapter().getItem(i) instanceof String ? (String) s.getAdapter().getItem(i)
                    : text(s.getAdapter().getView(i, null, s), R.id.spinner_text);
            // Every row whose label matches is selected in turn, so with duplicate labels the last
            // one wins.
            if (label.equals(row)) s.setSelection(i);
        }
        // Idling lets onItemSelected run for the new selection.
        idle();
    }

    /** Taps the row of the car list showing this taxi number. */
    private static void tapTaxi(Driver_offload offload, String taxi) {
        RecyclerView cars = offload.findViewById(R.id.driver_search_list);
        // The car list is filled from a backend answer, so the test waits for it to be shown with
        // rows; only rows currently laid out as children are searched.
        idleUntil(() -> cars.getVisibility() == View.VISIBLE && cars.getChildCount() > 0);
        for (int i = 0; i < cars.getChildCount(); i++) {
            TextView row = cars.getChildAt(i).findViewById(R.id.driver_name_offload);
            if (row.getText().toString().equals(taxi)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + taxi);
    }

    private static List<String> taxis(Driver_offload offload) {
        RecyclerView cars = offload.findViewById(R.id.driver_search_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < cars.getChildCount(); i++)
            out.add(text(cars.getChildAt(i), R.id.driver_name_offload));
        return out;
    }

    /** Picks the date (tomorrow) and the time 9:05 through the screen's pickers. */
    private static LocalDate pickDateAndTime(Driver_offload offload) {
        // Tomorrow keeps the time in the future; 9:05 is shown as "9:05 AM" and sent as 09:05:00.
        LocalDate day = LocalDate.now().plusDays(1);
        click(offload, R.id.date);
        pick(day);
        click(offload, R.id.time);
        TimePickerDialog times = (TimePickerDialog) ShadowDialog.getLatestDialog();
        times.updateTime(9, 5);
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return day;
    }

    /**
     * A refusal must come as a SweetAlertDialog; if it does not, the cast or the null dialog fails
     * the test.
     */
    private static String refusal(Driver_offload offload) {
        click(offload, R.id.submit);
        idle();
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /**
     * New bookings are appended to the State list; tests poll its fields because the booking
     * arrives asynchronously.
     */
    private State.Booking lastBooking() {
        List<State.Booking> all = backend.state().bookings;
        return all.get(all.size() - 1);
    }

    /**
     * Posts a form body straight to the backend as another driver's app would; path is appended to
     * the base url, which already ends in '/'.
     */
    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes());
        return new String(c.getInputStream().readAllBytes());
    }

    /**
     * Reads only from a dialog that is currently showing, so a dismissed dialog gives null.
     */
    private static View shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    @Test
    public void offloadNowIsBookedOnceAnotherDriverTakesIt() throws Exception {
        Driver_offload offload = openOffload();
        type(offload, R.id.customer_name, "Nia");
        type(offload, R.id.customer_contact, "5550300");
        pickPlaces(offload, "7 Pier Rd", "1 Stadium Way");
        assertEquals("7 Pier Rd", text(offload, R.id.pickup_loaction));
        assertEquals("1 Stadium Way", text(offload, R.id.destination_loaction));
        select(offload, R.id.no_0f_passgenger, "3");
        click(offload, R.id.ready_now);
        click(offload, R.id.check_meter);
        click(offload, R.id.check_cash);
        click(offload, R.id.check_assign_automatic);
        // Automatic assignment loads the vehicle types; the spinner is used once it holds four
        // rows.
        idleUntil(() -> ((Spinner) offload.findViewById(R.id.select_vechile_type)).getCount() == 4);
        select(offload, R.id.select_vechile_type, "Van");
        click(offload, R.id.submit);
        // The button reads "Submitted" as soon as it is tapped, before any answer.
        assertEquals("Submitted", text(offload, R.id.submit));
        // Leaving out id 1004 keeps an already present Offload booking from ending the wait.
        idleUntil(() -> lastBooking().tripType.equals("Offload") && !lastBooking().id.equals("1004"));

        State.Booking b = lastBooking();
        assertEquals("now", b.booking_type);
        // "Van" is sent as car type 3, and booking_by is driver 1, the one signed in.
        assertEquals("3", b.carTypeId);
        assertEquals("1", b.bookingBy);
        assertEquals("Nia", b.userfirstName);
        assertEquals("3", b.noofpass);
        // The pickup latitude is the shadowed geocoder's 40.7 for "7 Pier Rd", stored as a string.
        assertEquals("40.7", b.pickuplat);
        assertEquals("cash", b.payment_mode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // searching for a driver

        // Driver 102 ends the trip it is on and takes the offloaded job.
        post("web_service_v1/CompletedBookings", "driver_id=2&booking_id=1011");
        // A successful accept answers with "200" in its body.
        assertTrue(post("web_service_v1/acceptBookings", "driver_id=2&booking_id=" + b.id).contains("\"200\""));
        // The accept reaches the screen asynchronously, so the test waits until a showing dialog
        // has a driverName view.
        idleUntil(() -> shown(R.id.driverName) != null);
        Dialog booked = ShadowDialog.getLatestDialog();
        assertEquals("Driver Offload", text(booked, R.id.trip_type));
        assertEquals(b.id, text(booked, R.id.trip_booking_id1));
        assertEquals("Sam Wheeler", text(booked, R.id.driverName));
        assertEquals("TX-202", text(booked, R.id.car_number));
        assertEquals("Van", text(booked, R.id.cab_type));
        assertEquals("7 Pier Rd", text(booked, R.id.pickup_address));
        // Empty notes are shown as N/A, and a meter fare as "Taxi meter".
        assertEquals("N/A", text(booked, R.id.notes));
        assertEquals("Taxi meter", text(booked, R.id.fare_ammount));

        // Accepting finishes Driver_offload and starts Dasboard.
        booked.findViewById(R.id.accept).performClick();
        assertTrue(offload.isFinishing());
        assertEquals(Dasboard.class.getName(), shadowOf(offload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offloadForLaterShowsTheScheduledMessage() {
        Driver_offload offload = openOffload();
        type(offload, R.id.customer_name, "Omar");
        pickPlaces(offload, "1 Stadium Way", "7 Pier Rd");
        select(offload, R.id.no_0f_passgenger, "2");
        click(offload, R.id.schedule_later);
        LocalDate day = pickDateAndTime(offload);
        // The date is shown as day/month/year without zero padding, built here the same way from
        // the picked day.
        assertEquals(day.getDayOfMonth() + "/" + day.getMonthValue() + "/" + day.getYear(), text(offload, R.id.date));
        assertEquals("9:05 AM", text(offload, R.id.time));
        // The amount dialog's 25 is shown as "$25" and sent as fare "25".
        click(offload, R.id.check_set_ammount);
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.total_ammount)).setText("25");
        amount.findViewById(R.id.accept).performClick();
        assertEquals("$25", text(offload, R.id.set_amount));
        click(offload, R.id.check_online);
        type(offload, R.id.add_notes, "Two bags");
        // Manual assignment to taxi TX-202 sends offerTo "2", the driver with that taxi.
        click(offload, R.id.check_manual);
        tapTaxi(offload, "TX-202");
        assertEquals("TX-202", text(offload, R.id.driver_contact));
        click(offload, R.id.submit);
        idleUntil(() -> shown(R.id.content_text) != null);

        assertTrue(((TextView) shown(R.id.content_text)).getText().toString().contains("successfully scheduled"));
        State.Booking b = lastBooking();
        assertEquals("booklater", b.booking_type);
        // The scheduled value is the ISO date plus the picked time in 24-hour form with seconds.
        assertEquals(day + " 09:05:00", b.scheduled);
        assertEquals("2", b.offerTo);
        assertEquals("25", b.fare);
        assertEquals("card", b.payment_mode);
        assertEquals("Two bags", b.note);
        // OK on the scheduled message finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(offload.isFinishing());
    }

    @Test
    public void noDriverWithinThreeMinutesShowsTheSorryDialog() {
        Driver_offload offload = openOffload();
        type(offload, R.id.customer_name, "Lee");
        pickPlaces(offload, "7 Pier Rd", "1 Stadium Way");
        select(offload, R.id.no_0f_passgenger, "1");
        click(offload, R.id.ready_now);
        click(offload, R.id.check_set_ammount); // an amount, then the meter after all: the meter clears it
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.total_ammount)).setText("10");
        amount.findViewById(R.id.accept).performClick();
        click(offload, R.id.check_meter);
        click(offload, R.id.check_cash);
        click(offload, R.id.check_manual);
        tapTaxi(offload, "TX-202"); // only driver 102 is online besides the caller

        // The taxi search: a number nobody has, then one that matches; cancel reloads the whole list.
        type(offload, R.id.driver_contact, "TX-9");
        click(offload, R.id.search_icon);
        // A number no taxi has only shows a toast.
        idleUntil(() -> "No taxi found".equals(ShadowToast.getTextOfLatestToast()));
        type(offload, R.id.driver_contact, "202");
        click(offload, R.id.search_icon);
        idleUntil(() -> offload.findViewById(R.id.driver_search_list).getVisibility() == View.VISIBLE);
        // Searching "202" narrows the list to the single taxi TX-202.
        assertEquals(List.of("TX-202"), taxis(offload));
        click(offload, R.id.cancel);
        // Cancel clears the search text and reloads the full list, so the row must be tapped
        // again.
        assertEquals("", text(offload, R.id.driver_contact));
        tapTaxi(offload, "TX-202");

        click(offload, R.id.submit);
        // Waits until the booking is stored with a booking_by value and this customer's name.
        idleUntil(() -> !lastBooking().bookingBy.isEmpty() && lastBooking().userfirstName.equals("Lee"));
        // The 3-minute timer starts when the app has the booking's answer, which may come after the stand-in has it.
        long booked = SystemClock.uptimeMillis();
        // Each check moves the looper's clock on by one second, stepping through the search timer
        // until the sorry message shows; the elapsed uptime must then be at least 180000 ms, the
        // three minutes.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shown(R.id.content_text) != null && ((TextView) shown(R.id.content_text)).getText().toString().startsWith("We are very sorry");
        });
        assertTrue(SystemClock.uptimeMillis() - booked >= 180000);
        // After the timeout the booking is still New on the backend, with meter set and fare
        // empty, because choosing the meter cleared the amount entered first.
        assertEquals("New", lastBooking().status);
        assertTrue(lastBooking().meter);
        assertEquals("", lastBooking().fare);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick(); // Re-book
        // Re-book puts the button back to "Submit" and leaves the screen open.
        assertEquals("Submit", text(offload, R.id.submit));
        assertFalse(offload.isFinishing());
    }

    /** A booking for now, offered to taxi TX-202, paid in cash by the meter. */
    private static void readyForNow(Driver_offload offload) {
        type(offload, R.id.customer_name, "Lee");
        pickPlaces(offload, "7 Pier Rd", "1 Stadium Way");
        select(offload, R.id.no_0f_passgenger, "1");
        click(offload, R.id.ready_now);
        click(offload, R.id.check_meter);
        click(offload, R.id.check_cash);
        click(offload, R.id.check_manual);
        tapTaxi(offload, "TX-202");
    }

    @Test
    public void aBookingTheServerFailsClosesTheSearchDialog() {
        Driver_offload offload = openOffload();
        readyForNow(offload);
        // The count is taken before the refused call; the backend answers that path with status
        // 500.
        int booked = backend.state().bookings.size();
        backend.refuse("/web_service_v1/boookingOffLoad", 500);
        click(offload, R.id.submit);
        // The searching dialog shows at once and closes once the error answer arrives, and no
        // booking is added.
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        idleUntil(() -> !searching.isShowing());
        assertEquals(booked, backend.state().bookings.size());
    }

    @Test
    public void closingTheScreenEndsTheDriverSearch() throws Exception {
        Dasboard d = openFromMenu(signInDriver("101", "1111"), "Offload Booking");
        // Keeping the controller lets the test drive pause, stop and destroy itself.
        ActivityController<Driver_offload> screen = Robolectric.buildActivity(Driver_offload.class, shadowOf(d).getNextStartedActivity()).setup();
        Driver_offload offload = screen.get();
        readyForNow(offload);
        click(offload, R.id.submit);
        Dialog searching = ShadowDialog.getLatestDialog();
        Field timer = Driver_offload.class.getDeclaredField("searchTimer"); // set when the booking's answer is in
        timer.setAccessible(true);
        // Waits for the private searchTimer to be set, which means the three-minute search has
        // started.
        idleUntil(() -> {
            try {
                return timer.get(offload) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Destroying the screen must dismiss the searching dialog. Four minutes, more than the
        // search's three, then pass; the latest dialog must still be the same object, so no new
        // alert was created.
        screen.pause().stop().destroy();
        assertFalse(searching.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertSame(searching, ShadowDialog.getLatestDialog()); // no "no driver" alert on the closed screen
    }

    @Test
    public void eachMissingFieldIsRefusedInScreenOrder() {
        Driver_offload offload = openOffload();
        // Each refusal is fixed before the next submit, so the messages come in screen order; the
        // booking count must never grow.
        int booked = backend.state().bookings.size();
        assertEquals("Please Enter Customer Name", refusal(offload));
        type(offload, R.id.customer_name, "Nia");
        assertEquals("Please Enter Pickup", refusal(offload));

        // Pickup_Location wants both places and finds them with the geocoder before it answers.
        Pickup_Location places = pickPlaces(offload, "", "1 Stadium Way");
        // An empty pickup is refused on Pickup_Location itself with a toast, and that screen stays
        // open.
        assertEquals("Please Enter Pickup", ShadowToast.getTextOfLatestToast());
        assertFalse(places.isFinishing());
        pickPlaces(offload, "7 Pier Rd", "");
        assertEquals("Please Enter Destination", ShadowToast.getTextOfLatestToast());
        // "Nowhere 0" is not among the shadow's places, so the lookup fails and the pickup field
        // on Driver_offload stays empty.
        places = pickPlaces(offload, "Nowhere 0", "1 Stadium Way");
        assertEquals("Address not found", ShadowToast.getTextOfLatestToast());
        assertFalse(places.isFinishing());
        assertEquals("", text(offload, R.id.pickup_loaction));
        pickPlaces(offload, "7 Pier Rd", "1 Stadium Way");

        assertEquals("Please Select no of Passangers ", refusal(offload));
        select(offload, R.id.no_0f_passgenger, "4");
        assertEquals("Please Check Ready Now / Schedule for Later", refusal(offload));
        click(offload, R.id.schedule_later);
        assertEquals("Please Enter Date", refusal(offload));
        // OK on the untouched date picker still sets a date, so the next refusal moves on to the
        // time.
        click(offload, R.id.date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please Enter Time", refusal(offload));
        pickDateAndTime(offload);
        assertEquals("Please Select Payment Type", refusal(offload));

        click(offload, R.id.check_set_ammount);
        Dialog amount = ShadowDialog.getLatestDialog();
        // An empty amount is refused by toast and the dialog stays open; closing it leaves no
        // amount, so submit asks for one until the meter is chosen.
        amount.findViewById(R.id.accept).performClick();
        assertEquals("Please Enter Amount", ShadowToast.getTextOfLatestToast());
        assertTrue(amount.isShowing());
        amount.findViewById(R.id.close).performClick();
        assertEquals("Please Enter Amount", refusal(offload));
        click(offload, R.id.check_meter);

        assertEquals("Please Select Payment Method", refusal(offload));
        click(offload, R.id.check_cash);
        assertEquals("Please Select Assign Method", refusal(offload));
        click(offload, R.id.check_assign_automatic);
        // Automatic assignment with no type picked is refused once the four types have loaded;
        // switching to manual then asks for a taxi number.
        idleUntil(() -> ((Spinner) offload.findViewById(R.id.select_vechile_type)).getCount() == 4);
        idle();
        assertEquals("Please Select Vehicle Type", refusal(offload));
        click(offload, R.id.check_manual);
        assertEquals("Please Enter Taxi No", refusal(offload));
        tapTaxi(offload, "TX-202");

        // With every field filled, only the lost connection stops the submit: a toast, and no
        // booking reaches the backend.
        offline();
        click(offload, R.id.submit);
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(booked, backend.state().bookings.size());
    }

    /** J35: the address lookup answers through the receiver it was started with. */
    private static Bundle[] lookUp(Location where, int[] code) {
        // One-slot arrays carry the code and the bundle out of the anonymous receiver.
        Bundle[] answer = new Bundle[1];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetAddressIntentService.class)
                .putExtra("add_receiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        code[0] = resultCode;
                        answer[0] = data;
                    }
                })
                .putExtra("add_location", where);
        // create followed by handleIntent runs the service's work synchronously on the test
        // thread.
        Robolectric.buildIntentService(GetAddressIntentService.class, intent).create().handleIntent();
        return answer;
    }

    private static Location at(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Test
    public void addressLookupAnswersTheAddressAndPostalCode() {
        // -1 shows the receiver was never called.
        int[] code = {-1};
        Bundle answer = lookUp(at(40.7, -74.013), code)[0];
        // Code 2 comes with a found address: number and street on the first line, locality and
        // admin area on the second, then two empty lines; the postal code 10004 comes in its own
        // key.
        assertEquals(2, code[0]);
        assertEquals("7 Pier Rd\nNew York NY\n\n", answer.getString("address_result"));
        assertEquals("10004", answer.getString("postal_code"));
    }

    @Test
    public void addressLookupWithoutLocationOrAddressAnswersItsCode() {
        int[] code = {-1};
        // A null location answers code 0 and a point with no address answers code 1; in the
        // no-address case the same message is put in postal_code too.
        Bundle answer = lookUp(null, code)[0];
        assertEquals(0, code[0]);
        assertEquals("No location, can't go further without location", answer.getString("address_result"));
        answer = lookUp(at(10, 10), code)[0];
        assertEquals(1, code[0]);
        assertEquals("No address found for the location", answer.getString("address_result"));
        assertEquals("No address found for the location", answer.getString("postal_code"));
    }
}

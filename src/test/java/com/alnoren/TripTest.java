/*
 * Robolectric tests for running a dispatched trip, recalling it, and the street-hail meter trip,
 * driven the way a driver taps through the app. The static helpers form a pipeline: available
 * opens the jobs tab, rows waits for laid-out list rows, takeJob accepts a job and follows the
 * started RunningTripActivity, and trip waits for that screen's first status answer. Each wait
 * uses loading to tell a progress dialog from an alert, so the helpers depend on the ok button
 * existing only in the alert layout. Tests change backend bookings and drivers directly, and some
 * advance the main looper's clock to trigger the screens' timed polls.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.Api.Apis;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Menu_Fragment.Available_Jobs;
import com.alnoren.StreetHail.Street_Hail;
import com.alnoren.StreetHail.Street_Hail_Third_Party;
import com.alnoren.client.UtilityClient;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import Place_API_For_Driver_Offload.TranxitApplication;
import backend.State;

/** J17 run a trip, J18 recall, J20 street-hail meter, J21 start a street-hail trip. */
public class TripTest extends JobTestBase {

    // ---- flow helpers (also used by AvailableJobsTest) ----

    /** Taps the Dasboard's Available tab and returns the new screen. */
    static Available_Jobs available(Dasboard d) {
        // The current fragment is kept so the wait can tell when the tab has replaced it.
        Fragment before = frame(d);
        click(d, R.id.available);
        // All three conditions are needed: a different fragment, of the Available_Jobs type, whose
        // view has been created.
        idleUntil(() -> frame(d) != before && frame(d) instanceof Available_Jobs && frame(d).getView() != null);
        return (Available_Jobs) frame(d);
    }

    /** Touches a view as the driver does and lets the click run. */
    static void tap(View v) {
        touch(v);
        // Idling after the touch lets the click handler and whatever it posts run before the
        // caller continues.
        idle();
    }

    static void tab(Fragment f, int i) {
        // i is the tab's position in the fragment's tab_Menu TabLayout, counted from 0.
        TabLayout tabs = f.requireView().findViewById(R.id.tab_Menu);
        tap(tabs.getTabAt(i).view);
    }

    /** The list once it shows rows, laid out. */
    static RecyclerView rows(Fragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.available_job_list);
        idleUntil(() -> {
            // Measuring and laying out inside the retry means rows that arrive later are also
            // turned into child views. A fixed 480x8000 box keeps every row on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            // The list counts as ready only while no progress dialog is showing, so half-loaded
            // data is not read.
            return list.getVisibility() == View.VISIBLE && list.getChildCount() > 0 && !loading();
        });
        return list;
    }

    /** The texts of one view id down the list's rows. */
    static String column(RecyclerView list, int id) {
        StringBuilder s = new StringBuilder();
        // Row texts are joined with commas, so rows reading "A", "B" and "C" give "A,B,C".
        for (int i = 0; i < list.getChildCount(); i++) s.append(i > 0 ? "," : "").append(text(list.getChildAt(i), id));
        return s.toString();
    }

    static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing dialog with no ok button is taken to be a progress dialog, because only the
        // alert layout has ok.
        return d != null && d.isShowing() && d.findViewById(R.id.ok) == null;
    }

    /** Accepts the cover job with this id on the Available tab; returns the trip screen the app opens. */
    static RunningTripActivity takeJob(Dasboard d, String bookingId) {
        Available_Jobs jobs = available(d);
        // Tab index 3 holds the cover jobs.
        tab(jobs, 3);
        RecyclerView list = rows(jobs);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.tripid).equals(bookingId)) tap(list.getChildAt(i).findViewById(R.id.tvaccept));
        idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        return follow(d, RunningTripActivity.class);
    }

    /** The trip screen's view once its first status load has answered. */
    static View trip(RunningTripActivity run) {
        // The trip screen puts its fragment in android.R.id.content, and the view is read only
        // after the wait.
        Fragment f = run.getSupportFragmentManager().findFragmentById(android.R.id.content);
        idleUntil(() -> f.getView() != null && !loading());
        return f.requireView();
    }

    /** The open custom dialog (alert_dialogs_desgin). */
    static Dialog alert() {
        // Only a showing dialog that has an ok button counts as the alert.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Start trip, then End trip, then Ok on the completion dialog. */
    static void runToEnd(View trip) {
        tap(trip.findViewById(R.id.trip_start));
        // The end button appears only after the start request has been answered.
        idleUntil(() -> shown(trip, R.id.endtrip));
        tap(trip.findViewById(R.id.endtrip));
        tap(alert().findViewById(R.id.ok));
    }

    /** Opens the Menu tab's "Street Hail" entry; returns the screen once the trip shows. */
    static Street_Hail_Third_Party startStreetHail(Dasboard d) {
        Street_Hail_Third_Party street = follow(openFromMenu(d, "Street Hail"), Street_Hail_Third_Party.class);
        // The wait ends once the taxi-id field is filled, which shows that the trip data has been
        // drawn.
        idleUntil(() -> !text(street, R.id.texiid).isEmpty());
        return street;
    }

    /** The meter device ends the driver's street trip at the stand-in. */
    static void meterEnds(String driverId) throws Exception {
        // These fields go straight through the app's own API client, and execute runs the call
        // synchronously on the test thread.
        Map<String, String> f = new HashMap<>();
        f.put("driverId", driverId);
        f.put("drop_address", "Harbour Rd");
        Apis.getAPIService().panicEndTrip(f).execute();
    }

    /**
     * The application context, used to read stored booking data.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- J17 ----

    @Test
    public void aTakenJobIsStartedAndEnded() {
        Dasboard d = signInDriver("101", "1111");
        // Booking 1001 is a cover job that driver 101 can take.
        View trip = trip(takeJob(d, "1001"));
        assertEquals("1001", text(trip, R.id.trip_booking_id));
        assertEquals("Accepted", text(trip, R.id.trip_status));
        assertEquals("Mia", text(trip, R.id.passenger_name));
        assertTrue(shown(trip, R.id.trip_start) && shown(trip, R.id.driver_cancel_recall_job) && !shown(trip, R.id.endtrip));

        tap(trip.findViewById(R.id.trip_start));
        idleUntil(() -> text(trip, R.id.trip_status).equals("Running"));
        // The backend records "Start" while the screen shows "Running".
        assertEquals("Start", booking("1001").status);
        assertTrue(shown(trip, R.id.endtrip) && !shown(trip, R.id.trip_start) && !shown(trip, R.id.driver_cancel_recall_job));
        assertEquals("Drop Route", text(trip, R.id.Navigate_drection));
        // Draw-over permission is granted so that tapping Navigate_drection goes on to start the
        // maps intent.
        ShadowSettings.setCanDrawOverlays(true);
        tap(trip.findViewById(R.id.Navigate_drection));
        // The destination is the booking's drop latitude and longitude, joined by a comma.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=40.7527,-73.9772&travelmode=driving",
                shadowOf((RunningTripActivity) trip.getContext()).getNextStartedActivity().getDataString());

        tap(trip.findViewById(R.id.endtrip));
        Dialog done = alert();
        assertEquals("Trip Completed", text(done, R.id.title));
        assertEquals("Booking completed successfully", text(done, R.id.content_text));
        assertEquals("Completed", booking("1001").status);
        // The last wallet entry is the credit this completion wrote.
        State.Wallet w = backend.state().wallet.get(backend.state().wallet.size() - 1);
        // The expected entry reads "1001 AdminJobs 18.50": booking id, entry type and amount.
        assertEquals("1001 AdminJobs 18.50", w.bookingId + " " + w.type + " " + w.amount);
        tap(done.findViewById(R.id.ok));
        assertTrue(((RunningTripActivity) trip.getContext()).isFinishing());

        click(d, R.id.rlrunningtrip); // the bar now shows how the trip ended
        View ended = trip(follow(d, RunningTripActivity.class));
        // The fields are joined with spaces, so each part can be seen in a single comparison.
        assertEquals("1001 Completed $18.50 Pay the Driver Directly", text(ended, R.id.trip_booking_id) + " " + text(ended, R.id.trip_status)
                + " " + text(ended, R.id.trip_total_fare) + " " + text(ended, R.id.trip_complete_payment_method));
        assertTrue(shown(ended, R.id.trip_complete__fare_status) && !shown(ended, R.id.trip_start_button_rel));
    }

    /**
     * A running trip's screen left before its first status answer lands closes quietly; opened
     * again, its route button leads to the drop-off.
     */
    @Test
    public void aRunningTripLeftBeforeItsFirstAnswerThenRoutedToTheDropOff() throws Exception {
        // New drop coordinates are set before sign-in, so the later route uses them.
        State.Booking b = booking("1011");
        b.droplat = "40.7505";
        b.droplng = "-73.9934";
        Dasboard d = signInDriver("102", "2222");
        click(d, R.id.rlrunningtrip);
        Intent open = shadowOf(d).getNextStartedActivity();
        ActivityController<RunningTripActivity> left;
        // Setup and the full teardown run while this thread holds backend.state()'s monitor, so
        // the reply can only be produced after the screen has been destroyed.
        synchronized (backend.state()) { // the stand-in answers once the screen is gone
            left = Robolectric.buildActivity(RunningTripActivity.class, open).setup();
            left.pause().stop().destroy();
        }
        HomeTest.answered();

        // The second opening must work normally even though the first screen's answer landed after
        // it was destroyed.
        click(d, R.id.rlrunningtrip);
        RunningTripActivity run = follow(d, RunningTripActivity.class);
        View trip = trip(run);
        assertEquals("Running Drop Route", text(trip, R.id.trip_status) + " " + text(trip, R.id.Navigate_drection));
        ShadowSettings.setCanDrawOverlays(true);
        tap(trip.findViewById(R.id.Navigate_drection));
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=40.7505,-73.9934&travelmode=driving",
                shadowOf(run).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutATripTheBarOpensTheNoDataView() {
        Dasboard d = signInDriver("101", "1111");
        click(d, R.id.rlrunningtrip);
        View trip = trip(follow(d, RunningTripActivity.class));
        // Driver 101 has no trip yet, so the screen shows no_data_found and hides the scroll view.
        assertTrue(shown(trip, R.id.no_data_found) && !shown(trip, R.id.scroll));
    }

    /**
     * The 5 s poll refreshes a Web booking as the first load does; once ended, both the first load
     * and the poll draw it as a Dispatcher trip.
     */
    @Test
    public void aWebTripShowsRunningOnceStartedAndHowItEnded() {
        booking("1003").booking_type = "now"; // a Web booking for now (the seed's one is scheduled)
        Dasboard d = signInDriver("101", "1111");
        View trip = trip(takeJob(d, "1003"));
        // Booking 1003 is shown as a Web trip in its Accepted state.
        assertEquals("Web Accepted", text(trip, R.id.trip_type) + " " + text(trip, R.id.trip_status));
        tap(trip.findViewById(R.id.trip_start));
        idleUntil(() -> shown(trip, R.id.endtrip));
        assertEquals("Running", text(trip, R.id.trip_status));
        assertEquals("Start", booking("1003").status);

        tap(trip.findViewById(R.id.endtrip));
        tap(alert().findViewById(R.id.ok));
        click(d, R.id.rlrunningtrip);
        View ended = trip(follow(d, RunningTripActivity.class));
        // The ended Web trip shows "1003 Completed $25.00 11.0 km", covering its fare and
        // distance.
        assertEquals("1003 Completed $25.00 11.0 km", text(ended, R.id.trip_booking_id) + " " + text(ended, R.id.trip_status)
                + " " + text(ended, R.id.trip_total_fare) + " " + text(ended, R.id.trip_compelete_distance));
        booking("1003").fare = "26.00"; // seen only once the poll has drawn the trip again
        // Advancing the main looper by 5 seconds fires the screen's poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> text(ended, R.id.trip_total_fare).equals("$26.00"));
        assertTrue(shown(ended, R.id.trip_complete__fare_status) && !shown(ended, R.id.trip_start_button_rel));
    }

    // ---- J18 ----

    @Test
    public void recallGivesTheJobBackAndBlocksTheDriver() {
        RunningTripActivity run = takeJob(signInDriver("101", "1111"), "1001");
        View trip = trip(run);
        tap(trip.findViewById(R.id.driver_cancel_recall_job));
        Dialog ask = alert();
        assertTrue(text(ask, R.id.content_text).startsWith("Are you sure to recall this trip?"));
        tap(ask.findViewById(R.id.ok));
        // The wait ends once the question dialog is no longer the newest, so the result alert can
        // be read.
        idleUntil(() -> ShadowDialog.getLatestDialog() != ask);
        Dialog done = alert();
        assertTrue(text(done, R.id.content_text).startsWith("A 30 mins offline penalty has applied to you."));
        assertEquals("New", booking("1001").status);
        assertEquals("", booking("1001").driverId);
        State.Recall r = backend.state().recalls.get(0);
        assertEquals("1 1001", r.driverId + " " + r.bookingId);
        State.Driver me = driver("1");
        // The stored penaltyUntil has a space between date and time, and replacing it with T makes
        // it parse as an ISO local date-time. A 30-minute penalty seen a few seconds later gives
        // 29 whole minutes, so both 29 and 30 are accepted.
        long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(me.penaltyUntil.replace(' ', 'T'))).toMinutes();
        assertTrue(left >= 29 && left <= 30);
        // The time sent to NoJobAlert must be two digits, slash, two digits, slash, a four-digit
        // year, a space, hh:mm and AM or PM.
        assertTrue(backend.last("/web_service_v1/NoJobAlert").get("current_time").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        assertEquals("offline", me.user_status);
        // After a recall, the stored booking id falls back to "0".
        assertEquals("0", UtilityClient.Getbookingid(app));
        tap(done.findViewById(R.id.ok));
        // Ok on the penalty alert opens the dashboard.
        assertEquals(Dasboard.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noKeepsTheJobAndAStartedTripIsNotRecalled() {
        RunningTripActivity run = takeJob(signInDriver("101", "1111"), "1001");
        View trip = trip(run);
        tap(trip.findViewById(R.id.driver_cancel_recall_job));
        Dialog ask = alert();
        // Close dismisses the question without sending any recall.
        tap(ask.findViewById(R.id.close));
        idle();
        assertTrue(!ask.isShowing() && backend.state().recalls.isEmpty());

        booking("1001").status = "Start"; // the trip was started meanwhile (meter)
        tap(trip.findViewById(R.id.driver_cancel_recall_job));
        Dialog ask2 = alert();
        tap(ask2.findViewById(R.id.ok));
        idleUntil(() -> ShadowDialog.getLatestDialog() != ask2);
        Dialog refused = alert();
        // The backend refuses the recall of a started trip, so no recall is recorded, no penalty
        // is applied and the booking id is kept.
        assertEquals("The trip has already started and can't be recalled", text(refused, R.id.content_text));
        assertTrue(backend.state().recalls.isEmpty() && driver("1").penaltyUntil.isEmpty());
        assertEquals("1001", UtilityClient.Getbookingid(app));
        tap(refused.findViewById(R.id.ok));
        assertEquals(Dasboard.class.getName(), shadowOf(run).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- J21 ----

    @Test
    @Config(shadows = OffloadTest.ShadowPlaces.class)
    public void streetHailStartsAMeterTripWhereTheCabIs() {
        Dasboard d = signInDriver("101", "1111");
        // The cab is placed at 40.7, -74.013, and the booking records this position as its pickup.
        locate(d, 40.7, -74.013);
        View screen = startStreetHail(d).getWindow().getDecorView();
        // The pickup text is trimmed before joining, and the address keeps its inner line break.
        assertEquals("1012 Running 7 Pier Rd\nNew York NY", text(screen, R.id.texiid) + " " + text(screen, R.id.tvstatus) + " " + text(screen, R.id.tvPick_Up).trim());
        assertEquals("$3.50", text(screen, R.id.tvfare));
        State.Booking b = booking("1012");
        // Booking 1012 is a Street trip in the Start state for driver 1, with the cab's position,
        // the Harbour zone and the looked-up address.
        assertEquals("Street Start 1 40.7 -74.013 Harbour 7 Pier Rd\nNew York NY",
                b.tripType + " " + b.status + " " + b.driverId + " " + b.pickuplat + " " + b.pickuplng + " " + b.zone + " " + b.pickupLocation.trim());
        // The static tagfinal field is set to "1" once the street trip starts.
        assertEquals("1", TranxitApplication.tagfinal);
    }

    // ---- J20 ----

    @Test
    public void theBarFollowsTheStreetTripUntilTheMeterEndsIt() throws Exception {
        Dasboard d = signInDriver("101", "1111");
        // The street-hail screen is closed, so the dashboard bar is what reopens the running trip.
        startStreetHail(d).finish();
        click(d, R.id.rlrunningtrip);
        // While a street trip runs, the bar opens Street_Hail rather than RunningTripActivity.
        Street_Hail meter = follow(d, Street_Hail.class);
        View screen = meter.getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.tvstatus).equals("Running"));
        assertEquals("1012", text(screen, R.id.texiid));
        // The destination and distance rows stay hidden while the trip is running.
        assertTrue(!shown(screen, R.id.lldest) && !shown(screen, R.id.lldistance));

        meterEnds("1");
        // Advancing 3 seconds fires the meter screen's poll, which then picks up the ended trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> text(screen, R.id.tvstatus).equals("Completed"));
        assertEquals("Harbour Rd", text(screen, R.id.tvDrop_Up));
        assertTrue(shown(screen, R.id.lldest) && shown(screen, R.id.lldate) && shown(screen, R.id.lldistance));
        // The shown meter distance equals the booking's stored distance.
        assertEquals(booking("1012").distance, text(screen, R.id.tvDistancemeter));
        tap(screen.findViewById(R.id.back));
        assertTrue(meter.isFinishing());
        click(d, R.id.rlrunningtrip); // the street trip is over: the bar opens the trip screen, with the ended trip
        View ended = trip(follow(d, RunningTripActivity.class));
        assertEquals("1012 Harbour Rd", text(ended, R.id.street_trip_booking_id) + " " + text(ended, R.id.street_drop_address));
    }

    @Test
    public void theMeterScreenLeftDuringTheTripPollsNoMore() throws Exception {
        Dasboard d = signInDriver("101", "1111");
        startStreetHail(d).finish();
        click(d, R.id.rlrunningtrip);
        // The activity is built by hand so the test can drive it through pause, stop and destroy.
        ActivityController<Street_Hail> meter = Robolectric.buildActivity(Street_Hail.class, shadowOf(d).getNextStartedActivity()).setup();
        View screen = meter.get().getWindow().getDecorView();
        idleUntil(() -> text(screen, R.id.tvstatus).equals("Running"));
        String pickup = text(screen, R.id.tvPick_Up);
        tap(screen.findViewById(R.id.back));
        meter.pause().stop().destroy();
        // The pickup is changed only after the screen is destroyed, so any later poll would show
        // "Moved".
        booking("1012").pickupLocation = "Moved";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Fifty rounds of a 10 ms sleep and an idle give background calls time to answer and let
        // the main looper run their results. The unchanged pickup then shows that the poll
        // stopped.
        for (int i = 0; i < 50; i++) { Thread.sleep(10); idle(); }
        assertEquals(pickup, text(screen, R.id.tvPick_Up));
    }
}

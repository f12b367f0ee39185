/*
 * Tests the Available_Jobs fragment under Robolectric against the test backend. Tab 0 shows the
 * current booking, 1 the upcoming jobs, 2 the completed jobs and 3 the available cover jobs. Each
 * test signs a driver in, selects a tab and reads row texts through the TripTest helpers. It then
 * taps, runs the main looper until a condition holds, and checks the backend's booking state, the
 * toasts, the dialogs, the started activities and the booking id stored in UtilityClient. The
 * backend's per-path request counts let tests assert how many loads or polls were sent.
 */
package com.alnoren;

import static com.alnoren.TripTest.available;
import static com.alnoren.TripTest.column;
import static com.alnoren.TripTest.loading;
import static com.alnoren.TripTest.rows;
import static com.alnoren.TripTest.runToEnd;
import static com.alnoren.TripTest.startStreetHail;
import static com.alnoren.TripTest.tab;
import static com.alnoren.TripTest.tap;
import static com.alnoren.TripTest.takeJob;
import static com.alnoren.TripTest.trip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Menu_Fragment.Available_Jobs;
import com.alnoren.client.UtilityClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** J12 current booking, J13 upcoming, J14 completed, J15 available (cover) jobs: the Available tab. */
public class AvailableJobsTest extends JobTestBase {

    /**
     * The application context, used both for the connectivity service and for the UtilityClient
     * preferences that the app writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ---- J15 ----

    @Test
    public void acceptingACoverJobAssignsItAndOpensTheTrip() {
        // Driver 101 signs in; the backend records this driver's accepted bookings under driver id
        // "1", as the last assertion shows.
        Dasboard d = signInDriver("101", "1111");
        Available_Jobs jobs = available(d);
        tab(jobs, 3);
        RecyclerView list = rows(jobs);
        // column joins one text per row with commas, so this also fixes the row order of the three
        // cover jobs.
        assertEquals("1001,1002,1003", column(list, R.id.tripid));
        assertEquals("Dispatcher,Online,Web", column(list, R.id.triptype));
        View first = list.getChildAt(0);
        assertEquals("Sedan | 4 Passenger 12 Market St New",
                text(first, R.id.tvRide) + " " + text(first, R.id.tvPick_Up) + " " + text(first, R.id.tvstutus));
        tap(first.findViewById(R.id.tvaccept));
        // The activity starts only after the accept answer arrives, so the test idles until a
        // started activity is queued.
        idleUntil(() -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals(RunningTripActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1 Accepted", booking("1001").driverId + " " + booking("1001").status);
    }

    @Test
    public void aJobTakenMeanwhileShowsTheStandInsMessageAndOfflineSendsNothing() {
        Dasboard d = signInDriver("101", "1111");
        Available_Jobs jobs = available(d);
        tab(jobs, 3);
        View first = rows(jobs).getChildAt(0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved before going offline so that it can be restored later
        // for the second tap.
        NetworkInfo online = cm.getActiveNetworkInfo();
        offline();
        tap(first.findViewById(R.id.tvaccept));
        idle();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        // An offline tap only toasts; the booking on the backend keeps its "New" status.
        assertEquals("New", booking("1001").status);

        shadowOf(cm).setActiveNetworkInfo(online);
        // The row still shows 1001 from the earlier load, while the backend now has it assigned to
        // driver "2" with status "Accepted".
        booking("1001").driverId = "2"; // another driver took it
        booking("1001").status = "Accepted";
        tap(first.findViewById(R.id.tvaccept));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog refused = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Northwind Taxi Sorry, this job has already been taken", refused.getTitleText() + " " + refused.getContentText());
        // A refused accept must neither open a trip nor store the booking id, which stays "0".
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals("0", UtilityClient.Getbookingid(app));
    }

    // ---- J12 ----

    @Test
    public void theCurrentTabShowsTheAcceptedJob() {
        Dasboard d = signInDriver("101", "1111");
        takeJob(d, "1001");
        // takeJob stores both the booking id and its type in the UtilityClient preferences.
        assertEquals("1001 Dispatcher", UtilityClient.Getbookingid(app) + " " + UtilityClient.GetBookingType(app));
        Available_Jobs jobs = available(d);
        // The fragment's root view is searched, so the current-booking card is found without first
        // selecting a tab.
        View tab0 = jobs.requireView();
        idleUntil(() -> text(tab0, R.id.tripid).equals("1001"));
        assertTrue(shown(tab0, R.id.llactive) && !shown(tab0, R.id.llmeter) && !shown(tab0, R.id.no_data_found));
        assertEquals("Dispatcher Accepted $18.50 Sedan Mia 12 Market St", text(tab0, R.id.triptype) + " " + text(tab0, R.id.tv_Status)
                + " " + text(tab0, R.id.tvFare) + " " + text(tab0, R.id.tvRide) + " " + text(tab0, R.id.tvName) + " " + text(tab0, R.id.tv_Pick_up));
        assertEquals("Call on arrival", text(tab0, R.id.tv_Notes));
        // This booking has neither a destination row nor a pickup-time row.
        assertTrue(!shown(tab0, R.id.lldestineation) && !shown(tab0, R.id.llpickuptime));
        // Selecting the already active tab must redraw the same active card, not the meter card.
        tab(jobs, 0); // tapped again: the same card
        assertTrue(shown(tab0, R.id.llactive) && !shown(tab0, R.id.llmeter));
    }

    /** An HTTP error on a tab's load closes its loader as a failed call does, and the next tab still loads. */
    @Test
    public void anHttpErrorOnATabClosesItsLoader() {
        Dasboard d = signInDriver("101", "1111");
        takeJob(d, "1001");
        // paths[t] is the endpoint that tab t loads; asked[t] records its count before the
        // refusal, so exactly one more request per tab is expected.
        String[] paths = {"BookingDetails", "UpcommingRide", "driverCompleteRide", "availableJobs"};
        long[] asked = new long[4];
        for (int t = 0; t < 4; t++) {
            asked[t] = backend.count("/web_service_v1/" + paths[t]);
            backend.refuse("/web_service_v1/" + paths[t], 500);
        }
        Available_Jobs jobs = available(d);
        for (int t = 0; t < 4; t++) {
            // Tab 0 loads when the fragment opens, so only tabs 1 to 3 are selected.
            if (t > 0) tab(jobs, t);
            // After a 500 answer the loader must close, otherwise this wait never ends.
            idleUntil(() -> !loading());
            assertEquals(asked[t] + 1, backend.count("/web_service_v1/" + paths[t]));
        }
    }

    /** Other trip types show the driver's meter trip, re-polled every 3 s while it runs. */
    @Test
    public void anOnlineJobShowsTheMeterCardWhichFollowsARunningMeter() throws Exception {
        Dasboard d = signInDriver("101", "1111");
        // Booking 1002 is driven to completion, so the current tab no longer has an active booking
        // and falls back to the meter trip.
        runToEnd(trip(takeJob(d, "1002")));
        assertEquals("Completed", booking("1002").status);
        // A street-hail meter trip is started and its screen is closed; the meter keeps running on
        // the backend.
        startStreetHail(d).finish();
        Available_Jobs jobs = available(d);
        View tab0 = jobs.requireView();
        idleUntil(() -> text(tab0, R.id.tvstatusmeter).equals("Running"));
        assertTrue(shown(tab0, R.id.llmeter) && !shown(tab0, R.id.llactive) && !shown(tab0, R.id.lldest));
        assertEquals("1012", text(tab0, R.id.texiid));

        // Selecting tab 0 twice more must not add extra poll timers.
        tab(jobs, 0); // tapped again twice: still one poll every 3 s
        tab(jobs, 0);
        // answered waits for pending responses, so the count is taken with no poll in flight; one
        // 3 s step must then add exactly one request.
        HomeTest.answered();
        long polls = backend.count("/web_service_v1/getMeterData");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeTest.answered();
        assertEquals(polls + 1, backend.count("/web_service_v1/getMeterData"));

        // Ending the meter for driver "1" makes the next poll report Completed along with the
        // destination, date and distance.
        TripTest.meterEnds("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> text(tab0, R.id.tvstatusmeter).equals("Completed"));
        assertEquals("Harbour Rd", text(tab0, R.id.tvDrop_Up));
        assertTrue(shown(tab0, R.id.lldest) && shown(tab0, R.id.lldate) && shown(tab0, R.id.lldistance));
    }

    /** The meter poll of a running trip ends once the Available screen is left. */
    @Test
    public void theMeterPollEndsWhenTheTabIsLeft() throws Exception {
        Dasboard d = signInDriver("101", "1111");
        runToEnd(trip(takeJob(d, "1002")));
        startStreetHail(d).finish();
        View tab0 = available(d).requireView();
        idleUntil(() -> text(tab0, R.id.tvstatusmeter).equals("Running"));
        // Leaving for the Home tab should stop the polling.
        click(d, R.id.home);
        HomeTest.answered();
        long polls = backend.count("/web_service_v1/getMeterData");
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            HomeTest.answered();
        }
        // Over three 3 s steps, at most one more poll (one already under way) may reach the
        // backend.
        assertTrue(backend.count("/web_service_v1/getMeterData") <= polls + 1);
    }

    // ---- J12 / J13 / J14 empty, offline ----

    @Test
    public void emptyTabsShowTheNoDataViewAndOfflineATabToasts() {
        // Driver 103 has no current, upcoming or completed jobs.
        Available_Jobs jobs = available(signInDriver("103", "3333"));
        View v = jobs.requireView();
        assertTrue(shown(v, R.id.no_data_found)); // no current booking
        for (int t : new int[]{1, 2}) {
            // Tab 3 has rows, so the no-data view is hidden first; this proves that tab t shows it
            // again rather than leaving it as it was.
            tab(jobs, 3);
            rows(jobs);
            assertTrue(!shown(v, R.id.no_data_found));
            tab(jobs, t);
            idleUntil(() -> shown(v, R.id.no_data_found) && !loading());
            assertTrue(!shown(v, R.id.available_job_list));
        }
        offline();
        // Offline, selecting a tab only toasts.
        tab(jobs, 3);
        idle();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
    }

    // ---- J13 ----

    @Test
    public void upcomingListsTheDriversScheduledJobs() {
        Available_Jobs jobs = available(signInDriver("101", "1111"));
        tab(jobs, 1);
        RecyclerView list = rows(jobs);
        View row = list.getChildAt(0);
        assertEquals(1, list.getChildCount());
        // The expected date is tomorrow in ISO form, yyyy-MM-dd, as LocalDate prints it, followed
        // by the pickup time.
        assertEquals("1005 Dispatcher " + LocalDate.now().plusDays(1) + " 15:00:00 Grand Hotel Sedan 4",
                text(row, R.id.tripid) + " " + text(row, R.id.triptype) + " " + text(row, R.id.tvdatetime) + " "
                        + text(row, R.id.tvPick_Up) + " " + text(row, R.id.tvRide) + " " + text(row, R.id.tvPassengers));
    }

    // ---- J14 ----

    @Test
    public void completedListsTodayOrThePickedDay() {
        Available_Jobs jobs = available(signInDriver("101", "1111"));
        tab(jobs, 2);
        assertTrue(shown(jobs.requireView(), R.id.fabfilter));
        RecyclerView list = rows(jobs);
        // The completed list mixes card kinds: row 0 is a booked trip, row 1 a street-hail meter
        // trip.
        View trip = list.getChildAt(0), street = list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        assertTrue(shown(trip, R.id.carduppor) && !shown(trip, R.id.cardmeter));
        assertEquals("1006 $22.40 Online Tom Reed", text(trip, R.id.tripid) + " " + text(trip, R.id.tvFare) + " "
                + text(trip, R.id.triptype) + " " + text(trip, R.id.tvName));
        assertTrue(shown(street, R.id.cardmeter) && !shown(street, R.id.carduppor));
        assertEquals("1008 Street Hail $12.10 4.2 km", text(street, R.id.tripidmeter) + " " + text(street, R.id.triptypemter)
                + " " + text(street, R.id.tvFaremeter) + " " + text(street, R.id.tvDistancemeter));

        // Show Detail toggles the bottom part of the card and flips its label between "Show
        // Detail" and "Hide".
        tap(trip.findViewById(R.id.tvshowmore));
        assertTrue(shown(trip, R.id.cardbottom));
        assertEquals("Hide", text(trip, R.id.tvshowmore));
        tap(trip.findViewById(R.id.tvshowmore));
        assertTrue(!shown(trip, R.id.cardbottom));
        assertEquals("Show Detail", text(trip, R.id.tvshowmore));

        // The filter picks yesterday; the reload is asynchronous, so the test waits until a row
        // from that day appears.
        tap(jobs.requireView().findViewById(R.id.fabfilter));
        pick(LocalDate.now().minusDays(1));
        idleUntil(() -> column(rows(jobs), R.id.tripid).contains("1007"));
        assertEquals("1007,1009", column(rows(jobs), R.id.tripid));
    }
}

/*
 * Robolectric tests that sign in driver 101, open the wallet, job history and job recall screens
 * from the dashboard menu, and check their text, row contents and visibility against the backend's
 * seeded state. Each test waits with idleUntil for a visible sign that a load has finished, and
 * only then asserts. Some tests change backend.state() directly or through the app's own recall
 * flow, then pull to refresh to show that the screen reloads. The helpers rows, count and filter
 * below build on those inherited from JobTestBase.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Menu_Fragment.Available_Jobs;
import com.alnoren.Menu_Fragment_Activity.Driver_Wallet;
import com.alnoren.Menu_Fragment_Activity.History_Details;
import com.alnoren.Menu_Fragment_Activity.Job_History;
import com.alnoren.Menu_Fragment_Activity.Job_Recall;
import com.alnoren.Menu_Fragment_Activity.Wallet_Details;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import backend.State;

/** J28 wallet, J29 job history and trip details, J30 recall list; driver 101 (seeded trips today and yesterday). */
public class WalletHistoryTest extends JobTestBase {

    /**
     * Both dates are computed once, when the class loads, in the system default zone, so every
     * test compares against the same pair of days.
     */
    static final LocalDate TODAY = LocalDate.now(), YESTERDAY = TODAY.minusDays(1);

    /**
     * Gives the zero-padded day, then the month, then the four-digit year, separated by slashes,
     * which is how the screens print their date fields.
     */
    static String dmy(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    /** The list's rows, laid out as on screen. */
    static List<View> rows(RecyclerView list) {
        // A raw int passed as a MeasureSpec has mode bits of zero, so this measures in UNSPECIFIED
        // mode. The 20000-pixel layout is tall enough for every row these tests expect, and
        // RecyclerView creates no child views until it has been laid out.
        list.measure(1000, 20000);
        list.layout(0, 0, 1000, 20000);
        List<View> out = new ArrayList<>();
        // Rows come back in child order, and the tests index into that order (for example, get(3)
        // is the fourth row on screen).
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static int count(RecyclerView list) {
        // The -1 tells "no adapter set yet" apart from an adapter with no items. Offline, the
        // recall list gives -1 while the history list gives 0.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** One of the job history filter sheet's boxes. */
    static void filter(Job_History history, int box) {
        // Opens a new filter sheet and takes it as the latest dialog, so no other dialog may open
        // between this click and the lookup. Clicking a box reloads the list, and callers wait for
        // the new count.
        click(history, R.id.fillter_rel);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(box).performClick();
    }

    @Test
    public void walletShowsTodaysSumsAndATileOpensItsEntries() {
        Driver_Wallet wallet = follow(openFromMenu(signInDriver("101", "1111"), "Wallet"), Driver_Wallet.class);
        // An empty balance means the wallet load has not answered yet.
        idleUntil(() -> !text(wallet, R.id.current_balance).isEmpty());
        assertEquals("Driver: Alex Driver", text(wallet, R.id.driver_name));
        assertEquals("Driver ID: 1", text(wallet, R.id.driver_id));
        assertEquals(dmy(TODAY), text(wallet, R.id.start_date));
        assertEquals(dmy(TODAY), text(wallet, R.id.end_date));
        // Amounts use a leading space, "$ " and two decimals. Today's 22.40 online earning is
        // booking 1006's fare, seen again in the details row below.
        assertEquals(" $ 22.40", text(wallet, R.id.online_job_earning));
        assertEquals(" $ 12.10", text(wallet, R.id.striet_hail_earning));
        assertEquals(" $ 0.00", text(wallet, R.id.admin_earning));
        assertEquals(" $ 0.00", text(wallet, R.id.account_debit));
        assertEquals(" $ 120.50", text(wallet, R.id.current_balance));

        // The today tile opens Wallet_Details filtered to online jobs, as the "OnlineJobs" title
        // shows.
        click(wallet, R.id.today_earning_rel);
        Wallet_Details details = follow(wallet, Wallet_Details.class);
        RecyclerView list = details.findViewById(R.id.wallet_history_list);
        // A count of zero or more means an adapter has been set, even if it is empty.
        idleUntil(() -> count(list) >= 0);
        assertEquals("OnlineJobs", text(details, R.id.wallet_title));
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        View row = rows.get(0);
        assertEquals("1006", text(row, R.id.booking_id));
        assertEquals("Online", text(row, R.id.jobtype));
        assertEquals("5 Oak Ave", text(row, R.id.pickup_loaction));
        // The date part is LocalDate.toString (ISO, year first), not the dd/MM/yyyy form used in
        // the header fields.
        assertEquals(TODAY + " ; 07:15", text(row, R.id.pickup_time));
        assertEquals(TODAY + " ; 07:40", text(row, R.id.drop_time));
        assertEquals("$ 22.40", text(row, R.id.ammount));
        assertTrue(!shown(details, R.id.no_data_found));
    }

    @Test
    public void walletDatePickersSetTheRangeAndTheEndDateReloads() {
        Driver_Wallet wallet = follow(openFromMenu(signInDriver("101", "1111"), "Wallet"), Driver_Wallet.class);
        idleUntil(() -> !text(wallet, R.id.current_balance).isEmpty());

        click(wallet, R.id.start_date_calender);
        // Picking only the start date resets the end field to its "End Date" placeholder and does
        // not reload, so the sums stay at today's values.
        pick(YESTERDAY);
        idleUntil(() -> true);
        assertEquals(dmy(YESTERDAY), text(wallet, R.id.start_date));
        assertEquals("End Date", text(wallet, R.id.end_date));
        assertEquals(" $ 0.00", text(wallet, R.id.admin_earning));   // no reload yet

        click(wallet, R.id.date_calender);
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end picker cannot go earlier than the picked start day: its minimum is midnight of
        // that day in the system zone, in epoch milliseconds.
        assertEquals(YESTERDAY.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), end.getDatePicker().getMinDate());
        pick(TODAY);
        // Admin earning turning 31.00 is the sign that the reload for yesterday through today has
        // answered.
        idleUntil(() -> text(wallet, R.id.admin_earning).equals(" $ 31.00"));
        assertEquals(dmy(TODAY), text(wallet, R.id.end_date));
        assertEquals(" $ 15.00", text(wallet, R.id.driver_ofl_earning));
        assertEquals(" $ 22.40", text(wallet, R.id.online_job_earning));
        assertEquals(" $ 10.00", text(wallet, R.id.account_debit));
        assertEquals(" $ 0.00", text(wallet, R.id.account_credit));

        // The total tile lists the AdminJobs entries, and booking 1007 dates from yesterday, so it
        // only appears once the range includes yesterday.
        click(wallet, R.id.total_earning_rel);
        Wallet_Details details = follow(wallet, Wallet_Details.class);
        RecyclerView list = details.findViewById(R.id.wallet_history_list);
        idleUntil(() -> count(list) >= 0);
        assertEquals("AdminJobs", text(details, R.id.wallet_title));
        assertEquals("1007", text(rows(list).get(0), R.id.booking_id));
        assertEquals(YESTERDAY.toString(), text(rows(list).get(0), R.id.date));
    }

    @Test
    public void walletDetailsWithoutEntriesShowsNoDataUntilARefreshFindsSome() throws Exception {
        Driver_Wallet wallet = follow(openFromMenu(signInDriver("101", "1111"), "Wallet"), Driver_Wallet.class);
        idleUntil(() -> !text(wallet, R.id.current_balance).isEmpty());
        // The driver offload tile has no entries for today, so the details screen shows its
        // no-data view.
        click(wallet, R.id.driver_ofl_rel);
        Wallet_Details details = follow(wallet, Wallet_Details.class);
        idleUntil(() -> shown(details, R.id.no_data_found));
        assertEquals("DriverOFLEarning", text(details, R.id.wallet_title));

        // The entry uses driver id "1", which is the id the wallet header shows for driver 101,
        // and a type matching the open screen's title.
        State.Wallet w = new State.Wallet();
        w.driverId = "1"; w.bookingId = "1009"; w.type = "DriverOFLEarning"; w.amount = "15.00"; w.date = TODAY + " 10:00:00";
        backend.state().wallet.add(w);
        // Only the pull brings the new entry in. Adding it to the backend state alone does not
        // change the list.
        pull(details.findViewById(R.id.swipeToRefresh));
        RecyclerView list = details.findViewById(R.id.wallet_history_list);
        idleUntil(() -> count(list) == 1);
        assertTrue(!shown(details, R.id.no_data_found));
        assertEquals("1009", text(rows(list).get(0), R.id.booking_id));
    }

    @Test
    public void historyDrawsTodaysJobsByStatusAndARowOpensItsDetails() {
        Job_History history = follow(openFromMenu(signInDriver("101", "1111"), "Job History"), Job_History.class);
        RecyclerView list = history.findViewById(R.id.job_history);
        idleUntil(() -> count(list) > 0);
        assertEquals(dmy(TODAY), text(history, R.id.date_calender_set));
        assertEquals("Driver: Alex Driver", text(history, R.id.driver_name));
        // Two accepted (1006 and 1008, both completed) and one rejected (1010, cancelled) add up
        // to the three rows checked below.
        assertEquals("2", text(history, R.id.accepted_job));
        assertEquals("1", text(history, R.id.rejected_job));
        List<View> rows = rows(list);
        assertEquals(3, rows.size());
        View done = rows.get(0), cancelled = rows.get(2);
        assertEquals("1006", text(done, R.id.booking_id));
        assertEquals("$ 22.40", text(done, R.id.total_fare_ammount));
        assertEquals(TODAY + " ; 07:40", text(done, R.id.drop_time));
        // A completed row shows its rating and hides the cancel block. A cancelled row hides the
        // fare block and shows the cancel reason instead.
        assertEquals(View.VISIBLE, done.findViewById(R.id.ratingBar).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.cancel_rel).getVisibility());
        assertEquals("1010", text(cancelled, R.id.booking_id));
        assertEquals("Cancelled by user", text(cancelled, R.id.job_cancelled));
        assertEquals(View.GONE, cancelled.findViewById(R.id.ammount_rel).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.cancel_rel).getVisibility());

        // The footer is the tap target that opens History_Details for that row's booking.
        done.findViewById(R.id.footer).performClick();
        History_Details online = follow(history, History_Details.class);
        idleUntil(() -> !text(online, R.id.trip_booking_id).isEmpty());
        assertEquals("Online", text(online, R.id.trip_type));
        assertEquals("Tom", text(online, R.id.passenger_name));
        assertEquals("Completed", text(online, R.id.trip_status));
        assertEquals("$22.40", text(online, R.id.trip_total_fare));
        assertEquals("Pay with the App", text(online, R.id.trip_complete_payment_method));
        assertTrue(!shown(online, R.id.street_hail_trip));

        rows.get(1).findViewById(R.id.footer).performClick();
        History_Details street = follow(history, History_Details.class);
        // A street-hail trip fills a separate set of views, so the wait keys on
        // street_trip_booking_id rather than trip_booking_id.
        idleUntil(() -> !text(street, R.id.street_trip_booking_id).isEmpty());
        assertEquals("1008", text(street, R.id.street_trip_booking_id));
        assertEquals("$12.10", text(street, R.id.street_complete_fare));
        assertTrue(shown(street, R.id.street_hail_trip) && shown(street, R.id.stree_complete_drop_rel));
        assertTrue(!shown(street, R.id.trip_complete__fare_status));

        cancelled.findViewById(R.id.footer).performClick();
        History_Details web = follow(history, History_Details.class);
        idleUntil(() -> !text(web, R.id.trip_booking_id).isEmpty());
        // Joining the four fields checks booking, type, status and fare in one assertion.
        assertEquals("1010 Web Cancelled $9.00", text(web, R.id.trip_booking_id) + " " + text(web, R.id.trip_type)
                + " " + text(web, R.id.trip_status) + " " + text(web, R.id.trip_total_fare));
        assertTrue(shown(web, R.id.trip_complete__fare_status) && !shown(web, R.id.street_hail_trip));

        // Back from history starts the dashboard as a new activity, which the shadow records.
        history.onBackPressed();
        assertEquals(Dasboard.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyDatePickerFilterSheetAndRefreshReload() throws Exception {
        Job_History history = follow(openFromMenu(signInDriver("101", "1111"), "Job History"), Job_History.class);
        RecyclerView list = history.findViewById(R.id.job_history);
        // Waits for today's three seeded rows before changing the date.
        idleUntil(() -> count(list) == 3);

        click(history, R.id.date_calender);
        pick(YESTERDAY);
        // Rejected dropping from 1 to 0 signals that yesterday's jobs have loaded.
        idleUntil(() -> text(history, R.id.rejected_job).equals("0"));
        assertEquals(dmy(YESTERDAY), text(history, R.id.date_calender_set));
        assertEquals(dmy(YESTERDAY), text(history, R.id.today));
        assertEquals("2", text(history, R.id.accepted_job));
        List<View> rows = rows(list);
        assertEquals(3, rows.size());
        View accepted = rows.get(0);                       // 1005, accepted yesterday, booked for tomorrow
        assertEquals("1005", text(accepted, R.id.booking_id_running_trip));
        // A job that is accepted but not finished is drawn as a running-trip card with its footer
        // hidden, so its tap targets are the route and details views.
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.running_trip).getVisibility());
        assertEquals(View.GONE, accepted.findViewById(R.id.footer).getVisibility());
        assertEquals("Pickup Route", text(accepted, R.id.Navigate_drection));

        // the route asks for the draw-over permission first, then opens Google Maps
        accepted.findViewById(R.id.Navigate_drection).performClick();
        // Without overlay permission, the first tap only starts the settings screen. Granting the
        // permission through ShadowSettings lets the second tap reach Maps.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(history).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        accepted.findViewById(R.id.Navigate_drection).performClick();
        Intent maps = shadowOf(history).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        assertTrue(maps.getDataString().startsWith("https://www.google.com/maps/dir/?api=1&destination="));
        accepted.findViewById(R.id.trip_details).performClick();
        // The details tap starts an activity whose "accept_trip" extra carries the same word as
        // its value.
        assertEquals("accept_trip", shadowOf(history).getNextStartedActivity().getStringExtra("accept_trip"));

        // The driver-offload box narrows yesterday's list to the single Offload booking 1009.
        filter(history, R.id.driver_ofl);
        idleUntil(() -> count(list) == 1);
        assertEquals("1009", text(rows(list).get(0), R.id.booking_id));
        assertEquals("Offload", text(rows(list).get(0), R.id.jobtype));
        click(history, R.id.fillter_rel);
        // Reopening the sheet shows that the chosen box stays checked. The sheet is then dismissed
        // with no new choice, so nothing reloads.
        assertTrue(((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.driver_ofl)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        rows(list).get(0).findViewById(R.id.footer).performClick();
        History_Details offload = follow(history, History_Details.class);
        idleUntil(() -> !text(offload, R.id.trip_booking_id).isEmpty());
        assertEquals("Offload", text(offload, R.id.trip_type));
        assertEquals("Sam Wheeler", text(offload, R.id.driver_offload_name));
        assertTrue(shown(offload, R.id.driver_offload_type));
        // An offload trip shows the other driver's name and the direct-payment method.
        assertEquals("Pay the Driver Directly", text(offload, R.id.trip_complete_payment_method));

        filter(history, R.id.street_hail);
        // A street-hail filter for yesterday finds nothing: the no-data view appears, the list is
        // hidden, and the accepted count shows 0.
        idleUntil(() -> shown(history, R.id.no_data_found));
        assertEquals("0", text(history, R.id.accepted_job));
        assertTrue(!shown(history, R.id.job_history));

        pull(history.findViewById(R.id.swipeToRefresh)); // a refresh sends no type
        // Getting all three rows back proves the filter was dropped.
        idleUntil(() -> count(list) == 3);
        assertTrue(!shown(history, R.id.no_data_found));
        assertEquals("2", text(history, R.id.accepted_job));
    }

    @Test
    public void anUnknownBookingShowsNoDetails() {
        signInDriver("101", "1111");
        // Builds History_Details directly with a booking id the backend does not know. setup()
        // runs the activity through create, start and resume.
        History_Details details = Robolectric.buildActivity(History_Details.class,
                new Intent().putExtra("bookingid", "9999")).setup().get();
        idleUntil(() -> shown(details, R.id.no_data_found));
        assertTrue(!shown(details, R.id.scroll));
    }

    @Test
    public void aRecalledJobIsListedOnARefreshAndCountsAsDriverCancelled() throws Exception {
        // The dashboard is kept so that its Available tab can be used while the recall screen
        // stays open.
        Dasboard dasboard = signInDriver("101", "1111");
        Job_Recall recalls = follow(openFromMenu(dasboard, "Job Recall"), Job_Recall.class);
        // Nothing has been recalled yet, so the recall list starts empty.
        idleUntil(() -> shown(recalls, R.id.no_data_found));

        // the driver takes booking 1001 from the Available tab, then recalls it from the running trip
        click(dasboard, R.id.available);
        idleUntil(() -> frame(dasboard) instanceof Available_Jobs);
        View tab = frame(dasboard).getView();
        ((TabLayout) tab.findViewById(R.id.tab_Menu)).getTabAt(3).select();
        RecyclerView jobs = tab.findViewById(R.id.available_job_list);
        idleUntil(() -> count(jobs) > 0);
        View job = rows(jobs).get(0);
        assertEquals("1001", text(job, R.id.tripid));
        job.findViewById(R.id.tvaccept).performClick();
        // Accepting the job starts the running-trip activity. The wait ends once that start is
        // recorded.
        idleUntil(() -> shadowOf(dasboard).peekNextStartedActivity() != null);
        // once the trip's first load has answered (the recall sends the booking id it stored)
        TripTest.trip(follow(dasboard, RunningTripActivity.class)).findViewById(R.id.driver_cancel_recall_job).performClick();
        // Confirms the recall in its dialog. The wait then ends when the backend has stored the
        // recall.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil(() -> !backend.state().recalls.isEmpty());

        // The already-open recall screen only shows the recall after a pull.
        pull(recalls.findViewById(R.id.swipeToRefresh));
        RecyclerView list = recalls.findViewById(R.id.job_recall);
        idleUntil(() -> count(list) == 1);
        assertTrue(!shown(recalls, R.id.no_data_found));
        View row = rows(list).get(0);
        assertEquals("Mia Stone", text(row, R.id.user_name));
        assertEquals("Booking ID: 1001", text(row, R.id.booking_id));
        assertEquals("12 Market St", text(row, R.id.pickup_loaction));
        assertEquals("Central Station", text(row, R.id.drop_location));

        Job_History history = follow(openFromMenu(dasboard, "Job History"), Job_History.class);
        RecyclerView days = history.findViewById(R.id.job_history);
        idleUntil(() -> count(days) > 0);
        // Rejected goes from 1 to 2 because the recalled job counts as driver-cancelled.
        assertEquals("2", text(history, R.id.rejected_job));
        // The recalled booking comes fourth, after today's three seeded rows.
        View recalled = rows(days).get(3);
        assertEquals("1001", text(recalled, R.id.booking_id));
        assertEquals("Recalled by you", text(recalled, R.id.job_cancelled));
        assertEquals(View.VISIBLE, recalled.findViewById(R.id.cancel_rel).getVisibility());
    }

    @Test
    public void aPullWhileOfflineStopsTheSpinner() throws Exception {
        Dasboard dasboard = signInDriver("101", "1111");
        Job_Recall recalls = follow(openFromMenu(dasboard, "Job Recall"), Job_Recall.class);
        idleUntil(() -> shown(recalls, R.id.no_data_found));
        Job_History history = follow(openFromMenu(dasboard, "Job History"), Job_History.class);
        idleUntil(() -> count(history.findViewById(R.id.job_history)) == 3);
        offline();
        // The same offline pull is checked on both screens.
        for (Activity screen : new Activity[]{recalls, history}) {
            // Clears the previous screen's toast so the assertion below only sees this pull's
            // toast.
            ShadowToast.reset();
            SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeToRefresh);
            swipe.setRefreshing(true); // the pull-down shows the spinner, then calls the listener
            pull(swipe);
            assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
            // Offline, the refresh must still turn the spinner off, not leave it running.
            assertFalse(swipe.isRefreshing());
        }
    }

    @Test
    public void offlineTheScreensToastAndLoadNothing() {
        Dasboard dasboard = signInDriver("101", "1111");
        offline();

        Driver_Wallet wallet = follow(openFromMenu(dasboard, "Wallet"), Driver_Wallet.class);
        // Each screen toasts as it opens while offline. Resetting between screens keeps each check
        // to its own screen.
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Job_History history = follow(openFromMenu(dasboard, "Job History"), Job_History.class);
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Job_Recall recalls = follow(openFromMenu(dasboard, "Job Recall"), Job_Recall.class);
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        // Lets any pending work run, to show that no data arrives later either.
        idleUntil(() -> true);
        assertEquals("", text(wallet, R.id.current_balance));
        assertEquals(0, count(history.findViewById(R.id.job_history)));
        // Offline, the wallet balance stays empty and the history list gets an empty adapter
        // (count 0). The recall list never gets an adapter at all (count -1).
        assertEquals(-1, count(recalls.findViewById(R.id.job_recall)));
    }
}

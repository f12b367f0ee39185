/*
 * Drives the driver's Home board under Robolectric. Each test signs a driver in against the fresh
 * backend from JobTestBase, takes the board's view from board(), then reads or clicks widgets and
 * checks both the screen and the backend's State. board has to come first, because online, slices
 * and the text helpers all read the view it returns. Tests about timing advance the main looper's
 * clock with idleFor. They call answered between steps so that each HTTP call on OkHttp's threads
 * has finished and its callback has reached the views before the next assertion.
 */
package com.alnoren;

import static com.alnoren.DashboardTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.alnoren.Api.Apis;
import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Login;
import com.alnoren.Menu_Fragment.Home;
import com.intrusoft.scatter.ChartData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import backend.State;
import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.OkHttpClient;

/** J8 Home board, J9 online/offline radios, J10 show my location. */
public class HomeTest extends JobTestBase {

    /** Signs the driver in and waits until the Home board shows the driver's name. */
    static View board(Dasboard[] out, String id, String password) {
        // signInDriver already waits for Home to sit in the frame, but its fields are filled only
        // when the first details answer arrives, so the non-empty name is what marks the board as
        // loaded.
        Dasboard d = signInDriver(id, password);
        // The one-slot array hands the Dasboard back to callers that need the activity itself
        // (recreate, started intents), while the method returns the board's view.
        out[0] = d;
        idleUntil(() -> text(frame(d).getView(), R.id.driver_name).length() > 0);
        return frame(d).getView();
    }

    /**
     * For tests that only need the view; the activity goes into a throwaway array.
     */
    static View board(String id, String password) {
        return board(new Dasboard[1], id, password);
    }

    /**
     * The two radios must always disagree: if both or neither are checked, the assertion fails
     * here instead of the caller getting a misleading answer.
     */
    static boolean online(View home) {
        boolean on = ((RadioButton) home.findViewById(R.id.online)).isChecked();
        assertEquals(!on, ((RadioButton) home.findViewById(R.id.offline)).isChecked());
        return on;
    }

    /** The pie chart's slices as percent, color pairs. */
    static String slices(View home) throws Exception {
        // The chart draws its slices rather than exposing them as text, so reflection reads the
        // private chartData list, looked up on the chart view's runtime class.
        Field f = home.findViewById(R.id.pie_chart).getClass().getDeclaredField("chartData");
        f.setAccessible(true);
        // Each ChartData keeps its share in partInPercent and its colour in backgroundColor, both
        // private.
        Field part = ChartData.class.getDeclaredField("partInPercent"), color = ChartData.class.getDeclaredField("backgroundColor");
        part.setAccessible(true);
        color.setAccessible(true);
        StringBuilder s = new StringBuilder();
        // Each slice becomes its percent to one decimal, a '#', and the low 24 bits of its colour
        // as six hex digits, so alpha is masked off; a share of 66.666 is written as 66.7.
        for (Object c : (List<?>) f.get(home.findViewById(R.id.pie_chart)))
            s.append(String.format("%.1f#%06X ", part.getFloat(c), color.getInt(c) & 0xFFFFFF));
        // trim drops the trailing space after the last slice; a chart with no slices gives an
        // empty string.
        return s.toString().trim();
    }

    static String alert() {
        // Reads the newest dialog as a SweetAlertDialog, so a latest dialog of another type fails
        // the cast, and no dialog at all fails on the null.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    // J8

    @Test
    public void theBoardShowsTheDriverFromTheStandIn() throws Exception {
        // Driver login 101 is driver "1" in the backend State; each expected value below is that
        // seed driver's field as the board formats it.
        View h = board("101", "1111");
        State.Driver d = driver("1");
        assertEquals("Alex Driver", text(h, R.id.driver_name));
        assertEquals(4.6f, ((RatingBar) h.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertEquals("TAXI - TX-101", text(h, R.id.taxi_number));
        assertEquals("Driver ID- 101", text(h, R.id.driver_id));
        // The shift start is stored as yyyy-MM-dd HH:mm:ss and shown day-first, so the expected
        // text is derived from the seed value instead of being fixed.
        assertEquals(LocalDateTime.parse(d.shiftStarted, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                .format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")), text(h, R.id.shift_time_driver));
        assertEquals("2", text(h, R.id.total_rides));
        assertEquals("0:00", text(h, R.id.total_shift_time));
        assertEquals("Sedan", text(h, R.id.taxi_categorey));
        assertEquals("2", text(h, R.id.total_accept_trip));
        assertEquals("1", text(h, R.id.total_reject_trip));
        assertFalse(online(h));
        // The two accepted and one rejected trips asserted above give 2/3 = 66.7 and 1/3 = 33.3
        // percent, one colour for each.
        assertEquals("66.7#368276 33.3#EB362F", slices(h));

        // The current-shift amount starts hidden behind a tap target; each click swaps the two
        // views' visibility, and both directions are checked.
        assertEquals(View.GONE, h.findViewById(R.id.current_shift_rides).getVisibility());
        h.findViewById(R.id.current_shift_tap).performClick();
        assertEquals(View.VISIBLE, h.findViewById(R.id.current_shift_rides).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.current_shift_tap).getVisibility());
        // The amount is shown as a dollar sign, a space and two decimals.
        assertEquals("$ 34.50", text(h, R.id.current_shift_rides));
        h.findViewById(R.id.current_shift_rides).performClick();
        assertEquals(View.VISIBLE, h.findViewById(R.id.current_shift_tap).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.current_shift_rides).getVisibility());
    }

    @Test
    public void theBoardRefreshesEvery20Seconds() throws Exception {
        View h = board("101", "1111");
        answered(); // the poll that the first load starts at once
        // The State is changed only after the first load, so the next poll's answer can be told
        // apart from it.
        State.Driver d = driver("1");
        d.name = "Alex Renamed";
        d.todayreject = 3;
        // 19 simulated seconds are one short of the 20 s period, so the old name must still be
        // shown; one more second reaches the period and brings in the new values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        answered();
        assertEquals("Alex Driver", text(h, R.id.driver_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered();
        assertEquals("Alex Renamed", text(h, R.id.driver_name));
        assertEquals("3", text(h, R.id.total_reject_trip));
    }

    /** Waits until no call to the stand-in is under way and every answer has reached the screen. */
    static void answered() throws Exception {
        // Apis keeps its OkHttpClient in a private static field; its dispatcher counts calls in
        // flight on OkHttp's own threads, which idling the main looper does not cover.
        Field f = Apis.class.getDeclaredField("client");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(null);
        // A zero count is not enough on its own, because the response callback may still be queued
        // on the main looper; idle() afterwards delivers it to the views.
        idleUntil(() -> client.dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** A rotation replaces the board; the old board's 20 s poll ends instead of running on. */
    @Test
    public void aRotationEndsTheOldBoardsPoll() throws Exception {
        // d[0] keeps the instance that recreate replaces; after one full poll period has passed,
        // that instance must be destroyed and answered() must still finish within its wait.
        Dasboard[] d = new Dasboard[1];
        board(d, "101", "1111");
        answered();
        d[0].recreate();
        answered();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        answered();
        assertTrue(d[0].isDestroyed());
    }

    /** A board left with Back before its first details answer takes no part in that answer. */
    @Test
    public void aBoardLeftBeforeItsFirstAnswerLeavesItAlone() throws Exception {
        Dasboard d = DashboardTest.dashboard();
        DashboardTest.tab(d, R.id.zone);
        // The stand-in answers nothing while the test holds its state.
        synchronized (backend.state()) {
            // Home's details request is sent here but stays unanswered, and Back is pressed before
            // the answer exists; the answer goes out only once the block releases the state.
            click(d, R.id.home);
            idle();
            d.onBackPressed();
            idle();
        }
        answered();
        // After Back the frame must still hold a Home, and the late answer must neither replace it
        // nor throw.
        assertTrue(frame(d) instanceof Home);
    }

    /** First launch with no connection: nothing is stored yet, so the chart is a blank ring and a radio only asks for it. */
    @Test
    public void aFirstLaunchOfflineShowsABlankRingAndTheRadiosAskForAConnection() throws Exception {
        // Login runs to the point where Dasboard is about to start; only then are the connection
        // and the backend taken away, so Dasboard and Home start with no network and nothing
        // stored from a details answer.
        signInClient();
        Login login = open(Login.class);
        enter(login, "101", "1111");
        click(login, R.id.submit);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        offline();
        backend.stop();
        Dasboard d = follow(login, Dasboard.class);
        click(d, R.id.home);
        idleUntil(() -> frame(d) instanceof Home && frame(d).getView() != null);
        View h = frame(d).getView();
        // A blank ring is two white slices of 0 and 100 percent.
        assertEquals("0.0#FFFFFF 100.0#FFFFFF", slices(h));
        // Clearing toasts first ensures the toast read next comes from the radio click.
        ShadowToast.reset();
        h.findViewById(R.id.online).performClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        // The State still says offline, so the click sent no status change.
        assertEquals("offline", driver("1").user_status);
    }

    @Test
    public void aDriverWithoutDecisionsTodayGetsABlankRing() throws Exception {
        // Driver 102 has no accepted or rejected trips for today in the seed, so the chart falls
        // back to the same blank ring as the offline launch.
        View h = board("102", "2222");
        assertEquals("0.0#FFFFFF 100.0#FFFFFF", slices(h));
    }

    // J9

    @Test
    public void theRadiosSendTheNewStatusAndTheBoardShowsIt() {
        View h = board("101", "1111");
        h.findViewById(R.id.online).performClick();
        loaded();
        assertEquals("online", driver("1").user_status);
        assertTrue(online(h));
        // The backend keeps the last form posted to driveLiveStatus; its time field must be a
        // 12-hour clock time with AM or PM.
        assertTrue(backend.last("/web_service_v1/driveLiveStatus").get("time").matches("\\d\\d:\\d\\d [AP]M"));
        h.findViewById(R.id.offline).performClick();
        loaded();
        assertEquals("offline", driver("1").user_status);
        assertFalse(online(h));
    }

    @Test
    public void aDriverOnATripCannotGoOffline() {
        // Driver 102 starts online in the seed; tapping offline leaves the online radio checked,
        // shows the trip-running alert, and sends nothing.
        View h = board("102", "2222");
        assertTrue(online(h));
        h.findViewById(R.id.offline).performClick();
        assertTrue(online(h));
        assertEquals("Sorry you can't Offline trip as you have already running.", alert());
        assertEquals("online", driver("2").user_status);
    }

    @Test
    public void aLowRatedDriverIsKeptOffline() {
        // Driver 103 is refused going online for its rating: the radio stays on offline and the
        // State is unchanged.
        View h = board("103", "3333");
        h.findViewById(R.id.online).performClick();
        assertFalse(online(h));
        assertEquals("Your average ratings do not meet our quality standards. Please contact admin for support.", alert());
        assertEquals("offline", driver("3").user_status);
    }

    @Test
    public void aDriverUnderACancellationPenaltyIsKeptOffline() {
        // A penalty end 30 minutes ahead, in the backend's yyyy-MM-dd HH:mm:ss form, makes the
        // board refuse going online and quote the 30 minutes.
        driver("1").penaltyUntil = LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        View h = board("101", "1111");
        h.findViewById(R.id.online).performClick();
        assertFalse(online(h));
        // This refusal is an AlertDialog with content_text, ok and close, and close is hidden; the
        // later tap on offline reports the same text through a SweetAlertDialog instead.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Penality of 30 minutes due to recent ride cancellation", text(notice, R.id.content_text));
        assertEquals(View.GONE, notice.findViewById(R.id.close).getVisibility());
        notice.findViewById(R.id.ok).performClick();
        assertFalse(notice.isShowing());

        h.findViewById(R.id.offline).performClick();
        assertEquals("Penality of 30 minutes due to recent ride cancellation", alert());
        assertEquals("offline", driver("1").user_status);
    }

    @Test
    public void theStandInRefusesAChangeOnceATripWasGivenAfterTheBoardLoaded() {
        View h = board("101", "1111");
        // The trip is assigned only after the board loaded, so the board's own checks still see
        // none and only the backend refuses; the dialog and the radio's fall back to offline
        // therefore arrive asynchronously, hence the two waits.
        State.Booking trip = backend.state().bookings.get(0);
        trip.driverId = "1";
        trip.status = "Start";
        h.findViewById(R.id.online).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Sorry you can't change your status while a trip is running.", alert());
        idleUntil(() -> !online(h));
        assertEquals("offline", driver("1").user_status);
    }

    // J10

    @Test
    public void showMyLocationAsksThenOpensOverlaySettingsOrTheMap() {
        // The location button first asks in an AlertDialog; closing it starts no activity.
        Dasboard[] d = new Dasboard[1];
        View h = board(d, "101", "1111");
        h.findViewById(R.id.current_location_show).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(ask, R.id.content_text).startsWith("Do you want to track your current location?"));
        ask.findViewById(R.id.close).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(d[0]).getNextStartedActivity());

        h.findViewById(R.id.current_location_show).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        // While overlays are not allowed, OK opens the system screen for the overlay permission
        // instead of the map.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(d[0]).getNextStartedActivity().getAction());

        // Once overlays are allowed, OK opens a geo: VIEW intent for the maps package, built from
        // the saved coordinates, which are 0.0,0.0 before any fix.
        ShadowSettings.setCanDrawOverlays(true);
        h.findViewById(R.id.current_location_show).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        Intent maps = shadowOf(d[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:0.0,0.0", maps.getDataString()); // no fix yet
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // locate grants the permission, sends a GPS fix and runs the address lookup; no address is
        // found, so the saved address is empty, hence the trailing space in the expected string.
        locate(d[0], 40.713, -74.005); // no address known there
        assertEquals("40.713 -74.005 ", Utilitys.getlat(d[0]) + " " + Utilitys.getlng(d[0]) + " " + Utilitys.getaddress(d[0]));
        h.findViewById(R.id.current_location_show).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        assertEquals("geo:40.713,-74.005", shadowOf(d[0]).getNextStartedActivity().getDataString());
    }
}

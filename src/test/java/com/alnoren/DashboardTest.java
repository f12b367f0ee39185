/*
 * Tests the Dasboard activity, its bottom tabs and menu, the Zone_Queue fragment and the Message
 * fragment under Robolectric against the test backend. The static helpers build one flow:
 * dashboard signs driver 101 in, tab switches fragments, and loaded waits until the latest dialog,
 * which serves as the loader, is gone. rows reads every adapter item, including those scrolled
 * off. Holding the lock on backend.state() keeps the backend from answering, which keeps a request
 * in flight while a screen is destroyed or recreated.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Menu_Fragment.Available_Jobs;
import com.alnoren.Menu_Fragment.Home;
import com.alnoren.Menu_Fragment.Menu;
import com.alnoren.Menu_Fragment.Message;
import com.alnoren.Menu_Fragment.Zone_Queue;
import com.alnoren.Menu_Fragment_Activity.Driver_Wallet;
import com.alnoren.Menu_Fragment_Activity.Driver_offload;
import com.alnoren.Menu_Fragment_Activity.Job_History;
import com.alnoren.Menu_Fragment_Activity.Job_Recall;
import com.alnoren.Menu_Fragment_Activity.Profile_view;
import com.alnoren.Menu_Fragment_Activity.SettingsActivity;
import com.alnoren.StreetHail.Street_Hail;
import com.alnoren.StreetHail.Street_Hail_Third_Party;
import com.alnoren.gpio.MyService;

import Place_API_For_Driver_Offload.TranxitApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

/** J7 Dashboard, J11 Zone queue, J22 Messages. */
public class DashboardTest extends JobTestBase {

    /** Signs driver 101 in and waits until the Home board shows the driver's name. */
    static Dasboard dashboard() {
        Dasboard d = signInDriver("101", "1111");
        // Home has loaded once the driver name text is no longer empty.
        idleUntil(() -> text(frame(d).getView(), R.id.driver_name).length() > 0);
        return d;
    }

    /** Taps a tab and waits until its fragment's loader has closed. */
    static Fragment tab(Dasboard d, int id) {
        click(d, id);
        // Right after the click the fragment transaction may still be pending, so frame(d) or its
        // view can be null for a while.
        idleUntil(() -> frame(d) != null && frame(d).getView() != null);
        loaded();
        return frame(d);
    }

    /**
     * Only the most recent dialog is checked; having no dialog at all also counts as loaded.
     */
    static void loaded() {
        idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The selected tab is marked by white text; the other tabs use a different color.
     */
    static boolean white(Dasboard d, int tab) {
        return ((TextView) d.findViewById(tab)).getCurrentTextColor() == d.getColor(R.color.white);
    }

    /** One text per list row (each bound by the list's adapter, shown or scrolled off), from the given row view id. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rows(Fragment f, int list, int id) {
        RecyclerView rv = f.getView().findViewById(list);
        RecyclerView.Adapter a = rv.getAdapter();
        List<String> out = new ArrayList<>();
        // A list without an adapter yields an empty result instead of failing.
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // Each item is bound into a fresh holder, without layout, so rows that are off screen
            // are read too.
            RecyclerView.ViewHolder row = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(row, i);
            out.add(text(row.itemView, id));
        }
        return out;
    }

    // J7

    @Test
    public void signingInOpensHomeStoresTodaysCountsAndStartsTheGpioService() {
        Dasboard d = dashboard();
        assertTrue(white(d, R.id.home));
        Context app = RuntimeEnvironment.getApplication();
        // The backend gives driver 101 two accepted and one rejected job today; the dashboard
        // stores them as strings.
        assertEquals("2", app.getSharedPreferences(Dasboard.SHARED_PREF, 0).getString("todayaccept", ""));
        assertEquals("1", app.getSharedPreferences(Dasboard.SHARED_PREF, 0).getString("todayreject", ""));
        assertEquals(MyService.class.getName(), shadowOf(d).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void eachTabOpensItsFragmentAndHighlightsOnlyItself() {
        Dasboard d = dashboard();
        // tabs and fragments are parallel arrays. Home comes last, so every tab is entered from a
        // different one.
        int[] tabs = {R.id.zone, R.id.available, R.id.message_text, R.id.menu_text, R.id.home};
        Class<?>[] fragments = {Zone_Queue.class, Available_Jobs.class, Message.class, Menu.class, Home.class};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(fragments[i], tab(d, tabs[i]).getClass());
            // Exactly one tab, the one just tapped, may be white.
            for (int t : tabs) assertEquals(t == tabs[i], white(d, t));
        }
    }

    @Test
    public void aDashboardClosedWhileItsDetailsLoadTakesItsLoaderWithIt() {
        dashboard();
        // The stand-in answers nothing while the test holds its state.
        synchronized (backend.state()) {
            // The backend is locked, so this second dashboard's detail request stays unanswered
            // and its loader stays visible.
            ActivityController<Dasboard> second = Robolectric.buildActivity(Dasboard.class).setup();
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            // Destroying the screen must dismiss its loader; a dialog left showing would outlive
            // its activity.
            second.pause().stop().destroy();
            assertFalse(loader.isShowing());
        }
    }

    @Test
    public void eachMenuEntryOpensItsScreen() {
        Dasboard d = dashboard();
        // The menu entries are the children of the first child of the fragment's root, in the same
        // order as screens.
        ViewGroup list = (ViewGroup) ((ViewGroup) tab(d, R.id.menu_text).getView()).getChildAt(0);
        Class<?>[] screens = {Profile_view.class, Driver_Wallet.class, Job_History.class, Job_Recall.class,
                Driver_offload.class, SettingsActivity.class, Street_Hail_Third_Party.class};
        // The count check also fails if an entry is added or removed.
        assertEquals(screens.length, list.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void runningTripBarOpensTheRunningTripOrTheStreetHailStartedFromTheMenu() {
        Dasboard d = dashboard();
        // With no street-hail trip yet, the running-trip bar opens RunningTripActivity.
        click(d, R.id.rlrunningtrip);
        assertEquals(RunningTripActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        ViewGroup list = (ViewGroup) ((ViewGroup) tab(d, R.id.menu_text).getView()).getChildAt(0);
        Button streetHail = (Button) list.getChildAt(6);
        assertEquals("Street Hail", streetHail.getText().toString());
        streetHail.performClick();
        follow(d, Street_Hail_Third_Party.class);
        // Waits until TranxitApplication.tagfinal reads "1" before reading the newest booking.
        idleUntil(() -> "1".equals(TranxitApplication.tagfinal));
        State.Booking last = backend.state().bookings.get(backend.state().bookings.size() - 1);
        assertEquals("Street", last.tripType);
        assertEquals("1", last.driverId);

        // After the street hail, with the newest booking of type "Street" for driver "1", the same
        // bar opens Street_Hail instead.
        click(d, R.id.rlrunningtrip);
        assertEquals(Street_Hail.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionTheDashboardAndItsTabsOnlyToast() {
        dashboard();
        offline();
        // A fresh dashboard opened offline shows no fragment and only toasts.
        Dasboard d = open(Dasboard.class);
        idle();
        assertNull(frame(d));
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.zone, R.id.message_text}) {
            // Resetting the toasts makes sure each checked toast comes from that tab.
            ShadowToast.reset();
            Fragment f = tab(d, id);
            assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((RecyclerView) f.getView().findViewById(id == R.id.zone ? R.id.zone_car_list : R.id.message_list)).getChildCount());
        }
    }

    @Test
    public void theAcceptTripLinkOpensAnEmptyFrameUntilATabIsTapped() {
        dashboard();
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A dashboard opened with the accept_trip extra shows no new dialog and no fragment until
        // a tab is tapped.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), Dasboard.class).putExtra("accept_trip", "accept_trip");
        Dasboard d = Robolectric.buildActivity(Dasboard.class, link).setup().get();
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(frame(d));
        assertEquals(Home.class, tab(d, R.id.home).getClass());
    }

    /** A rotation while the zone list or the messages load closes that loader with the old screen. */
    @Test
    public void aRotationWhileATabLoadsClosesItsLoader() {
        dashboard();
        ActivityController<Dasboard> c = Robolectric.buildActivity(Dasboard.class).setup();
        idleUntil(() -> frame(c.get()) instanceof Home);
        loaded();
        for (int id : new int[]{R.id.zone, R.id.message_text}) {
            Dialog loader;
            // The click and the recreate happen inside the lock, so the tab's answer can only
            // arrive after the screen has turned.
            synchronized (backend.state()) { // the stand-in answers once the screen has turned
                click(c.get(), id);
                // Running the pending transaction now lets the fragment show its loader before it
                // is captured.
                c.get().getSupportFragmentManager().executePendingTransactions();
                loader = ShadowDialog.getLatestDialog();
                c.recreate();
            }
            // The loader opened by the old screen must be closed by the recreate.
            assertTrue(!loader.isShowing());
            idleUntil(() -> frame(c.get()) != null && frame(c.get()).getView() != null);
            loaded();
        }
    }

    // J11

    @Test
    public void zoneQueueShowsTheZonesAndTheDriversPlaceWithDirections() {
        Dasboard d = dashboard();
        // The online control on Home is tapped first; the first zone then reports the driver's
        // place as "# 1/1".
        frame(d).getView().findViewById(R.id.online).performClick();
        loaded();
        Fragment z = tab(d, R.id.zone);
        assertEquals(Arrays.asList("Downtown", "Airport", "Harbour", "University"), rows(z, R.id.zone_car_list, R.id.zone_name));
        assertEquals(Arrays.asList("# 1/1", "1", "0", "0"), rows(z, R.id.zone_car_list, R.id.zone_position));
        assertEquals(Arrays.asList("1", "1", "1", "1"), rows(z, R.id.zone_car_list, R.id.total_job));
        RecyclerView rv = z.getView().findViewById(R.id.zone_car_list);
        // The navigate control is visible only in the row of the zone that holds the driver.
        View navigate = rv.getChildAt(0).findViewById(R.id.zone_current_position_navigate);
        assertEquals(View.VISIBLE, navigate.getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.zone_current_position_navigate).getVisibility());

        // Without overlay permission, the first tap opens the overlay settings instead of
        // directions.
        navigate.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(d).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        navigate.performClick();
        // Once the permission is granted, the tap sends a driving-directions intent to the maps
        // app with the zone's coordinates.
        Intent maps = shadowOf(d).getNextStartedActivity();
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=40.7128,-74.0060&travelmode=driving", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void theFourSortsAndAllReorderTheZonesAndTheLastChoiceIsRemembered() {
        // The extra job in University gives it the highest job count, which changes the order for
        // the job sorts.
        State.Booking job = new State.Booking();
        job.id = "2001";
        job.zone = "University";
        backend.state().bookings.add(job);
        Dasboard d = dashboard();
        Fragment z = tab(d, R.id.zone);
        int[] sorts = {R.id.highest_job, R.id.lowest_job, R.id.highest_driver, R.id.lowest_driver, R.id.all_data};
        // orders[i] is the expected zone order after choosing sorts[i]; the last choice, all_data,
        // restores the plain order.
        String[][] orders = {
                {"University", "Downtown", "Airport", "Harbour"},
                {"Downtown", "Airport", "Harbour", "University"},
                {"Airport", "Downtown", "Harbour", "University"},
                {"Downtown", "Harbour", "University", "Airport"},
                {"Downtown", "Airport", "Harbour", "University"}};
        for (int i = 0; i < sorts.length; i++) {
            z.getView().findViewById(R.id.filter_data).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Reopening the sheet must show the previous choice still checked.
            if (i > 0) assertTrue(((CheckBox) sheet.findViewById(sorts[i - 1])).isChecked());
            sheet.findViewById(sorts[i]).performClick();
            // Choosing a sort closes the sheet and reloads the list.
            assertTrue(!sheet.isShowing());
            loaded();
            assertEquals(Arrays.asList(orders[i]), rows(z, R.id.zone_car_list, R.id.zone_name));
        }
    }

    @Test
    public void searchFiltersByZoneNameCancelRestoresAndNoMatchShowsNoData() {
        Dasboard d = dashboard();
        Fragment z = tab(d, R.id.zone);
        View v = z.getView();
        ((EditText) v.findViewById(R.id.et_search)).setText("air");
        // The search matches "air" without regard to case, leaving only Airport.
        v.findViewById(R.id.search_icon).performClick();
        idleUntil(() -> v.findViewById(R.id.search_loader).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Airport"), rows(z, R.id.zone_car_list, R.id.zone_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.search_icon).getVisibility());

        // Cancel clears the text, shows the search icon again and restores all four zones.
        v.findViewById(R.id.cancel).performClick();
        loaded();
        assertEquals("", text(v, R.id.et_search));
        assertEquals(View.VISIBLE, v.findViewById(R.id.search_icon).getVisibility());
        assertEquals(4, rows(z, R.id.zone_car_list, R.id.zone_name).size());

        ((EditText) v.findViewById(R.id.et_search)).setText("Nowhere");
        v.findViewById(R.id.search_icon).performClick();
        idleUntil(() -> v.findViewById(R.id.search_loader).getVisibility() == View.GONE);
        // A search with no match hides the list and shows the no-data view.
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_data_found).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.zone_car_list).getVisibility());
    }

    // J22

    @Test
    public void messagesShowNewestFirstAndASwipeReloadsThem() throws Exception {
        Dasboard d = dashboard();
        Fragment m = tab(d, R.id.message_text);
        // Message ids come newest first, so 501 is the most recent of the seeded messages.
        assertEquals(Arrays.asList("501", "502", "503"), rows(m, R.id.message_list, R.id.refrence_number));
        assertEquals("Please renew your insurance before the end of the month.", rows(m, R.id.message_list, R.id.message).get(1));

        State.Message fresh = new State.Message();
        fresh.msgId = "504";
        fresh.message = "Harbour is closed tonight.";
        // Dated today at 23:59, the new message sorts ahead of all the others.
        fresh.created_at = LocalDate.now() + " 23:59:00";
        fresh.admin_image = "admin.png";
        backend.state().messages.add(fresh);
        pull(m.getView().findViewById(R.id.swipeToRefresh));
        idleUntil(() -> rows(m, R.id.message_list, R.id.refrence_number).size() == 4);
        assertEquals(Arrays.asList("504", "501", "502", "503"), rows(m, R.id.message_list, R.id.refrence_number));
    }

    @Test
    public void theDatePickerShowsOneDayAndADayWithoutMessagesShowsNoData() {
        Dasboard d = dashboard();
        Fragment m = tab(d, R.id.message_text);
        // Only 502 is dated yesterday.
        pick(m, LocalDate.now().minusDays(1));
        assertEquals(Arrays.asList("502"), rows(m, R.id.message_list, R.id.refrence_number));

        pick(m, LocalDate.now().minusDays(2));
        // A day with no messages hides the refresh container, along with its list, and shows the
        // no-data view.
        assertEquals(View.VISIBLE, m.getView().findViewById(R.id.no_data_found).getVisibility());
        assertEquals(View.GONE, m.getView().findViewById(R.id.swipeToRefresh).getVisibility());
    }

    /**
     * Opens the date filter, picks the day through the inherited pick, then waits for the idle
     * state and for the loader to close.
     */
    static void pick(Fragment m, LocalDate day) {
        m.getView().findViewById(R.id.fabfilter).performClick();
        pick(day);
        idle();
        loaded();
    }
}

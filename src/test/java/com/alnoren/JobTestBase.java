package com.alnoren;

import Place_API_For_Driver_Offload.TranxitApplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Location_file.GetAddressIntentService;
import com.alnoren.Login_Screen.Login;
import com.alnoren.Login_Screen.Super_Admin_Login;
import com.alnoren.Menu_Fragment.Home;
import com.alnoren.Menu_Fragment.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.State;

/**
 * Runs each test against a fresh backend stand-in (seed state) on a free loopback port, with the
 * app's API base URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose a free port. The app reads the resulting URL from the
        // alnoren.api.url property.
        backend = BackendServer.start(0);
        System.setProperty("alnoren.api.url", backend.url());
        // The host starts the manifest's content providers; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every test starts with DEVICE_ID as the device's ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /** This device's ANDROID_ID; the stand-in doesn't know it until a master login registers it. */
    protected static final String DEVICE_ID = "robo-device-1";

    /** The client (company) login, as a driver enters it on Super_Admin_Login. */
    protected static Terms_Conditions signInClient() {
        Super_Admin_Login screen = open(Super_Admin_Login.class);
        enter(screen, "1001", "1234");
        click(screen, R.id.submit);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return follow(screen, Terms_Conditions.class);
    }

    /**
     * Client login, then the driver's own login on Login; returns the Dasboard it opens once the
     * driver's details have put Home in its frame (a tab tapped before that would be replaced).
     */
    protected static Dasboard signInDriver(String id, String password) {
        signInClient();
        Login login = open(Login.class);
        enter(login, id, password);
        click(login, R.id.submit);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Dasboard d = follow(login, Dasboard.class);
        // Dasboard first asks for the location; the system's permission screen is left unanswered.
        Intent ask = shadowOf(d).getNextStartedActivity();
        // Dasboard must ask for location first. Any other first start, or none, fails sign-in
        // here. The request is consumed, so later checks see only what comes after it.
        if (ask == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(ask.getAction())) throw new AssertionError("no location request: " + ask);
        // Waiting for Home keeps a later tab tap from being replaced when the details answer
        // arrives.
        idleUntil(() -> frame(d) instanceof Home);
        return d;
    }

    /**
     * The driver allows the location that Dasboard asks for, the GPS reports a fix there, and the
     * address lookup that the app starts for it runs as the host runs a service.
     */
    protected static void locate(Dasboard d, double lat, double lng) {
        ShadowActivity.PermissionsRequest ask = shadowOf(d).getLastRequestedPermission();
        // Granting exactly the permissions last requested, then calling back with that request's
        // code, is what tapping Allow would deliver.
        shadowOf(d.getApplication()).grantPermissions(ask.requestedPermissions);
        d.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) d.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling lets the app react to the location and start its address lookup.
        idle();
        Intent lookup = shadowOf(d).getNextStartedService();
        // Services other than GetAddressIntentService are skipped. Only the first lookup is
        // handled, and finding none fails the call.
        while (lookup != null && !lookup.getComponent().getClassName().equals(GetAddressIntentService.class.getName()))
            lookup = shadowOf(d).getNextStartedService();
        if (lookup == null) throw new AssertionError("no address lookup started");
        // The service's work runs synchronously here, and idle() then brings its answer to the
        // screen.
        Robolectric.buildIntentService(GetAddressIntentService.class, lookup).create().handleIntent();
        idle();
    }

    /** The fragment in the Dasboard's frame. */
    protected static Fragment frame(Dasboard d) {
        return d.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps the Menu tab and, once its list is in, the entry with this title; returns the Dasboard. */
    protected static Dasboard openFromMenu(Dasboard d, String entry) {
        click(d, R.id.menu_text);
        idleUntil(() -> frame(d) instanceof Menu && frame(d).getView() != null);
        ViewGroup list = (ViewGroup) ((ViewGroup) frame(d).getView()).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i)).getText().toString().equals(entry)) list.getChildAt(i).performClick();
        return d;
    }

    /** Enters an id and a password through a login screen's keypad (fields et_driverid, et_password). */
    protected static void enter(Activity screen, String id, String password) {
        touch(screen.findViewById(R.id.et_driverid));
        keypad(screen, id);
        touch(screen.findViewById(R.id.et_password));
        keypad(screen, password);
    }

    protected static void touch(View v) {
        // A down and an up event at the same point make a tap. enter() taps each field before
        // typing into it through the keypad.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // A new process starts with no street-hail trip; the static flag would outlive the test.
        TranxitApplication.tagfinal = "0";
    }

    /** Runs the main looper until done holds, while the stand-in's answers arrive. */
    protected static void idleUntil(BooleanSupplier done) {
        // Gives up after 15 s of real time. The 5 ms sleep lets the HTTP threads deliver answers
        // between idles.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts an activity as the host does: created, started and resumed. */
    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the activity that the given one asked for, as the host would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing next screen, or a different one, fails with both names in the message.
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Enters digits through a screen's on-screen keypad (ids zero..nine). */
    protected static void keypad(Activity screen, String digits) {
        int[] keys = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
                R.id.seven, R.id.eight, R.id.nine};
        for (char c : digits.toCharArray()) {
            // Only digits work here: '7' gives index 7, and any other character falls outside the
            // table and throws.
            screen.findViewById(keys[c - '0']).performClick();
        }
    }

    protected static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        v.performClick();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Takes the device's connection away. */
    protected static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Sets a date on the latest date picker and presses OK. */
    protected static void pick(LocalDate day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month value 3 is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * The release of a pull-down: SwipeRefreshLayout calls its listener when its spinner animation
     * ends, and Robolectric draws no frames to end it, so the listener is called as it would be.
     */
    protected static void pull(View swipe) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    protected State.Booking booking(String id) {
        // Reads the backend's live state. An unknown id fails the test rather than returning null.
        for (State.Booking b : backend.state().bookings) if (b.id.equals(id)) return b;
        throw new AssertionError("no booking " + id);
    }

    protected State.Driver driver(String id) {
        for (State.Driver d : backend.state().drivers) if (d.id.equals(id)) return d;
        throw new AssertionError("no driver " + id);
    }
}

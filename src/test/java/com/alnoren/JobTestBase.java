package com.alnoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Login;
import com.alnoren.Login_Screen.Super_Admin_Login;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs each test against a fresh backend stand-in (seed state) on a free loopback port, with the
 * app's API base URL pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("alnoren.api.url", backend.url());
        // The host starts the manifest's content providers; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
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

    /** Client login, then the driver's own login on Login; returns the Dasboard it opens. */
    protected static Dasboard signInDriver(String id, String password) {
        signInClient();
        Login login = open(Login.class);
        enter(login, id, password);
        click(login, R.id.submit);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, Dasboard.class);
    }

    /** Enters an id and a password through a login screen's keypad (fields et_driverid, et_password). */
    protected static void enter(Activity screen, String id, String password) {
        touch(screen.findViewById(R.id.et_driverid));
        keypad(screen, id);
        touch(screen.findViewById(R.id.et_password));
        keypad(screen, password);
    }

    protected static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until done holds, while the stand-in's answers arrive. */
    protected static void idleUntil(BooleanSupplier done) {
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
            screen.findViewById(keys[c - '0']).performClick();
        }
    }

    protected static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        v.performClick();
    }
}

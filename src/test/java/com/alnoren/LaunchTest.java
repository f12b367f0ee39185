/*
 * Checks the two launch screens against the backend from JobTestBase. Splash_Screen fetches
 * backend settings and keeps them in shared preferences, keeping saved values when the call fails.
 * splash_demo waits 3 s of looper time and then routes by whatever login state is saved.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Super_Admin_Login;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;

import org.junit.Test;

import java.time.Duration;

/** J1: the launch screens. */
public class LaunchTest extends JobTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The call URL lives in the "Client" preferences; an empty string means it was never saved.
     */
    private String callUrl() {
        return app.getSharedPreferences("Client", Context.MODE_PRIVATE).getString("CallUrl", "");
    }

    @Test
    public void splashScreenSavesTheBackendSettings() {
        open(Splash_Screen.class);
        idleUntil(() -> !Utilitys.getLoginNumber(app).isEmpty());
        assertEquals("+15550100", Utilitys.getLoginNumber(app));
        // The backend url ends in '/': the pay URL is stored without it and the call URL with it.
        String root = backend.url().substring(0, backend.url().length() - 1);
        assertEquals(root, Utilitys.getPayURL(app));
        assertEquals(root + "/", callUrl());
    }

    @Test
    public void aFailedCheckKeepsTheSavedSettings() throws Exception {
        // Both values are saved and the backend is stopped first; the half-second sleep lets the
        // failing request return before the looper runs, and both values must be unchanged.
        Utilitys.setPaymentUrl(app, "http://saved/");
        Utilitys.saveNumber(app, "+1000");
        backend.stop();
        open(Splash_Screen.class);
        Thread.sleep(500);
        idle();
        assertEquals("http://saved/", Utilitys.getPayURL(app));
        assertEquals("+1000", Utilitys.getLoginNumber(app));
    }

    @Test
    public void splashRoutesByWhoIsLoggedIn() {
        // Each call opens a new splash: with no login it routes to Super_Admin_Login, with the
        // client login set to Terms_Conditions, and with a driver session as well to Dasboard.
        assertEquals(Super_Admin_Login.class.getName(), routeAfterSplash());
        UtilityClient.setlogin(app);
        assertEquals(Terms_Conditions.class.getName(), routeAfterSplash());
        UserSessionManager session = new UserSessionManager(app);
        session.iseditor();
        session.createUserLoginSession("1", "Alex Driver", "driver", "101", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "1", "offline", "");
        assertEquals(Dasboard.class.getName(), routeAfterSplash());
    }

    private String routeAfterSplash() {
        splash_demo splash = open(splash_demo.class);
        // Nothing may start before the 3 s delay has run on the looper; afterwards the splash is
        // finishing and has started the routed screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}

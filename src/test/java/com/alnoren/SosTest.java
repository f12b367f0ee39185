/*
 * Robolectric tests for the SOS long press, both on the dashboard after driver sign-in and on
 * Login before any driver signs in. Each test reads the alert the backend recorded, and offline
 * presses must record nothing.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Login;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** J23: the SOS long press on Login and Dasboard. */
public class SosTest extends JobTestBase {

    @Test
    public void longPressOnDasboardSosSendsThePanicAlertWithTheDriversId() {
        Dasboard dasboard = signInDriver("101", "1111");
        // The long press, not a plain click, sends the panic alert.
        dasboard.findViewById(R.id.sos_alert).performLongClick();
        idleUntil(() -> "Alert sent to dispatcher".equals(ShadowToast.getTextOfLatestToast()));
        State.Alert a = backend.state().alerts.get(0);
        assertEquals("1", a.driverId);
        assertEquals("PANIC", a.type);
    }

    @Test
    public void loginSosGoesOutBeforeSignInAndNotOffline() {
        signInClient();
        Login login = open(Login.class);
        login.findViewById(R.id.ivpanic).performLongClick();
        idleUntil(() -> "Alert sent to dispatcher".equals(ShadowToast.getTextOfLatestToast()));
        // Sent from Login with no driver session, the alert carries an empty driverId.
        assertEquals("", backend.state().alerts.get(0).driverId);
        assertEquals("PANIC", backend.state().alerts.get(0).type);
        offline();
        login.findViewById(R.id.ivpanic).performLongClick();
        assertEquals("Please Connect to Internet", ShadowToast.getTextOfLatestToast());
        // The offline press stops at the connectivity toast, so the backend still holds a single
        // alert.
        assertEquals(1, backend.state().alerts.size());
    }
}

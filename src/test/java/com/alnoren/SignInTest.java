/*
 * Robolectric tests for the sign-in path: client login, the two terms screens, the device check
 * that leads to master login, cab assignment through a picker dialog, and driver login. The
 * helpers chain in the app's own order: toDriverLogin passes both terms screens, and
 * toCabSelection goes on from Login's device alert through the master login. Feedback is read from
 * the newest toast and the newest dialog, so each check has to come right after the step that
 * raises it. Backend state carries over within a test, and the newly registered device appears at
 * index 1 of the backend's device list, after device 0.
 */
package com.alnoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoren.Driver_Dasboard.Dasboard;
import com.alnoren.Login_Screen.Driver_Select_Car;
import com.alnoren.Login_Screen.Login;
import com.alnoren.Login_Screen.Master_Admin_Login;
import com.alnoren.Login_Screen.Super_Admin_Login;
import com.alnoren.Session_Manager.UserSessionManager;
import com.alnoren.client.UtilityClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** J2-J6: client login, terms, device check and master login, cab assignment, driver login. */
public class SignInTest extends JobTestBase {

    /**
     * The application context, used to read the preferences and session data the screens write.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the warning alert (alert_dialogs_desgin) and returns its text. */
    private static String alert() {
        // The wait also requires content_text, so a newer dialog of another layout is waited past
        // instead of being read.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content_text) != null);
        return text(ShadowDialog.getLatestDialog(), R.id.content_text);
    }

    /** Submits empty (toast noId), with the id only (password toast), then with the id and this password. */
    private static void refuseEmptyThenSubmit(Activity screen, String noId, String id, String password) {
        // The first submit has both fields empty and must raise the noId toast, because the id is
        // validated before the password.
        click(screen, R.id.submit);
        assertEquals(noId, toast());
        // keypad types into the focused field, which here is the id field the screen opens with.
        keypad(screen, id);
        click(screen, R.id.submit);
        assertEquals("Enter Your Password", toast());
        // Touching the password field moves focus, so the following keypad digits land there and
        // not in the id.
        touch(screen.findViewById(R.id.et_password));
        keypad(screen, password);
        click(screen, R.id.submit);
    }

    private static void submitAndWait(Activity screen) {
        click(screen, R.id.submit);
        // The login answer arrives asynchronously. peekNextStartedActivity leaves the intent in
        // place so that follow can still take it.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
    }

    /** Client login, both terms screens ticked, then Login as the app opens it. */
    private static Login toDriverLogin() {
        // signInClient returns the first terms screen, and each screen needs its box ticked before
        // Continue leads on.
        Terms_Conditions terms = signInClient();
        ((CheckBox) terms.findViewById(R.id.check_terms)).setChecked(true);
        click(terms, R.id.btn_continue);
        Term_Condition_Driver conduct = follow(terms, Term_Condition_Driver.class);
        ((CheckBox) conduct.findViewById(R.id.check_terms)).setChecked(true);
        click(conduct, R.id.btn_continue);
        return follow(conduct, Login.class);
    }

    /** From Login's device-check alert (Ok) through the master login to Driver_Select_Car. */
    private Driver_Select_Car toCabSelection() {
        Login login = toDriverLogin();
        // The dialog text contains line breaks, which are removed before comparing.
        assertEquals("This device is not registered.Ask your admin to log in and assign a cab.", alert().replace("\n", ""));
        // Ok on the unregistered-device alert is what opens Master_Admin_Login.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Master_Admin_Login master = follow(login, Master_Admin_Login.class);
        // The master account accepts 9001/4321, while 1234 is refused in
        // deviceWithoutCabIsSentToMasterLoginWhichRefusesWrongCredentials.
        enter(master, "9001", "4321");
        submitAndWait(master);
        return follow(master, Driver_Select_Car.class);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A RecyclerView creates child views only when it is measured and laid out, so without
        // this getChildCount would stay 0. The 1000x2000 box is tall enough for every row to be
        // laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each row view is cast to TextView, so a row layout that wraps its text in another view
        // would fail here.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    // J2

    @Test
    public void clientLoginStoresTheClientAndOpensTerms() {
        Super_Admin_Login screen = open(Super_Admin_Login.class);
        touch(screen.findViewById(R.id.et_driverid));
        // Typing "10017" and then backspace leaves "1001" in the id field.
        keypad(screen, "10017");
        click(screen, R.id.back_space);
        touch(screen.findViewById(R.id.et_password));
        // Typing "99", then clear, then "1234" leaves exactly "1234", which proves that clear
        // empties the focused field.
        keypad(screen, "99");
        click(screen, R.id.clear);
        keypad(screen, "1234");
        assertEquals("1001", text(screen, R.id.et_driverid));
        assertEquals("1234", text(screen, R.id.et_password));
        submitAndWait(screen);
        follow(screen, Terms_Conditions.class);
        // A successful client login finishes the login screen as it opens Terms_Conditions.
        assertTrue(screen.isFinishing());
        assertEquals("Login successful", toast());
        assertTrue(UtilityClient.isLogin(app));
        assertEquals("1001", UtilityClient.GetClientid(app));
        // The stored client logo is an empty string for this client.
        assertEquals("", UtilityClient.GetClientLogo(app));
    }

    @Test
    public void clientLoginRefusesEmptyFieldsOfflineAndWrongCredentials() {
        Super_Admin_Login screen = open(Super_Admin_Login.class);
        // The helper ends by submitting 1001 with the wrong password 9999, which the backend
        // refuses.
        refuseEmptyThenSubmit(screen, "Enter Your Admin ID", "1001", "9999");
        assertEquals("Invalid Admin ID or Password", alert());
        click(screen, R.id.cancel);
        // Cancel on the alert clears both fields, so their joined text is empty.
        assertEquals("", text(screen, R.id.et_driverid) + text(screen, R.id.et_password));
        // A 500 answer from clientLogin raises the same "Wrong Credentials" alert as the refused
        // connection after backend.stop below.
        backend.refuse("/web_service_v1/clientLogin", 500);
        enter(screen, "1001", "1234");
        click(screen, R.id.submit);
        idleUntil(() -> alert().equals("Wrong Credentials"));
        click(screen, R.id.cancel);
        backend.stop();
        enter(screen, "1001", "1234");
        click(screen, R.id.submit);
        idleUntil(() -> alert().equals("Wrong Credentials"));
        // Offline, the connectivity check runs before any request: a toast appears, nothing
        // starts, and the client stays logged out.
        offline();
        click(screen, R.id.submit);
        assertEquals("Please Connect to Internet", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(UtilityClient.isLogin(app));
    }

    // J3

    @Test
    public void tickedTermsLeadToDriverLogin() {
        Login login = toDriverLogin();
        assertEquals("", text(login, R.id.et_driverid));
    }

    @Test
    public void untickedTermsAreRefused() {
        Terms_Conditions terms = open(Terms_Conditions.class);
        click(terms, R.id.btn_continue);
        // The expected toast keeps the app's double space.
        assertEquals("Please  Accept Disclaimer", toast());
        assertNull(shadowOf(terms).getNextStartedActivity());
        Term_Condition_Driver conduct = open(Term_Condition_Driver.class);
        CheckBox box = conduct.findViewById(R.id.check_terms);
        // Ticking and then unticking proves that the box's state at click time decides the result,
        // not whether it was ever ticked.
        box.setChecked(true);
        box.setChecked(false);
        click(conduct, R.id.btn_continue);
        assertEquals("Please  Accept Metro Ride Code of Conduct", toast());
        assertNull(shadowOf(conduct).getNextStartedActivity());
    }

    // J4

    @Test
    public void unknownDeviceGoesThroughMasterLoginToCabSelection() {
        Driver_Select_Car cars = toCabSelection();
        // The master title shows this test device's id, and no cab is assigned yet.
        assertEquals(" Device ID : " + DEVICE_ID, text(cars, R.id.master_title));
        assertEquals("Cab Assigned : N/A", text(cars, R.id.assigned_cab));
        assertEquals("Success", toast());
        SharedPreferences master = app.getSharedPreferences("Master Login Data", Context.MODE_PRIVATE);
        assertEquals(DEVICE_ID, master.getString("deviceId", null));
        // A device registered by the master login stores an empty carId, meaning no cab.
        assertEquals("", master.getString("carId", null));
        // Index 1 is the device this login registered, appended after the backend's first device.
        State.Device d = backend.state().devices.get(1);
        assertEquals(DEVICE_ID, d.deviceId);
        assertEquals("", d.carId);
        // The backend's base URL is saved under CallUrl in the "Client" preferences.
        assertEquals(backend.url(), app.getSharedPreferences("Client", Context.MODE_PRIVATE).getString("CallUrl", ""));
        assertEquals("+15550100", Utilitys.getLoginNumber(app));
    }

    @Test
    public void deviceWithoutCabIsSentToMasterLoginWhichRefusesWrongCredentials() {
        // Registering this device without a car gives the second warning text, which asks for a
        // cab rather than for registration.
        State.Device d = new State.Device();
        d.deviceId = DEVICE_ID;
        backend.state().devices.add(d);
        Login login = open(Login.class);
        assertEquals("No cab is assigned to this device.Ask your admin to assign one.", alert().replace("\n", ""));
        // The master_login_page button on Login opens the master login directly.
        click(login, R.id.master_login_page);
        Master_Admin_Login master = follow(login, Master_Admin_Login.class);
        refuseEmptyThenSubmit(master, "Enter Your Admin ID", "9001", "1234");
        assertEquals("Invalid Master ID or Password", alert());
        // Only checkMasterLogin is made to fail, after the invalid-password check above has
        // already passed through the backend.
        backend.refuse("/web_service_v1/checkMasterLogin", 500);
        click(master, R.id.cancel);
        enter(master, "9001", "4321");
        click(master, R.id.submit);
        // The test waits for the progress dialog to close, and then shows that the failed call
        // started nothing and stored no deviceId.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(master).getNextStartedActivity());
        assertNull(app.getSharedPreferences("Master Login Data", Context.MODE_PRIVATE).getString("deviceId", null));
    }

    // J5

    @Test
    public void masterAssignsACabToThisDevice() {
        Driver_Select_Car cars = toCabSelection();
        click(cars, R.id.car_spinner);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.driver_car_list);
        idleUntil(() -> list.getAdapter() != null);
        // The unfiltered picker lists four cabs.
        assertEquals(4, rows(list).size());
        ((EditText) picker.findViewById(R.id.search_car)).setText("sienna");
        picker.findViewById(R.id.search).performClick();
        // Searching "sienna" narrows the adapter to one row, and rows lays it out again for
        // reading.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[Toyota Sienna TX-404]", rows(list).toString());
        // Tapping a row closes the picker and writes that cab's name into the spinner.
        list.getChildAt(0).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Toyota Sienna TX-404", text(cars, R.id.car_spinner));
        click(cars, R.id.btn_submit);
        // The button reads "Submitted" while the success alert shows and returns to "Submit" after
        // Ok.
        assertEquals("Submitted", text(cars, R.id.btn_submit));
        assertEquals("Cab TX-404 has successfully assigned to this device.Press RESET to start again or press CLOSE to finish.",
                alert().replace("\n", ""));
        // Choosing TX-404 stores carId "4" on this device's backend record.
        assertEquals("4", backend.state().devices.get(1).carId);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Cab Assigned : Toyota Sienna TX-404", text(cars, R.id.assigned_cab));
        assertEquals("Submit", text(cars, R.id.btn_submit));

        // Master logout clears the saved deviceId and opens Master_Admin_Login.
        click(cars, R.id.master_logout);
        assertNull(app.getSharedPreferences("Master Login Data", Context.MODE_PRIVATE).getString("deviceId", null));
        Master_Admin_Login master = follow(cars, Master_Admin_Login.class);
        enter(master, "9001", "4321");
        submitAndWait(master);
        // After signing in again, the assigned cab shows only its number, TX-404, and not the full
        // name shown right after submitting.
        assertEquals("Cab Assigned : TX-404", text(follow(master, Driver_Select_Car.class), R.id.assigned_cab));

        // The number of dialogs shown so far is counted, so the wait below can tell when Login has
        // shown two more.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open(Login.class);
        idleUntil(() -> ShadowDialog.getShownDialogs().size() >= dialogs + 2
                && !ShadowDialog.getLatestDialog().isShowing());
        // The newest dialog has no content_text, so a device that now has a cab gets no warning
        // alert.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.content_text));
    }

    @Test
    public void cabPickerSearchMissesResetAndEmptySubmit() {
        Driver_Select_Car cars = toCabSelection();
        // Submitting before picking a cab only raises a toast.
        click(cars, R.id.btn_submit);
        assertEquals("Please First Select Cab", toast());
        click(cars, R.id.car_spinner);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.driver_car_list);
        idleUntil(() -> list.getAdapter() != null);
        ((EditText) picker.findViewById(R.id.search_car)).setText("bus");
        picker.findViewById(R.id.search).performClick();
        // "bus" matches no cab, which raises the toast and leaves zero rows.
        idleUntil(() -> "No cab found".equals(toast()));
        assertEquals(0, rows(list).size());
        // The current adapter is kept so that the reload after Cancel can be detected by a new
        // adapter instance.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        picker.findViewById(R.id.cancel).performClick();
        // Cancel empties the search box and reloads the full list.
        assertEquals("", ((EditText) picker.findViewById(R.id.search_car)).getText().toString());
        idleUntil(() -> list.getAdapter() != shown);
        // Row index 1 of the full list is TX-202.
        assertEquals("Ford Transit TX-202", rows(list).get(1));
        list.getChildAt(1).performClick();
        click(cars, R.id.btn_submit);
        // Here alert() only waits for the success alert, and its text is not checked.
        alert();
        // Device 1 gets car "2", while the first device's carId stays empty.
        assertEquals("2", backend.state().devices.get(1).carId);
        assertEquals("", backend.state().devices.get(0).carId);
        // After Close, the screen shows no assigned cab and the button reads "Submit" again.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertEquals("Cab Assigned : N/A", text(cars, R.id.assigned_cab));
        assertEquals("Submit", text(cars, R.id.btn_submit));
    }

    // J6

    @Test
    public void driverLoginStoresTheSessionAndOpensDasboard() {
        Login login = toDriverLogin();
        // Driver 101 with password 1111 is valid, and the dashboard opens after the asynchronous
        // answer.
        enter(login, "101", "1111");
        submitAndWait(login);
        follow(login, Dasboard.class);
        assertEquals("Login successful", toast());
        UserSessionManager session = new UserSessionManager(app);
        assertTrue(session.isLoggedIn());
        // The session stores the driver's id, name and car number as returned by the backend.
        assertEquals("1", session.getUserDetails().get("id"));
        assertEquals("Alex Driver", session.getUserDetails().get("name"));
        assertEquals("TX-101", session.getUserDetails().get("car_no"));
        State.Driver d = backend.state().drivers.get(0);
        // The backend driver record takes this device's id and a non-empty shift start time.
        assertEquals(DEVICE_ID, d.deviceId);
        assertFalse(d.shiftStarted.isEmpty());
    }

    @Test
    public void driverLoginRefusesEmptyFieldsWrongCredentialsAndOffline() {
        Login login = toDriverLogin();
        // An empty id raises the "Driver ID" toast, and 2222 is the wrong password for driver 101.
        refuseEmptyThenSubmit(login, "Driver ID", "101", "2222");
        idleUntil(() -> alert().equals("Invalid Driver ID or Password"));
        offline();
        click(login, R.id.submit);
        assertEquals("Please Connect to Internet", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new UserSessionManager(app).isLoggedIn());
        // Neither the failed nor the offline attempt binds the device to the driver.
        assertEquals("", backend.state().drivers.get(0).deviceId);
    }
}

package com.alnoren.Session_Manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alnoren.Login_Screen.Master_Admin_Login;

import java.util.HashMap;

/**
 * The master admin session, kept in the private "Master Login Data" preferences.
 */
public class MasterSessionManager {
    /**
     * Name of the preferences file. It must differ from UserSessionManager's, or one logout would
     * also clear the other session.
     */
    private static final String PREFER_NAME = "Master Login Data";
    // Keys in the order createUserLoginSession takes its values.
    private static final String[] KEYS = {"deviceId", "carId", "carNo", "driverId", "driverName",
            "driverEmail", "driverMobile", "driverlicense_no", "carType", "driverCar_Model",
            "driverCar_Make", "driverImage"};
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public MasterSessionManager(Context context) {
        _context = context;
        pref = context.getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the editor that createUserLoginSession writes with; call it first.
     */
    public void iseditor() {
        editor = pref.edit();
    }

    /**
     * Writes the values in KEYS order through the editor opened by iseditor(); without that call
     * editor is null. Fewer values than KEYS throws before commit, so nothing is saved. Extra
     * values are ignored.
     */
    public void createUserLoginSession(String... values) {
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            // Every key is present in the map, and a key never stored maps to null.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    /**
     * Clears the master session and goes back to the master admin login.
     */
    public void logoutUser() {
        // commit, not apply, so the file is empty before the login screen starts. NEW_TASK lets a
        // non-activity context start it.
        pref.edit().clear().commit();
        Intent i = new Intent(_context, Master_Admin_Login.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }
}

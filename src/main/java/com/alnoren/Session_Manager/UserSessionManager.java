package com.alnoren.Session_Manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alnoren.Login_Screen.Login;

import java.util.HashMap;

/**
 * The driver session, kept in the private "User Login Data" preferences.
 */
public class UserSessionManager {
    private static final String PREFER_NAME = "User Login Data";
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";
    // Keys in the order createUserLoginSession takes its values.
    private static final String[] KEYS = {"id", "name", "user_type", "use_rname", "phone", "address",
            "email", "license_no", "car_type", "car_no", "gender", "dob", "Lieasence_Expiry_Date",
            "insurance", "license_plate", "Seating_Capacity", "car_Model", "image", "status",
            "user_status", "shiftStart"};
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public UserSessionManager(Context context) {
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
     * Stores the logged-in driver, values in the order of KEYS, and marks the session as logged in.
     */
    public void createUserLoginSession(String... values) {
        // The login flag goes in the same commit as the details, so isLoggedIn() is true only once
        // they are written. Needs iseditor() first. Fewer values than KEYS throws before commit,
        // which leaves the session logged out.
        editor.putBoolean(IS_USER_LOGIN, true);
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            // A key never stored maps to null rather than being left out, so callers must check
            // each value for null.
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_USER_LOGIN, false);
    }

    /**
     * Sends the user to the driver login when there is no session.
     */
    public void checkLogin() {
        // Does nothing when a session exists. NEW_TASK is required when _context is not an
        // activity. The calling screen is not finished here.
        if (!isLoggedIn()) {
            Intent i = new Intent(_context, Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(i);
        }
    }
}

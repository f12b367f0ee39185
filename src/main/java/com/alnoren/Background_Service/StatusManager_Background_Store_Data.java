package com.alnoren.Background_Service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's background status, kept in the private "Driver Status Data" preferences.
 */
public class StatusManager_Background_Store_Data {
    SharedPreferences pref;

    public StatusManager_Background_Store_Data(Context context) {
        pref = context.getSharedPreferences("Driver Status Data", Context.MODE_PRIVATE);
    }

    /**
     * Every stored entry as text.
     */
    public HashMap<String, String> getUserDetails() {
        // A fresh map each call; changing it does not write back to the preferences.
        HashMap<String, String> data = new HashMap<>();
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            // Values become text, e.g. an int 5 gives "5" and a boolean gives "true".
            data.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return data;
    }
}
